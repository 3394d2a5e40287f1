package com.jalvitra.shimi.comn.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel

/** A BaseActivity with an activity-scoped view model of the type argument; its load state goes to showLoadState. */
abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity() {

    val mViewModel: VM by lazy {
        ViewModelProvider(this).get(viewModelClass<VM>(BaseVMActivity::class.java))
    }

    abstract fun showLoadState(state: NetState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.loadState.observe(this) { showLoadState(it) }
    }
}
