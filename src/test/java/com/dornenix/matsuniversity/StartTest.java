package com.dornenix.matsuniversity;

import com.dornenix.matsuniversity.activities.activity_all.Login_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Splace_Screen;
import com.dornenix.matsuniversity.globals.School_Config;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Job 1: the splash screen opens the login screen, or the home of the stored login. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() {
        Splace_Screen splash = Robolectric.buildActivity(Splace_Screen.class).setup().get();
        assertTrue(texts(splash).contains(School_Config.SCHOOL_NAME));
        idleFor(3000);
        Login_Activity login = next(Login_Activity.class);
        assertTrue(texts(login).toString(), texts(login).contains(School_Config.SCHOOL_NAME));
    }
}
