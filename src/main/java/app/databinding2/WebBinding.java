package app.databinding2;

import android.view.View;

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

    public WebBinding(d.l.d_2 bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private WebBinding(d.l.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (android.webkit.WebView) bindings[2]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(d.l.g.a.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(d.l.d_2 bindingComponent, View root) {
        // 3 is the root plus two ids.
        return ViewDataBinding.a(bindingComponent, root, 3, viewIds);
    }

    /**
     * -1 marks work pending from construction. Once a() zeroes it, c() returns false until
     * markDirty sets 1.
     */
    public long dirtyFlags = -1L;
    // Clears the pending flags
    @Override
    public void a() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // Whether bindings are still pending
    @Override
    public boolean c() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // d() runs after the lock is released, so the monitor is not held while it runs.
        d();
    }

}
