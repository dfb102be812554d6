/*
 * Builds the networking graph: an OkHttpClient with a disk cache and two-minute timeouts, then
 * four Retrofit services that each wrap that client with RxJava2 call adapters and lenient Gson
 * parsing. The services differ only in base URL and interface. None of the providers is scoped, so
 * every injection builds a fresh client and a fresh Retrofit instance, while the companion's
 * shared Cache keeps all clients on one disk directory.
 */
package com.quavevik.howApp.di.modules

import android.content.Context

import com.quavevik.howApp.fcm.ApiServiceInterface
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.networking.insta.InstaApiServiceGetToken
import com.quavevik.howApp.networking.insta.InstaApiServiceGetUser
import com.quavevik.howApp.utils.Constants
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule {

    @Provides
    fun provideOkHttpClient(context: Context): OkHttpClient {
        // 10 * 1024 * 1024 = 10,485,760 bytes; it is computed as an Int and then widened, and
        // stays below Int.MAX_VALUE.
        val cacheSize = (10 * 1024 * 1024).toLong() // 10 MB
        // Reusing one Cache keeps several clients from opening the same cache directory at once.
        val myCache = sharedCache(context, cacheSize)

        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)

        val okHttpClientBuilder = OkHttpClient.Builder()
        // Connect, write and read each get 2 minutes, so one slow request may wait up to about six
        // minutes across its phases before failing.
        okHttpClientBuilder.cache(myCache)
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)

        return okHttpClientBuilder.build()
    }

    @Provides
    fun provideApiService(okHttpClient: OkHttpClient): ApiService {
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(okHttpClient)
            .build()
            .create(ApiService::class.java)
    }

    @Provides
    fun provideApiServiceInterface(okHttpClient: OkHttpClient): ApiServiceInterface {
        // This uses the same client and converters as ApiService, but with FCM's host.
        return Retrofit.Builder()
            .baseUrl(Constants.FCM_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(okHttpClient)
            .build()
            .create(ApiServiceInterface::class.java)
    }

    @Provides
    fun providesApiServiceInstaToken(okHttpClient: OkHttpClient): InstaApiServiceGetToken {
        // Retrofit requires a base URL ending in '/', which both literal hosts here satisfy.
        return Retrofit.Builder()
            .baseUrl("https://api.instagram.com/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(okHttpClient)
            .build()
            .create(InstaApiServiceGetToken::class.java)
    }

    @Provides
    fun providesApiServiceInstaUser(okHttpClient: OkHttpClient): InstaApiServiceGetUser {
        return Retrofit.Builder()
            .baseUrl("https://graph.instagram.com/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(okHttpClient)
            .build()
            .create(InstaApiServiceGetUser::class.java)
    }

    private companion object {
        // One Cache instance per process, shared by every OkHttpClient built here.
        private var cache: Cache? = null

        /**
         * Synchronized so two threads cannot each create a Cache; the first caller's cacheDir and
         * size are kept, and later arguments are ignored.
         */
        @Synchronized
        private fun sharedCache(context: Context, size: Long): Cache =
            cache ?: Cache(context.cacheDir, size).also { cache = it }
    }

}
