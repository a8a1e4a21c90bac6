/*
 * Wraps the main screen's view tree, whose seven mapped views include an app bar with toolbar, a
 * TabLayout, a ViewPager and an ad view. mapBindings fills an eight-slot array, and the private
 * constructor casts slots into MainLayoutBinding's parameters and keeps slot 0 as rootLayout. The
 * root is then tagged with this binding and a rebind is marked pending.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainBinding extends MainLayoutBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.RLTopLayout, 1);
        viewIds.put(com.velrera.socialparadise.R.id.appbar, 2);
        viewIds.put(com.velrera.socialparadise.R.id.toolbar, 3);
        viewIds.put(com.velrera.socialparadise.R.id.RLTab, 4);
        viewIds.put(com.velrera.socialparadise.R.id.tabs, 5);
        viewIds.put(com.velrera.socialparadise.R.id.viewpager, 6);
        viewIds.put(com.velrera.socialparadise.R.id.adView, 7);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows MainLayoutBinding's parameters, not the slot numbers. Slot 4 (RLTab) comes
        // before slot 1 (RLTopLayout), and both are RelativeLayouts, so swapping them would
        // compile unnoticed.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.google.android.gms.ads.AdView) bindings[7]
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[6]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 8 is the seven mapped ids plus slot 0.
        return ViewDataBinding.mapBindings(bindingComponent, root, 8, viewIds);
    }

    /**
     * -1 marks work pending before markDirty first runs; markDirty narrows it to 1, executeBindings() to 0.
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

    /**
     * Sets the flag first, then requests the rebind outside the lock so the monitor is not held
     * during that call.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
