/*
 * Key strings for the fields of a tips box description: the element, the text template with its
 * styles, touch actions and parameters, and looks such as radius, background color, font size,
 * weight and colors.
 */
package com.jalvitra.shimi.comn.constant

/**
 *
 * 添加提示框信息Key
 */
object TipsInfoKey {

    const val el = "el"
    const val textStyles = "textStyles"
    const val textTouch = "textTouch"
    const val textParams = "textParams"
    const val preffix = "preffix"
    const val radius = "radius"
    const val bgColor = "bgColor"
    const val showType = "showType"
    const val textTpl = "textTpl"
    const val styleType = "styleType"
    const val fontWeight = "fontWeight"
    const val fontSize = "fontSize"
    const val color = "color"
    const val underLineColor = "underLineColor"
    const val lightColor = "lightColor"
    const val presentCash = "presentCash"
    const val source = "source"
}
