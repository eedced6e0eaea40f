/*
 * Checks where the splash screen leads. With no stored login it shows the school name and opens
 * the login screen after about three seconds. With a stored login it opens that user's home. The
 * stored login is a real reply from the login API, saved as JSON together with the user type, so
 * the splash reads genuine login data.
 */
package com.dornenix.matsuniversity;

import android.app.Activity;

import com.dornenix.matsuniversity.activities.Admin.Admin_Home_Activity;
import com.dornenix.matsuniversity.activities.Employees.Employee_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Home_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Login_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Splace_Screen;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.School_Config;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash screen opens the login screen, or the home of the stored login. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() {
        Splace_Screen splash = Robolectric.buildActivity(Splace_Screen.class).setup().get();
        assertTrue(texts(splash).contains(School_Config.SCHOOL_NAME));
        // The delay is probed at 2900 ms and again at 3000 ms, and the login screen is only looked
        // for after the second.
        idleFor(2900);
        assertTrue(texts(splash).contains(School_Config.SCHOOL_NAME));
        idleFor(100);
        Login_Activity login = next(Login_Activity.class);
        assertTrue(texts(login).contains("Login with OTP"));
    }

    @Test
    public void splashOpensTheHomeOfTheStoredLogin() throws Exception {
        assertTrue(texts(splashWithStoredLogin("admin", "admin123", Admin_Home_Activity.class)).contains("Fee Report"));
        Employee_Home_Activity employee = splashWithStoredLogin("E102", "rakesh102", Employee_Home_Activity.class);
        // Restoring an employee login also puts the id into a static field of Global_Class.
        assertEquals("E102", Global_Class.EMP_MY_PRIF_EMP_ID);
        assertTrue(texts(employee).contains(School_Config.SCHOOL_NAME));
        splashWithStoredLogin("S1004", "neha1004", Student_Home_Activity.class);
        // For a student, the admission number must end up in preferences under MY_PRIF_S_AD_NO.
        assertEquals("S1004", prefs().getString(Global_Class.MY_PRIF_S_AD_NO, ""));
    }

    private static <T extends Activity> T splashWithStoredLogin(String id, String password, Class<T> home) throws Exception {
        Result login = Retrofit_client_call.getApi().Login(School_Config.SCHOOL_ID, id, password, School_Config.SESSION).execute().body();
        // Writes the login flag, the user type from the reply and the whole reply as JSON.
        // commit() writes at once, so the values exist before the splash is built.
        prefs().edit().putString(Global_Class.MY_PRIF_LOGIN, "TRUE").putString(Global_Class.MY_PRIF_LOGIN_TYPE, login.getUser())
                .putString(Global_Class.MY_PRIF_ALL_DATA, new Gson().toJson(login)).commit();
        Robolectric.buildActivity(Splace_Screen.class).setup();
        // 3000 ms covers the splash delay probed in the first test.
        idleFor(3000);
        return next(home);
    }
}
