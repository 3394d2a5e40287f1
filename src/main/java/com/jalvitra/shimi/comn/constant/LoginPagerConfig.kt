/*
 * Asset path of the animation shown at the top of the login pager.
 */
package com.jalvitra.shimi.comn.constant

object LoginPagerConfig {
    //登录pager上部的动画
    const val loginTitleAni = "config/app/login_title_ani.webp"
}
