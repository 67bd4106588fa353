package com.evmevan.animehd.top100animewallpaper;

import static com.evmevan.animehd.top100animewallpaper.Site.IMAGES;
import static com.evmevan.animehd.top100animewallpaper.Site.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.evmevan.animehd.top100animewallpaper.activity.ActivityImage;
import com.evmevan.animehd.top100animewallpaper.activity.MainActivity;
import com.evmevan.animehd.top100animewallpaper.dialog.DialogDownload;
import com.evmevan.animehd.top100animewallpaper.methor.CommonVL;
import com.evmevan.animehd.top100animewallpaper.methor.ShareUtils;
import com.evmevan.animehd.top100animewallpaper.object.AdapterSams;
import com.evmevan.animehd.top100animewallpaper.object.ObjectAnime;
import com.evmevan.animehd.top100animewallpaper.share.LoadMoreItem;
import com.jalvonix.libhopebasepro.utilAds.StartappManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Share to a named app, back, ads, OkHttpHandler and AdapterSams.
 */
@RunWith(AppTestRunner.class)
public class LocalJobsTest {

    /**
     * Registers with the shadow package manager an activity named packageName.Share that accepts
     * ACTION_SEND of image/jpeg, so resolving an intent finds that app installed.
     */
    private static void installSender(Activity activity, String packageName) throws Exception {
        ComponentName sender = new ComponentName(packageName, packageName + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/jpeg");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(sender);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(sender, filter);
    }

    @Test
    public void shareToANamedAppStartsOnlyThatApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A second app that also takes the image, so the share must pick WhatsApp by its package
        // rather than take the only match.
        installSender(activity, "com.other.mail");
        installSender(activity, "com.whatsapp");
        // The path is never created; only the Uri built from it is checked.
        ShareUtils share = new ShareUtils("/sdcard/a.jpg", activity);

        share.shareWhatsApp();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(new File("/sdcard/a.jpg")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("your comment", sent.getStringExtra(Intent.EXTRA_TEXT));

        // No Instagram activity is registered, so nothing starts and a toast says so.
        share.shareInstagram();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Can't found Instagram in this device :( ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToRateOrLeaveOnTheGridAndFinishesTheDetailScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the grid, back opens the rate dialog without finishing; only its negative button
        // finishes the activity.
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(main.isFinishing());
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(main::isFinishing);

        // No site is served here; ActivityImage only needs the extra to start, and both back paths
        // must finish it.
        Intent intent = new Intent().putExtra("LINK_IMG", "big.php?i=1");
        ActivityImage image = Robolectric.buildActivity(ActivityImage.class, intent).setup().get();
        image.onBackPressed();
        assertTrue(image.isFinishing());
        image = Robolectric.buildActivity(ActivityImage.class, intent).setup().get();
        image.findViewById(R.id.ibtn_back).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void eachResumeMayAskForAnInterstitialAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // getStartappAds hands back the shared instance, the same one that MainActivity's resume
        // used.
        StartappManager manager = StartappManager.getStartappAds(main.get());
        assertFalse(manager.isStartappAds());
        // A further pause and resume goes through onResume again, and the flag must still read
        // false afterwards.
        main.pause().resume();
        assertFalse(manager.isStartappAds());
    }

    @Test
    public void okHttpHandlerSavesTheBytesOrHandsNull() throws Exception {
        // One image, wallpaper01, served at ten per page.
        File data = Site.serve(1, 10);
        ActivityImage image = SiteJobsTest.openImage("wallpaper01");
        List<File> files = new ArrayList<>();
        // OkHttpHandler is an inner class of ActivityImage, so it is built through the activity;
        // files::add records whatever File the task reports.
        image.new OkHttpHandler(files::add).execute(IMAGES + "wallpaper01.jpg");
        // The download dialog is already showing when execute returns, before any bytes arrive.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogDownload);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> files.size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The saved file sits directly in CommonVL.FILE_NAME and holds exactly the served bytes.
        assertEquals(new File(CommonVL.FILE_NAME), files.get(0).getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(data, "images/wallpaper01.jpg").toPath()),
                Files.readAllBytes(files.get(0).toPath()));

        // Nothing listens on port 1 of localhost, so the request fails and the task reports null
        // instead of a file.
        image.new OkHttpHandler(files::add).execute("https://localhost:1/nothing.jpg");
        idleUntil(() -> files.size() == 2);
        assertNull(files.get(1));
    }

    @Test
    public void adapterSamsShowsEachItemAndReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ObjectAnime> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each item pairs a small image URL with its big.php link, as the grid's items do.
            items.add(new ObjectAnime(IMAGES + "wallpaper0" + i + ".jpg", "big.php?i=wallpaper0" + i));
        }
        final List<Integer> shown = new ArrayList<>();
        ListView list = new ListView(activity);
        // AdapterSams is given 300; moreitem records each position the adapter reports while it
        // builds rows.
        list.setAdapter(new AdapterSams(activity, items, 300, new LoadMoreItem() {
            @Override
            public void moreitem(int item) {
                shown.add(item);
            }

            @Override
            public void onItemClickObjectList(ObjectAnime objectAnime) {
            }
        }));
        activity.setContentView(list);
        // The list is measured and laid out by hand at 300 by 2000 px, so the adapter builds its
        // rows now; all three fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 2000);
        assertTrue(shown.containsAll(java.util.Arrays.asList(0, 1, 2)));
        assertEquals(3, list.getChildCount());
        // The third row's image has a minimum height of 200 for the 300 given to the adapter.
        assertEquals(200, list.getChildAt(2).findViewById(R.id.imv_wallpaper).getMinimumHeight());
    }
}
