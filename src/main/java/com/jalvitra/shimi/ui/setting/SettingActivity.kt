/*
 * Settings screen that shows the app's cache size and opens the cache-clearing prompt, policy web
 * pages and account screens. The base class takes the layout from getLayoutId, then initViews sets
 * the title and fills in the cache size, and initEvents wires the click handlers. Whether the
 * cache-size label is visible acts as shared state: calculateCacheSize hides it when there is no
 * cache, clearing hides it, and the clear-cache handler reads it to choose between a confirmation
 * dialog and a "no cache" toast.
 */
package com.jalvitra.shimi.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.base.dialog.MyAlertDialog
import com.jalvitra.shimi.comn.constant.Agreement
import com.jalvitra.shimi.comn.constant.WebUrlConstant
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.manager.DataCleanManager
import com.jalvitra.shimi.comn.suger.hide
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.comn.utils.ForceUtils
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.ui.safe.DestroyAccountActivity
import kotlinx.android.synthetic.main.act_setting.*

class SettingActivity : BaseActivity() {

    companion object{
        /**
         * Puts anchorLevel under the extra "AnchorLevel" and starts the screen only when
         * ForceUtils.activityMatch accepts the intent; otherwise the call does nothing.
         */
        fun newInstance(act: Activity, anchorLevel: Int) {
            val intent = Intent(act, SettingActivity::class.java)
            if (ForceUtils.activityMatch(intent)) {
                intent.putExtra("AnchorLevel", anchorLevel)
                act.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.act_setting

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        header_view.textTitle.text = "设置"
        tvChange.hide()
        // Must run after the views exist, because it either hides the cache_size label or writes
        // the size text into it.
        calculateCacheSize()
    }

    override fun initEvents(rootView: View) {
        super.initEvents(rootView)
        header_view.imageViewBack.onClickNew {
            finish()
        }
        tvChange.onClickNew {
            ARouter.getInstance().build("/app/activity/EnvironmentConfigurationActivity").navigation()
        }
        //清空缓存
        view_clear_cache.onClickNew {
            // The label's visibility stands in for "cache exists". calculateCacheSize hides it for
            // "0K" and a successful clear hides it again.
            if(cache_size.visibility == View.VISIBLE){
                // The first callback is empty. The second clears the cache, shows a toast and
                // hides the label, so a later tap reports that there is no cache.
                MyAlertDialog(this).showAlertWithOKAndCancel(
                    "确定清空缓存？",
                    MyAlertDialog.MyDialogCallback({
                    }, {
                        DataCleanManager.clearAllCache(applicationContext)
                        ToastUtils.show("清空缓存成功")
                        cache_size.hide()
                    }), "清空提示", "确定"
                )
            }else{
                ToastUtils.show("当前没有缓存")
            }
        }


        //个人信息收集清单
        view_personal_collection_info.onClickNew {
            WebActivity.startWeb(this, WebUrlConstant.PERSONAL_COLLECTION_INFO)
        }
        //第三方信息共享清单
        view_third_party_information_sharing.onClickNew {
            WebActivity.startWeb(this, WebUrlConstant.THIRD_PARTY_INFORMATION_SHARING)
        }
        //账号注销
        view_account_destroy.onClickNew {
           // Opens account deletion for a result with request code 502.
           startActivityForResult(Intent(this,DestroyAccountActivity::class.java),502)
        }
        //关于我们
        view_about_us.onClickNew {
            val intent = Intent(this, AboutUsActivity::class.java)
            if (ForceUtils.activityMatch(intent)) {
                startActivity(intent)
            }
        }
        //隐私设置
        view_privacy.onClickNew {
            jump(PrivacyActivity::class.java)
        }
        //用户协议
        view_user_agreement.onClickNew {
            WebActivity.startWeb(this, Agreement.userAgreement)
        }
        //隐私协议
        view_privacy_agreement.onClickNew {
            WebActivity.startWeb(this, Agreement.privacyAgreement)
        }
    }


    // The size string is compared exactly with "0K". Any other value, including a different zero
    // format, is shown as is. The size is computed only once here and is not recomputed after a
    // clear.
    private fun calculateCacheSize() {
        val totalCacheSize = DataCleanManager.getTotalCacheSize(CommonInit.getInstance().app)
        if (totalCacheSize == "0K") {
            cache_size.hide()
        }else{
            cache_size.text = totalCacheSize
        }
    }



}
