package com.jalvitra.shimi.comn.bean

import java.io.Serializable

/**
 * 单个cp任务
 */
data class SingleCpTask(
    var taskCode: String = "",//任务code
    var taskName: String = "",//任务名
    var taskDesc: String = "",//任务描述
    var nowCount: Int = 0,//当前进度
    var totalCount: Int = 0, //任务总次数
    var awardSweetValue: Int = 0, //完成任务,获得的甜值
    var taskStatus: String = "",//任务状态
    var ttl: Int = 0
) : Serializable{
}
