/*
 * Shows one category of shayari strings one at a time, with previous and next paging, copying to
 * the clipboard and sharing, plus a banner ad and an interstitial ad between page turns. onCreate
 * reads eight boolean extras, picks the first one that is true, shows item 0 of that category's
 * string array and binds the next and previous buttons to that array. The current index lives in
 * count. Each next or previous tap increments the shared click counter and goes through
 * interstitialAdShow, which either changes the page at once or waits until a full-screen ad is
 * dismissed or fails to show. loadInterstitial fills mInterstitialAd asynchronously and runs again
 * after each shown ad ends.
 */
package com.elrerel.shayariapp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ShayariActivity extends AppCompatActivity {

    TextView shayari_txt, count_txt;
    ImageView iv_prev, iv_next, iv_copy, iv_share;
    /**
     * All eight arrays are loaded in onCreate, but only the selected one is bound to the paging
     * buttons.
     */
    String[] shayari_list_Category1;
    String[] shayari_list_Category2;
    String[] shayari_list_Category3;
    String[] shayari_list_Category4;
    String[] shayari_list_Category5;
    String[] shayari_list_Category6;
    String[] shayari_list_Category7;
    String[] shayari_list_Category8;
    /**
     * count is the zero-based index into the selected array and starts at 0 as an int field,
     * matching the first item shown. click counts next and previous taps together, is never reset
     * and is used only for ad pacing.
     */
    int count, click;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari);

        // A missing extra reads as false. If no flag is true, no paging listeners are set and the
        // text view keeps its layout content.
        boolean category_1 = getIntent().getBooleanExtra("category1", false);
        boolean category_2 = getIntent().getBooleanExtra("category2", false);
        boolean category_3 = getIntent().getBooleanExtra("category3", false);
        boolean category_4 = getIntent().getBooleanExtra("category4", false);
        boolean category_5 = getIntent().getBooleanExtra("category5", false);
        boolean category_6 = getIntent().getBooleanExtra("category6", false);
        boolean category_7 = getIntent().getBooleanExtra("category7", false);
        boolean category_8 = getIntent().getBooleanExtra("category8", false);

        shayari_list_Category1 = getResources().getStringArray(R.array.category1_shayari);
        shayari_list_Category2 = getResources().getStringArray(R.array.category2_shayari);
        shayari_list_Category3 = getResources().getStringArray(R.array.category3_shayari);
        shayari_list_Category4 = getResources().getStringArray(R.array.category4_shayari);
        shayari_list_Category5 = getResources().getStringArray(R.array.category5_shayari);
        shayari_list_Category6 = getResources().getStringArray(R.array.category6_shayari);
        shayari_list_Category7 = getResources().getStringArray(R.array.category7_shayari);
        shayari_list_Category8 = getResources().getStringArray(R.array.category8_shayari);

        shayari_txt = findViewById(R.id.tv_shayari);
        iv_prev = findViewById(R.id.iv_previous);
        iv_next = findViewById(R.id.iv_next);
        iv_copy = findViewById(R.id.iv_copy);
        iv_share = findViewById(R.id.iv_share);
        count_txt = findViewById(R.id.count_shayari);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The completion listener is empty, so the banner request below is issued without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Until onAdLoaded fires, mInterstitialAd stays null, so early taps change the page
        // immediately with no ad.
        loadInterstitial(); // loading interstitial ads.

        // Because this is an else-if chain, only the first true flag counts: with category2 and
        // category5 both true, category 2 is shown.
        if (category_1){
            getSupportActionBar().setTitle(R.string.category1);
            // The selected array must be non-empty, because index 0 is read below and its length
            // is the modulo divisor in next. The label starts as "1/N".
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category1.length)));
            shayari_txt.setText(shayari_list_Category1[0]);
            // next and previous only register click listeners and do not change the page now. Both
            // capture the same array, so the shared count stays within its bounds.
            next(shayari_list_Category1);
            previous(shayari_list_Category1);
        }
        else if (category_2){
            getSupportActionBar().setTitle(R.string.category2);
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category2.length)));
            shayari_txt.setText(shayari_list_Category2[0]);
            next(shayari_list_Category2);
            previous(shayari_list_Category2);
        }
        else if (category_3){
            getSupportActionBar().setTitle(R.string.category3);
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category3.length)));
            shayari_txt.setText(shayari_list_Category3[0]);
            next(shayari_list_Category3);
            previous(shayari_list_Category3);
        }
        else if (category_4){
            getSupportActionBar().setTitle(R.string.category4);
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category4.length)));
            shayari_txt.setText(shayari_list_Category4[0]);
            next(shayari_list_Category4);
            previous(shayari_list_Category4);
        }
        else if (category_5){
            getSupportActionBar().setTitle(R.string.category5);
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category5.length)));
            shayari_txt.setText(shayari_list_Category5[0]);
            next(shayari_list_Category5);
            previous(shayari_list_Category5);
        }
        else if (category_6){
            getSupportActionBar().setTitle(R.string.category6);
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category6.length)));
            shayari_txt.setText(shayari_list_Category6[0]);
            next(shayari_list_Category6);
            previous(shayari_list_Category6);
        }
        else if (category_7){
            getSupportActionBar().setTitle(R.string.category7);
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category7.length)));
            shayari_txt.setText(shayari_list_Category7[0]);
            next(shayari_list_Category7);
            previous(shayari_list_Category7);
        }
        else if (category_8){
            getSupportActionBar().setTitle(R.string.category8);
            count_txt.setText(String.format("1/%s",Integer.toString(shayari_list_Category8.length)));
            shayari_txt.setText(shayari_list_Category8[0]);
            next(shayari_list_Category8);
            previous(shayari_list_Category8);
        }

        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the text view currently shows, not the array entry, under the
                // clip label "editText".
                ClipData clip = ClipData.newPlainText("editText",shayari_txt.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ShayariActivity.this, "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String shayari = shayari_txt.getText().toString();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shayari);
                sendIntent.setType("text/plain");

                // Wrapping the send intent in a chooser lets the user pick the target app for the
                // plain-text share.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Replaces any earlier listener on iv_next, so only the array from the last call is paged.
     */
    public void next(String[] shayariList){
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // click is incremented before the ad check, so the tap's own number decides
                // whether an ad may appear.
                click++;

                interstitialAdShow(ShayariActivity.this, () -> {
                    // Wraps past the end: with 5 items and count 4, (4 + 1) % 5 gives 0, and the
                    // label becomes "1/5".
                    count = (count + 1) % shayariList.length;
                    shayari_txt.setText(shayariList[count]);
                    // The label shows count + 1 because count is zero-based.
                    count_txt.setText(String.format(Integer.toString(count+1) +"/%s",Integer.toString(shayariList.length)));
                });
            }
        });
    }

    /**
     * Replaces any earlier listener on iv_prev with one bound to shayariList.
     */
    public void previous(String[] shayariList){
        iv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                click++;

                interstitialAdShow(ShayariActivity.this, () -> {
                    // Previous does not wrap. At count 0 the tap changes nothing on screen, but it
                    // has still raised click and may still show an ad.
                    if (count > 0){
                        // Since count is at least 1 here, count - 1 is already within range and
                        // the modulo leaves it unchanged.
                        count = (count - 1) % shayariList.length;
                        shayari_txt.setText(shayariList[count]);
                        count_txt.setText(String.format(Integer.toString(count+1) +"/%s",Integer.toString(shayariList.length)));
                    }
                });
            }
        });
    }

    /**
     * Starts an asynchronous load using the ad unit id from string resources. The result arrives
     * only through the callbacks, which overwrite mInterstitialAd.
     */
    public void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.admob_interstitial_ads_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    // A null reference makes interstitialAdShow take the else branch, so paging
                    // keeps working without ads.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Runs getBackPointer either immediately or after the interstitial is dismissed or fails to
     * show. A null getBackPointer is allowed and then nothing runs.
     */
    public void interstitialAdShow(Activity context, HomeFragment.GetBackPointer getBackPointer){
        // The interstitial is shown only when an ad is loaded and the shared tap counter is a
        // multiple of AdsControl.number_of_prev_next_click. That value must be non-zero, or the
        // int modulo throws ArithmeticException. When the ad is shown, the page change waits until
        // it is dismissed or fails to show. Otherwise it runs at once.
        if (mInterstitialAd != null && click % AdsControl.number_of_prev_next_click == 0) {

            // The content callback is attached right after show. Its dismiss and failure handlers
            // are what run the deferred page change.
            mInterstitialAd.show(context);

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Requests a new ad so a later eligible tap has one. The page change still
                    // runs even though the ad failed.
                    loadInterstitial();
                    if (getBackPointer != null) {
                        getBackPointer.returnAction();
                    }
                }

                // Calls only the superclass, so showing or recording an impression causes no page
                // change. That change waits for dismissal.
                @Override public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Reloads after dismissal, then applies the page change that was held back
                    // while the ad covered the screen.
                    loadInterstitial();
                    if (getBackPointer != null) {
                        getBackPointer.returnAction();
                    }
                }

                @Override public void onAdImpression() {
                    super.onAdImpression();
                }
            });

        } else {
            // Runs when no ad is loaded or click is not a multiple of the pacing value. For
            // example, with a value of 3, taps 1 and 2 page at once, and an ad is considered on
            // tap 3 only if one is loaded.
            if (getBackPointer != null) {
                getBackPointer.returnAction();
            }
        }
    }

    /**
     * A single-method callback with no arguments. Its shape matches the
     * HomeFragment.GetBackPointer parameter that interstitialAdShow takes.
     */
    public interface GetBackPointer { void returnAction(); }
}
