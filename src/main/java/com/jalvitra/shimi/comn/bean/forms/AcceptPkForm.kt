/*
 * A form extending SessionForm with a required pkId and an optional giftId that defaults to null.
 */
package com.jalvitra.shimi.comn.bean.forms

class AcceptPkForm(
    var giftId: Int? = null,
    /**
     * pk
     * id
     * */
    var pkId: Int
) : SessionForm()
