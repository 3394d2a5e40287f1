/*
 * Holds temporary state for the profile-edit screens: the chosen birthday and a nickname-changed
 * flag as plain properties, and the nickname field's focus state as LiveData that views can
 * observe.
 */
package com.jalvitra.shimi.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import java.util.Date

class UpdateInfoViewModel : BaseViewModel() {
    /*
     *  UserService相关
     */
    private val userService by lazy { Requests.create(UserService::class.java) }

    /*
     *  修改资料界面临时数据。entity或Bean
     */
    var birthdayData: Date? = null
    // 昵称输入框聚焦状态
    val nicknameEnable by lazy { MutableLiveData<Boolean>() }
    // 昵称页面，昵称被用户更改
    var nicknameChange: Boolean = false
}
