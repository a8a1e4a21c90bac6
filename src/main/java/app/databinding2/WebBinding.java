package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebBinding extends WebLayoutBinding {

    /**
     * Two ids in slots 1 and 2; slot 0 is the root RelativeLayout.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.swipeRefreshLayout, 1);
        viewIds.put(com.velrera.socialparadise.R.id.webView, 2);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public WebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (android.webkit.WebView) bindings[2]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 3 is the root plus two ids.
        return ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIds);
    }

    /**
     * -1 marks work pending from construction. Once executeBindings() zeroes it,
     * hasPendingBindings() returns false until markDirty sets 1.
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
        // requestRebind() runs after the lock is released, so the monitor is not held while it runs.
        requestRebind();
    }

}
