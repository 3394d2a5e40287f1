/*
 * Keys and values for passing a member selection result between screens.
 */
package com.jalvitra.shimi.comn.constant

object FamilySelectResultConstant {
    /**
     * 选择结果的常量（FamilyMemberFragment）
     */

    //ALL 全部，PART 部分
    const val SELECT_RESULT = "SELECT_RESULT"
    const val SELECT_ALL = "All"
    /**
     * Spelled in capitals, unlike the All value above.
     */
    const val SELECT_PART = "PART"

    // 传递结果的列表
    const val SELECT_RESULT_LIST = "Result_List"
}
