/*
 * An abstract base keeps the three views of a file card; a subclass maps the layout and passes
 * them in.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for one gallery file card: the card, its thumbnail and the video icon.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView card;
    public final android.widget.ImageView thumbnail;
    public final android.widget.ImageView videoIcon;
    /**
     * imThumbnail and imVideo are stored as thumbnail and videoIcon.
     */
    public FileItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView card, android.widget.ImageView imThumbnail, android.widget.ImageView imVideo) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.thumbnail = imThumbnail;
        this.videoIcon = imVideo;
    }
}
