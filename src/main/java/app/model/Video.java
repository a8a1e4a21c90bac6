/*
 * Gson-mapped description of one video variant: integer size, duration and bitrate, plus
 * thumbnail, source, URL, text and type strings; VideoContainer holds a list of these.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Video implements Serializable {
    @SerializedName("size")
    public int size;

    @SerializedName("duration")
    public int duration;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("bitrate")
    public int bitrate;

    @SerializedName("source")
    public String source;

    @SerializedName("url")
    public String url;

    @SerializedName("text")
    public String text;

    @SerializedName("type")
    public String type;

    /**
     * Only type and url have getters; the other fields are read directly.
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
