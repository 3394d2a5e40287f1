// Stand-in for ARouter's IProvider (com.alibaba:arouter-api), not the real library: the
// interface of the services that ARouter hands out by route path.
package com.alibaba.android.arouter.facade.template

import android.content.Context

interface IProvider {
    /** Called once, before the router hands out the (single) instance for its path. */
    fun init(context: Context?)
}
