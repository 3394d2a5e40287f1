/*
 * Serializable pair of award and task lists, each empty by default and exposed as read-only List.
 */
package com.jalvitra.shimi.comn.bean

import java.io.Serializable

data class CpTaskBean(
    var awardList: List<SingleCpTaskAward> = mutableListOf(),
    var taskList: List<SingleCpTask> = mutableListOf()
): Serializable
