/*
 * Downloads the tapped story into /SocialParadise/Insta/. For media type 2 the first video version
 * is saved as story_<id>.mp4; otherwise the first image candidate is saved as story_<id>.png. For
 * example, an item with id 42 and type 2 becomes story_42.mp4.
 */
package app.ui.adapters;

import android.view.View;

import app.model.story.StoryItem;
import app.social.core.util.AppLauncher;

public class StoryDownloadClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final StoryItem story;

    public StoryDownloadClickListener(StoryAdapter storyAdapter, StoryItem storyItem) {
        this.adapter = storyAdapter;
        this.story = storyItem;
    }

    @Override
    public void onClick(View view) {
        String str;
        if (this.story.getMediaType() == 2) {
            str = this.story.getVideoVersions().get(0).getUrl();
            AppLauncher.downloadFile(str, "/SocialParadise/Insta/", this.adapter.context, "story_" + this.story.getId() + ".mp4");
        } else {
            str = this.story.getImageVersions().getCandidates().get(0).getUrl();
            AppLauncher.downloadFile(str, "/SocialParadise/Insta/", this.adapter.context, "story_" + this.story.getId() + ".png");
        }
    }
}
