package app.social.core.util;

import android.content.ClipboardManager;

/** Watches the clipboard; the home screen says what to do with a new clip. */
public abstract class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
