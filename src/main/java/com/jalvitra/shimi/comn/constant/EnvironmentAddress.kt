/*
 * Holds H5 base addresses for each environment plus short environment codes; the production
 * address comes from CommonInit.
 */
package com.jalvitra.shimi.comn.constant

import com.jalvitra.shimi.comn.init.CommonInit

object EnvironmentAddress {

    /**
     * 开发类型
     * 开发环境：H5_DEVELOP_NAME:开发环境地址
     * 测试环境： H5_TEST_NAME:测试地址
     * 产品环境： H5_PRODUCT_NAME:线上H5服务
     */
    private val H5_PRODUCT_NAME = CommonInit.instance.h5Url
    const val H5_TEST_NAME_OFFICE232 = "http://office232.h5-test.example:9205/activity"
    const val H5_TEST_NAME_OFFICE221 = "http://office221.h5-test.example:9205/activity"
    const val H5_TEST_NAME_OFFICE238 = "http://office238.h5-test.example:9205/activity"
    const val H5_TEST_NAME_OFFICE249 = "http://office249.h5-test.example:9205/activity"
    const val H5_TEST_NAME_OFFICE250 = "http://office250.h5-test.example:9205/activity"
    const val H5_DEVELOP_NAME = "http://office204.h5-test.example:9205/activity"

    /**
     * Each code matches the number in the name of one H5_TEST_NAME_OFFICE constant.
     */
    const val Environment221 = "221"
    const val Environment238 = "238"
    const val Environment232 = "232"
    const val Environment249 = "249"
    const val Environment250 = "250"


    /**
     * Returns the production address read once from CommonInit.instance.h5Url when this object was
     * first initialized, so later changes to h5Url are not seen here.
     */
    fun getH5_PRODUCT_NAME(): String {
        return H5_PRODUCT_NAME
    }
}
