/*
 * Shares the step signal and first-entered password between the password fragments of one
 * activity.
 */
package com.jalvitra.shimi.ui.teenager

import androidx.lifecycle.MutableLiveData
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel

class TeenagerViewModel : BaseViewModel() {
    val switchState by lazy { MutableLiveData<String>() }
    val password by lazy { MutableLiveData<String>() }
}
