/*
 * Hands a MotionEvent to the listener; unlike EventDispatchListener it returns nothing.
 */
package com.jalvitra.shimi.comn.interfaces

import android.view.MotionEvent

interface TouchEventListener {
    fun onDispatch( ev: MotionEvent)
}
