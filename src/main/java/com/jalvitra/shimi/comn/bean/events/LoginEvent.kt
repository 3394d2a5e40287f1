/*
 * An event carrying a single read-only Boolean result, fixed at construction.
 */
package com.jalvitra.shimi.comn.bean.events

class LoginEvent(val result:Boolean){
}
