/*
 * Drives an employee's screens under Robolectric against the local portal server, logging in as
 * class teacher E101 or as employee E102. The tests cover home cards, attendance calendar colours,
 * the time table, query replies as the student sees them, homework and classwork entry, feedback,
 * and how the screens behave when the portal fails. Titles and feedback typed here carry
 * System.nanoTime, so each check matches this run's entry and not one saved earlier on the same
 * running server.
 */
package com.dornenix.matsuniversity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornenix.matsuniversity.activities.Employees.EMP_Attendance_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_Class_Work_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_Feedback_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_Home_Work_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_Profile_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_Query_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_Time_Table_Activity;
import com.dornenix.matsuniversity.activities.Employees.EMP_work_Show_Activity;
import com.dornenix.matsuniversity.activities.Employees.Employee_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Chat_Show_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Home_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Teachers_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Transport_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Web_View_Activity;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.School_Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import schoolportal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An employee logged in through the login screen, against the portal stand-in. */
public class EmployeeJobsTest extends AppTest {

    /** The home (class-attendance card only for a class teacher), profile and transport card. */
    @Test
    public void homeProfileAndTransport() {
        // E102's home hides the class-attendance card, while E101, shown as class teacher of VI-A
        // in the profile below, sees it.
        assertEquals(View.GONE, home("E102", "rakesh102", Employee_Home_Activity.class).findViewById(R.id.card_class_attendance).getVisibility());
        Employee_Home_Activity home = home("E101", "anita101", Employee_Home_Activity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_class_attendance).getVisibility());
        pickMenu(home, R.id.action_profile);
        List<String> profile = texts(next(EMP_Profile_Activity.class));
        assertTrue(profile.toString(), profile.containsAll(List.of("Anita Sharma", "Designation : PGT Mathematics", "E101", "9876500001", "VI-A")));
        List<String> bus = texts(open(home, R.id.card_transport, Student_Transport_Activity.class));
        assertTrue(bus.toString(), bus.containsAll(List.of("T-12", "CG 04 AB 1234", "9876512345", "Civil Lines")));
    }

    /** Attendance (monthly list, calendar marked by each day's status) and the time table of the picked weekday. */
    @Test
    public void attendanceAndTimeTable() {
        Employee_Home_Activity home = home("E101", "anita101", Employee_Home_Activity.class);
        LocalDate today = LocalDate.now();
        // The current month as an English name followed by the year, which is what the first month
        // row must show.
        String month = today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + today.getYear();
        // The screen is opened twice from the same home; since the daily array must still hold
        // exactly one entry per day, a second load must replace the entries rather than add to
        // them.
        for (int visit = 0; visit < 2; visit++) {
            EMP_Attendance_Activity att = open(home, R.id.card_attendance, EMP_Attendance_Activity.class);
            List<View> months = rows(att.findViewById(R.id.rview));
            assertEquals(3, months.size());
            assertTrue(texts(months.get(0)).toString(), texts(months.get(0)).contains(month));
            Map<String, Integer> colour = Map.of("H", Color.GRAY, "S", Color.BLUE, "HD", Color.YELLOW, "A", Color.RED, "P", Color.GREEN);
            // One entry for each day from the first of the month through today.
            assertEquals(today.getDayOfMonth(), Global_Class.daily_attendance_array.size());
            for (Results r : Global_Class.daily_attendance_array) {
                // substring(8) keeps the day part of a year-month-day date, so a date ending in
                // -05 gives day 5.
                int day = Integer.parseInt(r.getDate1().substring(8));
                TextView cell = dayCell(att.findViewById(R.id.calendar_exp), day);
                // Present entries on today or later are skipped, so only past present days are
                // checked for their colour.
                if (r.getStatus1().equals("P") && day >= today.getDayOfMonth()) continue;
                // The cell background must be a ColorDrawable in the colour mapped to the day's
                // status.
                assertEquals(r.getDate1(), (int) colour.get(r.getStatus1()), ((ColorDrawable) cell.getBackground()).getColor());
            }
        }
        EMP_Time_Table_Activity tt = open(home, R.id.card_time_table, EMP_Time_Table_Activity.class);
        Spinner days = tt.findViewById(R.id.spinner);
        // The weekday spinner starts on today's English day name.
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), days.getSelectedItem());
        // Position 6 must be a day with no periods, so the screen shows its not-found text.
        days.setSelection(6);
        waitFor(() -> texts(tt).contains("Time Table Not Found"));
        days.setSelection(0);
        List<View> periods = rows(tt.findViewById(R.id.rview));
        assertEquals(4, periods.size());
        // The start-time text includes a line break and spaces exactly as written here.
        assertTrue(texts(periods.get(0)).toString(), texts(periods.get(0)).containsAll(List.of("Mathematics", "VI-A", "Start Time \n 08:00")));
        assertTrue(texts(periods.get(1)).toString(), texts(periods.get(1)).containsAll(List.of("Mathematics", "VII-A", "Start Time \n 08:40")));
    }

    /** Student queries; a reply (a blank one refused) moves the query to answered and reaches the student's chat. */
    @Test
    public void replyToStudentQuery() {
        pickNav(home("E101", "anita101", Employee_Home_Activity.class), R.id.nav_view, R.id.nav_query);
        EMP_Query_Activity queries = next(EMP_Query_Activity.class);
        String q = "Query :Please explain question 7 of exercise 4.1.";
        View row = row(queries.findViewById(R.id.rview), q);
        row.performClick();
        // Clicking a query row opens the reply dialog, which is the latest dialog shown.
        Dialog reply = ShadowDialog.getLatestDialog();
        EditText msg = reply.findViewById(R.id.edit_msg);
        reply.findViewById(R.id.btn_sub).performClick();
        // Submitting with an empty message only sets an error on the field and sends nothing.
        assertEquals("Please Enter Message ..", String.valueOf(msg.getError()));
        String ans = "Divide both sides by 7 first, then check the answer.";
        msg.setText(ans);
        reply.findViewById(R.id.btn_sub).performClick();
        // A successful reply starts the query screen again, so next picks up that new instance.
        EMP_Query_Activity again = next(EMP_Query_Activity.class);
        // Waits until the list either has rows or shows its empty message, so the check below is
        // not read too early.
        waitFor(() -> !rows(again.findViewById(R.id.rview)).isEmpty() || texts(again).contains("You don't have any query's"));
        // The answered query no longer appears among the pending ones.
        assertFalse(texts(again).contains(q));
        // Switches the list to answered queries, where the row must now carry the answer.
        click(again, R.id.btn_show_ans_query);
        assertTrue(texts(row(again.findViewById(R.id.rview), q)).contains("Ans : " + ans));
        search(again, "Sneha");
        List<View> found = rows(again.findViewById(R.id.rview));
        assertFalse(found.isEmpty());
        // Every row left after the search must belong to Sneha Joshi.
        for (View r : found) assertTrue(texts(r).contains("Name : Sneha Joshi"));

        // Logs in as student S1007 without waiting for the home's loading dialog, then opens the
        // teachers list from the drawer.
        pickNav(login("S1007", "sneha1007", Student_Home_Activity.class), R.id.nav_view, R.id.nav_teacher_query);
        Student_Teachers_Activity teachers = next(Student_Teachers_Activity.class);
        row(teachers.findViewById(R.id.rview), "Anita Sharma").performClick();
        Student_Chat_Show_Activity chat = next(Student_Chat_Show_Activity.class);
        // The teacher's answer must reach the student's chat with Anita Sharma.
        waitFor(() -> texts(chat).contains(ans));
    }

    /** Homework — pick class and subject, see its list, add an entry (title and description required). */
    @Test
    public void addHomework() {
        addWork(R.id.card_home_work, "Homework", EMP_Home_Work_Activity.class, "Fractions exercise 3.2");
    }

    /** Classwork — the same for classwork. */
    @Test
    public void addClasswork() {
        addWork(R.id.card_class_work, "Classwork", EMP_Class_Work_Activity.class, "Adding fractions");
    }

    /** Feedback to the school, refused without a message. */
    @Test
    public void sendFeedback() {
        pickNav(home("E102", "rakesh102", Employee_Home_Activity.class), R.id.nav_view, R.id.nav_sub_query);
        EMP_Feedback_Activity form = next(EMP_Feedback_Activity.class);
        click(form, R.id.btn_sub);
        assertTrue(texts(form).contains("Message field is required."));
        // The nanoTime suffix makes the text unique, so the outbox match below finds this run's
        // message.
        String text = "Projector in room 12 needs repair " + System.nanoTime();
        ((EditText) form.findViewById(R.id.edit_msg)).setText(text);
        click(form, R.id.btn_sub);
        waitFor(() -> texts(form).contains("Thank You..."));
        // One message in the portal's outbox must name the sender with id E102 and end with
        // exactly the typed text.
        assertTrue(PortalServer.outbox().stream().anyMatch(m -> m.contains("from Rakesh Kumar (id E102") && m.endsWith(text)));
    }

    /** The class attendance page of a class teacher, opened in the web view and served by the portal. */
    @Test
    public void classAttendancePage() throws Exception {
        Web_View_Activity web = open(home("E101", "anita101", Employee_Home_Activity.class), R.id.card_class_attendance, Web_View_Activity.class);
        // The title is matched with its trailing space.
        assertTrue(texts(web).contains("VI-A Class Attendance "));
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL must end with the logged-in teacher's id.
        assertTrue(url, url.endsWith("f_id=E101"));
        String page = fetch(url);
        // The page must list a VI-A student and leave out Neha Singh, whom the admin tests show in
        // VI-B.
        assertTrue(page, page.contains("VI-A Attendance") && page.contains("Rahul Verma") && !page.contains("Neha Singh"));
    }

    /** While the portal can't be reached or fails, no employee screen crashes or keeps its wait dialog; a failed save or
     *  reply keeps what was typed (a failed save says so). */
    @Test
    public void screensSurviveAFailingPortal() {
        Employee_Home_Activity home = home("E101", "anita101", Employee_Home_Activity.class);
        List<Class<? extends Activity>> works = List.of(EMP_Home_Work_Activity.class, EMP_Class_Work_Activity.class);
        String portal = School_Config.BASE_URL;
        School_Config.BASE_URL = "http://127.0.0.1:1/"; // nothing answers there, so no list is ever made
        try {
            for (Class<? extends Activity> screen : works) {
                // Each work screen is built directly; with nothing answering at that address, it
                // must show the connect message.
                Activity work = Robolectric.buildActivity(screen).setup().get();
                waitFor(() -> texts(work).contains("please connect to the internet and try again"));
                // Searching a screen that has no list must not throw; the test fails only if it
                // does.
                search(work, "Fractions");
                idleFor(3000);
            }
        } finally {
            // The finally block restores the portal address, so the rest of this test and later
            // tests reach the portal again.
            School_Config.BASE_URL = portal;
        }
        pickNav(home, R.id.nav_view, R.id.nav_query);
        EMP_Query_Activity queries = next(EMP_Query_Activity.class);
        row(queries.findViewById(R.id.rview), "Query :Is exercise 3.3 also part of the unit test?").performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edit_msg)).setText("Yes, it is.");
        whilePortalFails(() -> {
            reply.findViewById(R.id.btn_sub).performClick();
            loaded();
            // After the failed request's wait dialog closes, the reply dialog must still be open
            // with its text.
            assertTrue(reply.isShowing());
            // Searching a freshly built query screen must survive the failing portal.
            search(Robolectric.buildActivity(EMP_Query_Activity.class).setup().get(), "Sneha");
            loaded();
            for (Class<? extends Activity> screen : works) {
                Activity work = Robolectric.buildActivity(screen).setup().get();
                loaded();
                click(work, R.id.fab_add_work);
                Dialog add = ShadowDialog.getLatestDialog();
                ((EditText) add.findViewById(R.id.tview_title)).setText("Fractions");
                ((EditText) add.findViewById(R.id.tview_des)).setText("Exercise 4.3, questions 1 to 4");
                add.findViewById(R.id.btn_save).performClick();
                waitFor(() -> texts(work).contains("something went wrong please try again later"));
                // A failed save leaves the add dialog open, so what was typed is kept.
                assertTrue(add.isShowing());
                idleFor(3000);
            }
            EMP_Feedback_Activity form = Robolectric.buildActivity(EMP_Feedback_Activity.class).setup().get();
            ((EditText) form.findViewById(R.id.edit_msg)).setText("Projector in room 12 needs repair");
            click(form, R.id.btn_sub);
            // The feedback error text is matched with its exact spelling, and the typed message
            // must stay in the field.
            waitFor(() -> texts(form).contains("Somthing went Wrong Error"));
            assertEquals("Projector in room 12 needs repair", text(form, R.id.edit_msg));
        });
    }

    /**
     * Shared by homework and classwork: picks class VI-A from the card's class list, checks the
     * existing list and its header, then adds an entry. The save checks run in order: the title
     * error comes first, then the description error, and only a filled form closes the dialog.
     */
    private static <T extends Activity> void addWork(int card, String kind, Class<T> screen, String listed) {
        EMP_work_Show_Activity classes = open(home("E101", "anita101", Employee_Home_Activity.class), card, EMP_work_Show_Activity.class);
        assertTrue(texts(classes).contains(kind));
        row(classes.findViewById(R.id.rview), "Class : VI-A").performClick();
        T work = next(screen);
        waitFor(() -> texts(work).contains(listed));
        // The header joins class, subject and kind, for example VI-A-Mathematics-Homework.
        assertTrue(texts(work).contains("VI-A-Mathematics-" + kind));
        click(work, R.id.fab_add_work);
        Dialog add = ShadowDialog.getLatestDialog();
        EditText title = add.findViewById(R.id.tview_title), des = add.findViewById(R.id.tview_des);
        add.findViewById(R.id.btn_save).performClick();
        // With both fields empty, only the title is flagged at first.
        assertEquals("Enter Title", String.valueOf(title.getError()));
        String t = kind + " " + System.nanoTime();
        title.setText(t);
        add.findViewById(R.id.btn_save).performClick();
        // With a title but no description, the description field is flagged next.
        assertEquals("Enter Desc..", String.valueOf(des.getError()));
        des.setText("Exercise 4.2, questions 1 to 5");
        add.findViewById(R.id.btn_save).performClick();
        // The new entry must appear in the list under its unique title.
        waitFor(() -> texts(work).contains(t));
        assertFalse(add.isShowing());
    }
}
