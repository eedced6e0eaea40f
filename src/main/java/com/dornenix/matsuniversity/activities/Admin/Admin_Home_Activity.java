/*
 * Runs the administrator's home screen. It restores the first stored record from shared
 * preferences into static Global_Class fields, then fills the activity, news and reminder lists
 * from the server or, when offline, from the SQLite cache. onCreate wires the toolbar, drawer,
 * bottom bar, image flipper and five dashboard cards, and all of these route through this class's
 * listener methods to other screens. getData chooses the network or the cache; getAll_Data
 * refreshes the cache from the API and reads it back, so both paths end in setdata. onResume
 * refreshes the unread-notification count, back must be pressed twice within two seconds to leave,
 * and logout empties both local stores.
 */
package com.dornenix.matsuniversity.activities.Admin;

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
import android.widget.TextView;
import android.widget.Toast;

import com.github.arturogutierrez.Badges;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornenix.matsuniversity.R;
import com.dornenix.matsuniversity.SQLiteDB.MyDB_Handler;
import com.dornenix.matsuniversity.activities.Students.Student_Health_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Home_work_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Reminder_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Time_Table_Activity;
import com.dornenix.matsuniversity.activities.Students.Student_Transport_Activity;
import com.dornenix.matsuniversity.activities.activity_all.About_Us_Activity;
import com.dornenix.matsuniversity.activities.activity_all.Activitys_Activity;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import technolifestyle.com.imageslider.FlipperLayout;
import technolifestyle.com.imageslider.FlipperView;

