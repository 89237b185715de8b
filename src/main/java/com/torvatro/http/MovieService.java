/*
 * Declares the Retrofit endpoints that HttpMethods calls; Retrofit generates the implementation in
 * the HttpMethods constructor. Every method returns an RxJava Observable that performs the request
 * when subscribed. Path placeholders are filled in order from the segments HttpMethods splits off
 * the endpoint path.
 */
package com.torvatro.http;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface MovieService {

	@Multipart
	@POST("{api}/{url}/{index}")
	Observable<String> returnStringTest(@Path("api") String api,
			@Path("url") String url, @Path("index") String index,
			@Part("data") okhttp3.RequestBody body);

	/**
	 * HttpMethods passes the first and second path segments, in that order, into these two
	 * placeholders, and the JSON body is sent unchanged.
	 */
	@POST("{version}/{control}")
	Observable<String> login(@Path("version") String version,
			@Path("control") String control, @Body RequestBody body);

	// 文件上传
	@Multipart
	@POST("{version}/{control}")
	Observable<String> uploadImageNew(@Path("version") String version,
			@Path("control") String control, @Part("data") RequestBody data,
			@Part("pic\"; filename=\"recommend.png") RequestBody file);
	

	/**
	 * The part's field name and file name come from the MultipartBody.Part itself, so the
	 * annotation carries no name.
	 */
	@Multipart
	@POST("{version}/{control}/{method}")
	Observable<String> uploadFileNew(@Path("version") String version,
			@Path("control") String control, @Path("method") String method,
			@Part MultipartBody.Part file);
	

	/**
	 * The array expands into one multipart part per element.
	 */
	@Multipart
	@POST("{version}/{control}/{method}")
	Observable<String> uploadImageNewMore(@Path("version") String version,
			@Path("control") String control, @Path("method") String method,
			@Part MultipartBody.Part[] file);


	/**
	 * The Url parameter replaces the path, either as a full URL or resolved against the base URL;
	 * the scalars converter reads the whole body into a String.
	 */
	@GET
	Observable<String> downloadFileWithDynamicUrlSync(@Url String fileUrl);

	/**
	 * Returns the raw ResponseBody, so binary image data is not converted to text.
	 */
	@GET
	Observable<ResponseBody> downLoadImage(@Url String fileUrl);

}
