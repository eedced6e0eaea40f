/*
 * Runs four Robolectric scenarios through the list screens that several roles share. News and
 * reminders are opened from a drawer, narrowed by a search and checked on the detail screen.
 * Activities are opened from a home card and checked on a gallery. Pushed messages are followed
 * from the messaging service into the home counter, the launcher badge and the inbox. Each test
 * logs in with the inherited home helper, moves on with next() to the newest started screen, and
 * reads rows with row, rows, shown and the local titles helper. detail() checks the detail screen
 * that news, reminders and notifications share, and the image address is read back from the static
 * Global_Class.PUB_NOTI_IMG_URL.
 */
package com.dornenix.matsuniversity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dornenix.matsuniversity.activities.Admin.Admin_Home_Activity;
import com.dornenix.matsuniversity.activities.Employees.Employee_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Reminder_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Activitys_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Activitys_Show_Activity;
import com.dornenix.matsuniversity.activities.activity_all.School_News_Activity;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.notifications.MyFirebaseMsgingService;
import com.dornenix.matsuniversity.notifications.NotificationShowActivity;
import com.dornenix.matsuniversity.notifications.Notification_Activity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import technolifestyle.com.imageslider.FlipperLayout;
import technolifestyle.com.imageslider.FlipperView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, reminders, activities and the notification inbox, opened from a home screen. */
public class SharedListsTest extends AppTest {

    /** The admin drawer's news → the list → a capitalised search → a row's detail with title, text, date and image. */
    @Test
    public void newsListSearchesAndOpensDetail() {
        Admin_Home_Activity home = home("admin", "admin123", Admin_Home_Activity.class);
        pickNav(home, R.id.nav_view, R.id.nav_news);
        School_News_Activity news = next(School_News_Activity.class);
        RecyclerView list = news.findViewById(R.id.rview);
        assertTrue(shown(list).containsAll(List.of("Annual Sports Meet", "Science Exhibition Winners", "New Library Wing")));
        search(news, "Library");
        // Only one of the three news titles contains "Library", so exactly one row must be left
        // after the filter.
        assertEquals(1, rows(list).size());
        tap(list, "New Library Wing");
        // News dates are expected in day, short month, year form, while the reminder test below
        // expects a year-first date.
        detail("New Library Wing", "The new library wing with 3,000 books and a reading room is open from Monday.", "07 Aug 2017");
        // The detail screen leaves the full image address in a static field: the news image base
        // plus the row's file name.
        assertEquals(Global_Class.NEWS_IMAGE_URL + "news_library.jpg", Global_Class.PUB_NOTI_IMG_URL);
    }

    /** The employee drawer's reminders and notices → the list → a capitalised search → a row's detail. */
    @Test
    public void remindersListSearchesAndOpensDetail() {
        Employee_Home_Activity home = home("E102", "rakesh102", Employee_Home_Activity.class);
        pickNav(home, R.id.nav_view, R.id.nav_reminder);
        Student_Reminder_Activity reminders = next(Student_Reminder_Activity.class);
        RecyclerView list = reminders.findViewById(R.id.rview);
        assertTrue(shown(list).containsAll(List.of("Parent-Teacher Meeting", "Fee Due Date", "Winter Uniform", "Half Yearly Date Sheet")));
        search(reminders, "Uniform");
        assertEquals(1, rows(list).size());
        tap(list, "Winter Uniform");
        detail("Winter Uniform", "Winter uniform is compulsory from 1 November.", "2017-10-25");
        // Reminder images are built on NOTIFICATION_URL rather than on the news image base.
        assertEquals(Global_Class.NOTIFICATION_URL + "rem_uniform.jpg", Global_Class.PUB_NOTI_IMG_URL);
    }

    /** The admin's activity card → the list → search → the detail with one gallery page per picture. */
    @Test
    public void activitiesListSearchesAndOpensGallery() {
        Admin_Home_Activity home = home("admin", "admin123", Admin_Home_Activity.class);
        // Activities are reached from a home card rather than the drawer, so open() takes the card
        // id and the screen class it should start.
        Activitys_Activity activities = open(home, R.id.card_activity, Activitys_Activity.class);
        RecyclerView list = activities.findViewById(R.id.rview);
        assertTrue(shown(list).containsAll(List.of("Independence Day", "Tree Plantation Drive", "Inter-House Quiz")));
        // "planted" is not in any of the three titles, only in the tree drive's description, so a
        // single remaining row shows the filter matches text outside the title.
        search(activities, "planted");
        assertEquals(1, rows(list).size());
        tap(list, "Tree Plantation Drive");
        // Activities have their own detail screen, so the shared detail() check does not apply
        // here.
        Activitys_Show_Activity show = next(Activitys_Show_Activity.class);
        assertTrue(texts(show).containsAll(List.of("Tree Plantation Drive", "2017-07-05",
                "Students of Classes VI and VII planted 200 saplings around the campus.", "Saplings ready")));
        FlipperLayout gallery = show.findViewById(R.id.flipper_layout);
        // Two pages in the flipper match the two pictures this activity has; the second must be a
        // FlipperView page.
        assertEquals(2, gallery.getChildCount());
        assertTrue(gallery.getChildAt(1) instanceof FlipperView);
    }

