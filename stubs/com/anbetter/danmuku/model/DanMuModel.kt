// Stand-in for DanmukuLight's DanMuModel (com.anbetter.danmuku, a bullet-comment renderer), not
// the real library: the look of one bullet comment.
package com.anbetter.danmuku.model

import android.graphics.drawable.Drawable

class DanMuModel {
    var displayType = 0
    var priority = 0
    var marginLeft = 0
    var avatarWidth = 0
    var avatarHeight = 0
    var textSize = 0f
    var textColor = 0
    var textMarginLeft = 0
    var text: CharSequence? = null
    var textBackground: Drawable? = null
    var textBackgroundMarginLeft = 0
    var textBackgroundPaddingTop = 0
    var textBackgroundPaddingBottom = 0
    var textBackgroundPaddingRight = 0
}
