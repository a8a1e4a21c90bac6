/*
 * Wraps the inflated home-screen view tree, mapping 24 layout ids plus the root into typed
 * references held by HomeLayoutBinding. Construction runs in a fixed order: mapBindings fills the
 * array, and the private constructor casts each slot into its super parameter and keeps slot 0 as
 * rootLayout. It then clears rootLayout's plain tag, stores this binding as a keyed tag on the
 * root and marks a rebind pending through dirtyFlags and requestRebind().
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeBinding extends HomeLayoutBinding {

    /**
     * Keys are layout view ids and values are array slots 1 to 24. The constructor's bindings[n]
     * indices must stay in step with these values, so renumbering an entry here means changing its
     * index below as well.
     */
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.velrera.socialparadise.R.id.RLTopLayout, 1);
        viewIds.put(com.velrera.socialparadise.R.id.rvChangeTheme, 2);
        viewIds.put(com.velrera.socialparadise.R.id.rvAbout, 3);
        viewIds.put(com.velrera.socialparadise.R.id.lnr_main, 4);
        viewIds.put(com.velrera.socialparadise.R.id.rvInsta, 5);
        viewIds.put(com.velrera.socialparadise.R.id.rvFB, 6);
        viewIds.put(com.velrera.socialparadise.R.id.rvTwitter, 7);
        viewIds.put(com.velrera.socialparadise.R.id.rvWhatsApp, 8);
        viewIds.put(com.velrera.socialparadise.R.id.rvHdprofile, 9);
        viewIds.put(com.velrera.socialparadise.R.id.rvHashtag, 10);
        viewIds.put(com.velrera.socialparadise.R.id.rvNoCrop, 11);
        viewIds.put(com.velrera.socialparadise.R.id.rvRepost, 12);
        viewIds.put(com.velrera.socialparadise.R.id.rvSettings, 13);
        viewIds.put(com.velrera.socialparadise.R.id.rvGallery, 14);
        viewIds.put(com.velrera.socialparadise.R.id.rvMoreApp, 15);
        viewIds.put(com.velrera.socialparadise.R.id.rvShareApp, 16);
        viewIds.put(com.velrera.socialparadise.R.id.adView, 17);
        viewIds.put(com.velrera.socialparadise.R.id.rvTheme, 18);
        viewIds.put(com.velrera.socialparadise.R.id.rvCloseTheme, 19);
        viewIds.put(com.velrera.socialparadise.R.id.radio1_home, 20);
        viewIds.put(com.velrera.socialparadise.R.id.rvLightAnim, 21);
        viewIds.put(com.velrera.socialparadise.R.id.rvDarkAnim, 22);
        viewIds.put(com.velrera.socialparadise.R.id.light_home, 23);
        viewIds.put(com.velrera.socialparadise.R.id.dark_home, 24);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Java requires this(...) or super(...) as a constructor's first statement. The views are
     * therefore mapped while evaluating that call's arguments and handed to the private
     * constructor as an array.
     */
    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast checks the slot's view type during construction, so an id moved to a different
        // widget class fails here with ClassCastException. A slot left unfilled is null and casts
        // without error, which leaves the matching field null.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (com.google.android.gms.ads.AdView) bindings[17]
                , (android.widget.RadioButton) bindings[24]
                , (android.widget.RadioButton) bindings[23]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.ImageButton) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (android.widget.ImageButton) bindings[19]
                , (com.airbnb.lottie.LottieAnimationView) bindings[22]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[21]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[8]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // setTag(null) clears only the plain tag. The keyed tag set next is stored separately, so
        // it survives and lets the library find this binding from root, for example through
        // DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 25 is the 24 mapped ids plus slot 0.
        return ViewDataBinding.mapBindings(bindingComponent, root, 25, viewIds);
    }

    /**
     * Every bit set means pending. markDirty sets 1 and executeBindings() sets 0, both under the
     * lock, since long writes are not atomic otherwise.
     */
    public long dirtyFlags = -1L;
    // Clears the pending flags
    @Override
    public void executeBindings() {
        // Only resets the flag; this method writes nothing to any view.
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
        // Called outside the synchronized block so the lock is free while requestRebind() runs.
        requestRebind();
    }

}
