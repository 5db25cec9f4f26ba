package data.remote

import app.data.network.ApiService
import com.bralerix.request.RequestManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The catalogue API on the same server as RequestManager (system property "api.base.url"). */
object ApiServiceFactory {

    fun create(): ApiService {
        val baseUrl = System.getProperty("api.base.url", RequestManager.baseUrl)
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
