package com.jalvitra.shimi.comn.commonviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** A view model that lives beside the application rather than a screen. */
open class BaseApplicationViewModel(application: Application) : AndroidViewModel(application)
