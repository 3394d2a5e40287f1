/*
 * Room access to the loginStatus table: a live read for one user, an insert that replaces the
 * existing row with the same userId, and a delete that wipes all users.
 */
package com.jalvitra.shimi.comn.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jalvitra.shimi.comn.database.table.LoginStatus

@Dao
interface LoginStatusDao {
    /**
     * The LiveData re-emits on each table change and yields null while no row exists for this
     * userId.
     */
    @Query("SELECT * FROM loginStatus WHERE userId = :userId")
    fun getLoginStatus(userId: Long): LiveData<LoginStatus>

    //注意：当使用 @Insert 注释方法时，Room 会将所有参数插入数据库中。 如果其中任何一个参数已存在，则会出现“SQLite_CONSTRAINT”异常。
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: LoginStatus): Long


    @Query("DELETE FROM loginStatus")
    fun deleteLoginStatus()
}
