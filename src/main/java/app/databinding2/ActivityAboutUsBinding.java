/*
 * The about-us layout's views are bound here. The constructor maps the root and three views with
 * ids into slots, passes them to the parent binding and marks itself dirty. With no variables, a
 * rebind only clears dirtyFlags.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAboutUsBinding extends app.main.core.databinding.ActivityAboutUsBinding {

    /**
     * Slot 0 is the root; the toolbar and the two rows take slots 1 to 3.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.toolbar, 1);
        viewIds.put(com.velrera.socialparadise.R.id.privacy_policy, 2);
        viewIds.put(com.velrera.socialparadise.R.id.website, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs first because the private constructor needs the filled slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent constructor's parameter order, not slot order: slot 2, then 1,
        // then 3; the 0 is the local field count.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root under the dataBinding id lets DataBindingUtil find this binding from
        // the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three ids in viewIds.
        return ViewDataBinding.mapBindings(bindingComponent, root, 4, viewIds);
    }

    /**
     * -1 marks everything pending until markDirty sets it to 1 and executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
