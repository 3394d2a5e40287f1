/*
 * Shows a notice dialog whose image, title, message and OK/cancel buttons are each shown or hidden
 * according to a CommonDialogInfo stored in the fragment arguments. Callers build or reuse an
 * instance through create or newInstance, then call show. onCreateView reads the info back from
 * the arguments, and onViewCreated lays out the views and wires the buttons to the Callback. With
 * lateClose set, button taps leave the dialog open, and it closes only when a "success"
 * RHVerifyResult or RPVerifyResult event arrives; onDestroy reports the close through onDismiss.
 */
package com.jalvitra.shimi.comn.base.dialog

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import com.jalvitra.shimi.comn.bean.beans.CommonDialogInfo
import com.jalvitra.shimi.comn.bean.events.RHVerifyResult
import com.jalvitra.shimi.comn.bean.events.RPVerifyResult
import com.jalvitra.shimi.comn.constant.DialogOrderNumber
import com.jalvitra.shimi.comn.suger.hide
import com.jalvitra.shimi.comn.suger.loadImage
import com.jalvitra.shimi.comn.suger.loadImageLocal
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.suger.setBoldPercent
import com.jalvitra.shimi.comn.suger.show

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonNoticeDialogFragment : BaseDialogFragment() {
    /**
     * Every hook defaults to a no-op, so callers pass only the ones they need.
     */
    class Callback(
        val onCancel: () -> Unit = {},
        val onOk: () -> Unit = {},
        val onDismiss: () -> Unit = {}
    )

    companion object {
        const val COMMON_INFO = "common_info"
        // The info travels in the arguments Bundle, but the callback is kept only in a field, so a
        // fragment rebuilt from its arguments alone has no callback.
        fun newInstance(info: CommonDialogInfo, callback: Callback? = null): CommonNoticeDialogFragment {
            val args = Bundle().apply {
                putParcelable(COMMON_INFO, info)
            }
            val fragment = CommonNoticeDialogFragment().apply {
                arguments = args
            }
            fragment.callback = callback
            return fragment
        }

        // With an existing dialog, its info and callback are replaced in place; the new info
        // reaches the views only when onCreateView next runs, because that is where info is read.
        fun create(
            dialog: CommonNoticeDialogFragment? = null,
            info: CommonDialogInfo,
            callback: Callback? = null
        ) =
            if (dialog == null) {
                newInstance(info).also {
                    it.callback = callback
                }
            } else {
                dialog.setInfo(info)
                dialog.callback = callback
                dialog
            }

        // Packs the loose parameters into a CommonDialogInfo and delegates to the overload above.
        fun create(
            dialog: CommonNoticeDialogFragment? = null,
            title: String? = null,
            content: CharSequence? = null,
            image: String? = null,
            imageRes: Int? = null,
            okText: String? = null,
            cancelText: String? = null,
            cancelable: Boolean = true,
            lateClose: Boolean = false,
            callback: Callback? = null,
            mode: String = "",
            tip: String? = null
        ) =
            create(
                dialog,
                CommonDialogInfo(
                    title = title,
                    content = content,
                    image = image,
                    imageRes = imageRes,
                    okText = okText,
                    cancelText = cancelText,
                    cancelable = cancelable,
                    lateClose = lateClose,
                    mode = mode,
                    tip = tip
                ),
                callback
            )
    }

    var callback: Callback? = null
    private var info: CommonDialogInfo? = null
    /**
     * Returned by order(); stays at LOCAL_DIALOG unless a caller assigns another value.
     */
    var order: Int = DialogOrderNumber.LOCAL_DIALOG

    /**
     * Any Activity that is not a FragmentActivity makes this call do nothing, with no error.
     */
    fun show(activity: Activity) {
        if (activity is FragmentActivity) {
            super.show(activity.supportFragmentManager, null)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.common_notice_dialog
    }

    /**
     * Does nothing when arguments is null; instances from newInstance always have arguments.
     */
    fun setInfo(info: CommonDialogInfo) {
        arguments?.putParcelable(COMMON_INFO, info)
    }

    override fun configDialog() {
        setDialogSize(17, 35)
    }

    override fun order(): Int {
        return order
    }

    override fun initViews() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before super inflates the layout, so onViewCreated already has the info to work
        // with.
        info = arguments?.getParcelable(COMMON_INFO)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.titleText).setBoldPercent()
        requireView().findViewById<TextView>(R.id.okText).setBoldPercent()
        info?.let { info ->
            if (info.image.isNullOrEmpty() && info.imageRes == null) {
                requireView().findViewById<SimpleDraweeView>(R.id.sdv_head).hide()
            } else {
                requireView().findViewById<SimpleDraweeView>(R.id.sdv_head).show()
                info.imageRes?.let { image ->
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_head)
                        .loadImageLocal(image)
                } ?: kotlin.run {
                    if (!info.image.isNullOrEmpty()) {
                        requireView().findViewById<SimpleDraweeView>(R.id.sdv_head)
                            .loadImage(info.image!!, 300f, 200f)
                    }
                }
            }
            if (!info.title.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.titleText).show()
                requireView().findViewById<TextView>(R.id.titleText).text = info.title
            } else {
                requireView().findViewById<TextView>(R.id.titleText).hide()
            }

            if (!info.content.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.msgText).show()
                requireView().findViewById<TextView>(R.id.msgText).text = info.content
                // A highlight color of 0 removes the tap highlight. LinkMovementMethod lets
                // clickable spans in the content react to taps.
                requireView().findViewById<TextView>(R.id.msgText).highlightColor = 0
                requireView().findViewById<TextView>(R.id.msgText).movementMethod =
                    LinkMovementMethod.getInstance()
            } else {
                requireView().findViewById<TextView>(R.id.msgText).hide()
            }

            // An empty okText removes the button entirely; if cancelText is also empty, the dialog
            // has no buttons at all.
            if (info.okText.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.okText).hide()
            } else {
                requireView().findViewById<TextView>(R.id.okText).show()
                requireView().findViewById<TextView>(R.id.okText).text = info.okText

                // onOk runs before dismiss. With lateClose true the dialog stays open, and the
                // caller or a verification event must close it.
                requireView().findViewById<TextView>(R.id.okText).onClickNew {
                    callback?.onOk?.invoke()
                    if (!info.lateClose) {
                        dismiss()
                    }
                }
            }
            if (info.cancelText.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.cancelText).hide()
            } else {
                requireView().findViewById<TextView>(R.id.cancelText).show()
                requireView().findViewById<TextView>(R.id.cancelText).text = info.cancelText
                requireView().findViewById<TextView>(R.id.cancelText).onClickNew {
                    callback?.onCancel?.invoke()
                    if (!info.lateClose) {
                        dismiss()
                    }
                }
            }

            // Applied only when info exists; without info, the base class cancelable setting stays
            // as it was.
            isCancelable = info.cancelable
        }

    }

    override fun isRegisterEventBus() = true

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * onDismiss fires on every destroy, whether the dialog was closed by a button, by an event or
     * by the system.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.onDismiss?.invoke()
    }

    /**
     * Closes only when both hold: result is "success" and lateClose is true. A "success" result
     * with lateClose false, or any other result, leaves the dialog as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRH(e: RHVerifyResult) {
        info?.let { info ->
            if (e.result == "success" && info.lateClose) {
                dismiss()
            }
        }
    }

    /**
     * Same rule as receiveRH, applied to RPVerifyResult events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRP(e: RPVerifyResult) {
        info?.let { info ->
            if (e.result == "success" && info.lateClose) {
                dismiss()
            }
        }
    }
}
