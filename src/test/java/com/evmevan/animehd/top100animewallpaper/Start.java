/*
 * Starts the app the way a launcher would, against the sample data, and records what it shows. The
 * manifest's launcher activity is built through Robolectric. Once the grid fills and two more
 * seconds pass, the window is drawn to a PNG and the item count printed.
 */
package com.evmevan.animehd.top100animewallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import site.SiteServer;

/**
 * The start, run by the README's start command (mvn test does not run it): the stand-in site on its
 * sample data, then the launcher activity as Android starts it, a PNG of its screen under target/
 * and the number of wallpapers its grid holds.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The sample folder is served in place, not copied, at four images a page.
        SiteServer.serve(new File("stubs/site/data"), 4);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView grid = main.findViewById(R.id.rlv_wallpaer_sans);
        Site.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        // Two more seconds of idling let later background results reach the screen before it is
        // drawn.
        long shown = System.currentTimeMillis() + 2000;
        Site.idleUntil(() -> System.currentTimeMillis() > shown);

        // NATIVE graphics mode makes this draw produce real pixels; the PNG's path is relative to
        // the working directory.
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The grid holds " + grid.getAdapter().getItemCount() + " wallpapers; its screen is in target/screen.png");
    }
}
