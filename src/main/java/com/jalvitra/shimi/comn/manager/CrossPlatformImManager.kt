/*
 * Keeps an in-memory map from app user IDs to IM user IDs and answers lookups in both directions.
 * saveRelation stores only non-empty IM IDs that differ from the user ID, so getTargetId falls
 * back to the user ID itself when no entry exists. Reverse lookups scan every entry and return the
 * first match they meet.
 */
package com.jalvitra.shimi.comn.manager

object CrossPlatformImManager {

    private val relations = HashMap<String, String>()


    fun saveRelation(userId: String, imUserId: String) {
        // An empty IM ID is ignored, and an identical ID is not stored because getTargetId already
        // returns the user ID unchanged.
        if (imUserId.isEmpty()) return
        if (userId != imUserId) {
            relations[userId] = imUserId
        }
    }

    fun saveRelation(userId: Long, imUserId: String) {
        if (imUserId.isEmpty()) return
        val userIdStr = userId.toString()
        if (userIdStr != imUserId) {
            relations[userIdStr] = imUserId
        }
    }


    /**
     * 通过userID获取ImUserID
     *
     * @param userID userID
     * @return ImUserID，没有对应关系时为null
     */
    fun getImUserIDByUserID(userID: String): String? {
        return relations[userID]
    }

    /**
     * 通过ImUserID获取userID
     *
     * @param imUserID ImUserID
     * @return userID
     */
    fun getUserIDByImUserID(imUserID: String): String? {
        // This is a linear scan; if several user IDs map to the same IM ID, HashMap iteration
        // order decides which one is returned.
        relations.forEach { (t, u) ->
            if (u == imUserID) {
                return t
            }
        }
        return null
    }

    fun getLongUserIDByImUserID(imUserID: String?): Long? {
        imUserID ?: return null
        relations.forEach { (t, u) ->
            if (u == imUserID) {
                // A stored user ID that is not numeric yields null here instead of continuing the
                // scan.
                return t.toLongOrNull()
            }
        }
        return null
    }

    fun getTargetId(userID: String): String {
        return relations[userID] ?: userID
    }

    fun getTargetId(userID: Long): String {
        val userIDStr = userID.toString()
        return relations[userIDStr] ?: userIDStr
    }

    fun getRealUserId(imUserId: String?, userId: Long): Long {
        // For example, with "42" mapped to "abc", passing "abc" gives 42; a null or unmapped
        // imUserId gives back the userId argument.
        return getLongUserIDByImUserID(imUserId) ?: userId
    }
}
