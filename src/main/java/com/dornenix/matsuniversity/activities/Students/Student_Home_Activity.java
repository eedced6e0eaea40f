/*
 * Runs the student home screen, which has a toolbar, a side drawer, a bottom bar, an image slider
 * and a grid of cards that each open a screen. On create it fills Global_Class with profile values
 * from the JSON cached in shared preferences. Then it either fetches fresh data through
 * Global_Method.getAll_Data or, offline, reloads the newest row of MyDB_Handler. Each onResume
 * reads the unread notification count from DbHandler into the launcher badge and the count label.
 * Logging out clears the login flag and both local databases, then restarts the app at
 * Splace_Screen.
 */
package com.dornenix.matsuniversity.activities.Students;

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
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.arturogutierrez.Badges;
import com.google.gson.Gson;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.SQLiteDB.MyDB_Handler;
import com.dornenix.matsuniversity.activities.activity_all.About_Us_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Activitys_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Change_Password_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Contact_us_Activity;
import com.dornenix.matsuniversity.activities.activity_all.School_News_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Splace_Screen;
import com.dornenix.matsuniversity.apis.Retrofit_client_call;
import com.dornenix.matsuniversity.datamodels.Result;
import com.dornenix.matsuniversity.datamodels.Results;
import com.dornenix.matsuniversity.globals.Global_Class;
import com.dornenix.matsuniversity.globals.Global_Method;
import com.dornenix.matsuniversity.globals.School_Config;
import com.dornenix.matsuniversity.notifications.DbHandler;
import com.dornenix.matsuniversity.notifications.Notification_Activity;
import com.dornenix.matsuniversity.update.ForceUpdateAsync;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import technolifestyle.com.imageslider.FlipperLayout;
import technolifestyle.com.imageslider.FlipperView;

