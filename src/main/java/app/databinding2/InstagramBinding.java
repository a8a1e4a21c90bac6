/*
 * Wraps the Instagram screen's view tree: 23 mapped views plus the root. The public constructor
 * runs mapBindings into a 24-slot array. The private constructor casts each slot into
 * InstagramLayoutBinding's parameter list, keeps slot 0 as rootLayout, clears its plain tag, links
 * root to this binding through a keyed tag and marks a rebind pending. dirtyFlags changes after
 * construction and is touched under this object's monitor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InstagramBinding extends InstagramLayoutBinding {

    /**
     * Values run from 1 to 23 and are the indices the constructor reads; slot 0 is not listed
     * here.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.appbar, 1);
        viewIds.put(com.velrera.socialparadise.R.id.toolbar, 2);
        viewIds.put(com.velrera.socialparadise.R.id.RLTopLayout, 3);
        viewIds.put(com.velrera.socialparadise.R.id.LLOpenInstagram, 4);
        viewIds.put(com.velrera.socialparadise.R.id.TVTitle, 5);
        viewIds.put(com.velrera.socialparadise.R.id.tvAppName, 6);
        viewIds.put(com.velrera.socialparadise.R.id.RLLoginInstagram, 7);
        viewIds.put(com.velrera.socialparadise.R.id.tvLoginInstagram, 8);
        viewIds.put(com.velrera.socialparadise.R.id.SwitchLogin, 9);
        viewIds.put(com.velrera.socialparadise.R.id.et_text, 10);
        viewIds.put(com.velrera.socialparadise.R.id.RLDownloadLayout, 11);
        viewIds.put(com.velrera.socialparadise.R.id.login_btn1, 12);
        viewIds.put(com.velrera.socialparadise.R.id.tv_paste, 13);
        viewIds.put(com.velrera.socialparadise.R.id.lnr_main, 14);
        viewIds.put(com.velrera.socialparadise.R.id.post_card, 15);
        viewIds.put(com.velrera.socialparadise.R.id.post_image, 16);
        viewIds.put(com.velrera.socialparadise.R.id.close_post, 17);
        viewIds.put(com.velrera.socialparadise.R.id.tvViewStories, 18);
        viewIds.put(com.velrera.socialparadise.R.id.tvLogin, 19);
        viewIds.put(com.velrera.socialparadise.R.id.RVUserList, 20);
        viewIds.put(com.velrera.socialparadise.R.id.pr_loading_bar, 21);
        viewIds.put(com.velrera.socialparadise.R.id.RVStories, 22);
        viewIds.put(com.velrera.socialparadise.R.id.adView, 23);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public InstagramBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private InstagramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameters, which run alphabetically by id name rather
        // than by slot: LLOpenInstagram is slot 4 and RLDownloadLayout is slot 11. Several
        // neighbours share a type, such as the RelativeLayouts at 4, 7 and 3 and the TextViews at
        // 12, 19, 8, 13 and 18. A misordered pair of these compiles and binds the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.Switch) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.gms.ads.AdView) bindings[23]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.ImageButton) bindings[17]
                , (android.widget.EditText) bindings[10]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ProgressBar) bindings[21]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the plain tag leaves the keyed dataBinding tag set on the next line untouched,
        // because Android keeps keyed tags separately.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, once every field is assigned, so anything requestRebind() reaches sees them set.
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 24 is the 23 mapped ids plus slot 0.
        return ViewDataBinding.mapBindings(bindingComponent, root, 24, viewIds);
    }

    /**
     * Field initializers run only after super(...) returns, so this -1 is set just before the
     * constructor's markDirty() replaces it with 1. A fully built instance therefore starts at 1.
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
