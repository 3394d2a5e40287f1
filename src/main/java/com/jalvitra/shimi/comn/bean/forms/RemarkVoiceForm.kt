/*
 * Data class pairing a required voiceId with its remark text.
 */
package com.jalvitra.shimi.comn.bean.forms

data class RemarkVoiceForm(var voiceId:Long,var remark:String)
