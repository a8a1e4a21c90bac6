/*
 * Gson target pairing a user's profile details with their reel feed; the items are reached through
 * getReelFeed().getItems().
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReelResponse implements Serializable {

    @SerializedName("user_detail")
    public UserDetail userDetail;

    @SerializedName("reel_feed")
    public Reel reelFeed;

    public Reel getReelFeed() {
        return reelFeed;
    }
}
