package standin.backend

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test

/** Plays the app's side of the protocol (AES as AesUtil, RSA as the interceptor's x-arg). */
class StandInBackendTest {
    private lateinit var base: String

    @Before fun start() { base = StandInBackend.start() }

    @After fun stop() = StandInBackend.stop()

    private fun aes(text: String, key: String, mode: Int): ByteArray = Cipher.getInstance("AES/ECB/PKCS5Padding").run {
        init(mode, SecretKeySpec(key.toByteArray().copyOf(16), "AES"))
        doFinal(if (mode == Cipher.ENCRYPT_MODE) text.toByteArray() else Base64.getDecoder().decode(text))
    }

    private fun call(path: String, body: String, session: String? = null): JSONObject {
        val key = UUID.randomUUID().toString().replace("-", "")
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(StandInBackend.publicKey))))
        }
        val enc = { s: String -> Base64.getEncoder().encodeToString(aes(s, key, Cipher.ENCRYPT_MODE)) }
        val conn = URL(base + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("x-arg", Base64.getEncoder().encodeToString(rsa.doFinal(key.toByteArray())))
        conn.setRequestProperty("x-inf", enc("t=A" + (session?.let { "&s=$it" } ?: "") + "&p=JL"))
        conn.outputStream.use { it.write(JSON.toJSONString(mapOf("encryptStr" to enc(body))).toByteArray()) }
        val reply = conn.inputStream.use { String(it.readBytes()) }
        return JSON.parseObject(String(aes(reply, key, Cipher.DECRYPT_MODE)))
    }

    @Test
    fun phonesMakeUsersAndOnlyTheirSessionsReadTheProfile() {
        val a = call("user/login/mobile", """{"mobile":"13800000001","code":"1234"}""").getJSONObject("data")
        val b = call("user/login/mobile", """{"mobile":"13800000002","code":"5678"}""").getJSONObject("data")
        val again = call("user/login/mobile", """{"mobile":"13800000001","code":"4321"}""").getJSONObject("data")
        assertNotEquals(a.getLong("userId"), b.getLong("userId"))
        assertEquals(a.getLong("userId"), again.getLong("userId"))
        assertEquals(501, call("user/login/mobile", """{"mobile":"13800000003","code":""}""").getIntValue("code"))

        val profile = call("user/info/mine", "", again.getString("sessionId"))
        assertEquals(200, profile.getIntValue("code"))
        assertEquals(a.getLong("userId"), profile.getJSONObject("data").getJSONObject("userBasic").getLong("userId"))
        assertEquals(500, call("user/info/mine", "", "no-such-session").getIntValue("code"))
        call("user/login/logout", "", again.getString("sessionId"))
        assertEquals(500, call("user/info/mine", "", again.getString("sessionId")).getIntValue("code"))
    }
}
