/*
 * Integer priorities for dialogs; fragment values run from 1 to 11.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 弹窗显示所有优先级顺
 */
object DialogOrderNumber {
    const val PRIVACY_AGREEMENT_FRAGMENT = 1
    const val LAW_FRAGMENT = 2
    const val OPERATION_FRAGMENT = 3
    const val SIGN_IN_DIALOG_FRAGMENT = 4
    const val SPREE_FRAGMENT = 5
    const val LEVEL_UP_DIALOG = 6
    const val USER_OPEN_MATCH = 7
    const val USER_CARD_SHARE_FRAGMENT = 10
    const val FEMALE_ACTIVITY = 11

    /**
     * Local dialog values, 1000 and 9999, sit far above every fragment value listed above.
     */
    const val LOCAL_DIALOG_PRIORITY_01 = 1000

    const val LOCAL_DIALOG = 9999
}
