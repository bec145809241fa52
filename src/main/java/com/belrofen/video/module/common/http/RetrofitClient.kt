package com.belrofen.video.module.common.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client. Every request carries the user's token (the one set here, else
 * TokenManager's); answers come in the {code, msg, data} envelope of BaseResponse and each API
 * method gets the data, or a CustomHttpException for a business error code.
 *
 * When the System property app.backend.url is set, every request goes to that server instead of
 * its own host (the original host travels in X-Original-Host).
 */
object RetrofitClient {

    @Volatile
    private var token = ""

    private val gson = Gson()

    fun setToken(token: String?) {
        this.token = token.orEmpty()
    }

    private val tokenInterceptor = Interceptor { chain ->
        val request = chain.request()
        val value = token.ifEmpty { runCatching { runBlocking { TokenManager.getToken(request) } }.getOrNull().orEmpty() }
        chain.proceed(
            if (value.isEmpty()) request else request.newBuilder().header("Authorization", "Bearer $value").build()
        )
    }

    private val backendInterceptor = Interceptor { chain ->
        val request = chain.request()
        val backend = System.getProperty("app.backend.url")
        if (backend.isNullOrEmpty()) return@Interceptor chain.proceed(request)
        val target = backend.toHttpUrl()
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url.host).build())
    }

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(backendInterceptor)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(Host.OMP_API)
            .client(client)
            .addConverterFactory(EnvelopeConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun <T> create(apiInterface: Class<T>): T = retrofit.create(apiInterface)

    /**
     * Reads a body as BaseResponse of the method's type and hands on its data; a failing code
     * throws. Methods declared as Any get Unit when the envelope carries no data.
     */
    private class EnvelopeConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            if (type == ResponseBody::class.java) return null
            val envelope = TypeToken.getParameterized(BaseResponse::class.java, type).type
            return Converter<ResponseBody, Any> { body ->
                val response: BaseResponse<*> = body.use { gson.fromJson(it.charStream(), envelope) }
                response.exceptionOrNull()?.let { throw it }
                response.data ?: if (type == Any::class.java) Unit else null
            }
        }
    }
}
