/*
 * Checks StatePageView's switching between states and its error-page callbacks, using the
 * application context without an activity. The loading, empty and error views are exclusive: each
 * show call makes one of them visible and hides the rest, and showSuccess hides all three.
 * showError takes several pairs of flag and callback parameters, and the tests check that the
 * retry button and a tap on the whole error view run the given lambdas.
 */
package com.jalvitra.shimi.comn.widgets.statepage

import android.view.View
import android.widget.TextView
import com.jalvitra.shimi.comn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatePageViewTest {

    private val view = StatePageView(RuntimeEnvironment.getApplication())

    /**
     * Visibility of loading, empty and error in that order, for example [true, false, false] while
     * loading.
     */
    private fun visible() = listOf(view.loadingView, view.emptyView, view.errorView).map { it.visibility == View.VISIBLE }

    @Test
    fun oneStateAtATimeAndSuccessHidesAll() {
        view.showLoading()
        assertEquals(listOf(true, false, false), visible())
        view.showEmpty(msg = "暂无数据")
        assertEquals(listOf(false, true, false), visible())
        assertEquals("暂无数据", view.findViewById<TextView>(R.id.state_empty_text)!!.text.toString())
        view.showError(showBtn = true, btnClick = {})
        assertEquals(listOf(false, false, true), visible())
        view.showSuccess()
        assertEquals(listOf(false, false, false), visible())
    }

    @Test
    fun retryButtonAndPageTapRunTheGivenLambdas() {
        val retry = view.findViewById<TextView>(R.id.state_error_retry)!!
        val tip = view.findViewById<TextView>(R.id.state_error_tip)!!
        var reloads = 0
        view.showError(showBtn = true, btnClick = { reloads++ })
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals("重新加载", retry.text.toString())
        retry.performClick()
        assertEquals(1, reloads)

        // The showRetry and onRetry pair drives the same retry button, so one more click adds 10,
        // taking 1 to 11.
        view.showError(showRetry = true, onRetry = { reloads += 10 })
        retry.performClick()
        assertEquals(11, reloads)

        // Without a button flag the retry button is gone and the tip shows; a tap on the error
        // view itself now reloads, taking 11 to 111.
        view.showError(onReloadClick = { reloads += 100 }, showTip = true)
        assertEquals(View.GONE, retry.visibility)
        assertEquals(View.VISIBLE, tip.visibility)
        view.errorView.performClick()
        assertEquals(111, reloads)
    }
}
