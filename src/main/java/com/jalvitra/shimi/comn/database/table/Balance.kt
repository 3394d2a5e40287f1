package com.jalvitra.shimi.comn.database.table

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * @Entity 声明此实体类为数据库的表
 * @PrimaryKey(autoGenerate = true) 声明主键并自动生成
 * @ColumnInfo 在表中生成对应的列，主要功能是方便命名列
 * @Ignore
 * bean有多个时，需多个构造函数，Room默认会选择无参数的构造函数，否则要使用@Ignore，不想被存入数据库
 *
 */

@Entity(tableName = "balance")
data class Balance(
        @PrimaryKey(autoGenerate = false)
        var userId: Long = 0, // 用户Id
        var balance: Long = 0
) : Serializable
