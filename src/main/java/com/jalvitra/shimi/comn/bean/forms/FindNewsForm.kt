/*
 * Holds one optional start-ad version, which is null until set.
 */
package com.jalvitra.shimi.comn.bean.forms

class FindNewsForm{
    /*启动页广告版本*/
    var startAdsVersion:Int?=null
}
