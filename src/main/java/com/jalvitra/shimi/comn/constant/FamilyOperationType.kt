/*
 * String codes for family member operations: Remove, Cancel, Kick, Shutup.
 */
package com.jalvitra.shimi.comn.constant

object FamilyOperationType {
    const val REMOVE = "Remove"
    const val CANCEL = "Cancel"
    const val KICK = "Kick"
    const val SHUT_UP = "Shutup"
}
