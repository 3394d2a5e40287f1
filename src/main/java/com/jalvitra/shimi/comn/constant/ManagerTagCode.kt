/*
 * Three distinct snake_case string keys for the manager pager type, tag list and tag info.
 */
package com.jalvitra.shimi.comn.constant

object ManagerTagCode {
    const val MANAGER_PAGER_TYPE = "manager_pager_type"
    const val TAG_LIST = "tag_list"
    const val TAG_INFO = "tag_info"
}
