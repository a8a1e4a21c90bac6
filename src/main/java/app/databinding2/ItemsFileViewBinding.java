/*
 * Binds the file-card layout. One pass over the view tree finds the card, thumbnail and video-icon
 * views by id, hands them to the FileItemBinding base, and tags the root with this binding. The
 * binding has no variables, so the dirty flag only records whether a rebind was requested after
 * the last executeBindings.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemsFileViewBinding extends FileItemBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 holds the root
     * layout, which is why four slots are requested for three ids.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.card, 1);
        viewIds.put(com.velrera.socialparadise.R.id.im_thumbnail, 2);
        viewIds.put(com.velrera.socialparadise.R.id.im_video, 3);
    }
    // views
    public final android.widget.FrameLayout rootLayout;

    public ItemsFileViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private ItemsFileViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indexes must match viewIds: 1 is the card, 2 the thumbnail and 3 the video icon.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This tag lets data binding find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        return ViewDataBinding.mapBindings(bindingComponent, root, 4, viewIds);
    }

    /**
     * Starts at -1, becomes 1 in the constructor's markDirty, and executeBindings clears it to 0.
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
        // Asks the framework to schedule executeBindings, which clears the flag again.
        requestRebind();
    }

}
