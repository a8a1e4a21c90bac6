/*
 * The download row layout is bound here, with only its root FrameLayout as a field. The
 * constructor maps it, tags the root with this binding and asks for one rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDownloadBinding extends ViewDataBinding {

    // No view carries an id, so only the root is mapped.
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    // views
    public final android.widget.FrameLayout rootLayout;

    public ItemDownloadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private ItemDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 always holds the root view itself.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag lets DataBindingUtil find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // A count of 1 leaves room for slot 0 only.
        return ViewDataBinding.mapBindings(bindingComponent, root, 1, viewIds);
    }

    /**
     * -1 until markDirty sets 1; executeBindings sets 0.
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
        // Asks for executeBindings to run later.
        requestRebind();
    }

}
