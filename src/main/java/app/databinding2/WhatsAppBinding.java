/*
 * Wraps the WhatsApp screen's view tree: nine mapped views, among them a TabLayout and a
 * ViewPager, plus the root. mapBindings fills a ten-slot array, and the private constructor casts
 * slots into WhatsAppLayoutBinding's parameters and keeps slot 0 as rootLayout. Root then gets a
 * keyed tag pointing back to this binding, and a rebind is marked pending.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WhatsAppBinding extends WhatsAppLayoutBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.appbar, 1);
        viewIds.put(com.velrera.socialparadise.R.id.toolbar, 2);
        viewIds.put(com.velrera.socialparadise.R.id.RLTopLayout, 3);
        viewIds.put(com.velrera.socialparadise.R.id.LLOpenWhatsapp, 4);
        viewIds.put(com.velrera.socialparadise.R.id.TVTitle, 5);
        viewIds.put(com.velrera.socialparadise.R.id.RLTab, 6);
        viewIds.put(com.velrera.socialparadise.R.id.tabs, 7);
        viewIds.put(com.velrera.socialparadise.R.id.viewpager, 8);
        viewIds.put(com.velrera.socialparadise.R.id.adView, 9);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public WhatsAppBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private WhatsAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass's alphabetical one. Slots 4, 6 and 3 are all
        // RelativeLayouts, so misordering them compiles yet binds the wrong view to
        // openWhatsappLayout.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.gms.ads.AdView) bindings[9]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[8]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the plain tag is cleared; the keyed dataBinding tag on the next line is stored
        // apart from it.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 10 is the nine mapped ids plus slot 0.
        return ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIds);
    }

    /**
     * Any nonzero value reads as pending in hasPendingBindings(). markDirty() writes 1 and
     * executeBindings() writes 0, each under the lock.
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
        requestRebind();
    }

}
