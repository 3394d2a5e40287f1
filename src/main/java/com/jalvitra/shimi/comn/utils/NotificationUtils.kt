/*
 * Reports whether this app may post notifications and builds the intent for the screen where the
 * user turns them on; neither method keeps any state.
 */
package com.jalvitra.shimi.comn.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {

    fun areNotificationsEnabled(ctx: Context): Boolean {
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled()
    }

    /**
     * The intent for this app's notification settings (the app details page before Android 8);
     * the caller starts it.
     */
    fun gotoNotificationSetting(context: Context): Intent {
        // Android 8 added a notification settings screen for each app; older systems lack that
        // action, so the app details page opens instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
        }
    }
}
