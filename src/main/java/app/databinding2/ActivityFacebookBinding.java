/*
 * Six views with ids and the root are bound from one layout. The constructor fills seven slots,
 * passes six views to the parent binding and asks for one rebind, which only resets dirtyFlags.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFacebookBinding extends app.main.core.databinding.ActivityFacebookBinding {

    /**
     * Slot 0 is the root; the views follow the layout in slots 1 to 6.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.toolbar, 1);
        viewIds.put(com.velrera.socialparadise.R.id.LLOpenFacebook, 2);
        viewIds.put(com.velrera.socialparadise.R.id.et_text, 3);
        viewIds.put(com.velrera.socialparadise.R.id.tv_paste, 4);
        viewIds.put(com.velrera.socialparadise.R.id.login_btn1, 5);
        viewIds.put(com.velrera.socialparadise.R.id.adView, 6);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public ActivityFacebookBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private ActivityFacebookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slots 2, 6, 3, 5, 1, 4. A cast throws if
        // the layout's view has another type.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (com.google.android.gms.ads.AdView) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[4]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The dataBinding tag lets DataBindingUtil find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six ids.
        return ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds);
    }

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
                // Read under the same lock markDirty and executeBindings write under.
                return dirtyFlags != 0;
        }
    }

    /**
     * Sets the single pending bit and asks for executeBindings to run later.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
