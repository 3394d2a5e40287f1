/*
 * One login flag per user, keyed by a userId that the caller sets rather than one that is
 * generated.
 */
package com.jalvitra.shimi.comn.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "loginStatus")
data class LoginStatus(
        @PrimaryKey(autoGenerate = false)
        var userId: Long = 0, // 用户Id
        var login: Boolean = false
) : Serializable
