/*
 * Reduced user record used in ReelBucket, with the same id, name, privacy, picture and
 * verification keys as UserProfile but without counts or biography; getters cover only the full
 * name, id and picture URL.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserSummary implements Serializable {

    /**
     * Read from the "pk" key.
     */
    @SerializedName("pk")
    public long userId;

    @SerializedName("username")
    public String username;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("is_private")
    public boolean isPrivate;

    @SerializedName("profile_pic_url")
    public String profilePicUrl;

    @SerializedName("profile_pic_id")
    public String profilePicId;

    @SerializedName("is_verified")
    public boolean isVerified;

    public String getFullName() {
        return fullName;
    }

    public long getUserId() {
        return userId;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }
}
