/*
 * Sends one conversion event to one of three ad-attribution HTTP endpoints. Each implementation of
 * the sealed interface builds its own device identifiers, payload, signature and encryption. A
 * caller creates a strategy with a Context and calls report with an OkHttpClient and a map of
 * event values. The first strategy reads dataType, the second reads cvType, and the third reads
 * convType, signKey and encryptKey. Identifiers fall back from IMEI to OAID, and an OAID already
 * held in AdMonitor.OAID is used before a fresh lookup. Each report blocks on a synchronous
 * execute call and catches Exception, so a failed upload gives the caller no signal.
 */
package com.belrofen.video.module.common.admonitor

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import android.util.Base64
import com.google.gson.Gson
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.Md5Utils
import device.DeviceIdUtils
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

sealed interface AdMonitorStrategy {

    suspend fun report(client: OkHttpClient, data: Map<String, Any?>)

    /**
     * OPPO 转化数据上报
     */
    class OppoMonitorStrategy(val context: Context) : AdMonitorStrategy {

        companion object {
            private const val URL = "https://api.ads.heytapmobi.com/api/uploadActiveData"
            private const val KEY = "YOUR_BASE64_AES_KEY"
        }

        /**
         * AES/ECB 加密后转为不含换行的 Base64 字符串，失败时返回 null
         */
        fun encode(info: ByteArray?, key: String?): String? {
            // A null key leaves raw null, which SecretKeySpec rejects. That failure and any cipher
            // failure are caught, so null is the only failure result, and callers treat it as an
            // absent value.
            var message: String? = null
            try {
                val raw = key?.let { Base64.decode(it, Base64.DEFAULT) }
                val keySpec = SecretKeySpec(raw, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                val bytes: ByteArray = cipher.doFinal(info)
                val base64Utils: ByteArray = Base64.encode(bytes, Base64.NO_WRAP)
                message = String(base64Utils).replace("\r", "").replace("\n", "")
            } catch (ex: Exception) {

            }
            return message
        }

        // Returns an empty string if the helper throws, and that empty value is still sent as the
        // signature header.
        private fun md5(content: String): String {
            return try {
                Md5Utils.md5(content)
            } catch (ex: Exception) {
                ""
            }
        }

        override suspend fun report(client: OkHttpClient, data: Map<String, Any?>) {
            try {
                val jsonMap = mutableMapOf<String, Any?>()
                val clientIp = NetworkUtils.getIPAddress()
                val macAddress = NetworkUtils.getMacAddress("eth0")
                val timestamp = System.currentTimeMillis()

                // The IMEI is tried first. An empty result after encryption, from either no IMEI
                // or a failed encode, switches to the OAID branch.
                var deviceId = DeviceIdUtils.getImei(context)
                if (deviceId?.isNotEmpty() == true) {
                    deviceId = encode(deviceId.toByteArray(), KEY)
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = if (TextUtils.isEmpty(AdMonitor.OAID)) DeviceIdUtils.getOaid(context) else AdMonitor.OAID
                    if (deviceId?.isNotEmpty() == true) {
                        deviceId = encode(deviceId.toByteArray(), KEY)
                    }

                    // With neither identifier, the payload carries no ID field and no type, but it
                    // is still posted.
                    if (!TextUtils.isEmpty(deviceId)) {
                        jsonMap["ouId"] = deviceId
                        jsonMap["type"] = 0
                    }
                } else {
                    jsonMap["imei"] = deviceId
                    jsonMap["type"] = 0
                }

                jsonMap["timestamp"] = timestamp
                jsonMap["pkg"] = context.packageName
                jsonMap["channel"] = 1

                if (!TextUtils.isEmpty(clientIp)) {
                    jsonMap["clientIp"] = clientIp
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    // The MAC address is sent only in encrypted form. If encode returns null, the
                    // field is left out.
                    val mac = macAddress!!.toByteArray().let { encode(it, KEY) }
                    if (!TextUtils.isEmpty(mac)) {
                        jsonMap["mac"] = mac
                    }
                }
                jsonMap["ascribeType"] = 0
                // A missing dataType makes this cast throw a NullPointerException, and the outer
                // catch then drops the whole report.
                jsonMap["dataType"] = data["dataType"] as Any

                // mutableMapOf keeps insertion order, and the same jsonStr is both signed and
                // posted, so the signature matches the body byte for byte.
                val jsonStr = Gson().toJson(jsonMap, Map::class.java)
                // The signature input is the body text, then the millisecond timestamp that is
                // also sent in the timestamp header, then a fixed secret. Header and body must
                // therefore share this one timestamp value.
                val signature = md5(
                    jsonStr + timestamp + "YOUR_SIGN_SECRET"
                )
                val requestBody = jsonStr.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                val request = Request.Builder()
                    .url(URL)
                    .header("signature", signature)
                    .header("Content-Type", "application/json")
                    .header("timestamp", timestamp.toString())
                    .post(requestBody)
                    .build()
                client.newCall(request).execute()
            } catch (ex: Exception) {

            }
        }
    }

