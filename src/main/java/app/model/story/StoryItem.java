/*
 * One story entry mapped by Gson, holding identifiers, timing values, an integer media type, image
 * renditions and an optional list of VideoVersion variants, plus flags on audio, captions, replies
 * and resharing.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class StoryItem implements Serializable {

    /**
     * The "pk" key maps to this numeric key, while id is kept as a separate string field.
     */
    @SerializedName("pk")
    public long primaryKey;

    @SerializedName("id")
    public String id;

    @SerializedName("device_timestamp")
    public long deviceTimestamp;

    @SerializedName("media_type")
    public int mediaType;

    @SerializedName("code")
    public String code;

    @SerializedName("client_cache_key")
    public String clientCacheKey;

    @SerializedName("filter_type")
    public int filterType;

    /**
     * Renditions come from the JSON key image_versions2, so the field can be renamed but the
     * annotation string must stay as it is.
     */
    @SerializedName("image_versions2")
    public ImageVersions imageVersions;

    @SerializedName("original_width")
    public int originalWidth;

    @SerializedName("original_height")
    public int originalHeight;

    /**
     * Gson leaves this null when video_versions is absent, so check it before reading any URL.
     */
    @SerializedName("video_versions")
    public ArrayList<VideoVersion> videoVersions;

    @SerializedName("has_audio")
    public boolean hasAudio;

    /**
     * Parsed as a double, so fractional values are kept.
     */
    @SerializedName("video_duration")
    public double videoDuration;

    @SerializedName("expiring_at")
    public long expiringAt;

    @SerializedName("caption_is_edited")
    public boolean captionIsEdited;

    @SerializedName("photo_of_you")
    public boolean photoOfYou;

    @SerializedName("can_reshare")
    public boolean canReshare;

    @SerializedName("taken_at")
    public long takenAt;

    @SerializedName("caption_position")
    public int captionPosition;

    @SerializedName("is_reel_media")
    public boolean isReelMedia;

    @SerializedName("organic_tracking_token")
    public String organicTrackingToken;

    @SerializedName("can_reply")
    public boolean canReply;

    public String getId() {
        return id;
    }

    public ImageVersions getImageVersions() {
        return imageVersions;
    }

    public int getMediaType() {
        return mediaType;
    }

    public ArrayList<VideoVersion> getVideoVersions() {
        return videoVersions;
    }
}
