/*
 * Data class carrying one required voiceId, so equality compares that value.
 */
package com.jalvitra.shimi.comn.bean.forms

data class QuickVoiceForm(var voiceId:Long)
