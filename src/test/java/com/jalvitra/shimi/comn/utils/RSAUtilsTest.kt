package com.jalvitra.shimi.comn.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class RSAUtilsTest {

    @Test
    fun encryptedKeyDecryptsWithThePrivateKey() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val publicKey = RSAUtils.getPublicKey(Base64.getEncoder().encodeToString(pair.public.encoded))

        val encrypted = RSAUtils.encrypt("0123456789abcdef0123456789abcdef", publicKey)

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, pair.private)
        val plain = String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), Charsets.UTF_8)
        assertEquals("0123456789abcdef0123456789abcdef", plain)
    }
}
