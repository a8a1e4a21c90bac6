/*
 * Wraps an inflated browser-screen view tree in typed view references plus a pending-rebind flag.
 * The public constructor gathers views into an array with mapBindings. The private constructor
 * then casts slots into BrowserLayoutBinding's parameters, keeps slot 0 as rootLayout, tags the
 * root with this binding and calls markDirty. dirtyFlags is read and written under this object's
 * monitor, and executeBindings only resets it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BrowserBinding extends BrowserLayoutBinding {

    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.RLTopLayout, 1);
        viewIds.put(com.velrera.socialparadise.R.id.RLTop, 2);
        viewIds.put(com.velrera.socialparadise.R.id.imBack, 3);
        viewIds.put(com.velrera.socialparadise.R.id.TVTitle, 4);
        viewIds.put(com.velrera.socialparadise.R.id.swipeRefreshLayout, 5);
        viewIds.put(com.velrera.socialparadise.R.id.webView1, 6);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public BrowserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private BrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position in BrowserLayoutBinding's parameter order: slot 2 (RLTop)
        // goes first and slot 1 (RLTopLayout) second. Swapping two slots of the same type would
        // still compile but bind the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
                , (android.webkit.WebView) bindings[6]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length: the six ids in viewIds fill slots 1 to 6, and slot 0 is the one
        // the constructor reads as rootLayout.
        return ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds);
    }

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
        // Runs after the lock is released, so the monitor is not held during requestRebind().
        requestRebind();
    }

}
