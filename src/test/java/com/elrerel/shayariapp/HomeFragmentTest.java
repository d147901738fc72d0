/*
 * Robolectric tests of the home screen built from MainActivity. Each tile must carry its category
 * name, the banner must get an ad request, and a tap must start ShayariActivity with one boolean
 * extra. Every second tap waits for an interstitial whose show and dismissal arrive only when the
 * main looper runs, and the category opens even if that ad fails to show.
 */
package com.elrerel.shayariapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Parallel arrays: tile TILES[i] must show the string NAMES[i], so ly_category3 pairs with
     * category3.
     */
    private static final int[] TILES = {R.id.ly_category1, R.id.ly_category2, R.id.ly_category3,
            R.id.ly_category4, R.id.ly_category5, R.id.ly_category6, R.id.ly_category7, R.id.ly_category8};
    private static final int[] NAMES = {R.string.category1, R.string.category2, R.string.category3,
            R.string.category4, R.string.category5, R.string.category6, R.string.category7, R.string.category8};

    private MainActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent tap(int tile) {
        home.findViewById(tile).performClick();
        // getNextStartedActivity hands back the intent and removes it, or returns null when
        // nothing was started, so a null here means the tap is waiting on an ad.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(int category, Intent intent) {
        assertEquals(ShayariActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("category" + category, false));
        // Exactly one extra means the boolean keyed "category" plus the number, such as
        // "category8", is all the screen passes.
        assertEquals(1, intent.getExtras().size());
    }

    @Test
    public void showsEightNamedTilesAndLoadsTheBanner() {
        for (int i = 0; i < TILES.length; i++) {
            TextView name = (TextView) ((ViewGroup) home.findViewById(TILES[i])).getChildAt(0);
            assertEquals(home.getString(NAMES[i]), name.getText().toString());
        }
        assertNotNull(((AdView) home.findViewById(R.id.adView)).getAdRequest());
    }

    @Test
    public void tileOpensItsOwnCategory() {
        assertOpens(3, tap(R.id.ly_category3));
    }

    @Test
    public void everySecondTapOpensOnlyAfterTheAdIsDismissed() {
        assertOpens(1, tap(R.id.ly_category1));

        assertNull(tap(R.id.ly_category8));
        // Draining the main looper delivers the posted show and dismissal callbacks, and only then
        // does category 8 start.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(8, shadowOf(home).getNextStartedActivity());

        assertOpens(2, tap(R.id.ly_category2));

        assertNull(tap(R.id.ly_category5));
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(5, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheCategory() {
        tap(R.id.ly_category1);
        assertNull(tap(R.id.ly_category2));
        // runOneTask runs just the oldest queued task and leaves anything posted after it pending,
        // unlike idle, which drains the queue.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertOpens(2, shadowOf(home).getNextStartedActivity());

        tap(R.id.ly_category3);
        assertNull(tap(R.id.ly_category4));
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(4, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void withoutALoadedAdTheCategoryOpensAtOnce() {
        // Stopping at create instead of setup means, by the test's own name, that no ad has
        // loaded, so the second tap must start the category directly.
        home = Robolectric.buildActivity(MainActivity.class).create().get();
        tap(R.id.ly_category1);
        assertOpens(4, tap(R.id.ly_category4));
    }
}
