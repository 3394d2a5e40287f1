// Stand-in for Fetch2's notification managers (com.tonyodev.fetch2), not the real library: shows
// a download's progress, completion or failure as a system notification.
package com.tonyodev.fetch2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import java.io.File

/**
 * Has only two of the methods that the Fetch2 interface declares.
 */
interface FetchNotificationManager {
    fun postDownloadUpdate(download: Download): Boolean

    fun getFetchInstanceForNamespace(namespace: String): Fetch
}

abstract class DefaultFetchNotificationManager(context: Context) : FetchNotificationManager {
    private val context: Context = context.applicationContext ?: context
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Suppress("DEPRECATION")
    override fun postDownloadUpdate(download: Download): Boolean {
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            if (manager.getNotificationChannel(CHANNEL) == null) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW))
            }
            Notification.Builder(context, CHANNEL)
        } else {
            Notification.Builder(context)
        }
        builder.setContentTitle(File(download.file).name).setOngoing(download.status == Status.DOWNLOADING)
        when (download.status) {
            Status.COMPLETED -> builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentText("Download complete")
            Status.FAILED -> builder.setSmallIcon(android.R.drawable.stat_notify_error).setContentText("Download failed")
            else -> builder.setSmallIcon(android.R.drawable.stat_sys_download).setProgress(100, maxOf(0, download.progress), download.progress < 0)
        }
        manager.notify(download.id, builder.build())
        return true
    }

    abstract override fun getFetchInstanceForNamespace(namespace: String): Fetch

    private companion object {
        const val CHANNEL = "fetch_notification_channel"
    }
}
