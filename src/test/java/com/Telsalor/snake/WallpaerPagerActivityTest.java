/*
 * Starts WallpaerPagerActivity directly, from an intent that carries three local-server URLs. It
 * checks the start page, the sizes and loaded images of the pages that are built, the back and
 * store controls, and the banner. Each start idles the main looper first, so layout and posted ad
 * callbacks have run before the assertions.
 */
package com.Telsalor.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class WallpaerPagerActivityTest extends AppTest {

    private WallpaerPagerActivity startPager(Intent intent) {
        WallpaerPagerActivity activity = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent listIntent() throws Exception {
        // URLs 0, 1 and 2 serve images 10, 20 and 30 pixels wide, so a page's bitmap width shows
        // which URL it came from.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(wallpaperUrl(0), wallpaperUrl(1), wallpaperUrl(2)));
        return new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putStringArrayListExtra("list", list);
    }

    @Test
    public void pagerOpensAtPosAndShowsEachUrlFullScreen() throws Exception {
        // pos is added to the same intent that listIntent built with the list.
        WallpaerPagerActivity activity = startPager(listIntent().putExtra("pos", 2));

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        HashSet<Integer> widths = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            // Each page must span the pager's full width.
            assertEquals(pager.getWidth(), page.getWidth());
            widths.add(loadedWidth(page));
        }
        // Pages 2 and its neighbour 1 are built; 0 is not.
        assertEquals(new HashSet<>(Arrays.asList(30, 20)), widths);
    }

    @Test
    public void pagerWithoutPosOpensAtFirstPage() throws Exception {
        WallpaerPagerActivity activity = startPager(listIntent());

        // An intent carrying only the list must open at the first page.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void backControlClosesPagerAndStoreButtonOpensPlayStore() throws Exception {
        WallpaerPagerActivity activity = startPager(listIntent());

        assertOpensPlayStore(activity, R.id.textButton2);

        activity.findViewById(R.id.linerImageBack).performClick();
        // isFinishing turns true once finish() has been called, so the back control must finish
        // the activity itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedBannerReplacesReservedSpace() throws Exception {
        WallpaerPagerActivity activity = startPager(listIntent());

        FrameLayout container = activity.findViewById(R.id.ad_view_container_full_wallpaper);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The banner load is answered by a callback that startPager's idle runs; after that, the
        // reserved space must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.space_ad_full_wallpaper).getVisibility());
    }
}
