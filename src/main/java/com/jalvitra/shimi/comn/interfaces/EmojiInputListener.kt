/*
 * Receives click, long-click and release events for an Emotion item, plus delete clicks and a
 * request carrying a code string.
 */
package com.jalvitra.shimi.comn.interfaces

import android.view.View
import com.jalvitra.shimi.comn.widgets.emotion.Emotion

interface EmojiInputListener {
    fun onClick(type: String, emotion: Emotion)
    fun onActionUp()
    fun onLongClick(type: String, view: View, emotion: Emotion)
    fun onClickDelete()
    fun showPrivilegeFragment(code: String)
}
