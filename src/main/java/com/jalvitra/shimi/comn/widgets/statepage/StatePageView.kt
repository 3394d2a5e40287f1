package com.jalvitra.shimi.comn.widgets.statepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalvitra.shimi.comn.R

/**
 * Loading, empty and error pages laid over a list. One state is visible at a time; showSuccess
 * hides all three so the content beneath shows.
 */
class StatePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val loadingView: View
    val emptyView: View
    val errorView: View
    private val emptyText: TextView
    private val errorTip: TextView
    private val retryButton: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_state_page, this)
        loadingView = findViewById<View>(R.id.state_loading)!!
        emptyView = findViewById<View>(R.id.state_empty)!!
        errorView = findViewById<View>(R.id.state_error)!!
        emptyText = findViewById<TextView>(R.id.state_empty_text)!!
        errorTip = findViewById<TextView>(R.id.state_error_tip)!!
        retryButton = findViewById<TextView>(R.id.state_error_retry)!!
    }

    fun showLoading() {
        showOnly(loadingView)
    }

    /**
     * Callers name the text either descriptionText or msg; a blank one keeps the default text.
     */
    fun showEmpty(descriptionText: String? = null, msg: String? = null) {
        val text = descriptionText ?: msg
        emptyText.text = if (text.isNullOrBlank()) context.getString(R.string.widgets_state_empty) else text
        showOnly(emptyView)
    }

    /**
     * A tap on the error page runs onReloadClick; showTip shows the tip text. The retry button
     * shows when showBtn or showRetry is set and runs btnClick and onRetry.
     */
    fun showError(
        onReloadClick: () -> Unit = {},
        showTip: Boolean = false,
        showBtn: Boolean = false,
        btnClick: () -> Unit = {},
        showRetry: Boolean = false,
        onRetry: () -> Unit = {}
    ) {
        errorView.setOnClickListener { onReloadClick() }
        errorTip.visibility = if (showTip) View.VISIBLE else View.GONE
        retryButton.visibility = if (showBtn || showRetry) View.VISIBLE else View.GONE
        retryButton.setOnClickListener {
            btnClick()
            onRetry()
        }
        showOnly(errorView)
    }

    fun showSuccess() {
        showOnly(null)
    }

    private fun showOnly(view: View?) {
        for (state in arrayOf(loadingView, emptyView, errorView)) {
            state.visibility = if (state === view) View.VISIBLE else View.GONE
        }
    }
}
