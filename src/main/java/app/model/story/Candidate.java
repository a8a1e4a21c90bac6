/*
 * One image rendition within ImageVersions, mapped by Gson with its pixel width and height, its
 * URL and a scans_profile string.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Candidate implements Serializable {
    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("url")
    public String url;

    @SerializedName("scans_profile")
    public String scansProfile;

    public String getUrl() {
        return url;
    }
}
