package com.jalvitra.shimi.comn.bean.forms

/**
 * 保存用户配置的推荐规则
 */
class SaveSearchConfigForm(
    // MALE-男  FEMALE-女  ALL-全部
    var sexType: String,
    var minAge: Int,
    var maxAge: Int,
    var distance: Long,
    // 多个需求标签id用英文逗号分隔
    var wishes: String,
    var tagIds: String
)
