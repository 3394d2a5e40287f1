package com.jalvitra.shimi.comn.constant

object ContactsTabType {

    /**
     * Friend , 朋友
     * Fan 粉丝
     * Follow  关注
     * Visit  访客
     * Intimate 亲密度
     */

    const val Friend = "Friend"
    const val Fan = "Fan"
    /**
     * Same string as CircleGroupTabType.Follow and HomeTabType.FOLLOW.
     */
    const val Follow = "Follow"
    const val Visit = "Visit"
    const val Intimate = "Intimate"
}
