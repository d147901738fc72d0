/*
 * Shows the home screen's eight category tiles, a banner ad and, on some taps, a full-screen
 * interstitial ad before opening ShayariActivity for the chosen category. Each tap raises a shared
 * click counter and hands interstitialAdShow a deferred step that starts the activity. The
 * counter, the AdsControl threshold and whether an interstitial has finished loading decide
 * whether the ad is shown first or the step runs at once. Every dismissal or failed show triggers
 * loadInterstitial again, so a fresh ad is fetched for the next eligible tap.
 */
package com.elrerel.shayariapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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

public class HomeFragment extends Fragment implements View.OnClickListener {

    private AdView mAdView;

    /**
     * Holds the last interstitial delivered by loadInterstitial's callback; it stays null until a
     * load succeeds and is set back to null when a load fails, which makes interstitialAdShow skip
     * the ad.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Deferred navigation step. It runs after the ad is dismissed or fails to show, or at once when
     * no ad is shown.
     */
    public interface GetBackPointer {

        /**
         * Called from the ad callbacks or directly from the else branch, so it may run on either
         * path; the lambdas in onClick put the activity launch here.
         */
        public void returnAction();
    }

    LinearLayout ly_category1, ly_category2, ly_category3, ly_category4, ly_category5, ly_category6, ly_category7, ly_category8;

    /**
     * Counts every category tap for the life of this fragment instance and is never reset; it
     * starts at 0 as a field default.
     */
    int click;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Find All Categorys..
        ly_category1 = view.findViewById(R.id.ly_category1);
        ly_category2 = view.findViewById(R.id.ly_category2);
        ly_category3 = view.findViewById(R.id.ly_category3);
        ly_category4 = view.findViewById(R.id.ly_category4);
        ly_category5 = view.findViewById(R.id.ly_category5);
        ly_category6 = view.findViewById(R.id.ly_category6);
        ly_category7 = view.findViewById(R.id.ly_category7);
        ly_category8 = view.findViewById(R.id.ly_category8);


        //Clicklistener on Category...
        ly_category1.setOnClickListener(this);
        ly_category2.setOnClickListener(this);
        ly_category3.setOnClickListener(this);
        ly_category4.setOnClickListener(this);
        ly_category5.setOnClickListener(this);
        ly_category6.setOnClickListener(this);
        ly_category7.setOnClickListener(this);
        ly_category8.setOnClickListener(this);


        //for AdMob Ads......
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner is requested once per view creation; its load result is not observed here.
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Load Interstitial Ads.
        loadInterstitial();

        return view;
    }

    @Override
    public void onClick(View v) {
        // Incremented before the ad check, so with number_of_clicks_to_show_ads at 2 the first tap
        // gives 1 % 2 = 1 and navigates at once, while the second gives 0 and shows an ad if one
        // is loaded.
        click++;
        // Every case opens the same activity and differs only in the boolean extra key, set to
        // true, that tells ShayariActivity which category was chosen.
        switch (v.getId()) {
            case R.id.ly_category1:
                // The intent is built inside the lambda, so nothing launches until
                // interstitialAdShow decides to run the deferred step.
                interstitialAdShow(getActivity(), () -> {
                    Intent intent1 = new Intent(getActivity(), ShayariActivity.class);
                    intent1.putExtra("category1", true);
                    startActivity(intent1);
                });
                break;

            case R.id.ly_category2:
                interstitialAdShow(getActivity(), () -> {
                    Intent intent2 = new Intent(getActivity(), ShayariActivity.class);
                    intent2.putExtra("category2", true);
                    startActivity(intent2);
                });
                break;

            case R.id.ly_category3:
                interstitialAdShow(getActivity(), () -> {
                    Intent intent3 = new Intent(getActivity(), ShayariActivity.class);
                    intent3.putExtra("category3", true);
                    startActivity(intent3);
                });
                break;

            case R.id.ly_category4:
                interstitialAdShow(getActivity(), () -> {
                    Intent intent4 = new Intent(getActivity(), ShayariActivity.class);
                    intent4.putExtra("category4", true);
                    startActivity(intent4);
                });
                break;

            case R.id.ly_category5:
                interstitialAdShow(getActivity(), () -> {
                    Intent intent5 = new Intent(getActivity(), ShayariActivity.class);
                    intent5.putExtra("category5", true);
                    startActivity(intent5);
                });
                break;

            case R.id.ly_category6:
                interstitialAdShow(getActivity(), () -> {
                    Intent intent6 = new Intent(getActivity(), ShayariActivity.class);
                    intent6.putExtra("category6", true);
                    startActivity(intent6);
                });
                break;

            case R.id.ly_category7:
                interstitialAdShow(getActivity(), () -> {
                    Intent intent7 = new Intent(getActivity(), ShayariActivity.class);
                    intent7.putExtra("category7", true);
                    startActivity(intent7);
                });
                break;

            case R.id.ly_category8:
                interstitialAdShow(getActivity(), () -> {
                    Intent intent8 = new Intent(getActivity(), ShayariActivity.class);
                    intent8.putExtra("category8", true);
                    startActivity(intent8);
                });
                break;
        }
    }

    //Load Interstitial Ads....
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: this returns at once and mInterstitialAd is filled later by the
        // callback, so a tap that comes before the load finishes falls through to immediate
        // navigation.
        InterstitialAd.load(getContext(), getString(R.string.admob_interstitial_ads_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        mInterstitialAd = null;
                    }
                });
    }

    //Interstitial Ads....
    public void interstitialAdShow(Activity mainActivity, GetBackPointer returnAction) {
        // Both conditions must hold; for example, if no ad has loaded by tap 2, that tap navigates
        // directly and the next chance is tap 4.
        if (mInterstitialAd != null && click % AdsControl.number_of_clicks_to_show_ads == 0) {
            mInterstitialAd.show(mainActivity);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                   super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show still reloads and still runs the pending step, so the user is
                    // not left on the home screen.
                    loadInterstitial();
                    if (returnAction != null)
                        returnAction.returnAction();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Reloading before navigating starts fetching the next ad while the user is in
                    // the opened category.
                    loadInterstitial();
                    if (returnAction != null)
                        returnAction.returnAction(); //continue with the pending action after the ad is dismissed.
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        } else {
            // No ad is shown on this path, so the step runs synchronously inside the click.
            if (returnAction != null) {
                returnAction.returnAction();
            }

        }
    }


}
