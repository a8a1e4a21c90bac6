/*
 * Turns an inflated layout's root view into the matching generated data-binding class. A static
 * SparseIntArray maps each R.layout id to a local number from 1 to 17. The single-view
 * getDataBinder uses that number to pick a switch case, checks that the root view's tag is the
 * exact expected string, and constructs that case's binding class. Layouts missing from the table
 * give null. The View[] overload only checks the first view's tag and never builds a binding.
 * collectDependencies returns the library's base-adapters mapper so that its layouts are covered
 * as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrera.socialparadise.R;

import app.databinding2.ActivityAboutUsBinding;
import app.databinding2.ItemUserListBinding;
import app.databinding2.ItemsFileViewBinding;
import app.databinding2.ActivityFacebookBinding;
import app.databinding2.ItemsWhatsappViewBinding;
import app.databinding2.ActivityFullViewBinding;
import app.databinding2.HowToBinding;
import app.databinding2.MainBinding;
import app.databinding2.InstagramBinding;
import app.databinding2.WebBinding;
import app.databinding2.HomeBinding;
import app.databinding2.TwitterBinding;
import app.databinding2.BrowserBinding;
import app.databinding2.WhatsAppBinding;
import app.databinding2.FragmentHistoryBinding;
import app.databinding2.FragmentWhatsappImageBinding;
import app.databinding2.ItemDownloadBinding;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not a layout this mapper knows". Each constant must stay unique
     * and match exactly one switch case.
     */
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;

    private static final int LAYOUT_ACTIVITYFACEBOOK = 2;

    private static final int LAYOUT_ACTIVITYFULLVIEW = 3;

    private static final int LAYOUT_ACTIVITYGALLERY = 4;

    private static final int LAYOUT_ACTIVITYINSTAGRAM = 5;

    private static final int LAYOUT_ACTIVITYLOGIN = 6;

    private static final int LAYOUT_ACTIVITYMAIN = 7;

    private static final int LAYOUT_ACTIVITYTWITTER = 8;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

    private static final int LAYOUT_ACTIVITYWHATSAPP = 10;

    private static final int LAYOUT_FRAGMENTHISTORY = 11;

    private static final int LAYOUT_FRAGMENTWHATSAPPIMAGE = 12;

    private static final int LAYOUT_ITEMDOWNLOAD = 13;

    private static final int LAYOUT_ITEMUSERLIST = 14;

    private static final int LAYOUT_ITEMSFILEVIEW = 15;

    private static final int LAYOUT_ITEMSWHATSAPPVIEW = 16;

    private static final int LAYOUT_LAYOUTHOWTO = 17;

    // Maps layout resource ids to the local layout numbers used below
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    static {
        // The table is filled once, at class load, so it is complete before any getDataBinder
        // call. To add a layout you need a new constant, a put here and a switch case. Without the
        // put, the lookup returns 0 and getDataBinder returns null for that layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facebook, LAYOUT_ACTIVITYFACEBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_view, LAYOUT_ACTIVITYFULLVIEW);
        // The activity_gallery layout is paired with MainBinding, not with a class named after the
        // layout. The same holds for activity_login with WebBinding, activity_main with
        // HomeBinding and activity_webview with BrowserBinding. Renaming either side must keep
        // these pairings.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instagram, LAYOUT_ACTIVITYINSTAGRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_twitter, LAYOUT_ACTIVITYTWITTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whatsapp, LAYOUT_ACTIVITYWHATSAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_whatsapp_image, LAYOUT_FRAGMENTWHATSAPPIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, LAYOUT_ITEMUSERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_file_view, LAYOUT_ITEMSFILEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_whatsapp_view, LAYOUT_ITEMSWHATSAPPVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to, LAYOUT_LAYOUTHOWTO);
    }

    /**
     * Resolves a binding in two steps: layout id to local number, then a tag check. For example,
     * R.layout.activity_facebook looks up 2. If the root tag equals "layout/activity_facebook_0",
     * an ActivityFacebookBinding is built on that view. A layout id not in the table looks up 0,
     * skips everything and returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts. A null tag fails with RuntimeException
            // before any layout-specific check, so every known layout's root view must carry a
            // tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the values 1 to 17 reach this switch, because 0 is filtered out above. Each of
            // them has a case, so no default branch is needed.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUTUS: {
                    // The comparison uses String.equals on the expected literal, so the tag must
                    // be that exact String. A tag of any other type, or with any other text, fails
                    // the check.
                    if ("layout/activity_about_us_0".equals(tag)) {
                        return new ActivityAboutUsBinding(bindingComponent, view);
                    }
                    // A wrong tag on a known layout throws instead of returning null, and the
                    // message includes the tag that was received.
                    throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFACEBOOK: {
                    if ("layout/activity_facebook_0".equals(tag)) {
                        return new ActivityFacebookBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_facebook is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFULLVIEW: {
                    if ("layout/activity_full_view_0".equals(tag)) {
                        return new ActivityFullViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGALLERY: {
                    if ("layout/activity_gallery_0".equals(tag)) {
                        // The activity_gallery case builds MainBinding, matching the pairing made
                        // in the static block.
                        return new MainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINSTAGRAM: {
                    if ("layout/activity_instagram_0".equals(tag)) {
                        return new InstagramBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_instagram is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new WebBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTWITTER: {
                    if ("layout/activity_twitter_0".equals(tag)) {
                        return new TwitterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_twitter is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new BrowserBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWHATSAPP: {
                    if ("layout/activity_whatsapp_0".equals(tag)) {
                        return new WhatsAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_whatsapp is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHISTORY: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new FragmentHistoryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWHATSAPPIMAGE: {
                    if ("layout/fragment_whatsapp_image_0".equals(tag)) {
                        return new FragmentWhatsappImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_whatsapp_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDOWNLOAD: {
                    if ("layout/item_download_0".equals(tag)) {
                        return new ItemDownloadBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUSERLIST: {
                    if ("layout/item_user_list_0".equals(tag)) {
                        return new ItemUserListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSFILEVIEW: {
                    if ("layout/items_file_view_0".equals(tag)) {
                        return new ItemsFileViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for items_file_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSWHATSAPPVIEW: {
                    if ("layout/items_whatsapp_view_0".equals(tag)) {
                        return new ItemsWhatsappViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for items_whatsapp_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOWTO: {
                    if ("layout/layout_how_to_0".equals(tag)) {
                        return new HowToBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_how_to is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Handles layouts inflated with several root views. A null or empty array returns null at
     * once. For a known layout, only views[0] is checked, and it must have a tag or a
     * RuntimeException is thrown. After that check every path returns null, so none of these
     * layouts is bound through this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns a one-element list holding the androidx base-adapters DataBinderMapperImpl, so the
     * data-binding framework also consults that mapper. The list capacity of 1 matches the single
     * entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
