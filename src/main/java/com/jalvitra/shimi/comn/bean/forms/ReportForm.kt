/*
 * Report fields with a no-argument constructor; only pics is nullable, and userId defaults to 0.
 */
package com.jalvitra.shimi.comn.bean.forms

class ReportForm(){
    var pics:String?=null
    var userId:Long=0
    var reportType:String=""
    var detail:String=""

}
