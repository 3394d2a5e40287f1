/*
 * Declares an empty service interface that has no request methods to call.
 */
package com.jalvitra.shimi.comn.net.services

interface HomeService {
}
