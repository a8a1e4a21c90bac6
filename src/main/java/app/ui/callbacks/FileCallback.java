/*
 * Notified with a position and its File once that file is ready.
 */
package app.ui.callbacks;

import java.io.File;

public interface FileCallback {
    void onFileReady(int position, File file);
}
