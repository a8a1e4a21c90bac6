/*
 * Robolectric tests that drive the status-saver and gallery screens from the outside. Each test
 * writes real files into external storage with chosen modification times, builds and sets up an
 * activity, clicks real views, and then checks adapters, started intents, toasts and media-scanner
 * paths. The helpers work as one flow: place creates files, statusList and row reach a bound
 * RecyclerView holder, and fullView and page open FullViewActivity and pick a pager page by its
 * play button. row has to idle the looper and lay the list out before it asks for a holder,
 * because no holder exists for a position that has not been laid out.
 */
package com.velrera.socialparadise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrera.socialparadise.activity.FullViewActivity;
import com.velrera.socialparadise.activity.GalleryActivity;
import com.velrera.socialparadise.activity.MainActivity;
import com.velrera.socialparadise.activity.WhatsappActivity;

import app.common.core.fragment.HistoryFragment;
import app.social.core.util.AppLauncher;
import app.ui.adapters.FileAdapter;
import app.ui.adapters.StatusAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatusAndGalleryTest {
    /**
     * The Robolectric application, used to read string resources and to shadow the package manager
     * and permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves a path under external storage, which is where the activities under test find status
     * and gallery files.
     */
    private static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * Creates the folder if needed and writes the file's own name as its content, so each file is
     * non-empty and distinct from the others.
     */
    private static File place(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        // The modified time is set only after the stream is closed, because writing afterwards
        // would overwrite it; the gallery ordering test depends on these exact times.
        file.setLastModified(modified);
        return file;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Runs pending main-looper work first, such as adapter updates the activity has posted, so
        // the list sees its final item count.
        ShadowLooper.idleMainLooper();
        // A measure and layout pass at a fixed 720x1280 is needed, because
        // findViewHolderForAdapterPosition returns null for positions that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static RecyclerView statusList(WhatsappActivity activity, int page) {
        // Reaches the tab's fragment through the activity's TabsAdapter; this relies on the
        // fragment's view already existing, otherwise getView() is null and the lookup throws.
        View root = ((WhatsappActivity.TabsAdapter) activity.binding.viewPager.getAdapter()).getItem(page).getView();
        return root.findViewById(R.id.recyclerView);
    }

    private static FullViewActivity fullView(File... files) {
        // Files travel as an ArrayList extra under EXTRA_FILES, the same extra the gallery tap is
        // expected to fill.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class)
                .putExtra(FullViewActivity.EXTRA_FILES, new ArrayList<>(Arrays.asList(files)));
        FullViewActivity activity = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        // Idling lets the pager create its page views before page() searches its children.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The page whose play button has this visibility (videos show it, images hide it). */
    private static View page(FullViewActivity activity, int playVisibility) {
        ViewPager pager = activity.binding.viewPager;
        // Only children the pager has attached are scanned, and the first match wins when several
        // pages share the same play visibility.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.im_vpPlay).getVisibility() == playVisibility) {
                return pager.getChildAt(i);
            }
        }
        // Failing here means no attached page showed the wanted play state, for example because
        // the pager had not built its pages yet.
        throw new AssertionError("no page with play visibility " + playVisibility);
    }

    @Test
    public void whatsappListsStatusImagesAndVideosInTwoTabs() throws Exception {
        File statuses = storage("WhatsApp/Media/.Statuses");
        place(statuses, "0123456789abphoto.jpg", 1000);
        place(statuses, "0123456789abclip.mp4", 2000);
        // .nomedia gets the newest time, yet each tab must still hold exactly one item, so this
        // file is listed as neither an image nor a video.
        place(statuses, ".nomedia", 3000);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Images", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Videos", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        RecyclerView images = statusList(activity, 0);
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals(new File(statuses, "0123456789abphoto.jpg").getAbsolutePath(),
                ((StatusAdapter) images.getAdapter()).statuses.get(0).getTitle());
        // Image rows hide the play icon, while the video row checked below shows it.
        assertEquals(View.GONE, ((StatusAdapter.StatusViewHolder) row(images, 0)).binding.playIcon.getVisibility());

        RecyclerView videos = statusList(activity, 1);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((StatusAdapter.StatusViewHolder) row(videos, 0)).binding.playIcon.getVisibility());
    }

    @Test
    public void saveButtonCopiesStatusIntoSaveFolderScansAndToasts() throws Exception {
        File status = place(storage("WhatsApp/Media/.Statuses"), "0123456789abphoto.jpg", 1000);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();

        ((StatusAdapter.StatusViewHolder) row(statusList(activity, 0), 0)).binding.saveButton.performClick();

        // The copy is expected as photo.jpg, without the leading part of the status name; its
        // bytes must match, and the original must stay in the status folder.
        File saved = new File(AppLauncher.statusSaveFolder, "photo.jpg");
        assertTrue(saved.isFile());
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        assertTrue(status.exists());
        // No copy exists under the full status name, so only the shortened name is written.
        assertFalse(new File(AppLauncher.statusSaveFolder, status.getName()).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        // The toast text is the save folder, a slash and the short name, matching the path that
        // was handed to the media scanner.
        assertEquals("Saved to " + AppLauncher.statusSaveFolder + "/photo.jpg",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveOfAStatusGoneMeanwhileSaysItFailed() throws Exception {
        File status = place(storage("WhatsApp/Media/.Statuses"), "0123456789abgone.jpg", 1000);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        // The file is deleted after the list was built, so the row still exists but the copy
        // source is gone; the save must report save_failed and scan nothing.
        status.delete();
        ((StatusAdapter.StatusViewHolder) row(statusList(activity, 0), 0)).binding.saveButton.performClick();
        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void openWhatsappControlLaunchesWhatsappByPackage() {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Robolectric's package manager knows no apps by default, so a launcher activity is
        // registered for the package; the click must start an intent aimed at exactly that
        // component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();

        activity.binding.openWhatsappLayout.performClick();

        assertEquals(whatsapp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void noStatusFolderGivesEmptyTabs() {
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        // Without a status folder both tabs still get adapters, and both adapters are empty.
        assertEquals(0, statusList(activity, 0).getAdapter().getItemCount());
        assertEquals(0, statusList(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void galleryCardOpensTabsPerFolderNewestFirstAndTapOpensFullView() throws Exception {
        File insta = storage("SocialParadise/Insta");
        // The times are set out of name order, so the expected order of new, mid, old can only
        // come from sorting by last-modified time, newest first.
        place(insta, "old.jpg", 1_000_000);
        place(insta, "new.mp4", 3_000_000);
        place(insta, "mid.png", 2_000_000);
        // Storage permissions are granted before MainActivity is built, and the test expects the
        // gallery card click to start GalleryActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.galleryCard.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        GalleryActivity.TabsAdapter tabs = (GalleryActivity.TabsAdapter) gallery.binding.viewPager.getAdapter();
        // Each folder argument is the storage path with a trailing slash added, except the last,
        // which is AppLauncher.statusSaveFolder used as is; the five tabs keep this fixed order.
        String[] folders = {storage("SocialParadise/Insta/").getPath() + "/", storage("SocialParadise/Facebook/").getPath() + "/",
                storage("SocialParadise/Twitter/").getPath() + "/", storage("SocialParadise/Repost/").getPath() + "/",
                AppLauncher.statusSaveFolder};
        String[] titles = {"Instagram", "Facebook", "Twitter", "Repost", "WhatsApp"};
        assertEquals(5, gallery.binding.tabLayout.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], gallery.binding.tabLayout.getTabAt(i).getText().toString());
            assertEquals(folders[i], tabs.getItem(i).requireArguments().getString("folder"));
        }

        HistoryFragment instaTab = (HistoryFragment) tabs.getItem(0);
        assertEquals(Arrays.asList(new File(folders[0], "new.mp4"), new File(folders[0], "mid.png"), new File(folders[0], "old.jpg")),
                instaTab.files);
        RecyclerView list = instaTab.binding.recyclerView;
        // Row 0 holds new.mp4 and shows the video icon, while row 1 holds mid.png and hides it.
        assertEquals(View.VISIBLE, ((FileAdapter.FileViewHolder) row(list, 0)).binding.videoIcon.getVisibility());
        FileAdapter.FileViewHolder mid = (FileAdapter.FileViewHolder) row(list, 1);
        assertEquals(View.GONE, mid.binding.videoIcon.getVisibility());

        // Tapping row 1 must open FullViewActivity on page 1 of all three files, so the intent
        // carries the whole folder list and the tapped index, not just the tapped file.
        mid.binding.card.performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        FullViewActivity fullView = Robolectric.buildActivity(FullViewActivity.class, full).setup().get();
        assertEquals(1, fullView.binding.viewPager.getCurrentItem());
        assertEquals(3, fullView.binding.viewPager.getAdapter().getCount());
        assertEquals(new File(folders[0], "mid.png"), fullView.files.get(1));
    }

    @Test
    public void galleryListsFolderAgainWhenShownAgain() throws Exception {
        File gone = place(storage("SocialParadise/Insta"), "a.jpg", 1_000_000);
        place(storage("SocialParadise/Insta"), "b.jpg", 2_000_000);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        // The same fragment instance is kept across pause and resume, so the drop from 2 to 1
        // items shows that this fragment lists its folder again on resume.
        HistoryFragment tab = (HistoryFragment) ((GalleryActivity.TabsAdapter) controller.get().binding.viewPager.getAdapter()).getItem(0);
        assertEquals(2, tab.binding.recyclerView.getAdapter().getItemCount());

        assertTrue(gone.delete());
        controller.pause().resume();
        assertEquals(1, tab.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void fullViewSharesAndPlaysVideoAndSharesImageAsImage() throws Exception {
        File clip = place(storage("SocialParadise/Twitter"), "clip.mp4", 1000);
        FullViewActivity video = fullView(clip);
        View page = page(video, View.VISIBLE);

        page.findViewById(R.id.im_vpPlay).performClick();
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse(clip.getPath()), play.getData());
        assertEquals("video/*", play.getType());

        page.findViewById(R.id.im_share).performClick();
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, so the type and stream
        // are read from the wrapped intent.
        Intent shared = shadowOf(video).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("video/*", shared.getType());
        // Only the path suffix of the stream is compared, not the full value.
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/SocialParadise/Twitter/clip.mp4"));

        FullViewActivity image = fullView(place(storage("SocialParadise/Insta"), "pic.jpg", 1000));
        page(image, View.GONE).findViewById(R.id.im_share).performClick();
        Intent sharedImage = shadowOf(image).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sharedImage.getType());

        FullViewActivity noDot = fullView(place(storage("SocialParadise/Insta"), "notes", 1000));
        page(noDot, View.GONE).findViewById(R.id.im_share).performClick();
        assertEquals("image/*", ((Intent) shadowOf(noDot).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void deleteRemovesFileAndPageAndLastDeleteCloses() throws Exception {
        File pic = place(storage("SocialParadise/Insta"), "pic.jpg", 1000);
        File clip = place(storage("SocialParadise/Insta"), "clip.mp4", 2000);
        FullViewActivity activity = fullView(pic, clip);

        // Deleting the image page removes the file, drops it from files and from the adapter, and
        // keeps the activity open while a page remains.
        page(activity, View.GONE).findViewById(R.id.im_delete).performClick();
        assertFalse(pic.exists());
        PagerAdapter adapter = activity.binding.viewPager.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals(Arrays.asList(clip), activity.files);
        assertFalse(activity.isFinishing());

        // Idling lets the pager rebuild its children after the count change, before page()
        // searches for the video page.
        ShadowLooper.idleMainLooper();
        page(activity, View.VISIBLE).findViewById(R.id.im_delete).performClick();
        assertFalse(clip.exists());
        // Deleting the last remaining page finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteThatFailsKeepsThePage() throws Exception {
        File pic = place(storage("SocialParadise/Insta"), "pic.jpg", 1000);
        FullViewActivity activity = fullView(pic);
        // The file is removed before the button is pressed, so the activity's delete fails; the
        // page and the activity must both stay.
        assertTrue(pic.delete());

        page(activity, View.GONE).findViewById(R.id.im_delete).performClick();
        assertEquals(1, activity.binding.viewPager.getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }
}
