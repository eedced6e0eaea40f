/*
 * Robolectric tests that drive the login, password, log-out, about, offline-cache and update flows
 * through real activities against PortalServer. PortalServer's outbox records the SMS texts from
 * which the tests read codes and passwords. Each test chains screens by clicking views and taking
 * the next started activity, and most portal answers are awaited by polling for visible texts.
 * Private helpers at the end wrap typing, reading field errors, waiting for messages and the
 * per-role sequences for password change, log out, offline refresh and cache retention. They share
 * state through the preferences, the MyDB_Handler cache, the DbHandler inbox and
 * Global_Class.news_array.
 */
package com.dornenix.matsuniversity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dornenix.matsuniversity.SQLiteDB.MyDB_Handler;
import com.dornenix.matsuniversity.activities.Admin.Admin_Home_Activity;
import com.dornenix.matsuniversity.activities.Employees.Employee_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Home_Activity;
import com.dornenix.matsuniversity.activities.activity_all.About_Us_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Change_Password_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Contact_us_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Forget_Pass_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Login_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Login_With_OTP_Activity;
import com.dornenix.matsuniversity.activities.activity_all.School_News_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Splace_Screen;
import com.dornenix.matsuniversity.activities.activity_all.Web_View_Activity;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.notifications.DbHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import schoolportal.PortalServer;

import static com.dornenix.matsuniversity.globals.School_Config.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logins, passwords, log out, about/contact/share, web view, offline cache, update check. */
public class AccountJobsTest extends AppTest {

    /** Log in with user id and password. */
    @Test
    public void loginWithPasswordRefusesBadInputAndOpensEachRolesHome() {
        // An empty form is checked field by field in order: the id error comes first, and the
        // password error appears only once an id is present.
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("Please Enter User ID", error(login, R.id.et_user_id));
        type(login, R.id.et_user_id, "admin");
        click(login, R.id.btn_login);
        assertEquals("Please Enter User Password", error(login, R.id.et_pass));
        // A wrong password passes the local checks and is refused by the portal, shown as a
        // message rather than a field error.
        type(login, R.id.et_pass, "admin101");
        click(login, R.id.btn_login);
        snackbar(login, "please enter correct user id or password");

        // Each role opens its own home and stores its role name in the preferences, and the login
        // flag is checked after the last of the three logins.
        login("admin", "admin123", Admin_Home_Activity.class);
        assertEquals("ADMIN", prefs().getString(Global_Class.MY_PRIF_LOGIN_TYPE, ""));
        login("E101", "anita101", Employee_Home_Activity.class);
        assertEquals("EMPLOYEE", prefs().getString(Global_Class.MY_PRIF_LOGIN_TYPE, ""));
        login("S1001", "rahul1001", Student_Home_Activity.class);
        assertEquals("STUDENT", prefs().getString(Global_Class.MY_PRIF_LOGIN_TYPE, ""));
        assertEquals("TRUE", prefs().getString(Global_Class.MY_PRIF_LOGIN, ""));
    }

    /** Log in with an OTP sent to a mobile shared by two students. */
    @Test
    public void loginWithOtpPicksTheUserAndChecksTheOtp() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        Login_With_OTP_Activity otp = open(login, R.id.tv_otp_login, Login_With_OTP_Activity.class);
        // An eight-digit number is refused with a field error.
        type(otp, R.id.edit_mobile, "98765432");
        click(otp, R.id.btn_submit);
        assertEquals("Please Enter Currect Mobile No.", error(otp, R.id.edit_mobile));

