/*
 * Helpers shared by the site tests: fresh data folders, image copies, the document text and a
 * polling wait.
 */
package com.evmevan.animehd.top100animewallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/**
 * Each test's own data folder for the stand-in site, and the wait for the app's AsyncTasks, which
 * run on real threads and report through the main looper.
 */
class Site {
    static final String LISTING = "https://wall.alphacoders.com/by_sub_category.php?id=173025&name=Fairy+Tail+Wallpapers";
    static final String IMAGES = "https://wall.alphacoders.com/images/";

    /** Serves a new folder of images named wallpaper01.jpg on, pageSize a page, and no document. */
    static File serve(int images, int pageSize) throws Exception {
        // Each call makes a new temporary folder, so no test sees another test's images or
        // document.
        File data = Files.createTempDirectory("site").toFile();
        new File(data, "docs").mkdir();
        new File(data, "images").mkdir();
        addImages(data, 1, images);
        SiteServer.serve(data, pageSize);
        return data;
    }

    static void addImages(File data, int from, int to) throws Exception {
        for (int i = from; i <= to; i++) {
            // Copies cycle through six sample files: image i takes wallpaper(1 + i % 6), so 1
            // gives wallpaper2.jpg and 6 gives wallpaper1.jpg. Each copy is saved under a
            // two-digit name such as wallpaper05.jpg.
            Files.copy(new File("stubs/site/data/images/wallpaper" + (1 + i % 6) + ".jpg").toPath(),
                    new File(data, String.format("images/wallpaper%02d.jpg", i)).toPath());
        }
    }

    static void document(File data, String text) throws Exception {
        // Files.write replaces any earlier document, so a test can change it between fetches.
        Files.write(new File(data, "docs/DOCUMENT_ID.txt").toPath(), text.getBytes("UTF-8"));
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // Each pass fails the test once 20 s in all have gone, runs the main looper's due tasks,
        // then sleeps 20 ms so background threads can progress.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
