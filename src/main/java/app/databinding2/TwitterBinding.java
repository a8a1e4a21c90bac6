/*
 * Wraps the Twitter screen's view tree: eleven mapped views, including an EditText and several
 * TextViews, plus the root. mapBindings fills a twelve-slot array, and the private constructor
 * casts slots into TwitterLayoutBinding's parameters and keeps slot 0 as rootLayout. Root is then
 * linked to this binding by a keyed tag and a rebind is marked pending. dirtyFlags, guarded by
 * this object's monitor, is the only state that changes after construction.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwitterBinding extends TwitterLayoutBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.appbar, 1);
        viewIds.put(com.velrera.socialparadise.R.id.toolbar, 2);
        viewIds.put(com.velrera.socialparadise.R.id.RLTopLayout, 3);
        viewIds.put(com.velrera.socialparadise.R.id.LLOpenTwitter, 4);
        viewIds.put(com.velrera.socialparadise.R.id.TVTitle, 5);
        viewIds.put(com.velrera.socialparadise.R.id.twtr_txt, 6);
        viewIds.put(com.velrera.socialparadise.R.id.et_text, 7);
        viewIds.put(com.velrera.socialparadise.R.id.RLDownloadLayout, 8);
        viewIds.put(com.velrera.socialparadise.R.id.login_btn1, 9);
        viewIds.put(com.velrera.socialparadise.R.id.tv_paste, 10);
        viewIds.put(com.velrera.socialparadise.R.id.adView, 11);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public TwitterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private TwitterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter list: slot 4 (LLOpenTwitter)
        // comes first and slot 8 (RLDownloadLayout) second. The TextViews at slots 9, 10 and 6
        // share a type, so reordering them compiles but changes which view each field holds.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.gms.ads.AdView) bindings[11]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The keyed tag is stored apart from the plain tag cleared just above, so the library can
        // get this binding back from root.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 12 is the eleven mapped ids plus slot 0.
        return ViewDataBinding.mapBindings(bindingComponent, root, 12, viewIds);
    }

    /**
     * The field starts fully set so hasPendingBindings() is true before any markDirty; it is accessed only under
     * synchronized because long writes are not atomic.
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
     * markDirty is also the constructor's last step, so it first runs once every field, including
     * rootLayout, is assigned.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
