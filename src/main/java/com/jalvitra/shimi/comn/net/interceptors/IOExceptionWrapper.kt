/*
 * IOException subtype that SafeInterceptor uses to wrap any failure with its cause.
 */
package com.jalvitra.shimi.comn.net.interceptors

import java.io.IOException

class IOExceptionWrapper(message: String?, cause: Throwable?) : IOException(message, cause) {

}