        // This number belongs to more than one user, so a pick list appears. The second student is
        // found by name, so the test does not depend on list order.
        type(otp, R.id.edit_mobile, "9876543210");
        ListView users = users(otp);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < users.getAdapter().getCount(); i++) names.add(users.getAdapter().getItem(i));
        assertTrue(names.toString(), names.contains("Rahul Verma(STUDENT)"));
        int priya = names.indexOf("Priya Verma(STUDENT)");
        users.performItemClick(users.getAdapter().getView(priya, null, users), priya, priya);
        // Picking a user sends the OTP, and the button's text changing to Submit OTP marks the
        // start of the code step.
        waitFor(() -> ((Button) otp.findViewById(R.id.btn_submit)).getText().toString().equals("Submit OTP"));
        List<String> sms = PortalServer.outbox().stream().filter(m -> m.startsWith("SMS to 9876543210: ")).collect(Collectors.toList());
        // The prefix is 19 characters (7 for "SMS to ", 10 for the number, 2 for ": "), so the
        // substring from 19 to 25 is the six-character code. The last message is used so that a
        // code sent earlier to this number is not picked.
        String code = sms.get(sms.size() - 1).substring(19, 25);

        // A wrong code is refused with a field error, and the correct code still works afterwards.
        type(otp, R.id.edit_otp, "000000");
        click(otp, R.id.btn_submit);
        assertEquals("Please Enter Currect OTP", error(otp, R.id.edit_otp));
        type(otp, R.id.edit_otp, code);
        click(otp, R.id.btn_submit);
        next(Student_Home_Activity.class);
        // The preference under MY_PRIF_S_AD_NO holds S1002, the picked user's id, which proves the
        // login followed the pick and not the first user on the number.
        assertEquals("S1002", prefs().getString(Global_Class.MY_PRIF_S_AD_NO, ""));
    }

    /** Forgot password. */
    @Test
    public void forgotPasswordShowsThePortalsMessage() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        Forget_Pass_Activity forgot = open(login, R.id.tv_forgot_pass, Forget_Pass_Activity.class);
        // Fields are checked name first, then mobile.
        click(forgot, R.id.btn_get_new_pass);
        assertEquals("Please Enter Username", error(forgot, R.id.user_name));
        type(forgot, R.id.user_name, "S1004");
        click(forgot, R.id.btn_get_new_pass);
        assertEquals("Please Enter Mobile No.", error(forgot, R.id.mobile));
        // A user name paired with a number that is not on record is refused by the portal, and
        // only the matching pair sends the password by SMS.
        type(forgot, R.id.mobile, "9876543210");
        click(forgot, R.id.btn_get_new_pass);
        snackbar(forgot, "User name and mobile number do not match our records");
        type(forgot, R.id.user_name, "S1004");
        type(forgot, R.id.mobile, "9876543212");
        click(forgot, R.id.btn_get_new_pass);
        snackbar(forgot, "Your password has been sent to your registered mobile number");
        assertTrue(PortalServer.outbox().contains("SMS to 9876543212: Your " + SCHOOL_NAME + " app password is neha1004"));
    }

    /** Change password from the student and the employee drawer. */
    @Test
    public void changePasswordChecksInOrderAndTheNewOneLogsIn() {
        Change_Password_Activity change = passwordScreen(login("S1003", "aman1003", Student_Home_Activity.class));
        // Spaces alone count as an empty old password.
        type(change, R.id.old_pass, "  ");
        click(change, R.id.btn_get_new_pass);
        assertEquals("Please Enter Old Password", error(change, R.id.old_pass));
        // A wrong old password passes every local check, and the portal refuses it only once the
        // new and confirm passwords match.
        type(change, R.id.old_pass, "aman1008");
        click(change, R.id.btn_get_new_pass);
        assertEquals("Please Enter New Password", error(change, R.id.new_pass));
        type(change, R.id.new_pass, "aman2024");
        click(change, R.id.btn_get_new_pass);
        assertEquals("Please Enter Confirm Password", error(change, R.id.new__c_pass));
        type(change, R.id.new__c_pass, "aman2025");
        click(change, R.id.btn_get_new_pass);
        assertEquals("Not Matched Please Re-Enter Password", error(change, R.id.new__c_pass));
        type(change, R.id.new__c_pass, "aman2024");
        click(change, R.id.btn_get_new_pass);
        snackbar(change, "Old password is incorrect");

        // After a real change the new password must log in, from both the student drawer and the
        // employee drawer.
        changePassword(change, "aman1003", "aman2024");
        login("S1003", "aman2024", Student_Home_Activity.class);
        changePassword(passwordScreen(login("E103", "sunita103", Employee_Home_Activity.class)), "sunita103", "sunita2024");
        login("E103", "sunita2024", Employee_Home_Activity.class);
    }

    /** Log out from each home; NO keeps the login and the caches. */
    @Test
    public void logOutFromEachHomeClearsLoginAndCaches() {
        logOut(login("admin", "admin123", Admin_Home_Activity.class));
        logOut(login("E102", "rakesh102", Employee_Home_Activity.class));
        logOut(login("S1004", "neha1004", Student_Home_Activity.class));
    }

    /** About us (name, version, website link into the web view), contact us, share. */
    @Test
    public void aboutContactAndShare() {
        Employee_Home_Activity home = login("E102", "rakesh102", Employee_Home_Activity.class);
        pickMenu(home, R.id.action_about);
        About_Us_Activity about = next(About_Us_Activity.class);
        // About must show the school name, the version 1.0 and the website.
        assertTrue(texts(about).containsAll(Arrays.asList(SCHOOL_NAME, "1.0", SCHOOL_WEBSITE)));
        Web_View_Activity web = open(about, R.id.website_link, Web_View_Activity.class);
        assertTrue(texts(web).contains("Website"));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(SCHOOL_WEBSITE, shadowOf(view).getLastLoadedUrl());
        // Loading this voucher page in the web view must hand it, exactly once, to another
        // activity through an intent carrying the URL; the check that follows shows no second
        // activity was started.
        String voucher = BASE_URL + "schoolapp/newschoolgk/voucher_other_davps_pdf.php?voucher=V-17-0413";
        shadowOf(view).getWebViewClient().onPageStarted(view, voucher, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, voucher);
        assertEquals(voucher, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pickNav(home, R.id.nav_view, R.id.nav_contact);
        // Contact must show all five School_Config values.
        assertTrue(texts(next(Contact_us_Activity.class)).containsAll(Arrays.asList(SCHOOL_NAME, SCHOOL_ADDRESS, SCHOOL_CONTACT, SCHOOL_EMAIL, SCHOOL_WEBSITE)));
        pickNav(home, R.id.nav_view, R.id.nav_share);
        // Share starts a send intent whose text ends with the listing path for this package.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app().getPackageName()));
    }

    /** Each home caches the portal's data, shows the cache without a network, and Refresh reloads. */
    @Test
    public void homesShowCachedDataOfflineAndRefreshReloads() {
        offlineThenRefresh("admin", "admin123", Admin_Home_Activity.class);
        offlineThenRefresh("E101", "anita101", Employee_Home_Activity.class);
        offlineThenRefresh("S1001", "rahul1001", Student_Home_Activity.class);
    }

    /** While the portal fails, each login step closes its wait dialog and says it failed. */
    @Test
    public void loginStepsSurviveAFailingPortal() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.et_user_id, "admin");
        type(login, R.id.et_pass, "admin123");
        // A failing portal at login gives the same message as a wrong password.
        whilePortalFails(() -> {
            click(login, R.id.btn_login);
            snackbar(login, "please enter correct user id or password");
        });
        Login_With_OTP_Activity otp = open(login, R.id.tv_otp_login, Login_With_OTP_Activity.class);
        type(otp, R.id.edit_mobile, "9876543210");
        // Looking up the mobile while the portal fails reports that no record was found.
        whilePortalFails(() -> {
            click(otp, R.id.btn_submit);
            snackbar(otp, "Sorry Record Not Found Please Confirm Out Mobile Number");
        });
        idleFor(3000);
        ListView users = users(otp);
        whilePortalFails(() -> {
            // Picking a user while the portal fails reports a login failure.
            users.performItemClick(users.getAdapter().getView(0, null, users), 0, 0);
            snackbar(otp, "please enter correct user id or password");
        });
        idleFor(3000);
        ListView again = users(otp);
        // Once the portal is back, a fresh lookup and pick must reach the OTP step as usual.
        again.performItemClick(again.getAdapter().getView(0, null, again), 0, 0);
        waitFor(() -> ((Button) otp.findViewById(R.id.btn_submit)).getText().toString().equals("Submit OTP"));
        List<String> sms = PortalServer.outbox().stream().filter(m -> m.startsWith("SMS to 9876543210: ")).collect(Collectors.toList());
        // The same 19-to-25 cut as in the OTP login test extracts the code.
        type(otp, R.id.edit_otp, sms.get(sms.size() - 1).substring(19, 25));
        whilePortalFails(() -> {
            click(otp, R.id.btn_submit);
            snackbar(otp, "please enter correct user id or password");
        });
        // No dialog may still be showing, so every failing step dismissed its wait dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** While the portal fails, each home keeps the data it cached and shows it. */
    @Test
    public void homesKeepTheirCacheWhenThePortalFails() {
        keepsCache("admin", "admin123", Admin_Home_Activity.class);
        keepsCache("E101", "anita101", Employee_Home_Activity.class);
        keepsCache("S1001", "rahul1001", Student_Home_Activity.class);
    }

    /** The update dialog shows only when the store's version differs from the installed one. */
    @Test
    public void updateDialogOnlyWhenTheStoreHasAnotherVersion() {
        login("S1005", "arjun1005", Student_Home_Activity.class);
        // Setting the installed version name to 0.9 makes it differ from the 1.0 the dialog is
        // expected to name, and the home built next starts the check.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        Robolectric.buildActivity(Student_Home_Activity.class).setup();
        waitFor(() -> !updateDialogs().isEmpty());
        // Exactly one update dialog must appear, so the home opened by login, while the versions
        // still matched, showed none.
        assertEquals(1, updateDialogs().size());
        AlertDialog update = (AlertDialog) updateDialogs().get(0);
        assertTrue(texts(update.getWindow().getDecorView()).contains("A new version 1.0 is available. Please update the app."));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The opened address is the store.url property plus the package name, the same base the
        // check fetched.
        assertEquals(System.getProperty("store.url") + app().getPackageName(), store.getDataString());
    }

    /** MyDB_Handler: the one cache row comes back as id 1 after DeleteUser(1); an empty cache reads null. */
    @Test
    public void cacheKeepsOneRowUnderIdOne() {
        MyDB_Handler cache = new MyDB_Handler(app());
        // A fresh cache reads null rather than an empty string.
        assertNull(cache.getData());
        cache.insertUserDetails("first", "May 1, 2024 ");
        // Deleting id 1 and inserting again must reuse id 1, or the second DeleteUser(1) would
        // leave a row behind.
        cache.DeleteUser(1);
        cache.insertUserDetails("second", "May 2, 2024 ");
        assertEquals("second", cache.getData());
        cache.DeleteUser(1);
        assertNull(cache.getData());
        cache.insertUserDetails("third", "May 3, 2024 ");
        // DeleteAll also empties the cache, whatever id the row has.
        cache.DeleteAll();
        assertNull(cache.getData());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String error(Activity screen, int id) {
        // String.valueOf turns the CharSequence error into a String so assertEquals compares text,
        // and a missing error becomes the text "null".
        return String.valueOf(((EditText) screen.findViewById(id)).getError());
    }

    private static void snackbar(Activity screen, String text) {
        // Named for the messages the screens show; it waits for the text to be among the screen's
        // texts.
        waitFor(() -> texts(screen).contains(text));
    }

    private static Change_Password_Activity passwordScreen(Activity home) {
        pickNav(home, R.id.nav_view, R.id.nav_pass);
        return next(Change_Password_Activity.class);
    }

    private static void changePassword(Change_Password_Activity change, String old, String now) {
        type(change, R.id.old_pass, old);
        type(change, R.id.new_pass, now);
        type(change, R.id.new__c_pass, now);
        click(change, R.id.btn_get_new_pass);
        // The success message confirms that the portal accepted the change before the caller logs
        // in again.
        snackbar(change, "Password changed successfully");
    }

    private static void logOut(Activity home) {
        // The cache must be filled first, so the later null check proves that log out cleared it.
        waitFor(() -> new MyDB_Handler(app()).getData() != null);
        // Inserts one unread notification, whose count must survive NO and be cleared by YES.
        new DbHandler(app()).insertNoti("Holiday", "School closed", "2024-05-01", "", "");
        pickMenu(home, R.id.action_settings);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // NO leaves the unread count, the cache and the login flag as they were.
        assertEquals(1, new DbHandler(app()).GetNoti());
        assertTrue(new MyDB_Handler(app()).getData() != null && prefs().getString(Global_Class.MY_PRIF_LOGIN, "").equals("TRUE"));
        pickMenu(home, R.id.action_settings);
        answer(DialogInterface.BUTTON_POSITIVE);
        // YES goes to the splash screen with the login flag, the cache and the unread count all
        // cleared.
        next(Splace_Screen.class);
        assertEquals("FALSE", prefs().getString(Global_Class.MY_PRIF_LOGIN, ""));
        assertNull(new MyDB_Handler(app()).getData());
        assertEquals(0, new DbHandler(app()).GetNoti());
        idleFor(3000);
        // After idling, the splash screen must have started the login screen.
        next(Login_Activity.class);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitFor(() -> true);
    }

    private static void offlineThenRefresh(String id, String password, Class<? extends Activity> screen) {
        login(id, password, screen);
        waitFor(() -> new MyDB_Handler(app()).getData() != null);
        // Emptying the in-memory news means that what the home shows must come from the cache.
        Global_Class.news_array = new ArrayList<>();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With a null active network the home treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity home = Robolectric.buildActivity(screen).setup().get();
        snackbar(home, "Network connection not available loading previous data");
        assertTrue(showsNews(home));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        Global_Class.news_array = new ArrayList<>();
        // With the cache deleted, the refreshed news can only come from a new portal fetch.
        new MyDB_Handler(app()).DeleteAll();
        pickMenu(home, R.id.action_refresh);
        waitFor(() -> new MyDB_Handler(app()).getData() != null);
        assertTrue(showsNews(home));
    }

    /** Asks for the users of the typed mobile: the list to pick one from, which sends the OTP. */
    private static ListView users(Login_With_OTP_Activity otp) {
        click(otp, R.id.btn_submit);
        // The pick list is an AlertDialog, and waiting for it to show means the lookup has
        // answered.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private static void keepsCache(String id, String password, Class<? extends Activity> screen) {
        login(id, password, screen);
        waitFor(() -> new MyDB_Handler(app()).getData() != null);
        // The emptied news list is refilled while the portal fails, so its items can only come
        // from the cache.
        Global_Class.news_array = new ArrayList<>();
        whilePortalFails(() -> {
            Robolectric.buildActivity(screen).setup();
            waitFor(() -> !Global_Class.news_array.isEmpty());
        });
        // The cache must still hold the news item after the failed fetch, not be overwritten by
        // it.
        assertTrue(new MyDB_Handler(app()).getData().contains("Annual Sports Meet"));
    }

    private static boolean showsNews(Activity home) {
        pickNav(home, R.id.nav_view, R.id.nav_news);
        return shown(next(School_News_Activity.class).findViewById(R.id.rview)).contains("Annual Sports Meet");
    }

    private static List<Dialog> updateDialogs() {
        // Update dialogs are told apart from other dialogs by their title text.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && texts(d.getWindow().getDecorView()).contains("Update available")).collect(Collectors.toList());
    }
}
