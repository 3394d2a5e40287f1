package com.jalvitra.shimi.comn.bean.events

/**
 * 视频拨打结果
 * */
class VideoResult
