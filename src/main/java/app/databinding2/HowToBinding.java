/*
 * Wraps the how-to screen's view tree, whose eight mapped views alternate between text and image
 * for four steps. mapBindings fills a nine-slot array, and the private constructor casts the slots
 * into HowToLayoutBinding's parameters. It then clears rootLayout's plain tag, stores this binding
 * as a keyed tag on root and marks a rebind pending.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HowToBinding extends HowToLayoutBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.tvHowTo1, 1);
        viewIds.put(com.velrera.socialparadise.R.id.im_howto1, 2);
        viewIds.put(com.velrera.socialparadise.R.id.tvHowTo2, 3);
        viewIds.put(com.velrera.socialparadise.R.id.im_howto2, 4);
        viewIds.put(com.velrera.socialparadise.R.id.tvHowTo3, 5);
        viewIds.put(com.velrera.socialparadise.R.id.im_howto3, 6);
        viewIds.put(com.velrera.socialparadise.R.id.tvHowTo4, 7);
        viewIds.put(com.velrera.socialparadise.R.id.im_howto4, 8);
    }

    public HowToBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private HowToBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes up first as the LinearLayout, then the image slots 2, 4, 6 and 8, then the
        // text slots 1, 3, 5 and 7. The superclass's parameter order, not viewIds order, decides
        // this sequence.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 9 is the eight mapped ids plus slot 0.
        return ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIds);
    }

    /**
     * Starts at -1 with every bit set, so hasPendingBindings() reports pending from construction;
     * any nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;
    // Clears the pending flags
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // Whether bindings are still pending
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
        // Called after the synchronized block, so the monitor is free while the rebind request
        // runs.
        requestRebind();
    }

}
