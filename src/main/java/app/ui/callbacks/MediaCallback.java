/*
 * Notified with a position and the ReelBucket loaded for it.
 */
package app.ui.callbacks;

import app.model.story.ReelBucket;

public interface MediaCallback {
    void onMediaLoaded(int position, ReelBucket bucket);
}
