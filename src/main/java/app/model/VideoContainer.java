/*
 * Gson target for a "videos" array; getVideos returns the parsed list itself, or null if the key
 * was absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VideoContainer implements Serializable {
    @SerializedName("videos")
    public ArrayList<Video> videos;

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