public class Student_Home_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Tag for the log line written when setData cannot parse the cached data.
     */
    private static String TAG = Student_Home_Activity.class.getSimpleName();
    /**
     * CARDS and SCREENS are parallel arrays of ten entries each: onClick finds a card's index i
     * and opens SCREENS[i]. For example, R.id.card_health at index 3 opens
     * Student_Health_Activity, so a new card needs entries at the same position in both arrays.
     */
    private static final int[] CARDS = {R.id.card_attendance, R.id.card_activity, R.id.card_exam, R.id.card_health, R.id.card_home_work,
            R.id.card_class_work, R.id.card_time_table, R.id.card_transport, R.id.card_fee, R.id.card_fee_payment};
    private static final Class[] SCREENS = {Student_Attendance_Activity.class, Activitys_Activity.class, Student_exam_Activity.class,
            Student_Health_Activity.class, Student_Home_work_Activity.class, Student_Class_work_Activity.class, Student_Time_Table_Activity.class,
            Student_Transport_Activity.class, Student_Fee_Activity.class, Student_Fee_Payment_Activity.class};
    CoordinatorLayout c_layout;
    /**
     * Formatted once, when the activity object is built, as full month name, day, four-digit year
     * and a trailing space. A screen left open past midnight therefore still sends the earlier day
     * to getAll_Data.
     */
    CharSequence today_data = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
    BottomNavigationView navigation;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    FlipperLayout flipperLayout;
    TextView text_count;
    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    Dialog dialog;
    /**
     * Opened with this activity as context and used only for the notification count in onResume.
     */
    DbHandler dbHandler = new DbHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_home_activity_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(School_Config.SCHOOL_NAME);
        setSupportActionBar(toolbar);
        c_layout = findViewById(R.id.c_layout);
        for (int id : CARDS) {
            findViewById(id).setOnClickListener(this);
        }
        // The dialog is handed to getAll_Data so that call can show it while loading.
        dialog = new Global_Method().ShowDialog(this);
        sharedPreferences = getSharedPreferences(Global_Class.MY_PRIF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Runs after the editor is set up because setData commits the admission number through it.
        // If the stored JSON is missing or cannot be parsed, setData logs the error and leaves
        // Global_Class unchanged.
        setData(sharedPreferences.getString(Global_Class.MY_PRIF_ALL_DATA, ""));
        // flipperLayout and text_count must be found here: setLayout below adds slides to the
        // first, and onResume writes to the second.
        flipperLayout = findViewById(R.id.flipper_layout);
        text_count = findViewById(R.id.text_count);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Student_Home_Activity.this, Notification_Activity.class));
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        ((TextView) headerView.findViewById(R.id.tview_s_email_abc)).setText(School_Config.SCHOOL_EMAIL);
        ((TextView) headerView.findViewById(R.id.tview_s_name_abc)).setText(School_Config.SCHOOL_NAME);
        navigationView.setNavigationItemSelectedListener(this);
        setLayout();
        navigation = findViewById(R.id.navigation_bottom_view);
        navigation.setOnNavigationItemSelectedListener(this);
        // Runs last, after the layout and dialog exist, because both branches show snackbars on
        // c_layout.
        getData();
        // Any exception from the version check is swallowed, so the home screen still opens when
        // that check fails.
        try {
            forceUpdate();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first. Otherwise the first press only shows a toast,
        // and the activity closes only on a press made while the flag is still set.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Posted on the main thread's looper, this resets the flag after 2000 ms, so two
            // presses more than two seconds apart never exit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        // Marks home as the selected bottom bar item each time the screen comes back to the front.
        navigation.setSelectedItemId(R.id.nav_home);
        // Stays 0 if GetNoti throws, which hides the label below and skips the badge update.
        int noti_count = 0;
        try {
            noti_count = dbHandler.GetNoti();
            if (noti_count > 0) {
                Badges.setBadge(this, noti_count);
            } else {
                Badges.removeBadge(this);
            }
        } catch (Exception e) {
        }
        // A count of 3 shows "3" and makes the label visible, while 0 clears the text and hides
        // the label.
        text_count.setText(noti_count > 0 ? String.valueOf(noti_count) : "");
        text_count.setVisibility(noti_count > 0 ? View.VISIBLE : View.GONE);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_settings menu item starts the logout confirmation, and action_refresh reloads
        // data through getData.
        if (id == R.id.action_settings) {
            LogOut();
            return true;
        } else if (id == R.id.action_about) {
            open(About_Us_Activity.class);
            return true;
        } else if (id == R.id.action_profile) {
            open(Student_Profile_Activity.class);
            return true;
        } else if (id == R.id.action_refresh) {
            getData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every screen opened from this activity is started with FLAG_ACTIVITY_NEW_TASK.
     */
    private void open(Class screen) {
        Intent intent = new Intent(Student_Home_Activity.this, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * With a network, it asks getAll_Data for today's data. Without one, it parses the newest
     * MyDB_Handler row as a Result and hands it to Global_Method.setdata. A failure in either
     * branch only shows a snackbar, so the screen keeps whatever data it already holds.
     */
    private void getData() {
        if (isconnected()) {
            try {
                new Global_Method().getAll_Data(getApplicationContext(), c_layout, "" + today_data, dialog);
            } catch (Exception e) {
                Snackbar.make(c_layout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(c_layout, "Network connection not available loading previous data", Snackbar.LENGTH_LONG).show();
            try {
                // getData returns null when the cache table is empty, and that null goes to Gson
                // and on to setdata; any resulting exception lands in the catch below.
                Result result = new Gson().fromJson(new MyDB_Handler(getApplicationContext()).getData(), Result.class);
                new Global_Method().setdata(result);
            } catch (Exception e) {
                Snackbar.make(c_layout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                Log.d("GGGGGGGGGGGGGG", "Error   " + e.toString());
            }
        }
    }

    /**
     * Handles both the drawer and the bottom bar, since both register this listener. It always
     * closes the drawer and returns true, so the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_teacher_query) {
            open(Student_Teachers_Activity.class);
        } else if (id == R.id.nav_sub_query) {
            open(Student_Submit_Query_Activity.class);
        } else if (id == R.id.nav_pass) {
            open(Change_Password_Activity.class);
        } else if (id == R.id.nav_contact) {
            open(Contact_us_Activity.class);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is built from this app's own package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (id == R.id.nav_reminder) {
            open(Student_Reminder_Activity.class);
        } else if (id == R.id.nav_news) {
            open(School_News_Activity.class);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void setLayout() {
        String[] url = School_Config.url;
        // Reads exactly the first three entries of School_Config.url, so that array must hold at
        // least three URLs or url[i] throws.
        for (int i = 0; i < 3; i++) {
            FlipperView flipperView = new FlipperView(getBaseContext());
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
     * Asks for confirmation before logging out; NO just cancels the dialog.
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
                    // Runs first and reads the stored admission number; the request is queued and
                    // its outcome ignored, so logout never waits for the network.
                    SendData("1", "" + sharedPreferences.getString(Global_Class.MY_PRIF_S_AD_NO, ""));
                } catch (Exception e) {
                }
                // commit writes the flag synchronously, so it is saved before the new task starts.
                editor.putString(Global_Class.MY_PRIF_LOGIN, "FALSE").commit();
                try {
                    // Clears the notification database and the offline cache, so the next user
                    // sees neither. Failures here are ignored and logout still proceeds.
                    new DbHandler(Student_Home_Activity.this).DeleteAll();
                    new MyDB_Handler(Student_Home_Activity.this).DeleteAll();
                } catch (Exception e) {
                }
                Intent intent = new Intent(Student_Home_Activity.this, Splace_Screen.class);
                // CLEAR_TASK with NEW_TASK removes this screen from the back stack, so back from
                // the splash screen cannot return here.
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
        // Matches the tapped view's id against CARDS and opens the screen at the same index; a
        // view not in CARDS opens nothing.
        for (int i = 0; i < CARDS.length; i++) {
            if (view.getId() == CARDS[i]) {
                open(SCREENS[i]);
            }
        }
    }

    /**
     * Copies the first record of the parsed Result's data list into the static Global_Class
     * student fields and commits the admission number to shared preferences. An empty list makes
     * get(0) throw, and a null or unreadable string fails earlier. Either way the catch logs the
     * error and leaves the globals as they were.
     */
    private void setData(String data) {
        try {
            // The cast is unchecked, so it relies on getData's list holding Results objects.
            ArrayList<Results> data_array = (ArrayList<Results>) new Gson().fromJson(data, Result.class).getData();
            Results s = data_array.get(0);
            Global_Class.S_MY_PRIF_S_CLASS = s.get_class();
            Global_Class.S_MY_PRIF_S_AD_ID = s.getAdId();
            Global_Class.S_MY_PRIF_S_ADDRESS = s.getAddress();
            Global_Class.S_MY_PRIF_S_AD_NO = s.getAdmissionNo();
            Global_Class.S_MY_PRIF_S_CITY = s.getCity();
            Global_Class.S_MY_PRIF_S_DOB = s.getdOB();
            Global_Class.S_MY_PRIF_S_F_NAME = s.getfName();
            Global_Class.S_MY_PRIF_S_F_EMAIL = s.getFatherEmail();
            Global_Class.S_MY_PRIF_S_F_MO_NO = s.getFatherMobno();
            Global_Class.S_MY_PRIF_S_GENDER = s.getGender();
            Global_Class.S_MY_PRIF_S_M_NAME = s.getmName();
            Global_Class.S_MY_PRIF_S_NAME = s.getName();
            Global_Class.S_MY_PRIF_S_CLASS_T_NAME = s.getClassTeacher();
            Global_Class.S_MY_PRIF_S_PHOTO = s.getPhoto();
            Global_Class.S_MY_PRIF_S_SESSION = s.getSession();
            Global_Class.S_MY_PRIF_S_TYPE = s.getType();
            editor.putString(Global_Class.MY_PRIF_S_AD_NO, s.getAdmissionNo()).commit();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    public boolean isconnected() {
        ConnectivityManager conectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conectivityManager.getActiveNetworkInfo();
        // Returns true while the active network is still connecting, so getData may try the online
        // path before the link is usable.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void SendData(String resent, String s_id) {
        // Every argument is turned into a string with "" +, and both callbacks are empty, so a
        // reply or failure has no effect on the app.
        Retrofit_client_call.getApi().Firebase_Send("", "" + resent, "" + School_Config.SCHOOL_ID, "" + s_id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
            }
        });
    }

    /**
     * Reads this app's installed version name and passes it to ForceUpdateAsync. If the lookup
     * fails, packageInfo stays null and reading versionName throws; onCreate's try block absorbs
     * that, and no update check runs.
     */
    public void forceUpdate() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new ForceUpdateAsync(packageInfo.versionName, this).execute();
    }
}
