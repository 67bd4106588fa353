/*
 * A smoke test that both activities start through Robolectric and inflate their main views, with
 * the banner hidden.
 */
package com.evmevan.animehd.top100animewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.evmevan.animehd.top100animewallpaper.activity.ActivityImage;
import com.evmevan.animehd.top100animewallpaper.activity.MainActivity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class ScreensTest {

    @Test
    public void bothScreensOpenWithTheirViews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull((RecyclerView) main.findViewById(R.id.rlv_wallpaer_sans));
        // The banner view is GONE after setup; the stub AdView used here reports a failed load for
        // every request.
        assertEquals(View.GONE, main.findViewById(R.id.ad_view).getVisibility());

        // No site is served, so only the layout is checked, not the image this link would fetch.
        Intent intent = new Intent().putExtra("LINK_IMG", "big.php?i=1");
        ActivityImage image = Robolectric.buildActivity(ActivityImage.class, intent).setup().get();
        assertNotNull((LoaderImageView) image.findViewById(R.id.imv_show_img));
        assertEquals(View.GONE, image.findViewById(R.id.ad_view).getVisibility());
    }
}
