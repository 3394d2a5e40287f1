/*
 * Collects shared business constants: request header names, image URL suffixes, result codes,
 * paths, payment prefixes and sentinels.
 */
package com.jalvitra.shimi.comn.constant

object BusiConstant {

    /**
     * Declared var, so any code can reassign this shared value at run time.
     */
    var NOTIFICATION_REQUEST_CODE = 300

    val ADFILENAME = "adMap"//Ad SharedPreferences 缓存文件名

    const val USER_CHAT_ROOM_PREFIX = "U"

    const val System_Message = "system_android"

    const val REQUEST_HEADER_ARG_FLAG =    "x-arg"
    const val REQUEST_HEADER_INF_FLAG =    "x-inf"
    const val REQUEST_HEADER_TID_FLAG =    "x-tid"

    const val API_KEY = "YOUR_API_KEY"


    /**
     * 文件夹分类:贴纸
     */
    const val FolderSticker = "st_sticker"

    const val True = "True"

    const val False = "False"

    /**
     * These suffixes are appended to image URLs. The blur strings below start with "?", so they
     * fit a URL that has no query yet, and r_50 and s_50 set the OSS blur radius and sigma.
     */
    const val OSS_120 = "!120"
    const val OSS_160 = "!160"
    const val OSS_350 = "!350"
    // 原来模糊
    const val OSS_BLUR_01 = "?x-oss-process=image/blur,r_50,s_50"
    // 图片未实名模糊
    const val OSS_BLUR_02 = "?x-oss-process=image/blur,r_50,s_50"

    //稍后注销账号 返回结果code为502
    const val DESTROY_ACCOUNT_RESULT_CODE=502

    const val IMAGE_PUBLISH_REAL_TIPS = "/config/app/image_publish_real_tips.png"

    const val WEB_URL = "web_url"

    // 微信
    const val WEIXIN_FLAG = "weixin://wap/pay?"
    const val WX_MINE_PAY_PATH = "pages/pay/pay"

    const val ROOM_AD = "ROOM_AD"

    /**
     * A negative number, so it cannot clash with any non-negative gift id.
     */
    const val EMPTY_GIFT = -100

}
