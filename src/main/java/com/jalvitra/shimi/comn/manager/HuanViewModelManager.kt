/*
 * Keeps one BanNiViewModel, built on first access to this object and shared by every caller.
 */
package com.jalvitra.shimi.comn.manager

import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.viewmodel.BanNiViewModel

object HuanViewModelManager {
    val huanQueViewModel = BanNiViewModel(CommonInit.getInstance().app)
}
