package com.jalvitra.shimi.comn.constant

/**
 * Names need not match values: UserManager holds "MemberList".
 */
object FamilyOperationAuth {

    // 族长配置管理员权限、设定家族等级
    /**
     *     MemberList  家族成员列表
     *     MuteList  禁言列表
     *     UpdateInfo  编辑家族信息
     *     RoleSettings 设置成员权限
     */
    const val UserManager = "MemberList"
    const val MuteList = "MuteList"
    const val UpdateInfo = "UpdateInfo"
    const val RoleSettings = "RoleSettings"
}
