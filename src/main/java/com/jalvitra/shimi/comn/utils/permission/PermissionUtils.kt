package com.jalvitra.shimi.comn.utils.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 运行时权限申请
 */
object PermissionUtils {
    private var requestCount = 0

    /**
     * Answers once for all permissions together: granted only when every one is. Already granted
     * permissions answer at once; the others go through the activity's permission request.
     * Without a ComponentActivity no request can be made, and the current state answers.
     */
    fun requestPermissions(activity: Activity, vararg permissions: String, callback: (Permission) -> Unit) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty() || activity !is ComponentActivity) {
            callback(combine(activity, permissions, denied))
            return
        }
        val registry = activity.activityResultRegistry
        val key = "PermissionUtils#" + requestCount++
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            callback(combine(activity, permissions, denied.filter { result[it] != true }))
        }
        launcher.launch(denied.toTypedArray())
    }

    private fun combine(activity: Activity, permissions: Array<out String>, denied: List<String>): Permission {
        return Permission(
            permissions.joinToString(", "),
            denied.isEmpty(),
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        )
    }
}
