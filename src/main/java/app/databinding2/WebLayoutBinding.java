/*
 * Holds the web screen's WebView and SwipeRefreshLayout as final fields set once in the
 * constructor. A subclass's super call must follow the parameter order, which puts the swipe
 * layout first.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebLayoutBinding extends ViewDataBinding {
    public final android.webkit.WebView webView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public WebLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, android.webkit.WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
