/*
 * Gson-mapped child media item with an image URL, a list of sized renditions, a video flag and a
 * video URL; it has the same media fields as ShortcodeMedia but no caption or children.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MediaNode implements Serializable {

    @SerializedName("display_url")
    public String displayUrl;

    @SerializedName("is_video")
    public boolean isVideo;

    @SerializedName("video_url")
    public String videoUrl;

    @SerializedName("display_resources")
    public List<DisplayResource> displayResources;

    public List<DisplayResource> getDisplayResources() {
        return displayResources;
    }


    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
