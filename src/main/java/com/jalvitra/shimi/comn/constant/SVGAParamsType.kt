/*
 * Three mixed-case parameter kinds; a comparison must match each value exactly.
 */
package com.jalvitra.shimi.comn.constant

object SVGAParamsType {
    const val TEXT = "Text"//文本
    const val IMG = "Img"//图片
    const val IMG_BASE64 = "Img_Base64"//图片base64
}
