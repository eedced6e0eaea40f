/*
 * Walks the student's screens from the student home, logged in as S1001 (S1004 for health
 * records), and checks what the portal's data puts on each screen. Some expectations are worked
 * out from the portal itself: attendance fetches getAll_Data again to derive each day's colour,
 * and payment fetches the generated page to read the rows and total it holds. Screens are reached
 * through home cards, the drawer, the bottom bar or the options menu, and each step takes the
 * newest started activity with next(). The last test replays the request-making paths while the
 * portal fails and checks that the screens keep the typed input.
 */
package com.dornenix.matsuniversity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornenix.matsuniversity.activities.Students.*;
import com.dornenix.matsuniversity.activities.activity_all.School_News_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Web_View_Activity;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.School_Config;
import com.dornenix.matsuniversity.notifications.Notification_Activity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import schoolportal.PortalServer;
import sun.bob.mcalendarview.views.ExpCalendarView;
import technolifestyle.com.imageslider.FlipperLayout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The student's screens, driven from the student's login against the portal stand-in. */
public class StudentJobsTest extends AppTest {

    /**
     * Most tests log in as S1001; health uses its own login.
     */
    private static Student_Home_Activity home() {
        return home("S1001", "rahul1001", Student_Home_Activity.class);
    }

    /** The student home: cards, drawer, bottom bar, banner slider, notification FAB; its data from getAll_Data. */
    @Test
    public void homeShowsCardsDrawerBarSliderAndFab() {
        Student_Home_Activity home = home();
        assertTrue(texts(home).containsAll(List.of(School_Config.SCHOOL_NAME, "Attendance", "Exam", "Homework", "Time Table", "Fee Payment")));
        assertTrue(texts(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0)).contains(School_Config.SCHOOL_NAME));
        // Three banner pages are expected in the slider.
        assertEquals(3, ((FlipperLayout) home.findViewById(R.id.flipper_layout)).getChildCount());
        // The bottom bar starts on the home item.
        assertEquals(R.id.nav_home, ((BottomNavigationView) home.findViewById(R.id.navigation_bottom_view)).getSelectedItemId());
        open(home, R.id.fab, Notification_Activity.class);
        pickNav(home, R.id.navigation_bottom_view, R.id.nav_news);
        School_News_Activity news = next(School_News_Activity.class);
        assertTrue(shown(news.findViewById(R.id.rview)).containsAll(List.of("Annual Sports Meet", "New Library Wing")));
        pickNav(home, R.id.nav_view, R.id.nav_reminder);
        next(Student_Reminder_Activity.class);
    }

    /** Attendance: the monthly list, and the calendar marked by each day's status from the portal. */
    @Test
    public void attendanceListsMonthsAndMarksTheCalendar() throws Exception {
        Student_Attendance_Activity screen = open(home(), R.id.card_attendance, Student_Attendance_Activity.class);
        // The current month must be listed, formatted like "August 2017" in the default locale.
        assertTrue(shown(screen.findViewById(R.id.rview)).contains(new SimpleDateFormat("MMMM yyyy").format(new Date())));
        // The expected colours come from the same getAll_Data reply, fetched directly and parsed
        // into Result with Gson.
        Result all = new Gson().fromJson(fetch(School_Config.BASE_URL + "schoolapp/newschoolgk/getAll_Data.php?school_id=11&session=2017-2018&id=S1001&type=Old"), Result.class);
        ExpCalendarView calendar = screen.findViewById(R.id.calendar_exp);
        int today = LocalDate.now().getDayOfMonth();
        for (Results d : all.getDaily_attendance().getData()) {
            // The day is the text from index 8 of the date, so "2017-08-07" gives "07", which
            // parses as 7.
            int day = Integer.parseInt(d.getDate1().substring(8));
            String s = d.getStatus1();
            // P or blank means green for days before today and no background otherwise. H means
            // grey, S blue, HD yellow, and any other status red. For example, a present day 5 with
            // today being 10 expects green, while a present day 12 expects no background.
            Integer want = s.equals("P") || s.isEmpty() ? (day < today ? Integer.valueOf(Color.GREEN) : null)
                    : Integer.valueOf(s.equals("H") ? Color.GRAY : s.equals("S") ? Color.BLUE : s.equals("HD") ? Color.YELLOW : Color.RED);
            TextView cell = dayCell(calendar, day);
            // A missing background counts as no colour; the message names the failing date and
            // status.
            assertEquals(d.getDate1() + " " + s, want, cell.getBackground() == null ? null : ((ColorDrawable) cell.getBackground()).getColor());
        }
    }

    /** Exams list → one exam's result: subject marks, obtained, total, percent. */
    @Test
    public void examResultShowsMarksAndTotals() {
        RecyclerView exams = open(home(), R.id.card_exam, Student_exam_Activity.class).findViewById(R.id.rview);
        assertTrue(shown(exams).containsAll(List.of("Unit Test I", "Half Yearly", "Annual Examination")));
        row(exams, "Unit Test I").performClick();
        Student_Exam_Reault_Activity result = next(Student_Exam_Reault_Activity.class);
        loaded();
        assertEquals(List.of("Mathematics", "21/25", "English", "18/25", "Science", "23/25"), shown(result.findViewById(R.id.rview)));
        // 21 + 18 + 23 = 62 marks obtained out of 3 × 25 = 75.
        assertEquals("Obtained \n62", text(result, R.id.tview_obt));
        assertEquals("Total \n75", text(result, R.id.tview_total));
        // 62 / 75 = 82.666…, shown rounded to two places.
        assertEquals("Percent \n82.67 %", text(result, R.id.tview_per));
    }

    /** Homework and classwork lists → a detail; search. */
    @Test
    public void homeworkAndClassworkOpenADetailAndSearch() {
        Student_Home_Activity home = home();
        work(open(home, R.id.card_home_work, Student_Home_work_Activity.class), "Decimals worksheet",
                "Complete the decimals worksheet handed out in class.", "04 Aug 2017", "essay", "Essay: My School");
        work(open(home, R.id.card_class_work, Student_Class_work_Activity.class), "Parts of a plant",
                "Labelled diagram of a flowering plant drawn and explained.", "03 Aug 2017", "number line", "Decimals on the number line");
    }

    /**
     * Checks one work list. The row shows its date, and a click opens the shared work detail with
     * title, text and date. Back on the list screen, a search must keep the expected entry and
     * drop the one just opened.
     */
    private static void work(Activity screen, String title, String msg, String date, String query, String match) {
        loaded();
        RecyclerView list = screen.findViewById(R.id.rview);
        View row = row(list, title);
        assertTrue(texts(row).contains(date));
        row.performClick();
        assertTrue(texts(next(Student_Work_Show_Activity.class)).containsAll(List.of(title, msg, date)));
        // The lowercase query "essay" must find "Essay: My School", so the work search ignores
        // case.
        search(screen, query);
        List<String> found = shown(list);
        assertTrue(found.contains(match));
        assertFalse(found.contains(title));
    }

    /** The time table shows today's weekday first, then the periods of the weekday picked. */
    @Test
    public void timeTableShowsTheWeekdayPicked() {
        Student_Time_Table_Activity screen = open(home(), R.id.card_time_table, Student_Time_Table_Activity.class);
        Spinner days = screen.findViewById(R.id.spinner);
        // The spinner starts on today's weekday name, for example "Monday".
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), days.getSelectedItem());
        // The entry at index 0 has periods; the entry at index 6 has none and shows the not-found
        // text.
        days.setSelection(0);
        waitFor(() -> true);
        assertTrue(shown(screen.findViewById(R.id.rview)).containsAll(List.of("Period No : 1", "Mathematics", "Anita Sharma", "Start Time \n 08:00",
                "End Time \n 08:40", "Period No : 4", "Start Time \n 10:20")));
        days.setSelection(6);
        waitFor(() -> true);
        assertTrue(texts(screen).contains("Time Table Not Found"));
    }

    /** Transport details; the driver's number opens the dialer. */
    @Test
    public void transportShowsTheRouteAndDialsTheDriver() {
        Student_Transport_Activity screen = open(home(), R.id.card_transport, Student_Transport_Activity.class);
        assertTrue(texts(screen).containsAll(List.of("T-12", "CG 04 AB 1234", "9876512345", "Pickup \n07:10", "Drop \n13:50", "Shankar Nagar Chowk")));
        // Tapping the driver's number must start a dial intent carrying a tel: address, not place
        // a call.
        click(screen, R.id.tview_driver_mo_no);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876512345", dial.getDataString());
    }

    /** Health records of the logged-in student. */
    @Test
    public void healthListsTheStudentsRecords() {
        // Health uses the S1004 login because its records belong to the logged-in student.
        Student_Health_Activity screen = open(home("S1004", "neha1004", Student_Home_Activity.class), R.id.card_health, Student_Health_Activity.class);
        List<String> records = shown(screen.findViewById(R.id.rview));
        assertTrue(records.containsAll(List.of("General check-up", "Height 139 cm, weight 31 kg. Fit.", "2017-07-22")));
        // "Dental check-up" must be absent, so records from other logins are not shown.
        assertFalse(records.contains("Dental check-up"));
    }

    /** Fee summary: totals, due rows, paid rows. */
    @Test
    public void feeSummaryShowsTotalsDueAndPaidRows() {
        Student_Fee_Activity screen = open(home(), R.id.card_fee, Student_Fee_Activity.class);
        assertEquals("TOTAL FEE \n19600", text(screen, R.id.btn_total_fee));
        assertEquals("PAID FEE \n10800", text(screen, R.id.btn_paid_fee));
        // The balance is total minus paid: 19600 − 10800 = 8800. This label has a space before the
        // number, unlike the others.
        assertEquals("BALANCE FEE \n 8800", text(screen, R.id.btn_b_fee));
        assertEquals("FINE PAID  \n100", text(screen, R.id.btn_fine_paid));
        assertTrue(shown(screen.findViewById(R.id.rview_due_fee)).containsAll(List.of("2017-10-10", "Tuition Fee", "Annual Charges", "2500", "Transport Fee", "50")));
        assertTrue(shown(screen.findViewById(R.id.rview_paid_fee)).containsAll(List.of("2017-04-08", "V-17-0412", "V-17-0413", "V-17-0788", "1800")));
    }

    /** Fee payment: due rows and total on the button; a removed row lowers it, the last row stays; Pay Now opens the portal's page with those rows. */
    @Test
    public void feePaymentTotalsRowsAndOpensThePaymentPage() throws Exception {
        Student_Fee_Payment_Activity screen = open(home(), R.id.card_fee_payment, Student_Fee_Payment_Activity.class);
        Button pay = screen.findViewById(R.id.tview_pay);
        RecyclerView due = screen.findViewById(R.id.rview_due_fee);
        // Each due row shows date, fee head, fine and amount.
        assertEquals(List.of("2017-10-10", "Tuition Fee", "0", "4500", "2017-10-10", "Annual Charges", "0", "2500", "2017-10-10", "Transport Fee", "50", "1800"),
                shown(due));
        // 4500 + 2500 + 1800 = 8800, so the button total leaves the 50 fine out.
        assertEquals("(8800) Pay Now", pay.getText().toString());
        row(due, "Annual Charges").findViewById(R.id.imageView).performClick();
        assertFalse(shown(due).contains("Annual Charges"));
        // Removing Annual Charges lowers the total by its 2500: 8800 − 2500 = 6300.
        assertEquals("(6300) Pay Now", pay.getText().toString());
        row(due, "Tuition Fee").findViewById(R.id.imageView).performClick();
        row(due, "Transport Fee").findViewById(R.id.imageView).performClick();
        // Tuition was removed, but the click on Transport, then the only row left, was ignored, so
        // one row always stays.
        assertEquals(List.of("2017-10-10", "Transport Fee", "50", "1800"), shown(due));
        assertEquals("(1800) Pay Now", pay.getText().toString());
        click(screen, R.id.tview_pay);
        String url = shadowOf((WebView) next(Web_View_Activity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        // The payment address carries session, student id and school id, followed by the kept rows
        // in the data parameter.
        assertTrue(url, url.startsWith(School_Config.BASE_URL + "schoolapp/newschoolgk/s_fee_payment.php?session=2017-2018&id=S1001&school_id=11&data="));
        // The page is fetched again outside the WebView to read the one kept row, its total and
        // the unpaid mark.
        String page = fetch(url);
        assertTrue(page, page.contains("<td>Transport Fee</td><td>2017-10-10</td><td>50</td><td>1800</td>") && page.contains("Total: 1800") && page.contains("UNPAID"));
        assertFalse(page.contains("Annual Charges"));
    }

    /** Teachers → chat about a subject: the thread loads; a blank message is refused; a message appears in the thread. */
    @Test
    public void chatWithATeacherLoadsAndSends() {
        Student_Home_Activity home = home();
        pickNav(home, R.id.nav_view, R.id.nav_teacher_query);
        Student_Teachers_Activity teachers = next(Student_Teachers_Activity.class);
        View teacher = row(teachers.findViewById(R.id.rview), "Anita Sharma");
        assertTrue(texts(teacher).contains("Mathematics"));
        teacher.performClick();
        Student_Chat_Show_Activity chat = next(Student_Chat_Show_Activity.class);
        loaded();
        assertTrue(shown(chat.findViewById(R.id.rview)).containsAll(List.of("Ma'am, how do we add fractions with different denominators?",
                "Make the denominators equal with the LCM first, then add the numerators.", "Is exercise 3.3 also part of the unit test?")));
        EditText box = chat.findViewById(R.id.et_send_sms);
        box.setText("   ");
        // Three spaces count as blank, so the input is trimmed before the emptiness check and an
        // error is set on the box.
        click(chat, R.id.fab_send);
        assertEquals("please Write a some message", String.valueOf(box.getError()));
        // The nanoTime suffix keeps the message unique, so the thread check cannot match a message
        // sent by an earlier run.
        String message = "Will fractions be in the unit test? " + System.nanoTime();
        box.setText(message);
        click(chat, R.id.fab_send);
        waitFor(() -> shown(chat.findViewById(R.id.rview)).contains(message));
        // After a successful send the box is cleared.
        assertEquals("", box.getText().toString());
    }

    /** Feedback: the message is required; `Others` shows its own title field; sent → thanks. */
    @Test
    public void feedbackNeedsAMessageAndIsSent() {
        Student_Home_Activity home = home();
        pickNav(home, R.id.nav_view, R.id.nav_sub_query);
        Student_Submit_Query_Activity form = next(Student_Submit_Query_Activity.class);
        // This title row stays hidden until Others is picked.
        View title = form.findViewById(R.id.llout);
        assertEquals(View.GONE, title.getVisibility());
        // Submitting with an empty message shows the required-field text on the form.
        click(form, R.id.btn_sub);
        assertTrue(texts(form).contains("Message field is required."));
        ((Spinner) form.findViewById(R.id.spin)).setSelection(3);
        // Position 3 of the spinner is the Others choice that reveals the title field.
        waitFor(() -> title.getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.edit_type)).setText("Library hours");
        String message = "Please keep the library open till 5 pm " + System.nanoTime();
        ((EditText) form.findViewById(R.id.edit_msg)).setText(message);
        click(form, R.id.btn_sub);
        waitFor(() -> texts(form).contains("Thank You..."));
        // The portal's outbox must hold a message naming the student and ending with the typed
        // title in brackets, then the text.
        assertTrue(PortalServer.outbox().stream().anyMatch(m -> m.contains("Rahul Verma") && m.endsWith("[Library hours] " + message)));
    }

    /** While the portal fails, each student screen closes its wait dialog; a typed message stays to be sent again. */
    @Test
    public void screensSurviveAFailingPortal() {
        Student_Home_Activity home = home();
        // Every request-making student screen is opened inside one failing span; each loaded()
        // call follows a screen that has started a request.
        whilePortalFails(() -> {
            row(open(home, R.id.card_exam, Student_exam_Activity.class).findViewById(R.id.rview), "Unit Test I").performClick();
            next(Student_Exam_Reault_Activity.class);
            loaded();
            open(home, R.id.card_home_work, Student_Home_work_Activity.class);
            loaded();
            open(home, R.id.card_class_work, Student_Class_work_Activity.class);
            loaded();
            pickNav(home, R.id.nav_view, R.id.nav_teacher_query);
            row(next(Student_Teachers_Activity.class).findViewById(R.id.rview), "Anita Sharma").performClick();
            Student_Chat_Show_Activity chat = next(Student_Chat_Show_Activity.class);
            loaded();
            // Searching the chat while nothing was loaded must not throw.
            search(chat, "unit");
            EditText box = chat.findViewById(R.id.et_send_sms);
            box.setText("Is the unit test on Monday?");
            click(chat, R.id.fab_send);
            loaded();
            // A failed send keeps the typed text, so it can be sent again.
            assertEquals("Is the unit test on Monday?", box.getText().toString());
            pickNav(home, R.id.nav_view, R.id.nav_sub_query);
            Student_Submit_Query_Activity form = next(Student_Submit_Query_Activity.class);
            EditText message = form.findViewById(R.id.edit_msg);
            message.setText("Please keep the library open till 5 pm");
            click(form, R.id.btn_sub);
            waitFor(() -> texts(form).contains("Somthing went Wrong Error"));
            // After the form's error text appears, the message field still holds what was typed.
            assertEquals("Please keep the library open till 5 pm", message.getText().toString());
        });
    }

    /** The profile shows the student's fields; the photo opens its dialog. */
    @Test
    public void profileShowsTheStudentAndThePhotoDialog() {
        Student_Home_Activity home = home();
        // The profile is reached through the options menu, not a card or the drawer.
        pickMenu(home, R.id.action_profile);
        Student_Profile_Activity profile = next(Student_Profile_Activity.class);
        assertTrue(texts(profile).containsAll(List.of("Rahul Verma", "Class : VI-A", "S1001", "45 Shankar Nagar", "Suresh Verma", "Kavita Verma",
                "suresh.verma@mail.example", "9876543210", "Male", "Anita Sharma", "2017-2018")));
        click(profile, R.id.image);
        // Tapping the photo must open a dialog that contains an image view.
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        assertNotNull(photo.findViewById(R.id.iview_img));
    }
}
