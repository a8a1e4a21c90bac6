/*
 * One user's story feed as returned in ReelResponse: ids and times as long values, a reel type
 * string, the StoryItem list and a media count.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Reel implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("latest_reel_media")
    public long latestReelMedia;

    @SerializedName("expiring_at")
    public long expiringAt;

    @SerializedName("seen")
    public long seen;

    @SerializedName("reel_type")
    public String reelType;

    @SerializedName("items")
    public ArrayList<StoryItem> items;

    @SerializedName("media_count")
    public int mediaCount;

    /**
     * Returns the parsed list itself, so changes made through it change this Reel.
     */
    public ArrayList<StoryItem> getItems() {
        return items;
    }
}
