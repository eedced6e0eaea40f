/*
 * The URL is fixed in the constructor, so the page that is fetched and the page the Update button
 * opens are the same address. doInBackground returns the extracted version text or null.
 * onPostExecute runs on the UI thread and compares that result with the name given at
 * construction.
 */
package com.dornenix.matsuniversity.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the newest version name from the app's store listing (base from the system property
 * store.url) and, when it differs from the installed one, offers to open the listing.
 * Any failure shows nothing.
 */
public class ForceUpdateAsync extends AsyncTask<Void, Void, String> {
    private final String currentVersion;
    private final Activity activity;
    private final String storeUrl;

    public ForceUpdateAsync(String currentVersion, Activity activity) {
        this.currentVersion = currentVersion;
        this.activity = activity;
        // The package name is appended directly to the property's value or to the default, so a
        // base given through store.url must end exactly where the id belongs.
        storeUrl = System.getProperty("store.url", "https://play.google.com/store/apps/details?id=") + activity.getPackageName();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(storeUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // With the \A delimiter, next() returns the whole stream as one string, and an
                // empty body throws, which ends up as null. The group drops the spaces around the
                // tag's text, so "> 1.2.0 <" yields "1.2.0".
                Matcher m = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<]*?)\\s*<")
                        .matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                return m.find() ? m.group(1) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        // The comparison is exact text, so "1.0" against "1.0.0" counts as different and shows the
        // dialog.
        if (latestVersion != null && !latestVersion.equals(currentVersion)) {
            new AlertDialog.Builder(activity)
                    .setTitle("Update available")
                    .setMessage("A new version " + latestVersion + " is available. Please update the app.")
                    .setPositiveButton("Update", (dialog, which) ->
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))))
                    .setNegativeButton("Later", null)
                    .show();
        }
    }
}
