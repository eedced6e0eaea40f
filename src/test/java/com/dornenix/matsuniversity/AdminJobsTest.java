/*
 * Drives the administrator's screens end to end under Robolectric against the local portal server,
 * checking texts, lists and web-view URLs against the data the portal answers with. Each test logs
 * in as admin through the login screen, then clicks cards, drawer items and bottom-bar items the
 * way a user would. Several tests first empty static lists in Global_Class so the screens show
 * what this login loads rather than what an earlier test left there. AppTest's helpers run the
 * main looper and fetch the next started screen, so each open or next call must follow the click
 * that starts that screen.
 */
package com.dornenix.matsuniversity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dornenix.matsuniversity.activities.Admin.*;
import com.dornenix.matsuniversity.activities.Students.Student_Reminder_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Activitys_Activity;
import com.dornenix.matsuniversity.activities.activity_all.School_News_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Web_View_Activity;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.School_Config;
import com.dornenix.matsuniversity.notifications.Notification_Activity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin side, logged in through the login screen, against the portal stand-in. */
public class AdminJobsTest extends AppTest {

    /**
     * Logs in with the admin id and password, then waits for the home's loading dialog to close,
     * so callers get a home whose first request has been answered.
     */
    private static Admin_Home_Activity home() {
        return home("admin", "admin123", Admin_Home_Activity.class);
    }

    private static RecyclerView list(Activity a, int rowsAtLeast) {
        RecyclerView rv = a.findViewById(R.id.rview);
        // Polls until an adapter is attached and reports at least rowsAtLeast items, failing after
        // waitFor's 20-second limit; with rowsAtLeast of zero, any attached adapter is enough.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= rowsAtLeast);
        return rv;
    }

    /** Texts of each row the list shows. */
    private static List<List<String>> rowTexts(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        // Each row becomes its visible, non-empty texts in layout order, so a blank or hidden
        // field simply drops out of that row's list.
        for (View row : rows(rv)) out.add(texts(row));
        return out;
    }

