package com.evmevan.animehd.top100animewallpaper;

import static com.evmevan.animehd.top100animewallpaper.Site.LISTING;
import static com.evmevan.animehd.top100animewallpaper.Site.idleUntil;
import static com.evmevan.animehd.top100animewallpaper.SiteJobsTest.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evmevan.animehd.top100animewallpaper.activity.ActivityImage;
import com.evmevan.animehd.top100animewallpaper.activity.MainActivity;
import com.evmevan.animehd.top100animewallpaper.methor.DialogDataHD;
import com.obvotec.moduleapi.util.CommonVL;
import com.obvotec.moduleapi.util.SharedPreManager;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The retry dialog, ApiServer's statuses and retries, the pager's step back and ActivityImage's
 * failures.
 */
@RunWith(AppTestRunner.class)
public class ErrorPathsTest {
    private File data;
    private SharedPreManager preferences;

    /**
     * Setting HTTP_IMG to null removes any cached link, so ApiServer fetches the document unless a
     * test stores a link itself. Ten images are served at ten per page, and no document is
     * written.
     */
    @Before
    public void serve() throws Exception {
        preferences = SharedPreManager.getSharedPre(RuntimeEnvironment.getApplication());
        preferences.setStringApi(CommonVL.HTTP_IMG, null);
        data = Site.serve(10, 10);
    }

    /**
     * The latest dialog Robolectric recorded must be a DialogDataHD that is still showing; it is
     * returned so the test can press its buttons.
     */
    private static Dialog retryDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogDataHD && dialog.isShowing());
        return dialog;
    }

    @Test
    public void offlineShowsTheRetryDialogWhoseOkLoadsTheSameLink() throws Exception {
        preferences.setStringApi(CommonVL.HTTP_IMG, LISTING);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the connectivity checks shown give false, so the retry dialog is
        // already up when setup returns.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = retryDialog();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the same network restored, OK must load the cached LISTING link, fill all ten items
        // and close the dialog.
        dialog.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> grid(main).size() == 10);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aFailedFirstPageShowsTheRetryDialog() throws Exception {
        preferences.setStringApi(CommonVL.HTTP_IMG, "https://wall.alphacoders.com/missing.php?id=1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        retryDialog();
        assertEquals(0, grid(main).size());
    }

    @Test
    public void aClosedServerGivesTheMaintenanceToastAndCachesNothing() throws Exception {
        // No link is cached, so ApiServer reads the document, whose text is IS_DATA_CLOSE; it must
        // toast serverError and store nothing.
        Site.document(data, CommonVL.IS_DATA_CLOSE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(CommonVL.dataString.serverError, ShadowToast.getTextOfLatestToast());
        assertNull(preferences.getStringApi(CommonVL.HTTP_IMG, null));
        assertEquals(0, grid(main).size());
    }

    @Test
    public void aFailedFetchIsRetriedThreeSecondsLater() throws Exception {
        // With the server down the first fetch fails; the ApiServer log entry shows the failure
        // reached the app.
        site.SiteServer.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !ShadowLog.getLogsForTag("ApiServer").isEmpty()); // ApiErrorLoadData

        Site.document(data, LISTING);
        site.SiteServer.serve(data, 10);
        // idleFor moves the main looper's clock. At 2990 ms the grid is still empty, and the next
        // 10 ms reach 3000 ms, when the retry runs against the restarted server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2990));
        assertEquals(0, grid(main).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        idleUntil(() -> grid(main).size() == 10);
    }

    @Test
    public void anEmptyLaterPageStepsThePagerBack() throws Exception {
        Site.document(data, LISTING);
        // Ten images at ten per page, so the first page fills the grid and page 2 comes back
        // empty.
        MainActivity main = SiteJobsTest.loadedGrid(10);
        RecyclerView grid = main.findViewById(R.id.rlv_wallpaer_sans);
        grid.scrollToPosition(9);
        idleUntil(() -> grid.findViewHolderForAdapterPosition(9) != null); // page 2 is asked for
        idleUntil(() -> (int) ReflectionHelpers.getField(main, "pager") == 1);

        // Images 11 and 12 make a second page; rebinding item 9, the last one, asks for it again,
        // and the grid reaches 12.
        Site.addImages(data, 11, 12);
        grid.getAdapter().notifyItemChanged(9);
        idleUntil(() -> grid(main).size() == 12);
    }

    @Test
    public void anUnknownImageShowsTheRetryDialog() throws Exception {
        ActivityImage image = Robolectric.buildActivity(ActivityImage.class,
                new android.content.Intent().putExtra("LINK_IMG", "big.php?i=nothing")).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        retryDialog();
        assertNull(ReflectionHelpers.getField(image, "linkimg"));
    }

    @Test
    public void aFailedDownloadToastsAnErrorAndKeepsNoPath() throws Exception {
        ActivityImage image = SiteJobsTest.openImage("wallpaper01");
        // Stopping the server after the detail page has loaded makes only the download fail, and
        // path must stay null.
        site.SiteServer.stop();
        image.findViewById(R.id.btn_download).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(image.getString(R.string.error_download), ShadowToast.getTextOfLatestToast());
        assertNull(ReflectionHelpers.getField(image, "path"));
    }
}
