/*
 * Holds a non-null program id for requesting a poster image.
 */
package com.jalvitra.shimi.comn.bean.forms

class SharePosterImageForm(
    // 节目ID
    var programId:Long
)