    /** The admin home with its cards, drawer, bottom bar, slider and notification FAB; news, activities and reminders from Admin_getAll_Data. */
    @Test
    public void adminHome() {
        // Emptying the shared arrays means the news, activities and reminders checked below must
        // come from this login's load.
        Global_Class.news_array = new ArrayList<>();
        Global_Class.activity_array = new ArrayList<>();
        Global_Class.reminder_array = new ArrayList<>();
        Admin_Home_Activity home = home();
        assertEquals(School_Config.SCHOOL_NAME, ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        // containsAll checks only that each label is present somewhere in the window, not where it
        // is or in what order.
        assertTrue(texts(home).containsAll(List.of("Attendance", "Activities", "Students", "Classes", "Fee Report")));
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.flipper_layout)).getChildCount());
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertTrue(texts(nav.getHeaderView(0)).containsAll(List.of(School_Config.SCHOOL_NAME, School_Config.SCHOOL_EMAIL)));
        // The bottom bar must start with its home item selected.
        assertEquals(R.id.nav_home, ((BottomNavigationView) home.findViewById(R.id.navigation_bottom_view)).getSelectedItemId());

        assertTrue(texts(open(home, R.id.card_activity, Activitys_Activity.class)).contains("Independence Day"));
        pickNav(home, R.id.nav_view, R.id.nav_news);
        School_News_Activity news = next(School_News_Activity.class);
        // rows is called only to measure and lay out the list, so its row views exist before texts
        // reads the window; without that step the RecyclerView has no children to read.
        rows(news.findViewById(R.id.rview));
        assertTrue(texts(news).contains("Annual Sports Meet"));
        pickNav(home, R.id.navigation_bottom_view, R.id.nav_reminder);
        Student_Reminder_Activity reminders = next(Student_Reminder_Activity.class);
        // shown lays out the reminder list and joins the texts of all its rows.
        assertTrue(shown(reminders.findViewById(R.id.rview)).contains("Parent-Teacher Meeting"));
        // Only checks that the FAB starts the notification screen; next throws if any other screen
        // starts.
        open(home, R.id.fab, Notification_Activity.class);
    }

    /** Attendance counts for today and for a date picked in the date dialog; the student and employee report pages. */
    @Test
    public void attendanceSummaryAndReports() throws Exception {
        Admin_Attendance_Activity att = open(home(), R.id.card_attendance, Admin_Attendance_Activity.class);
        // Waits until the student total has text, which means today's counts have been filled in.
        waitFor(() -> text(att, R.id.tview_s_total).length() > 0);
        LocalDate t = LocalDate.now();
        // Builds the same request the screen uses, with an unpadded day-month-year date such as
        // 5-12-2017, and fetches the raw answer to compare against.
        String today = fetch(School_Config.BASE_URL + "schoolapp/newschoolgk/admin_attendance.php?school_id=11&session=2017-2018&date="
                + t.getDayOfMonth() + "-" + t.getMonthValue() + "-" + t.getYear());
        String[] keys = {"sTotal", "sPresent", "sAbsent", "pTotal", "pPresent", "pAbsent"};
        int[] ids = {R.id.tview_s_total, R.id.tview_s_present, R.id.tview_s_abs, R.id.tview_t_e_total, R.id.tview_t_e_present, R.id.tview_t_e_abs};
        // Each shown value must appear in the answer as a quoted JSON pair; for example, if
        // tview_s_total shows 7, the body must contain "sTotal":"7". The body is the failure
        // message.
        for (int n = 0; n < ids.length; n++) assertTrue(today, today.contains("\"" + keys[n] + "\":\"" + text(att, ids[n]) + "\""));

        click(att, R.id.etview_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 11 is December, which gives 5-12-2017 in the date
        // field below.
        picker.updateDate(2017, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the picker to close, so the request for the picked date has been sent and
        // answered before the counts are read.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("5-12-2017", text(att, R.id.etview_date));
        String[] shown = new String[ids.length];
        for (int n = 0; n < ids.length; n++) shown[n] = text(att, ids[n]);
        // The values follow the order of ids: students total, present, absent, then staff total,
        // present, absent. Both totals add up: 5 = 4 + 1 and 3 = 2 + 1.
        assertEquals(List.of("5", "4", "1", "3", "2", "1"), List.of(shown));

        // The report pages live under schoolgk, a different path from the attendance request under
        // newschoolgk.
        String base = School_Config.BASE_URL + "schoolapp/schoolgk/";
        Web_View_Activity students = open(att, R.id.card_s, Web_View_Activity.class);
        assertEquals("Student Attendance", ((Toolbar) students.findViewById(R.id.toolbar)).getTitle().toString());
        // The URL comes from Robolectric's WebView shadow, because no page is actually rendered.
        String url = shadowOf((WebView) students.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(base + "new_school_attendance.php?school_id=11&session=2017-2018", url);
        // The same URL is fetched over HTTP to check that the portal serves the expected report.
        assertTrue(fetch(url).contains("<h3>VI-A</h3>"));
        Web_View_Activity staff = open(att, R.id.card_t_e, Web_View_Activity.class);
        url = shadowOf((WebView) staff.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(base + "emp_attendance.php?school_id=11&session=2017-2018", url);
        assertTrue(fetch(url).contains("Anita Sharma"));
    }

    /** Classes → a class's sections with boys, girls, class teacher and strength; search. */
    @Test
    public void classesAndSections() {
        Admin_Classes_Activity classes = open(home(), R.id.card_classes, Admin_Classes_Activity.class);
        RecyclerView rv = list(classes, 2);
        // Each class row shows only the class name.
        assertEquals(List.of(List.of("Class VI"), List.of("Class VII")), rowTexts(rv));
        // row waits until a row shows the text; the clicked class name then becomes the toolbar
        // title of the sections screen.
        row(rv, "Class VI").performClick();
        Admin_Clasess_Show_Activity sections = next(Admin_Clasess_Show_Activity.class);
        assertEquals("Class VI", ((Toolbar) sections.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView srv = list(sections, 2);
        // The VI-B row has five texts instead of six because its class-teacher field is blank and
        // rowTexts drops it. In each row the last count, 2, is the sum of the two counts before
        // it.
        assertEquals(List.of(List.of("1", "VI-A", "Anita Sharma", "1", "1", "2"), List.of("2", "VI-B", "1", "1", "2")), rowTexts(srv));
        search(sections, "vi-b");
        // The lowercase query "vi-b" still matches VI-B, and the remaining row is numbered 1, so
        // the serial number follows the row's position in the filtered list.
        assertEquals(List.of(List.of("1", "VI-B", "1", "1", "2")), rowTexts(srv));
    }

    /** Students — the three totals, each list (all, new, TC taken), search, and a student's details. */
    @Test
    public void studentsTotalsListsAndDetail() {
        Admin_Students_Activity students = open(home(), R.id.card_student, Admin_Students_Activity.class);
        // Waits until the first total has text, which means all three have been filled in.
        waitFor(() -> text(students, R.id.total_stu).length() > 0);
        // The three ids, in order, are all students, new admissions and students who took a TC.
        assertEquals(List.of("5", "2", "2"), List.of(text(students, R.id.total_stu), text(students, R.id.total_new_ad), text(students, R.id.absent_taken_tc)));
        // The card with id teaching_dashboard opens the TC list, as the toolbar title check
        // confirms.
        Admin_Student_List_Activity tc = open(students, R.id.teaching_dashboard, Admin_Student_List_Activity.class);
        assertEquals("Students Taken TC", ((Toolbar) tc.findViewById(R.id.toolbar)).getTitle().toString());
        // Called only to wait until Kabir Khan's row is shown; the returned row is not used.
        row(list(tc, 2), "Kabir Khan");
        assertEquals(2, rows(tc.findViewById(R.id.rview)).size());
        Admin_Student_List_Activity fresh = open(students, R.id.no_of_std, Admin_Student_List_Activity.class);
        List<List<String>> newRows = rowTexts(list(fresh, 2));
        // The row texts serve as the failure message, so a wrong count shows what was listed.
        assertEquals(newRows.toString(), 2, newRows.size());
        // The new admissions must come in this order: Priya Verma first, then Arjun Patel.
        assertTrue(newRows.get(0).contains("Priya Verma") && newRows.get(1).contains("Arjun Patel"));

        Admin_Student_List_Activity all = open(students, R.id.student_dashboard, Admin_Student_List_Activity.class);
        RecyclerView rv = list(all, 5);
        assertEquals(5, rows(rv).size());
        // Searching by admission number narrows the five rows down to the single matching student.
        search(all, "S1004");
        // The row's nine texts in layout order, including the admission number, session, section,
        // Old marker, birth date and gender.
        assertEquals(List.of(List.of("1", "Neha Singh", "1", "S1004", "2017-2018", "VI-B", "Old", "2006-06-30", "Female")), rowTexts(rv));
        row(rv, "Neha Singh").performClick();
        Admin_Student_Detail_Show_Activity detail = next(Admin_Student_Detail_Show_Activity.class);
        waitFor(() -> text(detail, R.id.tview_s_name).length() > 0);
        // The detail labels are matched as exact strings; note that "Ad. No. :" has no space after
        // the colon.
        assertTrue(texts(detail).containsAll(List.of("Name : Neha Singh", "Class : VI-B", "Ad. No. :S1004", "DOB : 2006-06-30")));
    }

    /** Fee report — assigned, collected, balance; head-wise rows and totals; class-wise list → head-wise. */
    @Test
    public void feeReport() {
        // Emptying the shared fee list makes the report show figures from this load.
        Global_Class.admin_fee = new ArrayList<>();
        Admin_Fee_Report_Activity fee = open(home(), R.id.card_fee, Admin_Fee_Report_Activity.class);
        // Waits for the exact assigned total rather than any text, so the check cannot pass on a
        // value from a partial load.
        waitFor(() -> text(fee, R.id.tview_a_fee).equals("84700"));
        // Collected plus balance equals assigned: 50600 + 34100 = 84700.
        assertEquals(List.of("50600", "34100"), List.of(text(fee, R.id.tview_collect), text(fee, R.id.tview_bal)));
        // Each head row lists name, assigned, collected and balance. The columns add up to the
        // report totals: 60000+7200+7500+10000 = 84700, 37000+3600+0+10000 = 50600, and
        // 23000+3600+7500+0 = 34100.
        List<List<String>> heads = List.of(List.of("Tuition Fee", "60000", "37000", "23000"), List.of("Transport Fee", "7200", "3600", "3600"),
                List.of("Annual Charges", "7500", "0", "7500"), List.of("Admission Fee", "10000", "10000", "0"));
        Admin_Fee_Head_Wise_Activity head = open(fee, R.id.card_head_wise, Admin_Fee_Head_Wise_Activity.class);
        assertEquals(heads, rowTexts(list(head, 4)));
        // The head-wise screen's footer must repeat the same three totals as the report.
        assertEquals(List.of("84700", "50600", "34100"), List.of(text(head, R.id.tview_assign), text(head, R.id.tview_recived), text(head, R.id.tview_bal)));

        Admin_Fee_Class_Wise_Activity byClass = open(fee, R.id.card_class_wise, Admin_Fee_Class_Wise_Activity.class);
        assertEquals("Class Wise Fee Details", ((Toolbar) byClass.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView rv = list(byClass, 2);
        assertEquals(List.of(List.of("Class VI"), List.of("Class VII")), rowTexts(rv));
        // Picking Class VII leads to a head-wise screen whose rows must match the school-wide
        // heads in this data.
        row(rv, "Class VII").performClick();
        assertEquals(heads, rowTexts(list(next(Admin_Fee_Head_Wise_Activity.class), 4)));
    }

    /** The admin profile shows the school name and session. */
    @Test
    public void adminProfile() {
        Admin_Home_Activity home = home();
        // pickMenu runs the looper before and after clicking the options item through the
        // activity's shadow.
        pickMenu(home, R.id.action_profile);
        Admin_Profile_Activity profile = next(Admin_Profile_Activity.class);
        // The profile values must equal the configured school name and session.
        assertEquals(List.of(School_Config.SCHOOL_NAME, School_Config.SESSION), List.of(text(profile, R.id.tview_s_name), text(profile, R.id.tview_session)));
    }

    /** Offline: with no network the admin home says so and shows the news cached by the last load. */
    @Test
    public void offlineHomeUsesCachedData() {
        // A first login with the network up loads the news that the offline start relies on.
        home();
        // Clears the in-memory news, so the news shown offline must come from the earlier load's
        // saved copy rather than from this static list.
        Global_Class.news_array = new ArrayList<>();
        // Setting the active network info to null makes the ConnectivityManager report that no
        // connection is available.
        shadowOf((ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Builds a fresh home directly, without logging in, so its start-up runs with no network.
        Admin_Home_Activity home = Robolectric.buildActivity(Admin_Home_Activity.class).setup().get();
        waitFor(() -> texts(home).contains("Network connection not available loading previous data"));
        pickNav(home, R.id.nav_view, R.id.nav_news);
        School_News_Activity news = next(School_News_Activity.class);
        rows(news.findViewById(R.id.rview));
        assertTrue(texts(news).contains("Annual Sports Meet"));
    }

    /** While the portal fails, each admin screen closes its wait dialog and says something went wrong. */
    @Test
    public void screensReportAFailingPortal() {
        Admin_Home_Activity home = home();
        // Screens built directly at the end, without a click, start with these Global_Class values
        // already set: class "Class VI" with id "1", and a student parsed from JSON that holds
        // only admission number S1004.
        Global_Class.CLICK_RESULT_TYPE = "Class VI";
        Global_Class.CLICK_RESULT_TYPE_ID = "1";
        Global_Class.STUDENTDETAIL_DATA = new Gson().fromJson("{\"admissionNo\":\"S1004\"}", Results.class);
        // whilePortalFails resets the failure flag in a finally block, so later tests get a
        // working portal even if an assertion here fails.
        whilePortalFails(() -> {
            Admin_Students_Activity students = open(home, R.id.card_student, Admin_Students_Activity.class);
            saysSomethingWentWrong(students);
            // Opened from the students screen that already failed, so the list screen's own
            // request also fails.
            saysSomethingWentWrong(open(students, R.id.student_dashboard, Admin_Student_List_Activity.class));
            Admin_Fee_Report_Activity fee = open(home, R.id.card_fee, Admin_Fee_Report_Activity.class);
            saysSomethingWentWrong(fee);
            saysSomethingWentWrong(open(fee, R.id.card_class_wise, Admin_Fee_Class_Wise_Activity.class));
            saysSomethingWentWrong(open(home, R.id.card_attendance, Admin_Attendance_Activity.class));
            saysSomethingWentWrong(open(home, R.id.card_classes, Admin_Classes_Activity.class));
            saysSomethingWentWrong(Robolectric.buildActivity(Admin_Clasess_Show_Activity.class).setup().get());
            saysSomethingWentWrong(Robolectric.buildActivity(Admin_Student_Detail_Show_Activity.class).setup().get());
        });
    }

    /** Waits until the screen's wait dialog has closed and it says that something went wrong, then lets that message go. */
    private static void saysSomethingWentWrong(Activity screen) {
        waitFor(() -> texts(screen).contains("something went wrong please try again later"));
        // No dialog shown so far may still be showing; the screen's class name is the failure
        // message.
        assertTrue(screen.getLocalClassName(), ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Advances the main looper's clock by 3000 ms, so timed work started by the message runs
        // before the next screen opens.
        idleFor(3000);
    }
}
