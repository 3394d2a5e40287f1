/*
 * Enum with NONE and the four sides LEFT, RIGHT, TOP and BOTTOM.
 */
package com.jalvitra.shimi.comn.constant

enum class ViewOperators {

    NONE, LEFT, RIGHT, TOP, BOTTOM
}
