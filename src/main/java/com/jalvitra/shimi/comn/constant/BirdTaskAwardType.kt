/*
 * String tags for a task award's size: Big, Middle or Small.
 */
package com.jalvitra.shimi.comn.constant

object BirdTaskAwardType {
    const val Big = "Big"
    const val Middle = "Middle"
    const val Small = "Small"
}
