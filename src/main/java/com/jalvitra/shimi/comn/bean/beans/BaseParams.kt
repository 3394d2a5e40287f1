package com.jalvitra.shimi.comn.bean.beans

/**
 * 文字 / 图片参数的公共父类
 */
open class BaseParams
