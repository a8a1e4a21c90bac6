/*
 * Top media object of a parsed response, holding its own image and video fields plus optional
 * children reached as getSidecarChildren().getEdges(), then getNode() on each Edge.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ShortcodeMedia implements Serializable {
    @SerializedName("display_url")
    public String displayUrl;

    @SerializedName("accessibility_caption")
    public String accessibilityCaption;

    @SerializedName("is_video")
    public boolean isVideo;

    @SerializedName("video_url")
    public String videoUrl;

    @SerializedName("display_resources")
    public List<DisplayResource> displayResources;

    @SerializedName("edge_sidecar_to_children")
    public SidecarEdges sidecarChildren;

    public List<DisplayResource> getDisplayResources() {
        return displayResources;
    }

    /**
     * Null when the JSON lacks edge_sidecar_to_children, so check it before walking the edges.
     */
    public SidecarEdges getSidecarChildren() {
        return sidecarChildren;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
