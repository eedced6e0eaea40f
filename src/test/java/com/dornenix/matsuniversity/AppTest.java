package com.dornenix.matsuniversity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;

import com.dornenix.matsuniversity.activities.activity_all.Login_Activity;
import com.dornenix.matsuniversity.globals.Global_Class;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolportal.PortalServer;
import sun.bob.mcalendarview.vo.DateData;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: driving screens the way a user does, against the running portal stand-in. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences(Global_Class.MY_PRIF, Context.MODE_PRIVATE);
    }

    /** Runs the main looper, and waits for answers from the portal, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the steps while every request to the portal fails with a server error. */
    protected static void whilePortalFails(Runnable steps) {
        PortalServer.failing(true);
        try {
            steps.run();
        } finally {
            PortalServer.failing(false);
        }
    }

    /** Waits for the next screen the app starts, checks its class and brings it up. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(screen.getName()))
            throw new AssertionError("expected " + screen.getName() + " but " + started[0].getComponent().getClassName() + " started");
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Logs in through the login screen and returns the home it opens. */
    protected static <T extends Activity> T login(String id, String password, Class<T> home) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_id)).setText(id);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(home);
    }

    /** Logs in through the login screen and waits until the home's loading dialog has closed. */
    protected static <T extends Activity> T home(String id, String password, Class<T> screen) {
        T home = login(id, password, screen);
        loaded();
        return home;
    }

    /** Waits until the latest dialog (the screen's wait dialog) has closed, its request answered. */
    protected static void loaded() {
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
    }


    /** Clicks a view of the screen, found by id, and brings up the screen that click starts. */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        click(from, viewId);
        return next(screen);
    }

    /** The text a TextView of the screen, found by id, shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The body served at the URL. */
    protected static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks a view of the screen, found by id. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Picks an item of the screen's drawer or bottom bar. */
    protected static void pickNav(Activity activity, int viewId, int itemId) {
        Menu menu = viewId == R.id.nav_view ? ((NavigationView) activity.findViewById(viewId)).getMenu()
                : ((BottomNavigationView) activity.findViewById(viewId)).getMenu();
        menu.performIdentifierAction(itemId, 0);
        waitFor(() -> true);
    }

    /** Picks an item of the toolbar's options menu. */
    protected static void pickMenu(Activity activity, int itemId) {
        waitFor(() -> true);
        shadowOf(activity).clickMenuItem(itemId);
        waitFor(() -> true);
    }

    /** Types into the toolbar's search box. */
    protected static void search(Activity activity, String text) {
        waitFor(() -> true);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(text, false);
        waitFor(() -> true);
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    protected static List<View> rows(RecyclerView list) {
        waitFor(() -> true);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The first row of the list showing the text, waiting until one does. */
    protected static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = rows(list).stream().filter(row -> texts(row).contains(text)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** Every text the list's rows show, row after row. */
    protected static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.addAll(texts(row));
        return out;
    }

    /** The calendar's cell for a day of the month it shows. */
    protected static TextView dayCell(View calendar, int day) {
        List<View> views = new ArrayList<>(List.of(calendar));
        for (int n = 0; n < views.size(); n++) {
            View view = views.get(n);
            if (view.getTag() instanceof DateData && ((DateData) view.getTag()).getDay() == day) return (TextView) view;
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        throw new AssertionError("no cell for day " + day);
    }
}
