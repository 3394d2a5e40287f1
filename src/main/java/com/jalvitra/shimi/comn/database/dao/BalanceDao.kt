/*
 * Room access to the balance table: a live read for one user, an insert that replaces the existing
 * row for that userId, and a delete of every row.
 */
package com.jalvitra.shimi.comn.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jalvitra.shimi.comn.database.table.Balance

@Dao
interface BalanceDao {
    /**
     * Room's LiveData emits again on each table change, and emits null when the user has no row.
     */
    @Query("SELECT * FROM balance WHERE userId = :userId")
    fun getBalance(userId: Long): LiveData<Balance>

    //注意：当使用 @Insert 注释方法时，Room 会将所有参数插入数据库中。 如果其中任何一个参数已存在，则会出现“SQLite_CONSTRAINT”异常。
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: Balance): Long


    @Query("DELETE FROM balance")
    fun deleteBalance()
}
