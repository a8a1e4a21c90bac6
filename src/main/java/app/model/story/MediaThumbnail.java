/*
 * Gson-mapped image reference with width, height and URL, used for UserProfile's high-resolution
 * profile picture info.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MediaThumbnail implements Serializable {

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("url")
    public String url;

}
