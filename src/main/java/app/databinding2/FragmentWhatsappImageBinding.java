/*
 * The status grid layout is bound here, a root FrameLayout with one RecyclerView. ImagesFragment
 * and VideosFragment both inflate it and differ only in the adapter data they set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentWhatsappImageBinding extends ViewDataBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.recyclerView, 1);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentWhatsappImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private FragmentWhatsappImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is the view with the recyclerView id; a layout without it leaves the field null.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tag lets DataBindingUtil find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the list.
        return ViewDataBinding.mapBindings(bindingComponent, root, 2, viewIds);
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
                // Read under the same lock the writers use.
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
