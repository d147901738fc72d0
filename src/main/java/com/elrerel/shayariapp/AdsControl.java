package com.elrerel.shayariapp;

/**
 * Shared settings that control how often full-screen interstitial ads appear.
 */
public class AdsControl {

    //for Interstitial ads
    public static int number_of_clicks_to_show_ads = 2;

    //for Interstitial ads
    public static int number_of_prev_next_click = 4;

}
