/*
 * Holds an optional programId and a required upgradeId, with no default.
 */
package com.jalvitra.shimi.comn.bean.forms

class RecycleBirdForm(
    var programId: Long?=null,
    var upgradeId: Long
)
