/*
 * Shows a centered popup with a single image taken from a CommonImgPopMsgBean in the fragment
 * arguments. Tapping the image passes the bean's touchType and touchValue to AppHelper.openTouch
 * and then closes the dialog. Create it through newInstance so that initViews finds the bean under
 * the "BEAN" key.
 */
package com.jalvitra.shimi.comn.ui.dialog

import android.os.Bundle
import android.view.Gravity
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import com.jalvitra.shimi.comn.bean.beans.CommonImgPopMsgBean
import com.jalvitra.shimi.comn.constant.DialogOrderNumber
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.utils.ImageUtils
import com.jalvitra.shimi.comn.utils.ScreenUtils

class CommonSingleImageDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(award: CommonImgPopMsgBean) = CommonSingleImageDialog().apply {
            arguments = Bundle().apply { putParcelable("BEAN", award) }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_common_single_image

    override fun initViews() {
        // Without a bean, initViews returns early: no image is loaded and no click handler is set,
        // but the dialog is not dismissed.
        val info = arguments?.getParcelable<CommonImgPopMsgBean>("BEAN") ?: return
        renderData(info)
    }

    private fun renderData(info: CommonImgPopMsgBean) {
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_single_img).onClickNew {
            AppHelper.openTouch(info.touchType, info.touchValue)
            dismiss()
        }
        // The image is requested at the full screen width.
        ImageUtils.loadImageWithWidth(requireView().findViewById<SimpleDraweeView>(R.id.sdv_single_img), info.pic, ScreenUtils.screenWidth)
    }

    override fun configDialog() {
        setDialogSize(Gravity.CENTER, 0)
    }

    override fun order(): Int = DialogOrderNumber.LOCAL_DIALOG


}
