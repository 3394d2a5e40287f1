// Stand-in for Anko commons (org.jetbrains.anko), not the real library: the two helpers the app
// calls, starting an activity with extras and a TextView's text colour as a property.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val extras = Bundle()
    for ((key, value) in params) {
        when (value) {
            null, is Serializable -> extras.putSerializable(key, value as Serializable?)
            is Parcelable -> extras.putParcelable(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    startActivity(Intent(this, T::class.java).putExtras(extras))
}

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
