/*
 * Wraps the list of image renditions that a StoryItem carries under image_versions2, kept in the
 * order the JSON array gives.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersions implements Serializable {
    @SerializedName("candidates")
    public ArrayList<Candidate> candidates;

    public ArrayList<Candidate> getCandidates() {
        return candidates;
    }
}
