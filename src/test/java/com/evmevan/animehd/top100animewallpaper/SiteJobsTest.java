package com.evmevan.animehd.top100animewallpaper;

import static com.evmevan.animehd.top100animewallpaper.Site.IMAGES;
import static com.evmevan.animehd.top100animewallpaper.Site.LISTING;
import static com.evmevan.animehd.top100animewallpaper.Site.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evmevan.animehd.top100animewallpaper.activity.ActivityImage;
import com.evmevan.animehd.top100animewallpaper.activity.MainActivity;
import com.evmevan.animehd.top100animewallpaper.methor.CommonVL;
import com.evmevan.animehd.top100animewallpaper.object.ObjectAnime;
import com.obvotec.moduleapi.util.SharedPreManager;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The server link, the grid and its paging, the detail screen, download, set-wallpaper and share
 * against the stand-in site, through MainActivity and ActivityImage as the app joins them.
 */
@RunWith(AppTestRunner.class)
public class SiteJobsTest {
    private File data;

    @Before
    public void serve() throws Exception {
        // Removes any cached link, so each test chooses between the document and a link it stores
        // itself.
        SharedPreManager.getSharedPre(RuntimeEnvironment.getApplication()).setStringApi(
                com.obvotec.moduleapi.util.CommonVL.HTTP_IMG, null);
        data = Site.serve(12, 10);
    }

    static List<ObjectAnime> grid(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.rlv_wallpaer_sans);
        // This is the adapter's own list, read by reflection, so repeated polls see items as pages
        // arrive.
        return ReflectionHelpers.getField(grid.getAdapter(), "arrWallpaper");
    }

    static MainActivity loadedGrid(int items) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until exactly items entries are loaded; with ten per page, 10 means just the first
        // page.
        idleUntil(() -> grid(main).size() == items);
        return main;
    }

    @Test
    public void apiServerFetchesTheDocumentsLinkAndCachesIt() throws Exception {
        // A byte order mark and an empty line come before the link, and another line after it; the
        // cached value must be just LISTING.
        Site.document(data, "\uFEFF\n" + LISTING + "\nsecond line\n");
        loadedGrid(10);
        assertEquals(LISTING, SharedPreManager.getSharedPre(RuntimeEnvironment.getApplication())
                .getStringApi(com.obvotec.moduleapi.util.CommonVL.HTTP_IMG, null));
    }

    @Test
    public void apiServerUsesTheCachedLinkWithoutTheDocument() throws Exception {
        // No document is written, so the grid can only fill from this cached link.
        SharedPreManager.getSharedPre(RuntimeEnvironment.getApplication()).setStringApi(
                com.obvotec.moduleapi.util.CommonVL.HTTP_IMG, LISTING);
        loadedGrid(10);
    }

    @Test
    public void firstPageFillsATwoColumnGridAndTheLastItemLoadsTheNext() throws Exception {
        Site.document(data, LISTING);
        MainActivity main = loadedGrid(10);
        RecyclerView grid = main.findViewById(R.id.rlv_wallpaer_sans);
        // The grid has two columns; item 0's small image is wallpaper01.jpg and item 9's big link
        // names wallpaper10.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(IMAGES + "wallpaper01.jpg", grid(main).get(0).getImgSmall());
        assertEquals("big.php?i=wallpaper10", grid(main).get(9).getImgBig());

        grid.scrollToPosition(9);
        // Scrolling to the last item asks for page 2, which adds images 11 and 12, making 12 in
        // all.
        idleUntil(() -> grid(main).size() == 12);
        assertEquals("big.php?i=wallpaper12", grid(main).get(11).getImgBig());
    }

    @Test
    public void tappingAnItemOpensItsImage() throws Exception {
        Site.document(data, LISTING);
        MainActivity main = loadedGrid(10);
        RecyclerView grid = main.findViewById(R.id.rlv_wallpaer_sans);
        // With two columns, position 2 opens the second row, which is already laid out, so its
        // view holder exists.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("big.php?i=wallpaper03", intent.getStringExtra("LINK_IMG"));

        ActivityImage image = openImage(intent);
        ImageView shown = image.findViewById(R.id.imv_show_img);
        idleUntil(() -> shown.getDrawable() != null);
        // linkimg becomes the full image URL found through the big.php link.
        assertEquals(IMAGES + "wallpaper03.jpg", ReflectionHelpers.getField(image, "linkimg"));
    }

    static ActivityImage openImage(Intent intent) throws Exception {
        ActivityImage image = Robolectric.buildActivity(ActivityImage.class, intent).setup().get();
        // A set linkimg shows the detail page was read, so the buttons have a link to download.
        idleUntil(() -> ReflectionHelpers.getField(image, "linkimg") != null);
        return image;
    }

    static ActivityImage openImage(String id) throws Exception {
        return openImage(new Intent().putExtra("LINK_IMG", "big.php?i=" + id));
    }

    /** Presses the button and waits for the download's dialog to close. */
    static String[] press(ActivityImage image, int button) throws Exception {
        image.findViewById(button).performClick();
        // path is set once the file is saved; when it is already set, as on a second press, the
        // wait ends at once.
        idleUntil(() -> ReflectionHelpers.getField(image, "path") != null);
        String[] saved = new File(CommonVL.FILE_NAME).list();
        // list() gives null when the folder does not exist, which counts as no files.
        return saved == null ? new String[0] : saved;
    }

    @Test
    public void downloadSavesTheImageOnceAndToastsItsPath() throws Exception {
        ActivityImage image = openImage("wallpaper05");
        int before = new File(CommonVL.FILE_NAME).list().length;
        // There is one new file in FILE_NAME; its path is also the toast text, and its size
        // matches the served image.
        assertEquals(before + 1, press(image, R.id.btn_download).length);
        String path = ReflectionHelpers.getField(image, "path");
        assertEquals(path, ShadowToast.getTextOfLatestToast());
        assertEquals(new File(data, "images/wallpaper05.jpg").length(), new File(path).length());
        assertEquals(path.substring(0, path.lastIndexOf('/')), CommonVL.FILE_NAME);

        ShadowToast.reset();
        // A second press adds no file and toasts the same path.
        assertEquals(before + 1, press(image, R.id.btn_download).length);
        assertEquals(path, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperUsesTheSavedFile() throws Exception {
        ActivityImage image = openImage("wallpaper05");
        press(image, R.id.btn_setwallpp);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        WallpaperManager wallpapers = WallpaperManager.getInstance(image);
        // Site.addImages copied wallpaper05 from the sample wallpaper6.jpg (1 + 5 % 6 = 6), and
        // the system wallpaper's width must be 120.
        assertEquals(120, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(image.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedFile() throws Exception {
        ActivityImage image = openImage("wallpaper05");
        // press waits for the saved file, and the share intent must then carry that file's Uri.
        press(image, R.id.btn_share);
        Intent sent = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String path = ReflectionHelpers.getField(image, "path");
        assertEquals(Uri.fromFile(new File(path)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
