/*
 * One video variant of a StoryItem, parsed by Gson, with an integer type code, pixel width and
 * height, a URL and a string id.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VideoVersion implements Serializable {
    @SerializedName("type")
    public int type;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("url")
    public String url;

    @SerializedName("id")
    public String id;

    public String getUrl() {
        return url;
    }
}
