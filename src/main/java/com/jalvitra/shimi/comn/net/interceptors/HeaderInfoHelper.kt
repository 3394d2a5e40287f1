/*
 * Builds the device and session fields that JulunRequestHeaderWrapInterceptor sends in its x-inf
 * header, and holds the RSA public key that protects each request's AES key. getMobileDeviceInfo
 * gathers single-letter fields from session, channel, build and device helpers, and adds most
 * device details only after privacy consent. getMobileDeviceInfoToJson renders that map either as
 * JSON or as an ampersand-joined string. parseBodyString separately turns a JSON body into a
 * sorted, URL-encoded query string.
 */
package com.jalvitra.shimi.comn.net.interceptors

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import android.webkit.WebSettings
import android.webkit.WebView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.jalvitra.shimi.comn.BuildConfig
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.helper.ChannelCodeHelper
import com.jalvitra.shimi.comn.helper.MMKVHelper
import com.jalvitra.shimi.comn.helper.StringHelper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.interfaces.routerservice.IMSAService
import com.jalvitra.shimi.comn.utils.NetUtils
import com.jalvitra.shimi.comn.utils.RSAUtils
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.SharedPreferencesUtils
import com.jalvitra.shimi.comn.utils.device.DeviceUtils

import java.net.URLEncoder
import java.security.PublicKey
import java.util.Collections
import java.util.Locale

object HeaderInfoHelper {
   private const val RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzBOuUL0jLovM3AUY4UtGwvMphxc5E7TPSD9m3u78iw0LqqoC+DfUcPG0GhEQBptHhKN75hRa0hWaBWI12UWgeavKNRoDXrZ2ot0mug6E2PbTriF2lHTamE/y2pivSmmtHgBTyMJSSkbm7YozFBfDxvb4sxZzq2pT3hVd30HjhawIDAQAB"

   /**
    * The key set in CommonInit.rsaPublicKey, else the built-in one; parsed again only when the
    * setting changes.
    */
   private var parsedKey: Pair<String, PublicKey>? = null
   val publicKey: PublicKey
      get() {
         val base64 = CommonInit.instance.rsaPublicKey ?: RSA_PUBLIC_KEY
         // The cache is checked by comparing strings, so a null setting falls back to the built-in
         // key and costs only a comparison when nothing changed.
         return parsedKey?.takeIf { it.first == base64 }?.second
            ?: RSAUtils.getPublicKey(base64).also { parsedKey = base64 to it }
      }

   /**
    * Maps each tid to the AES key stored under it; storing a repeated tid overwrites the earlier
    * key.
    */
   private val requestIds = HashMap<String, String>()

   fun putReqId(tid: String, aesKey: String) {
      this.requestIds[tid] = aesKey
   }

   fun getReqKey(tid: String): String? {
      return this.requestIds[tid]
   }
   
   /**是否需要加密*/
   private var mEncryptedTag :Boolean ?= null
   /**
    * An unset value reads as true, and the setter below also stores only true, so the value read
    * is always true.
    */
   var encryptedTag: Boolean
      get() = mEncryptedTag ?: true.also {
         mEncryptedTag = it
      }
      set(encryptedTag) {
         // Encryption always stays enabled, whatever value is passed in
         mEncryptedTag = true
         // The flag is written to MMKV under ENCRYPTED_TAG, but the getter reads only the
         // in-memory field.
         MMKVHelper.mmKV.encode("ENCRYPTED_TAG", true)
      }

   fun isWebEmpty(str: String?): Boolean {
      // Elvis binds tighter than ==, so both null and an empty string give true.
      return str?.length ?: 0 == 0
   }

   /**
    * Blank input gives an empty string; any other input must parse as a JSON object, and its keys
    * are sorted so that field order does not change the output.
    */
   fun parseBodyString(bodyString: String): String {
      if (bodyString.isBlank()) {
         return ""
      }
      val jsonObject = JSONObject.parseObject(bodyString)
      val keys = ArrayList<String>()
      keys.addAll(jsonObject.keys)
      Collections.sort(keys)
      var result = ""
      for (key in keys) {
         val value = jsonObject.getString(key)
         // Keys whose value is null or empty are left out. Example: {"b":"x y","a":"1","c":""}
         // becomes a=1&b=x%20y.
         if (!TextUtils.isEmpty(value)) {
            val encoded = URLEncoder.encode(value, "UTF-8")
            val pairBuilder = StringBuilder()
            pairBuilder.append(key)
            pairBuilder.append("=")
            // URLEncoder turns spaces into +, which is rewritten to %20; keys are appended without
            // encoding.
            pairBuilder.append(encoded.replace("+", "%20"))
            val pair = pairBuilder.toString()
            if ("" == result) {
               result = pair
            } else {
               result = result + "&" + pair
            }
         }
      }
      return result
   }

