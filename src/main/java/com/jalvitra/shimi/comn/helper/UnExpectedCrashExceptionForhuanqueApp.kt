/*
 * Exception subclass whose four constructors pass message and cause straight to Exception.
 */
package com.jalvitra.shimi.comn.helper

class UnExpectedCrashExceptionForhuanqueApp : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}

    constructor(message: String, cause: Throwable) : super(message, cause) {}

    constructor(cause: Throwable) : super(cause) {}
}
