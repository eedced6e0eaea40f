// Stand-in for the arturogutierrez "badges" library (not served by any registry), written from this
// app's calls: sends the badge-count broadcast that launchers read.
package com.github.arturogutierrez;

import android.content.Context;
import android.content.Intent;

public class Badges {
    public static void setBadge(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", launch.getComponent().getClassName()));
    }

    public static void removeBadge(Context context) {
        setBadge(context, 0);
    }
}
