/*
 * EditText that notifies an optional KeyBoardHideListener when the back key is released,
 * intercepted before the input method handles it.
 */
package com.jalvitra.shimi.comn.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import com.jalvitra.shimi.comn.interfaces.KeyBoardHideListener
import com.jalvitra.shimi.comn.utils.ULog

class InputEditText(context: Context, attrs: AttributeSet?) : EditText(
    context,
    attrs
) {

    var mKeyBoardHideListener: KeyBoardHideListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        ULog.i("InputEditText  keyCode = $keyCode,event = $event,event?.action = ${event?.action}")
        // Only the release fires, so one press notifies once; the event still goes to super,
        // leaving default handling unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            mKeyBoardHideListener?.onKeyHide()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
