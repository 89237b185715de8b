/*
 * Builds one shared Retrofit client and turns a slash-separated endpoint path plus a JsonBuilder
 * into JSON posts or multipart uploads. Each public method splits the path into the segments that
 * fill MovieService's path placeholders and builds the request body. It then hands the resulting
 * Observable to toSubscribe, which runs the call on an I/O thread and delivers results to the
 * caller's Subscriber on the Android main thread. The JSON post and the single-image upload first
 * add an access value that getAccess derives from the path. returnStringText also records the
 * request in MyApplication so ProgressSubscriber can replay it after a token refresh.
 */
package com.torvatro.http;

import com.torvatro.MyApplication;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.MD5Of;
import com.torvatro.util.URLs;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpMethods {

	private static class SingletonHolder {
		/**
		 * Created on the first getInstance call, when the JVM initializes this holder class, so
		 * the client is built once without explicit locking.
		 */
		private static final HttpMethods INSTANCE = new HttpMethods();
	}

	public static HttpMethods getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Seconds, and applied only to connecting; reads and writes keep the client's default
	 * timeouts.
	 */
	private static final int DEFAULT_TIMEOUT = 20;

	private Retrofit retrofit;
	private MovieService movieService;

	private HttpMethods() {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
		// The scalars converter comes first so Observable<String> responses arrive as the raw body
		// text, which ProgressSubscriber parses itself; Gson handles other types, and the RxJava
		// adapter lets MovieService methods return Observables.
		retrofit = new Retrofit.Builder()
				.client(httpClientBuilder.build())
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.baseUrl(URLs.getHost()).build();
		movieService = retrofit.create(MovieService.class);
	}

	/***
	 * 获取MovieService实例
	 * 
	 * @return MovieService
	 */
	public MovieService getApiService() {
		return movieService;
	}

	/**
	 * Network work and unsubscription run on the I/O scheduler and callbacks on the main thread,
	 * so subscribers can update views directly.
	 */
	private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
		o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(s);
	}

	/**
	 * 提交请求
	 * 
	 * @param subscriber
	 *            由调用者传过来的观察者对象
	 * @param httpUrl
	 *            请求的接口地址
	 * @param json
	 *            请求的参数
	 */
	public void returnStringText(Subscriber subscriber,
			String httpUrl, JsonBuilder json) {
		// The access value depends only on the path, so a replay of the same path posts the same
		// value.
		json.put("access", getAccess(httpUrl));
        // The refresh call itself is not recorded, so the request that expired stays stored for
        // ProgressSubscriber to replay once the new token arrives.
        if(!httpUrl.equals("common/fresh_token")){
            MyApplication.getInstance().setHttpUrl(httpUrl);
			MyApplication.getInstance().setHttpBuilder(json);
        }
		RequestBody requestBody = RequestBody
				.create(MediaType.parse("application/json; charset=utf-8"),
						json.toJsonString());
		// The path needs at least two segments or indexing the split result throws
		// ArrayIndexOutOfBoundsException; for common/fresh_token this posts to the base URL plus
		// common/fresh_token, and any third segment is dropped.
		String domain = httpUrl.split("/")[0];
		String version = httpUrl.split("/")[1];
		Observable<String> observable = movieService.login(domain, version,
				requestBody);
		toSubscribe(observable, subscriber);
	}

	public void uploadImage(Subscriber subscriber,
			String httpUrl, JsonBuilder json, File file) {
		json.put("access", getAccess(httpUrl));
		String domain = httpUrl.split("/")[0];
		String version = httpUrl.split("/")[1];

		// Sent as a second part whose part name, declared in MovieService, also writes a fixed
		// filename into the part header.
		RequestBody file_data = RequestBody.create(
				MediaType.parse("image/png"), file);
		RequestBody requestApp = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				json.toJsonString());
		Observable<String> observable = movieService.uploadImageNew(domain,
				version, requestApp, file_data);
		toSubscribe(observable, subscriber);
	}

	public void uploadImageFile(Subscriber subscriber,
			String httpUrl, JsonBuilder json, File file) {
		// Three segments are required here and fill version, control and method in order; the file
		// goes as form field pic under its own file name.
		String domain = httpUrl.split("/")[0];
		String version = httpUrl.split("/")[1];
		String control = httpUrl.split("/")[2];
		RequestBody file_data = RequestBody.create(
				MediaType.parse("image/jpeg"), file);
		MultipartBody.Part file_data_part = MultipartBody.Part.createFormData(
				"pic", file.getName(), file_data);

		Observable<String> observable = movieService.uploadFileNew(domain,
				version, control, file_data_part);
		toSubscribe(observable, subscriber);
	}

	/**
	 * 多文件上传
	 * 
	 * @param subscriber
	 * @param httpUrl
	 * @param json
	 * @param files
	 */
	public void uploadImageMore(Subscriber subscriber,
			String httpUrl, JsonBuilder json, List<File> files) {

		// Fields are numbered from one, so the first file is sent as pic1 and the second as pic2,
		// each keeping its own file name.
		MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
		for (int i = 0; i < files.size(); i++) {
			RequestBody filedata = RequestBody.create(
					MediaType.parse("image/jpeg"), files.get(i));
			parts[i] = MultipartBody.Part.createFormData("pic" + (i + 1),
					files.get(i).getName(), filedata);
		}

		String domain = httpUrl.split("/")[0];
		String version = httpUrl.split("/")[1];
		String control = httpUrl.split("/")[2];

		Observable<String> observable = movieService.uploadImageNewMore(domain,
				version, control, parts);
		toSubscribe(observable, subscriber);
	}

	// 取地址最后两段，拼接盐值后做两次MD5
	public String getAccess(String httpUrl) {
		// Only the last two segments count, so x/user/Login and user/Login give the same value:
		// user*Login, lowercased to user*login, then suffixed with a fixed salt and hashed twice;
		// a path with no slash throws ArrayIndexOutOfBoundsException.
		String[] domain = (httpUrl.split("/"));
		String access_val = domain[domain.length - 2] + "*"
				+ domain[domain.length - 1];
		access_val = access_val.toLowerCase() + "*ACCESS_SALT_PLACEHOLDER";
		access_val = MD5Of.MD5Encode(access_val);
		access_val = MD5Of.MD5Encode(access_val);
		return access_val;
	}

}
