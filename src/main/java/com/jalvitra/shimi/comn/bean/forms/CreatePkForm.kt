/*
 * Carries an optional gift id, join count, duration and a programIds string, added to what
 * SessionForm holds.
 */
package com.jalvitra.shimi.comn.bean.forms

class CreatePkForm(var giftId: Int? = null
                  ,var joinNum: Int
                  ,var duration: Int,var programIds: String) : SessionForm()
