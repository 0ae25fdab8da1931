/*
 * Declares Retrofit endpoints whose target address is passed on each call through @Url, so one
 * interface serves every path in API. Every response is parsed into a BaseEntity around a raw
 * JsonElement, which callers decode themselves, and results arrive as RxJava Observables.
 */
package com.ixberix.cnwest.httpcommon.http;

import com.ixberix.cnwest.httpcommon.base.BaseEntity;
import com.google.gson.JsonElement;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface IAppService {

    @GET
    Observable<BaseEntity<JsonElement>> getCommon(@Url String url);

    @GET
    Observable<BaseEntity<JsonElement>> getCommon(@Url String url, @QueryMap Map<String, String> options);

    /**
     * Sends the map as url-encoded form fields, while the overload below sends a request body the
     * caller has already built.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<JsonElement>> postCommon(@Url String url, @FieldMap Map<String, String> parameter);

    @POST
    Observable<BaseEntity<JsonElement>> postCommon(@Url String url, @Body RequestBody body);

    /**
     * Multipart upload with two text parts named "entity" and "filed" and a file part that carries
     * its own part name.
     */
    @Multipart
    @POST
    Observable<BaseEntity<JsonElement>> uploadImage(@Url String url,
                                                    @Part("entity") RequestBody entity,
                                                    @Part("filed") RequestBody Param,
                                                    @Part MultipartBody.Part file);
}
