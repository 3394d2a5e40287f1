/*
 * ARouter provider pairing MapListener registration with start and stop; unregisterListener takes
 * no argument.
 */
package com.jalvitra.shimi.comn.interfaces.routerservice

import com.alibaba.android.arouter.facade.template.IProvider

interface MapService : IProvider {

    fun registerListener(listener: MapListener)

    fun unregisterListener()

    fun start()

    fun stop()
}
