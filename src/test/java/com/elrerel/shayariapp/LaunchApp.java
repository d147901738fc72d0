/*
 * Follows the real launch path instead of naming MainActivity: the manifest's launcher intent
 * picks the activity, Robolectric drives it through setup, the content tree is printed depth
 * first, and the decor view is drawn into a bitmap. Native graphics mode is what makes that
 * drawing produce real pixels.
 */
package com.elrerel.shayariapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: opens the manifest's launcher activity, prints what the home
 * screen shows and saves a picture of it as target/home.png. Run with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same getIntent that a home-screen
        // launch would.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Title: " + home.getTitle());
        // Starting at android.R.id.content prints only the app's own layout, not the action bar or
        // other decor.
        print(home.findViewById(android.R.id.content));

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the stream throws FileNotFoundException.
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved target/home.png");
    }

    private static void print(View view) {
        // Buttons are TextViews too, so they print as tiles; any view that is not a text view,
        // group or banner prints nothing.
        if (view instanceof TextView) {
            System.out.println("Tile: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        } else if (view instanceof AdView) {
            System.out.println("Banner: " + view.getWidth() + "x" + view.getHeight());
        }
    }
}
