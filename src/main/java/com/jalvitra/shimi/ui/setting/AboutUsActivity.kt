/*
 * Shows an about screen whose layout comes from getLayoutId. initViews fills the header title and
 * a fixed version label, and initEvents wires taps for going back, opening a web page and dialing
 * the displayed service number.
 */
package com.jalvitra.shimi.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.manager.GlobalDataPool
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.comn.widgets.HeaderPageView

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.act_about_us

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        findViewById<HeaderPageView>(R.id.header_view).textTitle.text = "关于我们"
        // The version label is a fixed string rather than one read from the installed package.
        findViewById<TextView>(R.id.tv_version).text = "版本号：1.0.0"
    }

    override fun initEvents(rootView: View) {
        findViewById<HeaderPageView>(R.id.header_view).imageViewBack.onClickNew {
            finish()
        }
        findViewById<View>(R.id.view_suggest).onClickNew {
            // customerUrl is read inside the click handler, so each tap uses the value held at
            // that moment.
            WebActivity.startWeb(this, GlobalDataPool.customerUrl)
        }
        findViewById<View>(R.id.view_consumer).onClickNew {
            // The number is whatever tv_consumer_num currently shows, prefixed with "tel:".
            // ACTION_DIAL only opens the dialer prefilled, without placing the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${findViewById<TextView>(R.id.tv_consumer_num).text}"))
            startActivity(intent)
        }
        findViewById<View>(R.id.view_business_license).onClickNew {

        }
    }

}
