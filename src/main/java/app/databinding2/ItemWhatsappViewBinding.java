/*
 * Holds the three image views of a status card as public final fields. A subclass constructor maps
 * the layout and passes the views in once, and they never change after that.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for one status or story card: thumbnail, play icon and save button.
 */
public abstract class ItemWhatsappViewBinding extends ViewDataBinding {
    public final android.widget.ImageView playIcon;
    public final android.widget.ImageView saveButton;
    public final android.widget.ImageView thumbnail;
    /**
     * The views arrive in play, save, thumbnail order. The caller decides which mapped view fills
     * which field.
     */
    public ItemWhatsappViewBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView imPlay, android.widget.ImageView imSave, android.widget.ImageView imThumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.playIcon = imPlay;
        this.saveButton = imSave;
        this.thumbnail = imThumbnail;
    }
}
