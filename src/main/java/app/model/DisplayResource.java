/*
 * Gson-mapped holder for one sized image variant: its source URL plus the width and height read
 * from the JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DisplayResource implements Serializable {
    @SerializedName("src")
    public String src;

    @SerializedName("config_width")
    public int configWidth;

    @SerializedName("config_height")
    public int configHeight;

    public String getSrc() {
        return src;
    }
}
