/*
 * Tags a card as either a user card or a guide card.
 */
package com.jalvitra.shimi.comn.constant

object CardType {

    const val USER = "User"
    const val GUIDE = "Guide"

}
