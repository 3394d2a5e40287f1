package com.jalvitra.shimi.comn.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel

/** A BaseLazyFragment with a fragment-scoped view model of the type argument; its load state goes to showLoadState. */
abstract class BaseVMFragment<VM : BaseViewModel> : BaseLazyFragment() {

    val mViewModel: VM by lazy {
        ViewModelProvider(this).get(viewModelClass<VM>(BaseVMFragment::class.java))
    }

    abstract fun showLoadState(state: NetState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.loadState.observe(viewLifecycleOwner) { showLoadState(it) }
    }
}
