package com.jalvitra.shimi.comn.base

import androidx.appcompat.app.AppCompatDialogFragment

/** A dialog that modules show from the bottom of the screen; this app only opens them by route. */
abstract class BaseBottomSheetFragment : AppCompatDialogFragment()
