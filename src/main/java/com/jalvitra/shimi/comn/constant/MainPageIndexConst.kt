/*
 * Position indexes of the two main-page fragments: 0 for main and 1 for mine.
 */
package com.jalvitra.shimi.comn.constant

object MainPageIndexConst {

    const val MAIN_FRAGMENT_INDEX = 0

    const val MINE_FRAGMENT_INDEX = 1


}
