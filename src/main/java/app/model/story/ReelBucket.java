/*
 * One tray entry from ReelTrayResponse: an id string, the owning UserSummary, a media count and an
 * item list; only the user has a getter.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ReelBucket implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("user")
    public UserSummary user;

    @SerializedName("media_count")
    public int mediaCount;

    @SerializedName("items")
    public ArrayList<StoryItem> items;

    public UserSummary getUser() {
        return user;
    }
}
