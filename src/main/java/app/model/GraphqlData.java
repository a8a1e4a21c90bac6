/*
 * Middle level of the parsed response, holding the "shortcode_media" object with the display,
 * video and child-item data.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GraphqlData implements Serializable {
    @SerializedName("shortcode_media")
    public ShortcodeMedia shortcodeMedia;

    public ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }
}
