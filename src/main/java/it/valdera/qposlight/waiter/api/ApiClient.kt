/*
 * Process-wide holder for the Retrofit API. configure builds an OkHttp client and a Retrofit
 * instance for a server address, and getService then hands that service to callers.
 */
package it.valdera.qposlight.waiter.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    @Volatile
    private var service: PosApiService? = null
    @Volatile
    private var retrofit: Retrofit? = null

    /**
     * Null until configure has run at least once.
     */
    fun getService(): PosApiService? = service

    fun configure(baseUrl: String): PosApiService {
        // baseUrl must end with /
        val url = if (!baseUrl.startsWith("http")) "http://$baseUrl" else baseUrl
        // Retrofit rejects a base URL whose path does not end in a slash.
        val finalUrl = if (url.endsWith("/")) url else "$url/"

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(finalUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        service = retrofit!!.create(PosApiService::class.java)
        return service!!
    }
}
