/*
 * Keeps the privacy and website rows of the about screen as fields. A subclass passes them in
 * after mapping the layout.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the about screen binding: the two rows the screen listens to.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    public final android.widget.TextView privacyPolicy;
    public final android.widget.TextView website;

    /**
     * The toolbar argument is accepted but not stored. Only the two text rows become fields.
     */
    public ActivityAboutUsBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView privacyPolicy, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView website) {
        super(bindingComponent, root, localFieldCount);
        this.privacyPolicy = privacyPolicy;
        this.website = website;
    }
}
