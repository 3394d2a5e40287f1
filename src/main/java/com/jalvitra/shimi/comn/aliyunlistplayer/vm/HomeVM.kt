/*
 * An empty view model type; all behaviour comes from BaseViewModel.
 */
package com.jalvitra.shimi.comn.aliyunlistplayer.vm

import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel

class HomeVM : BaseViewModel()
