/*
 * Holds a QR code image as a Base64 string, empty until assigned.
 */
package com.jalvitra.shimi.comn.bean.beans

data class QrInfo (
    var qrCodeBase64: String = ""
)
