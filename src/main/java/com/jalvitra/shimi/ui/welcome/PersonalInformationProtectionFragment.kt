/*
 * A non-cancellable privacy agreement dialog shows two agreement texts with tappable links and
 * handles the user's agree or exit choice according to the host key passed under From. initViews
 * reads that key, wires both buttons, and builds each text by appending a string resource and
 * marking the first occurrence of two link phrases as colored clickable spans that open
 * WebActivity. Agreeing from the welcome host stores the flag and dismisses at once. Other hosts
 * call the shared view model, and its agreeState turning true dismisses the dialog. onDestroy sets
 * agreeClickState when the stored flag is set, so the activity sees the outcome after the dialog
 * is gone.
 */
package com.jalvitra.shimi.ui.welcome

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import com.jalvitra.shimi.comn.bean.events.FinishToLoginEvent
import com.jalvitra.shimi.comn.constant.Agreement
import com.jalvitra.shimi.comn.constant.DialogOrderNumber
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.suger.reportQuickBool
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.LoginStatusUtils
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.viewmodel.PersonalInformationProtectionViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 功能描述：隐私协议
 */
class PersonalInformationProtectionFragment : BaseDialogFragment() {
    /**
     * Host key read from arguments; when it is absent it stays empty, and both buttons fall
     * through to their else branches.
     */
    private var mType = ""
    /**
     * Scoped to the host activity, so values set here reach the activity's observers and outlive
     * the dialog instance.
     */
    private val mViewModel: PersonalInformationProtectionViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_information_protection
    }

    override fun initViews() {
        mType = arguments?.getString(From, "") ?: ""
        initListener()
        // Span offsets are found in s and applied to the builder, which matches only because s is
        // the builder's sole content; adding text before it would shift every range.
        val spannableString: SpannableStringBuilder = SpannableStringBuilder()
        val s: String = GlobalUtils.getString(R.string.app_agreement_content)
        spannableString.append(s)
        updateTextColorAndClick(spannableString, s, GlobalUtils.getString(R.string.agreement_content_clickable), Agreement.userAgreement)
        updateTextColorAndClick(spannableString, s, GlobalUtils.getString(R.string.agreement_register_content_clickable), Agreement.privacyAgreement)

        // ClickableSpan only receives taps with LinkMovementMethod set; the transparent highlight
        // hides the press box around a tapped link.
        requireView().findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_content).highlightColor = GlobalUtils.getColor(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.tv_content).text = spannableString
        val spannableString2: SpannableStringBuilder = SpannableStringBuilder()
        val s2: String = GlobalUtils.getString(R.string.app_agreement_content2)
        spannableString2.append(s2)
        updateTextColorAndClick(spannableString2, s2, GlobalUtils.getString(R.string.agreement_content_clickable), Agreement.userAgreement)
        updateTextColorAndClick(spannableString2, s2, GlobalUtils.getString(R.string.agreement_register_content_clickable), Agreement.privacyAgreement)

        requireView().findViewById<TextView>(R.id.tv_content_2).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_content_2).highlightColor = GlobalUtils.getColor(android.R.color.transparent)
        requireView().findViewById<TextView>(R.id.tv_content_2).text = spannableString2
        initViewModel()
    }

    override fun reCoverView() {
        initViewModel()
    }

    private fun initListener() {
       requireView().findViewById<TextView>(R.id.tv_agree).onClickNew {
            when(mType){
                // The welcome host closes right away, while other hosts stay open until agreeState
                // turns true after mViewModel.agree.
                WelcomeActivity -> {
                    SessionUtils.setAgreePrivacy(true)
                    this.dismiss()
                }
                else->{
                    SPUtils.commitString("AgreeUp", "True")
                    mViewModel.agree("YHYSXY")
                }
            }
            // The agreement report is sent after either branch.
            reportQuickBool("PrivacyProcotol",hasAgree = true)

        }
       requireView().findViewById<TextView>(R.id.tv_exit).onClickNew {
            when(mType){
                WelcomeActivity -> {
                    mViewModel.cancelClickState.value = true
                    this.dismiss()
                }
                MainActivity -> {
                    LoginStatusUtils.loginSessionInvalid()
                    this.dismiss()
                }
                SelectActivity, FillInformationActivity -> {
                    EventBus.getDefault().post(FinishToLoginEvent())
                    this.dismiss()
                }
                else->{
                    this.dismiss()
                }
            }
           reportQuickBool("PrivacyProcotol",hasAgree = false)
        }
    }

    /**
     * The stored privacy flag is checked here, whatever path closed the dialog, before
     * agreeClickState is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (SessionUtils.hasAgreePrivacy){
            mViewModel.agreeClickState.value = true
        }
    }

    private fun initViewModel() {
        // agreeState is reset to null before dismissing, so a later observer on the same
        // activity-scoped view model does not dismiss again on the old true value.
        mViewModel.agreeState.observe(this){
            if (it ==true){
                mViewModel.agreeState.value = null
                this.dismiss()
            }
        }
    }
    companion object {
        const val From = "From"
        const val WelcomeActivity = "WelcomeActivity"
        const val MainActivity = "MainActivity"
        const val FillInformationActivity = "FillInformationActivity"
        const val SelectActivity = "SelectActivity"
        /**
         * The host key travels in the arguments Bundle, so a recreated fragment can read it again.
         */
        fun newInstance(type: String): PersonalInformationProtectionFragment {
             return PersonalInformationProtectionFragment().apply {
                arguments = Bundle().apply {
                    putString(From, type)
                }
                 }
        }
    }

    private fun setWindowConfig() {
        setDialogSize(Gravity.CENTER, -1, margin = 20)
        // Only non-welcome hosts get the dialog_bottom_bottom_style window animation.
        if (mType != WelcomeActivity){
            dialog?.window?.setWindowAnimations(R.style.dialog_bottom_bottom_style)
        }
    }
    override fun order(): Int = DialogOrderNumber.PRIVACY_AGREEMENT_FRAGMENT
    override fun needEnterAnimation(): Boolean {
        return false
    }
    override fun onStart() {
        super.onStart()
        // Cancel and outside touches are off, and the key listener returns true for the back key
        // to consume it, so the dialog closes only through its own dismiss calls.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun configDialog() {
        setWindowConfig()
    }

    private fun updateTextColorAndClick(
        sb: SpannableStringBuilder,
        content: String,
        subString: String,
        address:String
    ) {
        // Only the first occurrence is linked: with content "Read A, then A" and subString "A",
        // only the first "A" gets the spans. When the phrase is absent, the text stays plain.
        if (content.contains(subString)) {
            val spanClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Each span captures its own address, so the two links open different
                    // agreement pages.
                    WebActivity.startWeb(requireActivity(),address)
                }
            }
            val startTag = content.indexOf(subString)
            sb.setSpan(
                spanClick,
                startTag,
                startTag + subString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                ForegroundColorSpan(GlobalUtils.getColor(R.color.click_blue)),
                startTag,
                startTag + subString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
