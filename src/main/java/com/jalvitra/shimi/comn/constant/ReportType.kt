/*
 * Integer report categories numbered 1 to 3; no constant has the value zero.
 */
package com.jalvitra.shimi.comn.constant

object ReportType {

    const val MineReport=1

    const val OtherReport=2

    const val CatchBack=3
}
