package com.jalvitra.shimi.comn.bean.forms

/**
 * 添加一个录音
 * @param voiceUrl 这个是录音文件的本地地址
 * @param voiceLength 这个是录音文件的时间长度
 * */
data class AddVoiceForm(var voiceUrl: String, var voiceLength: Long, var period: String)
