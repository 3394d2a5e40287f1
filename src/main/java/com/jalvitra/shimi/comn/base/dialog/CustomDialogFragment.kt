/*
 * Shows a dialog whose layout, start hook, view setup, close callback and order all come from the
 * FDBuilder passed to newInstance. Each lifecycle override forwards to the matching builder
 * function. Without a builder, the layout falls back to 0, the order to -1, and the fragment
 * dismisses itself in onCreate.
 */
package com.jalvitra.shimi.comn.base.dialog

import android.os.Bundle
import android.view.View
import com.jalvitra.shimi.comn.base.BaseDialogFragment

class CustomDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(builder: FDBuilder): CustomDialogFragment =
            CustomDialogFragment().apply {
                this.builder = builder
            }
    }

    var builder: FDBuilder? = null

    override fun onStart() {
        // The builder hook runs before the base class's onStart.
        builder?.onStart?.invoke(this)
        super.onStart()
    }

    override fun getLayoutId(): Int {
        return builder?.layoutId?.invoke() ?: 0
    }

    override fun initViews() {}

    override fun configDialog() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment has no builder to draw from, so it closes itself
        if (savedInstanceState != null) dismiss()
        // Also closes when the fragment was created without newInstance supplying a builder.
        if (builder == null) this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        builder?.initViews?.invoke(this, view)
    }

    override fun order(): Int {
        // The fallback -1 matches the builder's default order.
        return builder?.order ?: -1
    }

    override fun onDestroy() {
        super.onDestroy()
        // onClose runs after the base class teardown.
        builder?.onClose?.invoke()
    }

    class FDBuilder constructor(
        val layoutId: () -> Int,
        val onStart: (BaseDialogFragment) -> Unit = {},
        val initViews: (BaseDialogFragment, View) -> Unit = { _: BaseDialogFragment, _: View -> },
        val onClose: () -> Unit = {},
        val order: Int = -1
    )
}