    /**
     * Vivo 转化数据上报
     */
    class VivoMonitorStrategy(val context: Context) : AdMonitorStrategy {
        companion object {
            private const val URL =
                "https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload"
            private const val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"
            private const val SRC_ID = "YOUR_SRC_ID"
            private const val ACCESS_TOKEN =
                "YOUR_ACCESS_TOKEN"
            private const val ADVERTISER_ID = "YOUR_ADVERTISER_ID"
        }

        override suspend fun report(client: OkHttpClient, data: Map<String, Any?>) {
            try {
                val timestamp = System.currentTimeMillis()
                // The token, timestamp, nonce and advertiser id travel as query parameters, and
                // the JSON body holds only the event.
                val urlBuilder = URL.toHttpUrl().newBuilder()
                urlBuilder.addQueryParameter("access_token", ACCESS_TOKEN)
                    .addQueryParameter("timestamp", timestamp.toString())
                    .addQueryParameter(
                        "nonce",
                        "virbo_" + timestamp + randomString(6)
                    )
                    .addQueryParameter("advertiser_id", ADVERTISER_ID)

                val requestJson = JSONObject()
                requestJson.put("srcType", "APP")
                requestJson.put("pkgName", context.packageName)
                requestJson.put("srcId", SRC_ID)

                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                // Unlike in the other two strategies, the IMEI or OAID is sent here in plain form,
                // tagged with userIdType.
                val deviceId = DeviceIdUtils.getImei(context)
                if (TextUtils.isEmpty(deviceId)) {
                    val oaid =
                        if (TextUtils.isEmpty(AdMonitor.OAID)) DeviceIdUtils.getOaid(context) else AdMonitor.OAID
                    // With no identifier, the list entry still goes out carrying only cvType and
                    // cvTime.
                    if (!TextUtils.isEmpty(oaid)) {
                        jsonObject.put("userIdType", "OAID")
                        jsonObject.put("userId", oaid)
                    }
                } else {
                    jsonObject.put("userIdType", "IMEI")
                    jsonObject.put("userId", deviceId)
                }
                jsonObject.put("cvType", data["cvType"])
                // cvTime reuses the query-string timestamp, so both report the same millisecond.
                jsonObject.put("cvTime", timestamp)
                jsonArray.put(jsonObject)

                requestJson.put("dataList", jsonArray)

                val json = requestJson.toString()

                val requestBody = json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                val request = Request.Builder()
                    .url(urlBuilder.build())
                    .post(requestBody)
                    .build()
                client.newCall(request).execute()
            } catch (ex: Exception) {

            }
        }

        /**
         * Draws each of length characters independently from the 36-character alphabet, so length
         * 6 gives strings like k3x9qa.
         */
        private fun randomString(length: Int): String {
            val random = Random()
            val sb = StringBuilder(length)
            for (i in 0 until length) {
                sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
            }
            return sb.toString()
        }
    }

    /**
     * 小米转化数据上报
     */
    class MiMonitorStrategy(val context: Context) : AdMonitorStrategy {

        companion object {
            private const val URL = "http://trail.e.mi.com/global/log"
            private const val TEST_URL = "http://trail.e.mi.com/global/test"
            private const val APP_ID = 0
            private const val CUSTOMER_ID = 0
        }

        /**
         * Uses the WebView default user agent, and falls back to the http.agent system property if
         * that call throws. A null result makes agent!! throw, and report's catch absorbs it.
         */
        private fun getSystemUA(): String {
            val sb = StringBuilder()
            val agent = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                System.getProperty("http.agent")
            }
            for (element in agent!!) {
                // 控制字符及非ASCII字符转成 \uXXXX 形式
                if (element.code <= 0x1f || element.code >= 0x7f) {
                    sb.append(String.format("\\u%04x", element.code))
                } else {
                    sb.append(element)
                }
            }
            return sb.toString()
        }

