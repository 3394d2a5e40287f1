/*
 * Defaults allow construction with no arguments, with offset 0 and an empty result.
 */
package com.jalvitra.shimi.comn.bean.forms

class PKHistoryForm(var offset: Int = 0
                    , var result: String = "") :SessionForm()
