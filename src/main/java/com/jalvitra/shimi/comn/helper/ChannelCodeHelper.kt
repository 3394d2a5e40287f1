/*
 * Stores the app's channel identifiers in shared preferences and works out which channel to
 * report. Each write of a channel code, channel param or active channel first commits the raw
 * string. It then copies any embedded rpcode or muid value into its own preference key.
 * externalChannel is built from the stored active channel, then the param, then the code.
 * innerChannel is read from the installed APK, other channel readers or the manifest metadata.
 * channel prefers the external value, and isAuditMode matches it against a fixed name set. Both
 * getters cache their first usable result in memory, so preference writes made after that are not
 * seen for the rest of the process.
 */
package com.jalvitra.shimi.comn.helper

import com.bianfeng.afext.Afexter
import com.bytedance.hume.readapk.HumeSDK
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.JsonUtil
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.SharedPreferencesUtils
import com.jalvitra.shimi.comn.utils.ULog
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.util.logging.Logger

object ChannelCodeHelper {
    private const val CHANNELCODE = "channelCode"
    private const val CHANNELPARAM = "channelParam"
    private const val CHANNELACTIVE = "channelActive"
    const val NEEDINSTALL = "needInstall"
    const val HqChannelCode = "hqChannelCode"

    /**
     * extra: 可含 hqChannelCode 的 JSON 参数
     */
    fun saveWakeParams(channelCode: String, extra: String) {
        // extra is parsed as JSON; if parsing gives null, or the hqChannelCode entry is missing or
        // not a String, hqCodeParamStr becomes empty.
        val paramMap = JsonUtil.toJsonMap(extra)
        val hqCodeParamStr = paramMap?.get(HqChannelCode) as? String ?: ""
        // A whitespace-only code such as "  " is stored as an empty string, not as whitespace.
        val formatChannelCode = when (channelCode.isBlank()) {
            true -> ""
            false -> channelCode
        }

        // 没有海球标识，渠道码直接保存
        if (hqCodeParamStr.isBlank()) {
            channelActive = formatChannelCode
        } else {
            // 有海球标识时，保存海球标识
            channelActive = hqCodeParamStr
        }
    }

    /**
     * Reads true when the flag has never been stored; nothing in this object writes it.
     */
    val needInstall: Boolean
        get() {
            return SharedPreferencesUtils.getBoolean(NEEDINSTALL, true)
        }

    var channelCode: String
        get() {
            return SharedPreferencesUtils.getString(CHANNELCODE, "")
        }
        set(value) {
            // The raw value is committed before extraction, so it is kept even when it holds no
            // rpcode or muid.
            SharedPreferencesUtils.commitString(CHANNELCODE, value)
            dealExtraCode(value)
        }

    var channelParam: String
        get() {
            return SharedPreferencesUtils.getString(CHANNELPARAM, "")
        }
        set(value) {
            SharedPreferencesUtils.commitString(CHANNELPARAM, value)
            dealExtraCode(value)
        }

    private var channelActive: String
        get() {
            return SharedPreferencesUtils.getString(CHANNELACTIVE, "")
        }
        set(value) {
            SharedPreferencesUtils.commitString(CHANNELACTIVE, value)
            dealExtraCode(value)
        }

    /**
     * Only one extra is taken from each value: a string containing "rpcode" never reaches the muid
     * branch. The substring test only triggers the parse; the value comes from channel2Map, and a
     * missing key stores an empty rpcode. A muid that does not parse as a Long, for example "abc",
     * writes nothing.
     */
    private fun dealExtraCode(channelActive: String) {
        if (channelActive.contains("rpcode")) {
            val rpcode = GlobalUtils.channel2Map(channelActive).get("rpcode") ?: ""
            SPUtils.commitString("rpcode", rpcode)
        } else if (channelActive.contains("muid")) {
            val muid = GlobalUtils.channel2Map(channelActive).get("muid") ?: ""
            muid.toLongOrNull()?.let { SPUtils.commitLong("muid", it) }
        }
    }

    /**
     * Cache for externalChannel. A non-empty value is returned as it is from then on, but an empty
     * result counts as not cached, so the lookup runs again on the next read.
     */
    private var jExtraChannelCode: String? = null
    val externalChannel: String //外部渠道
        get() {
            if (!jExtraChannelCode.isNullOrEmpty()) {
                return jExtraChannelCode!!
            }
            var chennelCode = channelActive
            val param = channelParam
            val code = channelCode

            // 激活渠道为空时，依次取渠道参数、渠道码
            if (chennelCode.isBlank()) {
                chennelCode = if (param.isNotBlank())
                    param
                else if (code.isNotBlank())
                    code
                else
                    ""
            }
            jExtraChannelCode = chennelCode
            return jExtraChannelCode!!
        }

    /**
     * Cache for innerChannel. Unlike the external cache, any non-null value, even an empty one, is
     * returned unchanged on later reads.
     */
    private var jAppChannelCode: String? = null
    val innerChannel: String? //内部渠道
        get() {
            if (jAppChannelCode != null) {
                return jAppChannelCode!!
            }
            // Each reader runs only while the value is still null or empty, so the first non-empty
            // source wins. If every source fails, the result stays null or empty.
            if (jAppChannelCode == null || jAppChannelCode?.isEmpty() == true) {
                jAppChannelCode = readChannelLocal()
            }

            if (jAppChannelCode == null || jAppChannelCode?.isEmpty() == true) {
                jAppChannelCode = HumeSDK.getChannel(CommonInit.getInstance().app)
            }
            if (jAppChannelCode == null || jAppChannelCode?.isEmpty() == true) {
                jAppChannelCode = ChannelReaderUtil.getChannel(CommonInit.getInstance().app)
            }
            if (jAppChannelCode == null || jAppChannelCode?.isEmpty() == true) {
                jAppChannelCode = AppHelper.getAppMetaData("UMENG_CHANNEL")
            }
            return jAppChannelCode
        }

    /**
     * The non-empty external channel wins; otherwise the APK-derived inner channel is used, and it
     * may be null.
     */
    val channel: String? get() {
        return if (!externalChannel.isNullOrEmpty()) externalChannel else innerChannel
    }


    /**
     * Returns empty when the APK path is unavailable or the read throws, so innerChannel falls
     * through to its next reader.
     */
    private fun readChannelLocal(): String {
        var chan = ""
        try {
            val apk = AppHelper.getApkPath(CommonInit.getInstance().context) ?: return ""
            chan = Afexter.readChannel(apk) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chan
    }

    val logger: Logger = ULog.getLogger("ChannelHelper");
    private val auditList: Set<String> = setOf("HuaWei")
    /**
     * Matching is a case-insensitive substring test, so any channel that contains an entry counts.
     * A null channel gives false.
     */
    fun isAuditMode(): Boolean {
        auditList.forEach {
            if (channel?.contains(other = it, ignoreCase = true) == true) {
                return true
            }
        }
        return false
    }
}
