/*
 * Holds the single non-null program id sent when sharing.
 */
package com.jalvitra.shimi.comn.bean.forms

class ShareLiveForm(
    // 节目ID
    var programId: Long
)
