/*
 * Launcher activity whose onCreate only inflates activity_main, so every tile, banner and tap that
 * HomeFragmentTest checks comes from that layout.
 */
package com.elrerel.shayariapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. Its layout holds HomeFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
