package com.jalvitra.shimi.comn.bean.events

/**
 * 当编辑语音成功的时候
 * */
class VoiceSignEvent
