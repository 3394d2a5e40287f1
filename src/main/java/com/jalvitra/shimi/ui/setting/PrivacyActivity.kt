/*
 * Shows a privacy settings screen: a list of permission rows whose state text comes from the live
 * permission status, plus two switches saved in MMKV. initViews attaches the adapter and observer,
 * then asks the view model for the privacy setting; the observer sets the recommendation switch
 * from that result. Tapping the notification row opens the notification settings intent, and any
 * other row calls PhoneUtils.gotoPermissionSetting. onResume reloads the list, so the labels are
 * checked again when the user comes back.
 */
package com.jalvitra.shimi.ui.setting

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.bean.beans.MessageSettingBean
import com.jalvitra.shimi.comn.helper.MMKVHelper
import com.jalvitra.shimi.comn.helper.reportCrash
import com.jalvitra.shimi.comn.suger.onAdapterClickNew
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.utils.ForceUtils
import com.jalvitra.shimi.comn.utils.NotificationUtils
import com.jalvitra.shimi.comn.utils.device.PhoneUtils
import com.jalvitra.shimi.viewmodel.PrivacyViewModel
import kotlinx.android.synthetic.main.activity_privacy_bn.*

class PrivacyActivity : BaseActivity() {

    private val mPrivacyViewModel: PrivacyViewModel by viewModels()
    // Keys in row order; each must match a branch in convert, or the row gets the fallback name
    // and no state text.
    private val list = arrayListOf<String>("address", "notification", "camera", "file", "mike")
    // Built as a field initializer, but convert only runs once rows are bound, after the activity
    // is attached, so application and this@PrivacyActivity are usable there.
    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_privacy_list) {
        override fun convert(helper: BaseViewHolder, item: String) {
            when (item) {
                "address" -> {
                    helper.setText(R.id.tvPriName, "访问位置")
                    // Only coarse location is checked, so a granted coarse permission alone shows
                    // the row as enabled.
                    val hasPermission = ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION)
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        helper.setText(R.id.tvPriState, "去设置")
                    } else {
                        helper.setText(R.id.tvPriState, "已开启")
                    }
                }
                "notification" -> {
                    helper.setText(R.id.tvPriName, "通知权限")
                    // Notifications are not a runtime permission, so the check goes through
                    // NotificationUtils instead of checkSelfPermission.
                    val hasPermission = NotificationUtils.areNotificationsEnabled(this@PrivacyActivity)
                    if (hasPermission) {
                        helper.setText(R.id.tvPriState, "已开启")
                    } else {
                        helper.setText(R.id.tvPriState, "去设置")
                    }
                }
                "camera" -> {
                    helper.setText(R.id.tvPriName, "相机权限")
                    val hasPermission = ContextCompat.checkSelfPermission(
                        application,
                        Manifest.permission.CAMERA
                    )

                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        helper.setText(R.id.tvPriState, "去设置")
                    } else {
                        helper.setText(R.id.tvPriState, "已开启")
                    }
                }
                "file" -> {
                    helper.setText(R.id.tvPriName, "文件存储和访问")
                    val hasPermission = ContextCompat.checkSelfPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        helper.setText(R.id.tvPriState, "去设置")
                    } else {
                        helper.setText(R.id.tvPriState, "已开启")
                    }
                }
                "mike" -> {
                    helper.setText(R.id.tvPriName, "麦克风权限")
                    val hasPermission = ContextCompat.checkSelfPermission(application, Manifest.permission.RECORD_AUDIO)
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        helper.setText(R.id.tvPriState, "去设置")
                    } else {
                        helper.setText(R.id.tvPriState, "已开启")
                    }
                }
                else -> helper.setText(R.id.tvPriName, "其他")
            }
            if (item == "Personalise") {
                helper.setText(R.id.tvPriName, "定向推送内容")
                helper.setText(R.id.tvPriState, "")
                helper.setVisible(R.id.iv_status, true).setGone(R.id.arrow, true).setGone(R.id.tvPriState, true)
                helper.getView<ImageView>(R.id.iv_status).apply {
                    isSelected = true
                    onClickNew(this) {
                        isSelected = !isSelected
                    }
                }
            } else {
                // Sets arrow, switch image and state text visibility on every bind, because
                // recycled holders keep whatever visibility was set before.
                helper.setVisible(R.id.arrow, true).setGone(R.id.iv_status, true).setVisible(R.id.tvPriState, true)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_bn
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        initViewModel()
        // rvList comes from synthetic view lookup and may be null; run skips the setup then.
        rvList?.run {
            adapter = this@PrivacyActivity.adapter
            layoutManager = LinearLayoutManager(this@PrivacyActivity)
        }
        // Called after initViewModel so the observer is already registered when the data arrives.
        mPrivacyViewModel.getPrivacySetting()
        // Defaults to selected when the key has never been written.
        iv_clipboard.isSelected = MMKVHelper.mmKV.decodeBool("check_clipboard_enable", true)
    }

    override fun initEvents(rootView: View) {

        onClickNew(ivBack) { finish() }
        // Items are always Strings from list; a null item for a stale position just returns.
        adapter.onAdapterClickNew { quickAdapter, _, position ->
            val item = quickAdapter.getItem(position) ?: return@onAdapterClickNew
            if (item is String) {
                when (item) {
                    "notification" -> {
                        val intent = NotificationUtils.gotoNotificationSetting(context = this@PrivacyActivity)
                        // Starts the intent only if it has an action and ForceUtils.activityMatch
                        // accepts it; a failure to start is reported through reportCrash and does
                        // not crash the screen.
                        if (!TextUtils.isEmpty(intent.action) && ForceUtils.activityMatch(intent)) {
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                reportCrash("权限设置入口跳转通知页失败", e)
                            }
                        }
                    }

                    "Personalise" -> {
                    }

                    else -> PhoneUtils.gotoPermissionSetting(context = this)
                }
            }
        }
        // Flips the switch, then saves the new state under the same key that initViews reads on
        // the next launch.
        onClickNew(iv_clipboard) { ivSwitch ->//剪切板开关
            ivSwitch.isSelected = !ivSwitch.isSelected
            MMKVHelper.mmKV.encode("check_clipboard_enable", ivSwitch.isSelected)
        }
        // Saved in commonMMKV, not mmKV; showViewByData reads it back from the same store.
        onClickNew(iv_recommend_open) { ivSwitch ->//个性化推荐开关
            ivSwitch.isSelected = !ivSwitch.isSelected
            MMKVHelper.commonMMKV.encode("check_open_recommend", ivSwitch.isSelected)
        }
    }

    private fun initViewModel() {
        // Null values are ignored, so the switch keeps its current state until a bean arrives.
        mPrivacyViewModel.messageSettingData.observe(this) { bean ->
            bean ?: return@observe
            showViewByData(bean)
        }
    }

    override fun onResume() {
        super.onResume()
        // setList replaces the data and rebinds every row, so permissions changed in system
        // settings show up on return; the first fill of the list also happens here.
        adapter.setList(list)
    }

    private fun showViewByData(messageSettingBean: MessageSettingBean) {
        // A saved value wins over the server flag: with nothing saved and personality false the
        // switch shows off, but once the user has saved true it shows on whatever the bean says.
        iv_recommend_open.isSelected =
            MMKVHelper.commonMMKV.decodeBool("check_open_recommend", messageSettingBean.personality)
    }
}
