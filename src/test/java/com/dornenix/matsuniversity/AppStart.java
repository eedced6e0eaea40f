/*
 * Starts the app from its splash screen and prints that screen's title and visible texts. It then
 * lets three seconds of main-looper time pass, builds whatever screen the splash started from that
 * same intent, and prints it.
 */
package com.dornenix.matsuniversity;

import android.app.Activity;
import android.content.Intent;

import com.dornenix.matsuniversity.activities.activity_all.Splace_Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts Splace_Screen under Robolectric
 * against the portal stand-in and prints the screen it reaches.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Splace_Screen splash = Robolectric.buildActivity(Splace_Screen.class).setup().get();
        print(splash);
        // Advances the looper clock so the splash's delayed start of the next screen runs.
        idleFor(3000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity reached = Robolectric.buildActivity(screen, intent).setup().get();
        // A single idle pass of the main looper, so the reached screen's queued work runs before
        // its texts are printed.
        waitFor(() -> true);
        print(reached);
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + "  title: " + activity.getTitle());
        for (String text : texts(activity)) System.out.println("  " + text);
    }
}
