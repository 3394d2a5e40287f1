// Stand-in for ARouter's Postcard (com.alibaba:arouter-api), not the real library: a route path
// with the extras to hand to its target.
package com.alibaba.android.arouter.facade

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

class Postcard(val path: String) {
    var extras: Bundle = Bundle()
        private set

    fun with(bundle: Bundle?): Postcard {
        if (bundle != null) extras = bundle
        return this
    }

    fun withInt(key: String?, value: Int): Postcard = apply { extras.putInt(key, value) }

    fun withLong(key: String?, value: Long): Postcard = apply { extras.putLong(key, value) }

    fun withString(key: String?, value: String?): Postcard = apply { extras.putString(key, value) }

    fun navigation(): Any? = navigation(null)

    fun navigation(context: Context?): Any? = ARouter.getInstance().navigation(context, this, -1)

    fun navigation(activity: Activity?, requestCode: Int) {
        ARouter.getInstance().navigation(activity, this, requestCode)
    }
}