        override suspend fun report(client: OkHttpClient, data: Map<String, Any?>) {
            try {
                val params = mutableListOf<String>()
                val deviceId = DeviceIdUtils.getImei(context)
                if (!TextUtils.isEmpty(deviceId)) {
                    // The IMEI is hashed to 32 hex digits before URL-encoding. An empty hash,
                    // which comes from a digest failure, drops the parameter.
                    val imei = md5(deviceId!!)
                    if (imei.isNotEmpty()) {
                        params.add("imei=${encode(imei)}")
                    }
                }

                val oaid =
                    if (TextUtils.isEmpty(AdMonitor.OAID)) DeviceIdUtils.getOaid(context) else AdMonitor.OAID
                if (!TextUtils.isEmpty(oaid)) {
                    // The OAID is only URL-encoded, not hashed like the IMEI.
                    val miOaid = encode(oaid!!)
                    if (miOaid.isNotEmpty()) {
                        params.add("oaid=$miOaid")
                    }
                }
                val miTime = System.currentTimeMillis()
                if (miTime > 0) {
                    params.add("conv_time=${encode(miTime)}")
                }
                val clientIp = NetworkUtils.getIPAddress()
                if (!TextUtils.isEmpty(clientIp)) {
                    params.add("client_ip=" + encode(clientIp!!))
                }
                val systemUA = getSystemUA()
                if (!TextUtils.isEmpty(systemUA)) {
                    params.add("ua=" + encode(systemUA))
                }
                // Values are already URL-encoded and joined in the fixed order imei, oaid,
                // conv_time, client_ip, ua. The sign depends on this exact text.
                val requestData = params.joinToString("&")
                val sign = try {
                    // Hashes signKey, an ampersand and a second URL-encoding of the joined string,
                    // so its % signs become %25. A missing signKey becomes the text "null" through
                    // toString.
                    md5(data["signKey"].toString() + "&" + encode(requestData))
                } catch (ex: Exception) {
                    ""
                }
                // The sign is appended to the query string before XOR encryption. An empty
                // encryptKey yields null, which makes infoEncrypt!! throw, so the report is
                // dropped.
                val infoEncrypt = encrypt("$requestData&sign=$sign", data["encryptKey"].toString())
                val httpUrl = URL.toHttpUrl().newBuilder()
                httpUrl.addQueryParameter("appId", encode(APP_ID))
                    .addQueryParameter("info", encode(infoEncrypt!!))
                    .addQueryParameter("conv_type", encode(data["convType"] ?: ""))
                    .addQueryParameter("customer_id", encode(CUSTOMER_ID))

                val request = Request.Builder()
                    .url(httpUrl.build())
                    .get()
                    .build()
                client.newCall(request).execute()
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * 通过和key值异或方式进行加密
         *
         * @param info 未加密的明文信息 非空
         * @param key  加密的密钥 非空
         * @return Base64编码的密文
         */
        fun encrypt(info: String, key: String): String? {
            var message: String? = null
            try {
                if (TextUtils.isEmpty(info) || TextUtils.isEmpty(key)) {
                    return message
                }
                val infos = info.toCharArray() //获取明文 转成数组
                val keys = key.toCharArray() //获取密钥 转成数组
                val result = ByteArray(infos.size) //声明加密字符数组
                for (i in infos.indices) {
                    // Kotlin's infix xor and and share precedence and group left to right, so the
                    // mask applies after the XOR. For example, 'a' (0x61) with key 'k' (0x6b)
                    // gives 0x0a. Characters above 0xff lose their high byte.
                    result[i] = (infos[i].code xor keys[i % keys.size].code and 0xff).toByte()
                }
                val base64Utils: ByteArray = Base64.encode(result, Base64.NO_WRAP)
                message = String(base64Utils)
            } catch (ex: Exception) {

            }

            return message
        }

        private fun md5(content: String): String {
            return try {
                val hash = MessageDigest.getInstance("MD5")
                hash.update(content.toByteArray())
                // BigInteger(1, …) reads the digest as positive, and %032x restores the leading
                // zeros that BigInteger drops, so the result is 32 lowercase hex digits.
                String.format("%1$032x", BigInteger(1, hash.digest()))
            } catch (e: Exception) {
                ""
            }
        }

        private fun encode(content: Any): String {
            // Uses form-style encoding: a space becomes + and & becomes %26, so a value cannot
            // split the &-separated list.
            return URLEncoder.encode(content.toString(), "UTF-8")
        }
    }
}
