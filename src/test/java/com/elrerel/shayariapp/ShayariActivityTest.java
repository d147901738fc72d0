/*
 * Robolectric tests of the reading screen opened for category 5. It must show the category name as
 * its title and page through the category5_shayari array with a page counter. It must also hold
 * back some page turns until an interstitial closes, and copy or share the shown text. Expected
 * text comes straight from the resource array, so the tests hold for any array of at least two
 * items.
 */
package com.elrerel.shayariapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShayariActivityTest {

    private ShayariActivity reading;
    private String[] shayari;

    @Before
    public void openCategory5() {
        // This uses the same one-boolean extra form that the home tiles send, keyed "category5".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShayariActivity.class)
                .putExtra("category5", true);
        reading = Robolectric.buildActivity(ShayariActivity.class, intent).setup().get();
        shayari = reading.getResources().getStringArray(R.array.category5_shayari);
    }

    private void tap(int button) {
        reading.findViewById(button).performClick();
    }

    /**
     * Pages are 1-based: page 2 expects shayari[1] and a counter of "2/N" for N items.
     */
    private void assertShows(int page) {
        assertEquals(shayari[page - 1], text(R.id.tv_shayari));
        assertEquals(page + "/" + shayari.length, text(R.id.count_shayari));
    }

    private String text(int id) {
        return ((TextView) reading.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithItsNameFirstShayariCountAndBanner() {
        assertEquals(reading.getString(R.string.category5), reading.getActionBar().getTitle().toString());
        assertShows(1);
        assertNotNull(((AdView) reading.findViewById(R.id.adView)).getAdRequest());
    }

    @Test
    public void upArrowReturnsHome() {
        // clickMenuItem reports whether the activity handled the up item.
        assertTrue(shadowOf(reading).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), reading.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void nextStepsForwardAndWrapsFromTheLastToTheFirst() {
        // Idling after each tap lets any ad-gated turn finish before the page is checked; N items
        // take N-1 taps to reach the last.
        for (int page = 2; page <= shayari.length; page++) {
            tap(R.id.iv_next);
            shadowOf(Looper.getMainLooper()).idle();
            assertShows(page);
        }
        tap(R.id.iv_next);
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(1);
    }

    @Test
    public void previousStopsAtTheFirstAndOtherwiseStepsBack() {
        // This tap and the next two make three, so none of them reaches the fourth-tap ad gate
        // checked in the following test.
        tap(R.id.iv_previous);
        assertShows(1);
        tap(R.id.iv_next);
        tap(R.id.iv_previous);
        assertShows(1);
    }

    @Test
    public void everyFourthPreviousOrNextTapWaitsForTheAd() {
        tap(R.id.iv_next);
        assertShows(2);
        tap(R.id.iv_previous);
        assertShows(1);
        tap(R.id.iv_next);
        assertShows(2);

        // The fourth tap counts both buttons together, and it leaves page 2 on screen until the
        // looper delivers the ad's dismissal.
        tap(R.id.iv_previous);
        assertShows(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(1);
    }

    @Test
    public void anAdThatFailsToShowStillTurnsThePage() {
        for (int i = 0; i < AdsControl.number_of_prev_next_click; i++) tap(R.id.iv_next);
        // Only the oldest queued main-looper task runs here, leaving anything posted after it
        // pending.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertShows(2);

        // One fewer previous tap plus one next makes number_of_prev_next_click taps again, and
        // after the looper drains the page must still be 2.
        for (int i = 0; i < AdsControl.number_of_prev_next_click - 1; i++) tap(R.id.iv_previous);
        tap(R.id.iv_next);
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(2);
    }

    @Test
    public void copyPutsTheShownShayariOnTheClipboard() {
        tap(R.id.iv_next);
        tap(R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) reading.getSystemService(Context.CLIPBOARD_SERVICE);
        // After one next the screen shows page 2, so the clip must hold shayari[1].
        assertEquals(shayari[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheShownShayariAsPlainText() {
        tap(R.id.iv_next);
        tap(R.id.iv_share);
        // The started intent is the chooser, not the send intent itself, and the send intent is
        // unwrapped from its EXTRA_INTENT.
        Intent chooser = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(shayari[1], send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
