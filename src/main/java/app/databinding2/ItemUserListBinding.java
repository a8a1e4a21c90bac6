/*
 * One story-tray row is bound here: the root row layout, an image and a name, found through two
 * ids. The fields are kept in this class, since it extends ViewDataBinding directly; a rebind only
 * clears dirtyFlags.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * One story-tray row: the row layout, the profile picture and the user name.
 */
public class ItemUserListBinding extends ViewDataBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.user_image, 1);
        viewIds.put(com.velrera.socialparadise.R.id.user_name, 2);
    }
    // views
    public final android.widget.LinearLayout userLayout;
    public final android.widget.ImageView userImage;
    public final android.widget.TextView userName;

    public ItemUserListBinding(DataBindingComponent bindingComponent, View root) {
        // Calls ViewDataBinding.mapBindings directly with 3 slots, since this class has no local
        // helper.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, viewIds));
    }
    private ItemUserListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, the row layout the click goes to.
        this.userLayout = (android.widget.LinearLayout) bindings[0];
        this.userLayout.setTag(null);
        // Slots 1 and 2 follow viewIds: user_image, then user_name; a missing id leaves its field
        // null.
        this.userImage = (android.widget.ImageView) bindings[1];
        this.userName = (android.widget.TextView) bindings[2];
        // The tag lets DataBindingUtil find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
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