public class Admin_Home_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private static String TAG = Admin_Home_Activity.class.getSimpleName();
    CardView card_attendance, card_activity, card_student, card_classes, card_fee;

    FlipperLayout flipperLayout;
    /**
     * Notification store that onResume reads for the unread count; logout builds its own DbHandler
     * rather than using this field.
     */
    DbHandler dbHandler = new DbHandler(this);
    CoordinatorLayout c_layout;
    Dialog dialog;
    Date d = new Date();
    /**
     * Built once, when the activity object is created, with the pattern "MMMM d, yyyy " and its
     * trailing space. It is stored with each cached API response, so a response that arrives later
     * in the activity's life still carries the creation date.
     */
    CharSequence today_data = DateFormat.format("MMMM d, yyyy ", d.getTime());
    TextView text_count, tview_s_email_abc, tview_s_name_abc;
    BottomNavigationView navigation;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Set by the first back press and cleared 2000 ms later by backpress; onBackPressed exits only
     * while it is true.
     */
    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin__home_);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(School_Config.SCHOOL_NAME);
        setSupportActionBar(toolbar);
        // init runs before anything that shows a Snackbar or the progress dialog, because it
        // assigns c_layout and dialog, and getData uses both.
        init();
        sharedPreferences = getSharedPreferences(Global_Class.MY_PRIF, MODE_PRIVATE);
        // The editor must exist before setData, which writes the admission number through it.
        editor = sharedPreferences.edit();
        Log.d(TAG, "Data  " + sharedPreferences.getString(Global_Class.MY_PRIF_ALL_DATA, ""));
        // Restores the record stored under MY_PRIF_ALL_DATA; with nothing stored, the default
        // empty string fails to parse and setData only logs the error.
        setData(sharedPreferences.getString(Global_Class.MY_PRIF_ALL_DATA, ""));
        // Looked up before setLayout, which adds the slides to this layout.
        flipperLayout = findViewById(R.id.flipper_layout);
        text_count = findViewById(R.id.text_count);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Admin_Home_Activity.this, Notification_Activity.class);
                startActivity(intent);
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        View hView = navigationView.getHeaderView(0);
        tview_s_email_abc = hView.findViewById(R.id.tview_s_email_abc);
        tview_s_name_abc = hView.findViewById(R.id.tview_s_name_abc);
        tview_s_email_abc.setText(School_Config.SCHOOL_EMAIL);
        tview_s_name_abc.setText(School_Config.SCHOOL_NAME);
        // The drawer and the bottom bar both use this activity as their listener, so their item
        // ids meet in the same onNavigationItemSelected switch.
        navigationView.setNavigationItemSelectedListener(this);
        setLayout();
        // Assigned here in onCreate because onResume, which the framework calls afterwards, uses
        // it right away.
        navigation = findViewById(R.id.navigation_bottom_view);
        navigation.setOnNavigationItemSelectedListener(this);

        // Loads the lists at once; the refresh menu item calls getData again.
        getData();
        // forceUpdate throws a NullPointerException when the package lookup fails; the empty catch
        // lets onCreate finish anyway.
        try {
            forceUpdate();
        } catch (Exception e) {
        }

    }
    /**
     * With a network it starts the asynchronous API request, which returns at once, so the first
     * Snackbar covers only errors raised while starting the call. Without a network it reads the
     * cached JSON from MyDB_Handler, parses it as a Result and hands it to setdata. An empty
     * cache, or a cached Result that lacks a section, throws and ends in the same error Snackbar.
     */
    private void getData() {

        if (isconnected()) {

            try {
                getAll_Data();
            } catch (Exception e) {
                Snackbar.make(c_layout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(c_layout, "Network connection not available loading previous data", Snackbar.LENGTH_LONG).show();
            try {
                MyDB_Handler myDB_handler = new MyDB_Handler(getApplicationContext());
                String data = myDB_handler.getData();
                Type type = new TypeToken<Result>() {
                }.getType();

                Result result = new Gson().fromJson(data, type);
                Log.d("GGGGGGGGGGGGGG", "data" + new Gson().toJson(result));
                setdata(result);
            } catch (Exception e) {
                Snackbar.make(c_layout, "something went wrong please try again later", Snackbar.LENGTH_SHORT).show();
                Log.d("GGGGGGGGGGGGGG", "Error   " + e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            backpress();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        // Marks the home item as selected each time this screen comes back to the front.
        navigation.setSelectedItemId(R.id.nav_home);
        try {
            // GetNoti supplies the unread count. A positive value sets the launcher badge through
            // the Badges library and shows the number in text_count; zero or less clears both, and
            // a failed read only hides the label.
            int i_value = dbHandler.GetNoti();
            if (i_value > 0) {
                Badges.setBadge(this, i_value);
                text_count.setText(String.valueOf(i_value));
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
        // The count is read a second time and text_count is set the same way; this block does not
        // touch the launcher badge.
        try {
            int i_value = dbHandler.GetNoti();
            if (i_value > 0) {
                text_count.setText(String.valueOf(i_value));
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
        // Registers this activity as the click listener of the five cards, so onClick dispatches
        // on the card id. The dialog that Global_Method builds here is the one getAll_Data shows
        // while the request runs.
        c_layout = findViewById(R.id.c_layout);
        card_attendance = findViewById(R.id.card_attendance);
        card_activity = findViewById(R.id.card_activity);
        card_classes = findViewById(R.id.card_classes);
        card_student = findViewById(R.id.card_student);
        card_fee = findViewById(R.id.card_fee);

        card_activity.setOnClickListener(this);
        card_attendance.setOnClickListener(this);
        card_classes.setOnClickListener(this);
        card_student.setOnClickListener(this);
        card_fee.setOnClickListener(this);
        dialog = new Global_Method().ShowDialog(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The action_settings item logs out, through a confirmation dialog.
            LogOut();
            return true;
        }
        if (id == R.id.action_about) {
            Intent activity = new Intent(getApplicationContext(), About_Us_Activity.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activity);
            return true;
        }
        if (id == R.id.action_profile) {
            Intent activity = new Intent(getApplicationContext(), Admin_Profile_Activity.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activity);
            return true;
        }
        // Refresh repeats the network-or-cache choice of getData, so offline it reloads the cached
        // copy.
        if (id == R.id.action_refresh) {
            getData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles drawer items and bottom-bar items alike. Ids without a case, including every
     * bottom-bar item, only close the drawer, and returning true keeps the tapped item marked as
     * selected in either case.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_contact:
                Intent activity_contact = new Intent(this, Contact_us_Activity.class);
                activity_contact.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activity_contact);
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The store link is built from the running package name, so it follows the
                // application id without a constant.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.nav_reminder:
                Intent activity_rem = new Intent(this, Student_Reminder_Activity.class);
                activity_rem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activity_rem);
                break;
            case R.id.nav_news:
                Intent activity_news = new Intent(this, School_News_Activity.class);
                activity_news.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activity_news);
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Adds one flipper slide per image URL in School_Config.url. The loop reads indexes 0, 1 and
     * 2, so the array needs at least three entries or an ArrayIndexOutOfBoundsException escapes
     * from onCreate; entries past the third are not shown.
     */
    private void setLayout() {
        String[] url = School_Config.url;
        for (int i = 0; i < 3; i++) {
            FlipperView view = new FlipperView(getBaseContext());
            view.setImageUrl(url[i]);
            flipperLayout.addFlipperView(view);
            view.setOnFlipperClickListener(new FlipperView.OnFlipperClickListener() {
                @Override
                public void onFlipperClick(FlipperView flipperView) {
                }
            });
        }
    }

    /**
     * Asks for confirmation first; only YES changes any state, and NO just cancels the dialog.
     */
    private void LogOut() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(School_Config.SCHOOL_NAME);
        alert.setMessage("Are you sure you want to log out from your account?");
        alert.setIcon(R.drawable.logo);
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit writes the flag synchronously, so it is already stored when the next
                // screen starts.
                editor.putString(Global_Class.MY_PRIF_LOGIN, "FALSE");
                editor.commit();
                // Clear cached notifications and data only once logout is confirmed
                try {
                    // Any failure while clearing is ignored, so logout goes on even if a table
                    // cannot be emptied.
                    DbHandler dbHandler = new DbHandler(Admin_Home_Activity.this);
                    dbHandler.DeleteAll();
                    MyDB_Handler myDB_handler = new MyDB_Handler(Admin_Home_Activity.this);
                    myDB_handler.DeleteAll();
                } catch (Exception e) {
                }
                Intent intent = new Intent(Admin_Home_Activity.this, Splace_Screen.class);
                // CLEAR_TASK together with NEW_TASK removes this activity and the rest of its
                // task, so Back from the splash screen cannot return to the admin home.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public void onClick(View v) {
        // Maps a clicked view id to the screen it opens. The five cards registered in init send
        // their clicks here, each opening an admin screen or the activity list; any other id
        // reaches default and does nothing.
        switch (v.getId()) {
            case R.id.card_time_table:
                Intent intent_tt = new Intent(this, Student_Time_Table_Activity.class);
                intent_tt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_tt);
                break;
            case R.id.card_activity:
                Intent i = new Intent(this, Activitys_Activity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
            case R.id.card_health:
                Intent intent_health = new Intent(this, Student_Health_Activity.class);
                intent_health.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_health);
                break;
            case R.id.card_home_work:
                Intent intent_hw = new Intent(this, Student_Home_work_Activity.class);
                intent_hw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_hw);
                break;
            case R.id.card_transport:
                Intent intent_tsp = new Intent(this, Student_Transport_Activity.class);
                intent_tsp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_tsp);
                break;
            case R.id.card_attendance:
                Intent intent_attendance = new Intent(this, Admin_Attendance_Activity.class);
                intent_attendance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_attendance);
                break;
            case R.id.card_classes:
                Intent intent_classes = new Intent(this, Admin_Classes_Activity.class);
                intent_classes.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_classes);
                break;
            case R.id.card_student:
                Intent intent_students = new Intent(this, Admin_Students_Activity.class);
                intent_students.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_students);
                break;
            case R.id.card_fee:
                Intent intent_fee = new Intent(this, Admin_Fee_Report_Activity.class);
                intent_fee.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_fee);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the stored JSON as a Result, copies the fields of the first element of its data list
     * into static Global_Class fields for other screens, then saves the admission number back to
     * preferences. The fields are assigned one by one, so a failure midway leaves the earlier ones
     * set and the preference unwritten. An empty string, a null data list or an empty list throws
     * inside the try and is only logged.
     */
    private void setData(String data) {
        try {
            Result obj = new Gson().fromJson(data, Result.class);
            ArrayList<Results> data_array = (ArrayList<Results>) obj.getData();
            Log.d("HHHHHHHHHHHHH", new Gson().toJson(data_array));
            Global_Class.S_MY_PRIF_S_CLASS = data_array.get(0).get_class();
            Global_Class.S_MY_PRIF_S_AD_ID = data_array.get(0).getAdId();
            Global_Class.S_MY_PRIF_S_ADDRESS = data_array.get(0).getAddress();
            Global_Class.S_MY_PRIF_S_AD_NO = data_array.get(0).getAdmissionNo();
            Global_Class.S_MY_PRIF_S_CITY = data_array.get(0).getCity();
            Global_Class.S_MY_PRIF_S_DOB = data_array.get(0).getdOB();
            Global_Class.S_MY_PRIF_S_F_NAME = data_array.get(0).getfName();
            Global_Class.S_MY_PRIF_S_F_EMAIL = data_array.get(0).getFatherEmail();
            Global_Class.S_MY_PRIF_S_F_MO_NO = data_array.get(0).getFatherMobno();
            Global_Class.S_MY_PRIF_S_GENDER = data_array.get(0).getGender();
            Global_Class.S_MY_PRIF_S_M_NAME = data_array.get(0).getmName();
            Global_Class.S_MY_PRIF_S_NAME = data_array.get(0).getName();
            Global_Class.S_MY_PRIF_S_CLASS_T_NAME = data_array.get(0).getClassTeacher();
            Global_Class.S_MY_PRIF_S_PHOTO = data_array.get(0).getPhoto();
            Global_Class.S_MY_PRIF_S_SESSION = data_array.get(0).getSession();
            Global_Class.S_MY_PRIF_S_TYPE = data_array.get(0).getType();
            editor.putString(Global_Class.MY_PRIF_S_AD_NO, data_array.get(0).getAdmissionNo());
            editor.commit();
        } catch (Exception e) {
            Log.d("HHHHHHHHHHHHH", e.toString());
        }
    }

    /**
     * Shows the progress dialog and starts the asynchronous admin request for the configured
     * school and session. Retrofit delivers both callbacks on the main thread, which is why they
     * can touch views and the dialog directly.
     */
    private void getAll_Data() {
        try {
            dialog.show();
        } catch (Exception e) {
        }
        Retrofit_client_call.getApi().Admin_GetAllData(School_Config.SCHOOL_ID, School_Config.SESSION).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d(TAG, "Api :   " + new Gson().toJson(response));
                Log.d("GGGGGGGGGGGGGG", "data " + new Gson().toJson(response));
                try {
                    MyDB_Handler myDB_handler = new MyDB_Handler(getApplicationContext());
                    // The old cache entry is dropped before the new one is written with
                    // today_data. An error status has no body; the cached data then stays and is shown.
                    if (response.body() != null) {
                        myDB_handler.DeleteUser(1);
                        myDB_handler.insertUserDetails("" + new Gson().toJson(response.body()), "" + today_data);
                    }
                    // The result is read back from the cache rather than taken from
                    // response.body(), so online and offline loads both go through the same stored
                    // JSON and setdata.
                    String data = myDB_handler.getData();
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().fromJson(data, type);
                    Log.d("GGGGGGGGGGGGGG", "data123" + new Gson().toJson(result));
                    // A failure in parsing or in setdata is only logged, with no Snackbar.
                    setdata(result);
                } catch (Exception e) {
                    Log.d("GGGGGGGGGGGGGG", "Error   " + e.toString());
                }
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Snackbar.make(c_layout, "please connect to the internet and try again", Snackbar.LENGTH_SHORT).show();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Copies the activity, news and reminder lists into static Global_Class arrays. Each list is
     * copied only when its own sucess flag equals "TRUE" exactly, so a section marked "true" or
     * "FALSE" keeps the array from the previous load. A missing section or flag throws a
     * NullPointerException that skips the later sections; both callers catch it.
     */
    private void setdata(Result result) {

        Result result_activity = result.getActivity1();
        if (result_activity.getSucess().equals("TRUE")) {
            ArrayList<Results> activity = (ArrayList<Results>) result_activity.getData();
            Global_Class.activity_array = activity;
            Log.d("HHHHHHHHHHHHHHHHH", "Api activity_array :   " + new Gson().toJson(activity));
        }

        Result result_news = result.getNews();
        if (result_news.getSucess().equals("TRUE")) {
            ArrayList<Results> news = (ArrayList<Results>) result_news.getData();
            Global_Class.news_array = news;
            Log.d("HHHHHHHHHHHHHHHHH", "news_array :   " + new Gson().toJson(news));
        }
        Result reminder = result.getReminder();
        if (reminder.getSucess().equals("TRUE")) {
            Global_Class.reminder_array = (ArrayList<Results>) reminder.getData();
            Log.d("HHHHHHHHHHHHHHHHH", "reminder_array :   " + new Gson().toJson(Global_Class.reminder_array));
        }
    }

    /**
     * Counts a network that is still connecting as connected, so getData may take the API path
     * before the link is up and then end in onFailure instead of loading the cache.
     */
    public boolean isconnected() {
        Context context = getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (
                activeNetwork != null && activeNetwork.isConnectedOrConnecting()
        );

    }

    /**
     * Arms the exit flag and posts a reset 2000 ms later on a Handler bound to the main thread's
     * looper. A second back press inside that window exits; a later one arms the flag again.
     */
    private void backpress() {
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * Reads this package's versionName and passes it, together with this activity, to
     * ForceUpdateAsync. If the lookup throws NameNotFoundException, packageInfo stays null and
     * reading versionName throws; the try in onCreate absorbs that, and no update check runs.
     */
    public void forceUpdate() {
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
