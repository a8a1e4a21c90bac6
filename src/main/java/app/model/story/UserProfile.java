/*
 * Full user record parsed by Gson: id, names, privacy and verification flags, profile picture
 * fields, counts, biography and profile context, with the high-resolution picture as a nested
 * MediaThumbnail. The fields have no getters and are read directly.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserProfile implements Serializable {

    /**
     * The JSON key "pk" is stored here as userId.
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

    @SerializedName("media_count")
    public int mediaCount;

    @SerializedName("follower_count")
    public int followerCount;

    @SerializedName("following_count")
    public int followingCount;

    @SerializedName("biography")
    public String biography;

    /**
     * Mapped as a String, unlike the other counts, which are int.
     */
    @SerializedName("total_igtv_videos")
    public String totalIgtvVideos;

    @SerializedName("hd_profile_pic_url_info")
    public MediaThumbnail hdProfilePicUrlInfo;

    @SerializedName("mutual_followers_count")
    public int mutualFollowersCount;

    @SerializedName("profile_context")
    public String profileContext;

}
