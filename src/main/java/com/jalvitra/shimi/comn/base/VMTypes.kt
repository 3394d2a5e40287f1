package com.jalvitra.shimi.comn.base

import java.lang.reflect.ParameterizedType

/** The view model class that a subclass of base names as its type argument. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> Any.viewModelClass(base: Class<*>): Class<VM> {
    var cls: Class<*> = javaClass
    while (true) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType && type.rawType == base) {
            return type.actualTypeArguments[0] as Class<VM>
        }
        cls = cls.superclass
    }
}
