/*
 * Subclasses supply a layout and two optional hooks. Each time the view is created, including
 * after it is recreated, initViews runs before initEvents on that same view.
 */
package com.jalvitra.shimi.comn.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Inflates getLayoutId(); initViews and initEvents run once the view exists. */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initViews(rootView: View, savedInstanceState: Bundle?) {}

    open fun initEvents(rootView: View) {}

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
        initEvents(view)
    }
}
