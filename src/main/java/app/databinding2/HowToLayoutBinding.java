/*
 * An abstract base stores only the how-to root layout of the views it is given.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the how-to binding. Only the root layout is kept as a field.
 */
public abstract class HowToLayoutBinding extends ViewDataBinding {
    public final android.widget.LinearLayout rootLayout;

    /**
     * Callers must still pass all nine views; the four images and four texts are accepted but not
     * stored.
     */
    public HowToLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout howToLayout, android.widget.ImageView imHowto1, android.widget.ImageView imHowto2, android.widget.ImageView imHowto3, android.widget.ImageView imHowto4, android.widget.TextView tvHowTo1, android.widget.TextView tvHowTo2, android.widget.TextView tvHowTo3, android.widget.TextView tvHowTo4) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = howToLayout;
    }
}
