package com.teltavia.common_core.network.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Decodes the JSON answers (ServiceData) with Gson into the type the ApiService method declares.
 * Request bodies are built by the callers as RequestBody / MultipartBody parts, which Retrofit
 * passes on itself.
 */
class MJsonUploadConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): MJsonUploadConverterFactory = MJsonUploadConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any> { body ->
            body.use { adapter.read(gson.newJsonReader(it.charStream())) }
        }
    }
}
