/*
 * ARouter provider with one method that returns the OAID as a non-null String.
 */
package com.jalvitra.shimi.comn.interfaces.routerservice

import com.alibaba.android.arouter.facade.template.IProvider

interface IMSAService : IProvider {

    fun getOaid(): String
}
