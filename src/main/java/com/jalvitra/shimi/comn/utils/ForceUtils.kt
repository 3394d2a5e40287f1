package com.jalvitra.shimi.comn.utils

import android.content.Intent
import com.jalvitra.shimi.comn.init.CommonInit

object ForceUtils {
    /**
     * Whether some activity can handle the intent, so starting it will not throw.
     */
    fun activityMatch(intent: Intent): Boolean {
        return intent.resolveActivity(CommonInit.instance.context.packageManager) != null
    }
}
