/*
 * Handles the login button: it reads the phone and SMS code fields, drops the click when either is
 * empty, and otherwise calls LoginManager.loginByMobile in the activity's lifecycle coroutine
 * scope. Only a success callback is passed. It opens the "main_page" touch through AppHelper and
 * then finishes this activity, so back does not return to the login screen.
 */
package com.jalvitra.shimi.ui.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.support.LoginManager
import kotlinx.coroutines.launch

/** Logs in by phone number and SMS code, then opens the main page. */
@Route(path = "/app/activity/LoginActivity")
class LoginActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.act_login

    override fun initEvents(rootView: View) {
        findViewById<View>(R.id.btn_login).onClickNew {
            val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
            // Both values are trimmed first, so a field holding only spaces also sends nothing.
            if (phone.isEmpty() || code.isEmpty()) return@onClickNew
            // lifecycleScope is cancelled when the activity is destroyed, which ends a login still
            // in progress.
            lifecycleScope.launch {
                LoginManager.loginByMobile(phone, code, success = {
                    AppHelper.openTouch("main_page", activity = this@LoginActivity)
                    finish()
                })
            }
        }
    }
}
