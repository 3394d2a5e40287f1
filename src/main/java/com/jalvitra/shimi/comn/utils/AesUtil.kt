/*
 * Encrypts and decrypts strings with AES in ECB mode and PKCS5 padding, carrying ciphertext as
 * Base64 without line breaks. Both directions get their cipher from getAESCipher. Errors are
 * logged, not thrown: encrypt falls back to the input text and decrypt to null.
 */
package com.jalvitra.shimi.comn.utils

import android.util.Base64

import java.nio.charset.Charset
import java.util.Arrays

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 对称加密 ，加密和解密密钥相同
 */
object AesUtil {
    /**
     * 加密
     * @param content 需要加密的明文
     * @param secretKey 加密秘钥
     */
    fun encrypt(content: String, secretKey: String): String {
        try {
            return Base64.encodeToString(
                getAESCipher(
                    content,
                    secretKey,
                    Cipher.ENCRYPT_MODE
                )!!.doFinal(content.toByteArray(Charset.forName("utf-8"))), Base64.NO_WRAP
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("AES加密失败，原因：", e.toString())
        }
        // Also reached for an empty content or key, because the null cipher makes the !! throw
        // inside the try, so the plaintext comes back unchanged.
        return content
    }

    /**
     * 解密
     * @param content 需要解密
     * @param secretKey 加密秘钥
     */
    fun decrypt(content: String, secretKey: String): String? {
        try {
            return String(
                getAESCipher(content, secretKey, Cipher.DECRYPT_MODE)!!
                    .doFinal(Base64.decode(content, Base64.NO_WRAP)),
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("AES解密失败，原因：", e.toString())
        }
        return null
    }

    /**
     * 获取Cipher，内容或秘钥为空时返回null
     * @param content 内容
     * @param secretKey 秘钥
     * @param mode 模式
     */
    private fun getAESCipher(content: String, secretKey: String, mode: Int): Cipher? {
        if (content.isNotEmpty() && secretKey.isNotEmpty()) {
            // copyOf zero-pads a short key and truncates a long one to 16 bytes, giving AES-128; a
            // 20-character key keeps only its first 16.
            val bKey = Arrays.copyOf(secretKey.toByteArray(Charset.forName("ASCII")), 16)
            val keySpec = SecretKeySpec(bKey, "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(mode, keySpec)
            return cipher
        }
        return null
    }
}
