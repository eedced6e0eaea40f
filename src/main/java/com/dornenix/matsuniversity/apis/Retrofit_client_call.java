/*
 * Builds a fresh Api_Interface on every call. It pairs an OkHttpClient that allows 100 seconds to
 * connect and 100 seconds to read with a Retrofit instance on School_Config.BASE_URL, using Gson
 * to turn JSON bodies into Result.
 */
package com.dornenix.matsuniversity.apis;

import com.dornenix.matsuniversity.globals.School_Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit_client_call {

    public static Api_Interface getApi(){

        OkHttpClient client =new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100,TimeUnit.SECONDS).build();

        // Retrofit rejects a base URL that does not end in a slash, and the relative endpoint
        // paths are appended after that last slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(School_Config.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Api_Interface api_interface = retrofit.create(Api_Interface.class);

        return api_interface;
    }
}
