/*
 * On a tap of the destroy button, sends the typed reason to UserService.destroyAccount and waits
 * for dataConvert to accept the reply. On success it sets BusiConstant.DESTROY_ACCOUNT_RESULT_CODE
 * and finishes, handing the caller that result. On a failure the exception is caught and logged.
 * No result is set and the screen stays open, so the user can tap again.
 */
package com.jalvitra.shimi.ui.safe

import android.view.View
import android.widget.EditText
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.bean.forms.DestroyAccountForm
import com.jalvitra.shimi.comn.constant.BusiConstant
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.widgets.HeaderPageView
import kotlinx.coroutines.launch

/**
 * Asks for a reason and destroys the account on the backend; on success it closes with
 * BusiConstant.DESTROY_ACCOUNT_RESULT_CODE. A refusal is shown by dataConvert's toast.
 */
class DestroyAccountActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.act_destroy_account

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        findViewById<HeaderPageView>(R.id.header_view).textTitle.text = "注销账号"
    }

    override fun initEvents(rootView: View) {
        findViewById<HeaderPageView>(R.id.header_view).imageViewBack.onClickNew { finish() }
        findViewById<View>(R.id.btn_destroy).onClickNew {
            // The reason is trimmed, so a reason of only spaces counts as empty.
            val reason = findViewById<EditText>(R.id.et_reason).text.toString().trim()
            // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                try {
                    // An empty reason is sent as remark = null rather than as an empty string.
                    Requests.create(UserService::class.java)
                        .destroyAccount(DestroyAccountForm(remark = reason.ifEmpty { null }))
                        .dataConvert()
                    // The result code must be set before finish so the caller's result handler
                    // receives it.
                    setResult(BusiConstant.DESTROY_ACCOUNT_RESULT_CODE)
                    finish()
                } catch (e: Exception) {
                    logger.info("注销失败: ${e.message}")
                }
            }
        }
    }
}
