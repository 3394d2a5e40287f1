package com.jalvitra.shimi.comn.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * 非对称加密，公钥加密，服务端私钥解密
 */
object RSAUtils {
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * @param base64 X.509 (SubjectPublicKeyInfo) encoded key in Base64
     */
    fun getPublicKey(base64: String): PublicKey {
        val keySpec = X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP))
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    /**
     * Encrypts the UTF-8 bytes of data and returns the cipher text in Base64 without line breaks,
     * the same encoding AesUtil uses.
     */
    fun encrypt(data: String, key: PublicKey): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
