/*
 * Encrypts requests and their device header with a fresh AES key and decrypts the reply, for
 * Retrofit methods that have no QueryCategory or have category 0. A body that is present and not
 * multipart is replaced by a RealRequestBean holding its AES ciphertext. The x-tid, x-inf and
 * x-arg headers carry a random id, the encrypted device info and the RSA-encrypted key. The same
 * key then decrypts the response body. Any failure while proceeding or decrypting becomes a built
 * 408 response instead of an exception.
 */
package com.jalvitra.shimi.comn.net.interceptors

import com.jalvitra.shimi.comn.basic.RealRequestBean
import com.jalvitra.shimi.comn.helper.StringHelper
import com.jalvitra.shimi.comn.net.annotation.QueryCategory
import com.jalvitra.shimi.comn.utils.AesUtil
import com.jalvitra.shimi.comn.utils.JsonUtil
import com.jalvitra.shimi.comn.utils.RSAUtils
import com.jalvitra.shimi.comn.utils.ULog

import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

import retrofit2.Invocation

class JulunRequestHeaderWrapInterceptor : Interceptor {
   @Throws(IOException::class)
   override fun intercept(chain: Interceptor.Chain): Response {

      var request = chain.request()
      var requestBody = request.body()

      var invocation = request.tag(Invocation::class.java)
      var queryCategory = invocation?.method()?.getAnnotation(QueryCategory::class.java)
      // Requests without an Invocation tag, and methods without the annotation, fall into category
      // 0, which takes the full encryption path.
      var category = if (invocation != null && queryCategory != null) {
         queryCategory.category
      } else {
         0
      }
      ULog.d("OkHttp", "requestCategory=${category}")

      //AES 加密 key
      val aesKey = StringHelper.uuidWithoutDashes()

      //body 不需要  一些类目 不需要内部结构的 不能加密 例如 文件类上传
      if (category == 0 && requestBody !is MultipartBody && requestBody != null) {
         if (HeaderInfoHelper.encryptedTag) {
            val charset = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()

            val buffer = Buffer()
            // The whole body is copied into memory and read back as UTF-8, and its original
            // content type is reused on the encrypted replacement.
            requestBody.writeTo(buffer)

            val requestBodyStr = buffer.readString(charset)
            //开始加密
            val encryptStr = AesUtil.encrypt(requestBodyStr, secretKey = aesKey);
            val bean = RealRequestBean(encryptStr)
            requestBody = RequestBody.create(contentType, JsonUtil.serializeAsString(bean))
            request = request.newBuilder().method(request.method(), requestBody).build()
         }
      }

      if (category == 0) {
         var requestHeader = HeaderInfoHelper.getMobileDeviceInfoToJson(false)
         ULog.d("OkHttp", "header length=${requestHeader.length}")
         request = request.newBuilder().apply {

            if (!HeaderInfoHelper.encryptedTag) {
               addHeader("x-inf", requestHeader)
            } else {
               val reqId = StringHelper.uuidWithoutDashes().uppercase(Locale.getDefault())

               addHeader("x-tid", "A$reqId")
               addHeader("x-inf", AesUtil.encrypt(requestHeader, secretKey = aesKey))
               // The AES key leaves the device only after RSA encryption with
               // HeaderInfoHelper.publicKey, next to the data it encrypted.
               addHeader("x-arg", RSAUtils.encrypt(aesKey, HeaderInfoHelper.publicKey))
            }
         }.build()
      }

      try {
         var proceed = chain.proceed(request)
         if (category == 0 && HeaderInfoHelper.encryptedTag) {
            //解密
            proceed.body()?.let {
               // string() consumes the body, so a new ResponseBody with the same content type must
               // replace it. A null decryption result throws here and lands in the catch below.
               val originData = it.string()
               val decryptStr = AesUtil.decrypt(originData, secretKey = aesKey)
                  ?: throw Exception("解密结果异常 一定要让错误在这里抛出 不然后续Interceptor就会报错")
               val wrap = ResponseBody.create(it.contentType(), decryptStr)
               proceed = proceed.newBuilder().body(wrap).build()
            }
         }
         return proceed
      } catch (e: Exception) {
         // Failures from later interceptors, the network and decryption are all caught here. The
         // result is a 408 with an empty body, built on the original unencrypted request.
         val response = Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(408)
            .message("Unsatisfiable Request ${e.message}")
            .body(object : ResponseBody() {
               override fun contentLength(): Long {
                  return 0
               }

               override fun contentType(): MediaType? {
                  return null
               }

               override fun source(): BufferedSource {
                  return Buffer()
               }

            })
            .sentRequestAtMillis(-1)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()
         return response
      }
   }
}
