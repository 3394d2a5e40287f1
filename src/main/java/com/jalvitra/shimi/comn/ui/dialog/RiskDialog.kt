/*
 * Shows a centered anti-fraud notice with a title, some text and an image banner, and holds the
 * user until a countdown ends. renderData starts an RxJava countdown that rewrites the confirm
 * button label once per second. When the countdown completes, it enables the button and turns
 * cancelling back on. Until then the dialog cannot be cancelled, and the back key is swallowed
 * while the confirm button is disabled. The Disposable is released in onDestroyView so the
 * countdown stops touching the view after it is gone.
 */
package com.jalvitra.shimi.comn.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import com.jalvitra.shimi.comn.bean.beans.AntiFraudTipsBean
import com.jalvitra.shimi.comn.constant.DialogOrderNumber
import com.jalvitra.shimi.comn.suger.dp2px
import com.jalvitra.shimi.comn.suger.dp2pxf
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.suger.setBoldPercent
import com.jalvitra.shimi.comn.utils.ImageUtils
import com.jalvitra.shimi.comn.widgets.bgabanner.BGABanner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class RiskDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(award: AntiFraudTipsBean) = RiskDialog().apply {
            arguments = Bundle().apply { putParcelable("BEAN", award) }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_risk

    override fun initViews() {
        val info = arguments?.getParcelable<AntiFraudTipsBean>("BEAN") ?: return
        renderData(info)
        requireView().findViewById<TextView>(R.id.okText).onClickNew {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.titleText).setBoldPercent()
        requireView().findViewById<TextView>(R.id.okText).setBoldPercent()
        // These stay off until the countdown's completion callback in renderData sets them back to
        // true.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true consumes the key. Back is swallowed while okText is disabled and passed
        // on once the countdown has enabled it. Every other key is passed on.
        dialog?.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    !requireView().findViewById<TextView>(R.id.okText).isEnabled
                }
                else -> {
                    false
                }
            }
        }
    }

    private var dispose: Disposable? = null

    private fun renderData(info: AntiFraudTipsBean) {
        requireView().findViewById<TextView>(R.id.titleText).text = info.title
        requireView().findViewById<TextView>(R.id.tv_sub_title).text = info.content
        requireView().findViewById<BGABanner>(R.id.banner).setAdapter(bannerAdapter)
        requireView().findViewById<BGABanner>(R.id.banner).setData(info.pic, null)
        // Auto-play runs only when there are at least two pictures.
        requireView().findViewById<BGABanner>(R.id.banner).setAutoPlayAble(info.pic.size > 1)
        val time = info.time
        // intervalRange(1, time, 0, 1 s) emits 1..time, the first value at once and then one per
        // second, and the map turns each value into the seconds remaining. With time = 3 the label
        // reads 2s, 1s, 0s, and then onComplete fires. With time = 0 nothing is emitted and it
        // completes at once.
        dispose = Observable.intervalRange(1, time.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { (time - it) }
            .subscribe({
                requireView().findViewById<TextView>(R.id.okText).text = "我已知晓(${it}s)"
            }, {

            }, {
                // Completion re-enables the button, and from then on the key listener lets back
                // through.
                requireView().findViewById<TextView>(R.id.okText).isEnabled = true
                requireView().findViewById<TextView>(R.id.okText).text = "我已知晓"
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
            })
    }

    private val bannerAdapter by lazy {
        BannerAdapter()
    }

    private class BannerAdapter : BGABanner.Adapter<SimpleDraweeView, String> {
        override fun fillBannerItem(banner: BGABanner?, itemView: SimpleDraweeView, model: String?, position: Int) {
            // A null URL leaves the item untouched.
            model ?: return
            if (model.isNotEmpty()) {
                // Skips reloading when this view already shows the same URL, which is tracked
                // through the sdv_url tag set below. An empty URL never matches this check, so it
                // always goes through to the load.
                if (itemView.getTag(R.id.sdv_url) == model) {
                    return
                }
            }
            itemView.hierarchy.roundingParams = RoundingParams.fromCornersRadius(dp2pxf(8))
            itemView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
            // The load is sized at 240×120 dp, converted to pixels.
            ImageUtils.loadImageInPx(itemView, model, dp2px(240), dp2px(120))
            itemView.setTag(R.id.sdv_url, model)
        }
    }

    override fun onDestroyView() {
        // Stops the countdown before the view is destroyed; otherwise its callbacks would call
        // requireView on a fragment that no longer has a view.
        dispose?.dispose()
        super.onDestroyView()
    }

    override fun configDialog() {
        setDialogSize(Gravity.CENTER, 48)
    }

    override fun order(): Int = DialogOrderNumber.LOCAL_DIALOG


}
