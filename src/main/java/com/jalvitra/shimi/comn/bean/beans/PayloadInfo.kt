/*
 * Holds a single mutable gateway URL string, empty until assigned.
 */
package com.jalvitra.shimi.comn.bean.beans

class PayloadInfo {
    var gateway_url = ""
}
