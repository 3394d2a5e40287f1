package com.jalvitra.shimi.comn.bean.forms

/**
* voiceId    Long 录音id
voiceUrl    String 录音地址（上传录音返回的录音地址）
voiceLength    Long 时长
* */
data class AltVoiceForm(var voiceId: Long, var voiceUrl: String, var voiceLength: Long)
