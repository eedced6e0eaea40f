/*
 * Employee home screen: onCreate restores the stored employee record into Global_Class statics,
 * fetches the combined dashboard data when online, and falls back to the last cached copy in
 * MyDB_Handler when offline. Both paths parse the cached JSON into a Result, and setdata copies
 * each successful section into Global_Class lists that other screens can read. Navigation runs
 * through shared listeners: drawer and bottom-bar selections go to onNavigationItemSelected, card
 * taps go to onClick, and the toolbar menu goes to onOptionsItemSelected. The statics written here
 * hold state across screens, so the order of setData, getData and the card handlers matters.
 */
package com.dornenix.matsuniversity.activities.Employees;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.arturogutierrez.Badges;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.SQLiteDB.MyDB_Handler;
import com.dornenix.matsuniversity.activities.Students.Student_Reminder_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Transport_Activity;
import com.dornenix.matsuniversity.activities.activity_all.About_Us_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Activitys_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Change_Password_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Contact_us_Activity;
import com.dornenix.matsuniversity.activities.activity_all.School_News_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Splace_Screen;
import com.dornenix.matsuniversity.activities.activity_all.Web_View_Activity;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;
import com.dornenix.matsuniversity.notifications.DbHandler;
import com.dornenix.matsuniversity.notifications.Notification_Activity;
import com.dornenix.matsuniversity.update.ForceUpdateAsync;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import technolifestyle.com.imageslider.FlipperLayout;
import technolifestyle.com.imageslider.FlipperView;

/**
 * Both navigation interfaces declare the same onNavigationItemSelected(MenuItem) signature, so
 * this one method handles drawer items and bottom-bar items alike; View.OnClickListener routes
 * every dashboard card tap to onClick.
 */
public class Employee_Home_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
/**
 * Anchor view for every Snackbar shown here; init assigns it, and it must be set before getData
 * can report a result.
 */