    /**
     * A push (token, then two messages) → the home's counter and badge show 2 → the inbox
     * lists them, opens one, deletes it by long-press while searching without opening it again →
     * back home the counter is cleared; a later push counts alone.
     */
    @Test
    public void pushedNotificationsReachBadgeInboxAndClearOnceRead() {
        // The service is only created, never started or bound; its callbacks are called directly.
        MyFirebaseMsgingService push = Robolectric.buildService(MyFirebaseMsgingService.class).create().get();
        push.onNewToken("token-42");
        // The new token must be stored under MY_Firebase_KEY in the preferences that prefs()
        // returns.
        assertEquals("token-42", prefs().getString(Global_Class.MY_Firebase_KEY, null));
        // Both messages arrive before any home screen exists, so the count of 2 checked below must
        // be kept outside a live screen.
        push.onMessageReceived(message("Holiday tomorrow", "School stays closed on Friday.", "http://127.0.0.1/holiday.png"));
        push.onMessageReceived(message("Sports kit", "Bring the sports kit on Monday.", "http://127.0.0.1/kit.png"));

        Admin_Home_Activity home = home("admin", "admin123", Admin_Home_Activity.class);
        assertEquals("2", text(home, R.id.text_count));
        // badge() reads the latest badge broadcast, so this value is the one sent most recently.
        assertEquals(2, badge());
        Notification_Activity inbox = open(home, R.id.fab, Notification_Activity.class);
        RecyclerView list = inbox.findViewById(R.id.rview);
        // The later message is listed above the earlier one.
        assertEquals(List.of("Sports kit", "Holiday tomorrow"), titles(list));
        // The row's date is read rather than computed because the test cannot know the receive
        // time; the detail must show the same string.
        String date = ((TextView) row(list, "Holiday tomorrow").findViewById(R.id.tview_date)).getText().toString();
        tap(list, "Holiday tomorrow");
        detail("Holiday tomorrow", "School stays closed on Friday.", date);
        // Notifications carry their own full image address, unlike news and reminders, which join
        // a base and a file name.
        assertEquals("http://127.0.0.1/holiday.png", Global_Class.PUB_NOTI_IMG_URL);

        // "Closed" is capitalised while the body says "closed", so the filter must ignore case for
        // the holiday row to stay.
        search(inbox, "Closed");
        assertEquals(List.of("Holiday tomorrow"), titles(list));
        View held = row(list, "Holiday tomorrow").findViewById(R.id.llout);
        // A long press is built by hand: DOWN, then the clock moves 100 ms past the long-press
        // timeout, then UP at that same event time. A shorter wait would look like a tap.
        held.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        held.dispatchTouchEvent(MotionEvent.obtain(0, ViewConfiguration.getLongPressTimeout() + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        // The long press asks for confirmation, and the positive button deletes the row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing the search shows the whole list again; only the other message is left, so the
        // row was removed from the data and not just hidden by the filter.
        search(inbox, "");
        assertEquals(List.of("Sports kit"), titles(list));
        // No started activity may be queued: the long press must not also count as a click that
        // opens the detail.
        assertNull("the long press also opened the detail", shadowOf((Application) app()).getNextStartedActivity());
        // onResume is called by hand so the home reads the count again after the inbox was
        // visited.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals(View.GONE, home.findViewById(R.id.text_count).getVisibility());
        assertEquals(0, badge());

        // Reopening the inbox still lists the remaining message, so clearing the counter did not
        // delete it.
        assertEquals(List.of("Sports kit"), titles(open(home, R.id.fab, Notification_Activity.class).findViewById(R.id.rview)));
        // An empty image string is accepted. The counter then shows 1, so counting starts again
        // from zero after the earlier messages were read.
        push.onMessageReceived(message("Exam results", "Results are out.", ""));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("1", text(home, R.id.text_count));
    }

    /**
     * Builds a data-only message with the four keys these tests send; the action is always "News".
     */
    private static RemoteMessage message(String title, String text, String image) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", text);
        data.put("action", "News");
        data.put("image", image);
        return new RemoteMessage(data);
    }

    /**
     * Walks the recorded broadcasts from newest to oldest and returns the badge_count extra of the
     * first badge update it finds, or -1 if that extra is absent. With no badge broadcast at all,
     * the test fails.
     */
    private static int badge() {
        List<Intent> sent = shadowOf((Application) app()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--)
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) return sent.get(i).getIntExtra("badge_count", -1);
        throw new AssertionError("no badge sent");
    }

    /**
     * Collects the tview_title text of each row, in the order rows() returns them.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(R.id.tview_title)).getText().toString());
        return out;
    }

    private static void tap(RecyclerView list, String title) {
        // Clicks the same llout view that the long-press step presses.
        row(list, title).findViewById(R.id.llout).performClick();
    }

    /**
     * Expects the shared detail screen to be the next started activity, with the three strings
     * among its texts and a drawable on its image view. On failure, the full text list is
     * reported.
     */
    private static void detail(String title, String text, String date) {
        NotificationShowActivity detail = next(NotificationShowActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of(title, text, date)));
        assertNotNull(((ImageView) detail.findViewById(R.id.iview_img)).getDrawable());
    }
}
