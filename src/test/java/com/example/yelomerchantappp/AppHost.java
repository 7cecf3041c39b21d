package com.example.yelomerchantappp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.yelomerchantappp.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: the server stand-in, then SplashActivity under Robolectric, runs the
 * main looper until the first screen after the splash shows, writes target/first-screen.png and
 * prints which screen shows. Not part of the test suite; run it with the README's command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestCase {

    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        final Activity[] next = new Activity[1];
        waitFor(() -> {
            idleFor(100);
            android.content.Intent intent = shadowOf(splash.get()).peekNextStartedActivity();
            if (intent != null) {
                next[0] = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            }
            return next[0] != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        View root = next[0].getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen after the splash: " + next[0].getClass().getSimpleName() + " (" + png.getAbsolutePath() + ")");
    }
}