CoordinatorLayout c_layout;
    Date d = new Date();
    /**
     * Computed once when the instance is built, from the pattern "MMMM d, yyyy " (full month name,
     * day, four-digit year, then a trailing space), and saved beside each cached response; it does
     * not change while this instance lives.
     */
    CharSequence today_data = DateFormat.format("MMMM d, yyyy ", d.getTime());
    BottomNavigationView navigation;
    CardView card_attendance, card_activity, card_exam, card_health, card_home_work, card_class_work, card_time_table, card_transport,card_class_attendance;
    LinearLayout llout_class_attendance;
    SharedPreferences sharedPreferences;
    /**
     * Shared editor that setData and the logout dialog both commit through, so it must be assigned
     * before setData first runs.
     */
    SharedPreferences.Editor editor;
    private static String TAG = Employee_Home_Activity.class.getSimpleName();
    FlipperLayout flipperLayout;
    TextView tview_s_email_abc, tview_s_name_abc, text_count;
    /**
     * Set by backpress and cleared two seconds later; while true, the next back press leaves the
     * activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Dialog built in init from Global_Method.ShowDialog, shown when getAll_Data starts and
     * dismissed when the request answers or fails.
     */
    Dialog dialog;
 /**
  * Created with this activity as context when the instance is constructed; onResume reads the
  * notification count from it.
  */
 DbHandler dbHandler =new DbHandler(Employee_Home_Activity.this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emp_home_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(School_Config.SCHOOL_NAME);
        setSupportActionBar(toolbar);
        // init must run before setData, because setData sets the visibility of
        // card_class_attendance, which init looks up.
        init();
        sharedPreferences = getSharedPreferences(Global_Class.MY_PRIF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // An empty string is the default when nothing is stored; setData then fails inside its own
        // try and only logs the error.
        Log.d(TAG, "Data  " + sharedPreferences.getString(Global_Class.MY_PRIF_ALL_DATA, ""));
        // setData fills Global_Class.EMP_MY_PRIF_EMP_ID, which getAll_Data later sends, so it has
        // to run before getData below.
        setData(sharedPreferences.getString(Global_Class.MY_PRIF_ALL_DATA, ""));
        // Must be found before setLayout, which adds the slider pages to it.
        flipperLayout = (FlipperLayout) findViewById(R.id.flipper_layout);
        text_count = findViewById(R.id.text_count);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Employee_Home_Activity.this, Notification_Activity.class);
                startActivity(intent);
            }
        });
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        tview_s_email_abc = (TextView) headerView.findViewById(R.id.tview_s_email_abc);
        tview_s_name_abc = (TextView) headerView.findViewById(R.id.tview_s_name_abc);
        tview_s_email_abc.setText(School_Config.SCHOOL_EMAIL);
        tview_s_name_abc.setText(School_Config.SCHOOL_NAME);
        navigationView.setNavigationItemSelectedListener(this);
        setLayout();
        navigation = (BottomNavigationView) findViewById(R.id.navigation_bottom_view);
        navigation.setOnNavigationItemSelectedListener(this);
        // Makes the first load: a network request when connected, otherwise the cached copy.
        getData();
        // Any exception from forceUpdate, including a missing package info, is swallowed so the
        // home screen still opens.
        try {
            forceUpdate();
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press and only closes; the exit logic runs only when
        // the drawer is shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The first press only arms the flag; a second press while it is armed lets the
            // superclass finish the activity. Example: presses at 0 s and 1.5 s exit; presses at 0
            // s and 2.5 s show the toast twice.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            backpress();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        // Marks the home item in the bottom bar each time the screen comes back into view.
        navigation.setSelectedItemId(R.id.nav_home);
        try {
            // With a count above zero the launcher badge and the text_count label both show it;
            // with zero the badge is removed and the label hidden. Any exception from the database
            // also hides the label.
            int noti_count2 = dbHandler.GetNoti();
            if (noti_count2 > 0) {
                Badges.setBadge(this, dbHandler.GetNoti());
                text_count.setText(String.valueOf(dbHandler.GetNoti()));
                text_count.setVisibility(View.VISIBLE);
            } else {
                Badges.removeBadge(this);
                text_count.setText("");
                text_count.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            text_count.setText("");
            text_count.setVisibility(View.GONE);
        }

        try {
            // Computes the count a second time and applies it to text_count alone, hiding the
            // label on zero or on an error.
            int noti_count = dbHandler.GetNoti();
            if (noti_count > 0) {
                text_count.setText(String.valueOf(dbHandler.GetNoti()));
                text_count.setVisibility(View.VISIBLE);
            } else {
                text_count.setText("");
                text_count.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            text_count.setText("");
            text_count.setVisibility(View.GONE);
        }
        super.onResume();
    }

    private void init() {
        c_layout = (CoordinatorLayout) findViewById(R.id.c_layout);
        card_attendance = findViewById(R.id.card_attendance);
        card_activity = findViewById(R.id.card_activity);
        card_exam = findViewById(R.id.card_exam);
        card_health = findViewById(R.id.card_health);
        card_home_work = findViewById(R.id.card_home_work);
        card_class_work = findViewById(R.id.card_class_work);
        card_time_table = findViewById(R.id.card_time_table);
        card_transport = findViewById(R.id.card_transport);
        card_class_attendance = findViewById(R.id.card_class_attendance);
        llout_class_attendance = findViewById(R.id.llout_class_attendance);
        card_attendance.setOnClickListener(this);
        card_activity.setOnClickListener(this);
        card_exam.setOnClickListener(this);
        card_health.setOnClickListener(this);
        card_home_work.setOnClickListener(this);
        card_class_work.setOnClickListener(this);
        card_time_table.setOnClickListener(this);
        card_transport.setOnClickListener(this);
        card_class_attendance.setOnClickListener(this);
        // The dialog is built once here and reused by every later getAll_Data call.
        dialog = new Global_Method().ShowDialog(Employee_Home_Activity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item opens the logout confirmation.
            LogOut();
            return true;
        } else if (id == R.id.action_about) {
            Intent about_school = new Intent(getApplicationContext(), About_Us_Activity.class);
            about_school.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(about_school);
            return true;
        } else if (id == R.id.action_profile) {
            Intent about_school = new Intent(getApplicationContext(), EMP_Profile_Activity.class);
            about_school.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(about_school);
            return true;
        } else if (id == R.id.action_refresh) {
            // Refresh follows the same path as onCreate: online fetch, or offline cache.
            getData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        // isconnected also counts a network that is still connecting; if that connection then
        // fails, the request's onFailure shows its own Snackbar.
        if (isconnected()) {
            try {
                getAll_Data();
            }
            catch (Exception e)
            {
                Snackbar.make(c_layout,"something went wrong please try again later",Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(c_layout,"Network connection not available loading previous data",Snackbar.LENGTH_LONG).show();
            try {
                // Offline path: read the single cached JSON string and parse it as a Result. An
                // empty cache or a missing section throws, and the catch below reports it.
                MyDB_Handler mDH = new MyDB_Handler(getApplicationContext());
                String string = mDH.getData();
                Type type = new TypeToken<Result>() {
                }.getType();
                Result result = new Gson().fromJson(string, type);
                Log.d("GGGGGGGGGGGGGG", "data" + new Gson().toJson(result));
                setdata(result);
            }
            catch (Exception e)
            {
                Snackbar.make(c_layout,"something went wrong please try again later",Snackbar.LENGTH_SHORT).show();
                Log.d("GGGGGGGGGGGGGG", "Error   " + e.toString());
            }
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // nav_teacher_query has no action; like any id not listed here, including bottom-bar ids
        // such as nav_home, it only closes the drawer.
        if (id == R.id.nav_teacher_query) {
        } else if (id == R.id.nav_sub_query) {
            Intent intent = new Intent(Employee_Home_Activity.this, EMP_Feedback_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_pass) {
            Intent intent = new Intent(Employee_Home_Activity.this, Change_Password_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_query) {
            Intent intent = new Intent(Employee_Home_Activity.this, EMP_Query_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_contact) {
            Intent intent = new Intent(Employee_Home_Activity.this, Contact_us_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares a plain-text store link built from this app's own package name through the
            // system share chooser.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (id == R.id.nav_reminder) {
            Intent intent = new Intent(Employee_Home_Activity.this, Student_Reminder_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_news) {
            Intent intent = new Intent(Employee_Home_Activity.this, School_News_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Always returns true, so the chosen item is shown as selected in whichever menu sent it.
        return true;
    }

    private void setLayout() {
        String[] url = School_Config.url;
        // Expects School_Config.url to hold at least three entries; the first three become slider
        // pages, and their click listeners do nothing.
        for (int i = 0; i < 3; i++) {
            final FlipperView flipperView = new FlipperView(getBaseContext());
            flipperView.setImageUrl(url[i]);
            flipperLayout.addFlipperView(flipperView);
            flipperView.setOnFlipperClickListener(new FlipperView.OnFlipperClickListener() {
                @Override
                public void onFlipperClick(FlipperView flipperView) {
                }
            });
        }
    }

    /**
     * Asks for confirmation first; nothing is cleared unless YES is pressed.
     */
    private void LogOut() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(School_Config.SCHOOL_NAME);
        alertDialogBuilder.setMessage("Are you sure you want to log out from your account?");
        alertDialogBuilder.setIcon(R.drawable.logo);
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    // Sends the stored employee id with "1" to Firebase_Send before local state is
                    // cleared; the call is asynchronous and any failure is ignored.
                    SendData("1", "" + sharedPreferences.getString(Global_Class.MY_EMP_MY_PRIF_EMP_ID, ""));
                } catch (Exception e) {
                }
                // Sets the login flag to FALSE and commits it at once, so the flag is saved before
                // the next screen starts.
                editor.putString(Global_Class.MY_PRIF_LOGIN, "FALSE").commit();
                try {
                    DbHandler dbhandler = new DbHandler(Employee_Home_Activity.this);
                    // Empties both local databases, the notifications and the cached dashboard
                    // data, so the next user does not see them; errors are ignored.
                    dbhandler.DeleteAll();
                    MyDB_Handler mydb = new MyDB_Handler(Employee_Home_Activity.this);
                    mydb.DeleteAll();
                } catch (Exception e) {
                }
                Intent intent = new Intent(Employee_Home_Activity.this, Splace_Screen.class);
                // CLEAR_TASK with NEW_TASK drops every activity in the task, so back cannot return
                // to this screen after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_attendance:
                Intent intent1 = new Intent(Employee_Home_Activity.this, EMP_Attendance_Activity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.card_activity:
                Intent intent2 = new Intent(Employee_Home_Activity.this, Activitys_Activity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            // The exam and health cards have no action.
            case R.id.card_exam:
                break;
            case R.id.card_health:
                break;
            case R.id.card_home_work:
                // Homework and classwork open the same screen; only the value written to
                // Global_Class.CLICK_WORK_SHOW before the launch tells the two apart.
                Global_Class.CLICK_WORK_SHOW = "Homework";
                Intent intent5 = new Intent(Employee_Home_Activity.this, EMP_work_Show_Activity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent5);
                break;
            case R.id.card_class_work:
                Intent intent6 = new Intent(Employee_Home_Activity.this, EMP_work_Show_Activity.class);
                Global_Class.CLICK_WORK_SHOW = "Classwork";
                intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent6);
                break;
            case R.id.card_time_table:
                Intent intent7 = new Intent(Employee_Home_Activity.this, EMP_Time_Table_Activity.class);
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent7);
                break;
            case R.id.card_transport:
                Intent intent3 = new Intent(Employee_Home_Activity.this, Student_Transport_Activity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                break;
            case R.id.card_class_attendance:
                // The page title and URL go through Global_Class statics rather than intent
                // extras. The URL carries the school id, session and employee id; with a class
                // teacher value of "5A" the title becomes "5A Class Attendance ".
                Global_Class.WEB_CLICK_TIYLE = Global_Class.EMP_MY_PRIF_EMP_CLASS_TEACHER + " Class Attendance ";
                Global_Class.WEB_CLICK_URL = School_Config.BASE_URL + "schoolapp/schoolgk/school_attendance.php?school_id=" +
                        School_Config.SCHOOL_ID + "&session=" + School_Config.SESSION + "&f_id=" + Global_Class.EMP_MY_PRIF_EMP_ID;
                Intent intent4 = new Intent(Employee_Home_Activity.this, Web_View_Activity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent4);
                break;
            default:
        }

    }

    /**
     * Parses the employee record saved in SharedPreferences and copies the fields of its first
     * entry into Global_Class statics. Empty, unparsable or zero-entry data throws, and the outer
     * catch only logs it, leaving the statics unchanged.
     */
    private void setData(String data) {
        ArrayList<Results> results = null;
        try {
            results = (ArrayList<Results>) new Gson().fromJson(data, Result.class).getData();
            Log.d("HHHHHHHHHHHHH", new Gson().toJson(results));
            Global_Class.EMP_MY_PRIF_EMP_ACCNO = results.get(0).getAccountNo();
            Global_Class.EMP_MY_PRIF_EMP_ADD = results.get(0).getAddress();
            Global_Class.EMP_MY_PRIF_EMP_BPAY = results.get(0).getBasicPay();
            Global_Class.EMP_MY_PRIF_EMP_CATEGORY = results.get(0).getCategory();
            Global_Class.EMP_MY_PRIF_EMP_CLASS_TEACHER = results.get(0).getClassTeacher();
            Global_Class.EMP_MY_PRIF_EMP_DOB = results.get(0).getdOB();
            Global_Class.EMP_MY_PRIF_EMP_DESIG = results.get(0).getDesignation();
            Global_Class.EMP_MY_PRIF_EMP_EMAIL_ID = results.get(0).getEmailId();
            Global_Class.EMP_MY_PRIF_EMP_MOBILE = results.get(0).getMobileNo();
            Global_Class.EMP_MY_PRIF_EMP_ID = results.get(0).getEmpid();
            Global_Class.EMP_MY_PRIF_EMP_GENDER = results.get(0).getGender();
            Global_Class.EMP_MY_PRIF_EMP_JDATE = results.get(0).getJoiningDate();
            Global_Class.EMP_MY_PRIF_EMP_NAME = results.get(0).getName();
            Global_Class.EMP_MY_PRIF_EMP_PF_ACC = results.get(0).getpFAccountNo();
            Global_Class.EMP_MY_PRIF_EMP_PHOTO = results.get(0).getPhoto();
            // The employee id is also written back under its own key, which logout reads for the
            // Firebase_Send call.
            editor.putString(Global_Class.MY_EMP_MY_PRIF_EMP_ID, results.get(0).getEmpid()).commit();
            try {
                String className = Global_Class.EMP_MY_PRIF_EMP_CLASS_TEACHER;
                // Class attendance is only offered to class teachers
                if (className == null || className.equals("null") || className.equals("")) {
                    // null, the literal text "null" and the empty string all count as no class.
                    card_class_attendance.setVisibility(View.GONE);
                } else {
                    card_class_attendance.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                card_class_attendance.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.d("HHHHHHHHHHHHH", e.toString());
        }
    }

    /**
     * Shows the dialog, requests all dashboard data for this school, session and employee, and
     * hands the result to setdata on the main thread through Retrofit's callback.
     */
    private void getAll_Data() {
        try {
            dialog.show();
        } catch (Exception e) {
        }
        Retrofit_client_call.getApi().EMP_GetAllData(School_Config.SCHOOL_ID, School_Config.SESSION, "" + Global_Class.EMP_MY_PRIF_EMP_ID).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG, "Api :   " + new Gson().toJson(response));
                Log.d(TAG, "HEADER :   "+new Gson().toJson(response.headers()));
                Log.d(TAG, "BODY :   "+new Gson().toJson(response.body()));
                Log.d("GGGGGGGGGGGGGG", "data " + new Gson().toJson(response));
                try {
                    MyDB_Handler mDH = new MyDB_Handler(getApplicationContext());
                    if (response.body() != null) {
                        // Only a response with a body replaces the cache: row 1 is deleted, then
                        // the new JSON is inserted with today_data.
                        mDH.DeleteUser(1);
                        mDH.insertUserDetails("" + new Gson().toJson(response.body()), "" + today_data);
                    }
                    // Data is always read back from the cache rather than taken from the response,
                    // so the online and offline paths feed setdata the same way.
                    String string = mDH.getData();
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(string, type);
                    Log.d("GGGGGGGGGGGGGG", "data123" + new Gson().toJson(result));
                    // With a non-success response the body is null, so the cache is kept and
                    // setdata() reads back the data stored last.
                    setdata(result);
                } catch (Exception e) {
                    // A parse error or a missing section in setdata only logs; the dialog is still
                    // dismissed below.
                    Log.d("GGGGGGGGGGGGGG", "Error   " + e.toString());
                }
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Network or conversion failures leave the cache and the Global_Class lists
                // untouched.
                Snackbar.make(c_layout,"please connect to the internet and try again",Snackbar.LENGTH_SHORT).show();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Each section of the combined Result is copied into its Global_Class list only when its flag
     * equals "TRUE" exactly, so a section that is not "TRUE" keeps the list from the last
     * successful load. A missing section or flag throws; sections handled before it keep their new
     * values, and the caller's catch handles the rest.
     */
    private void setdata(Result result) {
        Result activity = result.getActivity1();
        if (activity.getSucess().equals("TRUE")) {
            Global_Class.activity_array = (ArrayList<Results>) activity.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "Api activity_array :   " + new Gson().toJson(Global_Class.activity_array));
        }

        Result news = result.getNews();
        if (news.getSucess().equals("TRUE")) {
            Global_Class.news_array = (ArrayList<Results>) news.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "news_array :   " + new Gson().toJson(Global_Class.news_array));
        }

        Result transport = result.getTransport();
        if (transport.getSucess().equals("TRUE")) {
            Global_Class.transport_array = (ArrayList<Results>) transport.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "transport_array :   " + new Gson().toJson(Global_Class.transport_array));
        }

        Result daily_attendance = result.getDaily_attendance();
        if (daily_attendance.getSucess().equals("TRUE")) {
            Global_Class.daily_attendance_array = (ArrayList<Results>) daily_attendance.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "daily_attendance_array :   " + new Gson().toJson(Global_Class.daily_attendance_array));
        }

        Result attendance = result.getAttendance();
        if (attendance.getSucess().equals("TRUE")) {
            Global_Class.monthly_attendance_array = (ArrayList<Results>) attendance.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "monthly_attendance_array :   " + new Gson().toJson(Global_Class.monthly_attendance_array));
        }

        Result time_table = result.getTime_table();
        if (time_table.getSucess().equals("TRUE")) {
            Global_Class.time_table_array = (ArrayList<Results>) time_table.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "time_table_array :   " + new Gson().toJson(Global_Class.time_table_array));
        }
        Result reminder = result.getReminder();
        if (reminder.getSucess().equals("TRUE")) {
            Global_Class.reminder_array = (ArrayList<Results>) reminder.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "reminder_array :   " + new Gson().toJson(Global_Class.reminder_array));
        }
        Result class_list = result.getClass_list();
        if (class_list.getSucess().equals("TRUE")) {
            Global_Class.emp_class_list_array = (ArrayList<Results>) class_list.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "emp_class_list_array :   " + new Gson().toJson(Global_Class.emp_class_list_array));
        }
    }

    public boolean isconnected() {
        ConnectivityManager conectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void backpress() {
        // Arms the exit flag for two seconds; the Handler posted below clears it on this thread's
        // looper.
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // A second back press within two seconds exits
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Calls Firebase_Send with an empty first argument, the given flag, the school id and the
     * given id; the response is only logged, and failures are dropped.
     */
    private void SendData(String resent, String s_id) {
        Retrofit_client_call.getApi().Firebase_Send("", "" + resent, "" + School_Config.SCHOOL_ID, "" + s_id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("ppppppppppppp", "" + new Gson().toJson(response));
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
            }
        });
    }

    public void forceUpdate() {
        // Reads this app's versionName and passes it to ForceUpdateAsync, which runs in the
        // background. onCreate's try block absorbs any exception thrown here.
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        new ForceUpdateAsync(currentVersion, this).execute();
    }
}