   @SuppressLint("HardwareIds")
   fun getMobileDeviceInfo(): Map<String,String> {
      val hashMap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
         LinkedHashMap<String, String>()
      } else {
         ArrayMap<String, String>()
      }
      hashMap["t"] = "A"
      if (SessionUtils.getSessionId().isNotEmpty()) {
         hashMap["s"] = SessionUtils.getSessionId()
      }
      hashMap["p"] = AppHelper.appFlavor
      hashMap["h"] = System.currentTimeMillis().toString()
      if (CommonInit.instance.inSDK) {
         hashMap["a"] = "B"
      } else {
         hashMap["a"] = CommonInit.instance.ptStatus
      }
      val channelCode: String = ChannelCodeHelper.channelCode
      if (channelCode.isNotEmpty()) {
         hashMap["f"] = channelCode
      }
      if (!ChannelCodeHelper.externalChannel.isBlank()) {
         hashMap["e"] = ChannelCodeHelper.externalChannel
      }
      // The stored UUID is upper-cased and added only when it is not empty; a missing preference
      // reads as empty.
      val uuid = SharedPreferencesUtils.getString("UUID", "").uppercase(Locale.getDefault())
      if (uuid.isNotEmpty()) {
         hashMap["i"] = uuid
      }
      if (Build.MANUFACTURER.isNotEmpty()) {
         // Only d and u are URL-encoded here, and m goes through getValidUA; the other values stay
         // raw and are joined as they are by getMobileDeviceInfoToJson(false).
         hashMap["d"] = URLEncoder.encode(Build.MANUFACTURER, "UTF-8")
      }
      if (Build.MODEL.isNotEmpty()) {
         hashMap["m"] = StringHelper.getValidUA(Build.MODEL)
      }
      // Everything in this block, including the OAID lookup through the ARouter service, runs only
      // after privacy consent. The OAID is skipped when the service is missing or returns empty.
      if (SessionUtils.hasAgreePrivacy) {
         val oaid = (ARouter.getInstance().build("/msa_service/service/MSAService")
            .navigation() as? IMSAService)?.getOaid()
         if (oaid?.isNotEmpty() == true) {
            hashMap["w"] = oaid
         }
         hashMap["v"] = AppHelper.getAppVersionName() + "." + BuildConfig.BUILD_NUMBER
         if (Build.VERSION.RELEASE.isNotEmpty()) {
            hashMap["o"] = Build.VERSION.RELEASE
         }
        if (ChannelCodeHelper.innerChannel.isNullOrBlank().not()) {
            hashMap["c"] = ChannelCodeHelper.innerChannel.toString()
        }
         val imei = DeviceUtils.getIMEI()
         if (imei.isNotEmpty()) {
            hashMap["x"] = imei
         }

         var netType = ""
         val operatorId: String = NetUtils.getOperatorId()
         // Only the listed operator id prefixes map to a letter, so any other id, including an
         // empty one, leaves r out. Example: an id starting with 46001 gives U.
         if (operatorId.startsWith("46000") || operatorId.startsWith("46002") || operatorId.startsWith(
               "46007"
            )
         ) {
            netType = "M"
         } else if (operatorId.startsWith("46001") || operatorId.startsWith("46006")) {
            netType = "U"
         } else if (operatorId.startsWith("46003")) {
            netType = "T"
         }
         if (netType.isNotEmpty()) {
            hashMap["r"] = netType
         }
         val networkType: String = NetUtils.getNetworkType()
         if (!TextUtils.isEmpty(networkType)) {
            hashMap["n"] = networkType
         }
      }

      // u is always present, but it holds an empty string when getUserAgent returns empty.
      hashMap["u"] = URLEncoder.encode(getUserAgent(), "utf-8")
      return hashMap
   }

   private fun getUserAgent(): String {
      var userAgentString = ""
      // Returns empty before privacy consent or in audit mode, so no WebView is touched then. Any
      // exception from reading the agent is printed, and empty is returned.
      if (!SessionUtils.hasAgreePrivacy || ChannelCodeHelper.isAuditMode()) {
         return userAgentString
      }
      try {
         userAgentString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WebSettings.getDefaultUserAgent(CommonInit.instance.context)
         } else {
            WebView(CommonInit.instance.context).settings.userAgentString
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
      return userAgentString
   }

   /**
    * With isToJson false, the pairs become key=value joined by &, in the map's iteration order and
    * with no further encoding; the interceptor uses this form.
    */
   fun getMobileDeviceInfoToJson(isToJson:Boolean = true): String {
      val mobileDeviceInfo = getMobileDeviceInfo()
      if (isToJson) {
         return JSONObject.toJSONString(mobileDeviceInfo)
      } else {
         val deviceHeaderBuilder = StringBuilder()
         mobileDeviceInfo.entries.forEach {
            if (deviceHeaderBuilder.isEmpty()) {
               deviceHeaderBuilder.append("${it.key}=${it.value}")
            } else {
               deviceHeaderBuilder.append("&${it.key}=${it.value}")
            }
         }
         return deviceHeaderBuilder.toString()
      }
   }

}
