/*
 * Sits between HttpMethods and screen code: a caller supplies a listener and the HttpResult Type
 * to expect, and onStart picks up the request that returnStringText just stored in MyApplication.
 * Responses pass through onNext, which unwraps HttpResult for the listener or calls refreshToken.
 * After a successful refresh, retryWithToken resubmits the stored request with a new subscriber
 * bound to the same listener. The shared isfreshtoken preference keeps a second expired response
 * from starting another refresh while one is pending.
 */
package com.torvatro.http.subscribers;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.dialog.ServerErrorActicityDialog;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.Token;
import com.torvatro.http.HttpMethods;
import com.torvatro.progress.ProgressCancelListener;
import com.torvatro.progress.ProgressDialogHandler;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.MD5Of;
import com.torvatro.util.Util;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashSet;

import rx.Subscriber;

/**
 * Parses each string response as an HttpResult, routes it by status and expire, shows a progress
 * dialog while the request runs, and on token expiry refreshes the token and replays its own
 * request.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

	/**
	 * Receives the unwrapped data or an error message, and is handed on unchanged to the
	 * subscriber that replays a request.
	 */
	private SubscriberOnNextListener mSubscriberOnNextListener;
	private ProgressDialogHandler mProgressDialogHandler;
	private Context context;
	/**
	 * Gson target for each response; it must describe an HttpResult, such as HttpResult<Token>,
	 * because onNext assigns the parse result to HttpResult.
	 */
	private Type type;
	/** The request this subscriber was handed with, as returnStringText recorded it just before. */
	private String httpUrl;
	/**
	 * The recorded body builder; retryWithToken adds the new token to it and posts it again.
	 */
	private JsonBuilder httpBuilder;

	public ProgressSubscriber(SubscriberOnNextListener onNextListener,
			Context context, Type listType) {
		this.mSubscriberOnNextListener = onNextListener;
		this.context = context;
		this.type = listType;
		mProgressDialogHandler = new ProgressDialogHandler(context, this);
	}

	/**
	 * Both flags go straight to ProgressDialogHandler; refreshToken uses the four-argument form
	 * with false.
	 */
	public ProgressSubscriber(SubscriberOnNextListener onNextListener,
			Context context, boolean cancel, boolean isProgress, Type listType) {
		this.mSubscriberOnNextListener = onNextListener;
		this.context = context;
		this.type = listType;
		mProgressDialogHandler = new ProgressDialogHandler(context, this, cancel, isProgress);
	}

	public ProgressSubscriber(SubscriberOnNextListener onNextListener,
			Context context, boolean isProgress, Type listType) {
		this.mSubscriberOnNextListener = onNextListener;
		this.context = context;
		this.type = listType;
		mProgressDialogHandler = new ProgressDialogHandler(context, this, isProgress);
	}

	// 消息1：显示进度框
	private void showProgressDialog() {
		if (mProgressDialogHandler != null) {
			mProgressDialogHandler.obtainMessage(1)
					.sendToTarget();
		}
	}

	// 消息2：关闭进度框
	private void dismissProgressDialog() {
		if (mProgressDialogHandler != null) {
			mProgressDialogHandler.obtainMessage(2)
					.sendToTarget();
			// Nulling the handler makes a second dismissal a no-op and stops showProgressDialog
			// from reopening the dialog.
			mProgressDialogHandler = null;
		}
	}

	@Override
	public void onStart() {
		showProgressDialog();
		// subscribe calls onStart at once, right after returnStringText recorded this request.
		httpUrl = MyApplication.getInstance().getHttpUrl();
		httpBuilder = MyApplication.getInstance().getHttpBuilder();
	}

	@Override
	public void onCompleted() {
		dismissProgressDialog();
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		// Timeouts and refused connections get the same network-down text; every other error,
		// including an exception thrown while parsing in onNext, gets the generic retry text.
		if (e instanceof SocketTimeoutException) {
			mSubscriberOnNextListener.onError("网络中断，请检查您的网络状态");
		} else if (e instanceof ConnectException) {
			mSubscriberOnNextListener.onError("网络中断，请检查您的网络状态");
		} else {
			mSubscriberOnNextListener.onError("获取网络数据失败,请重试");
		}
		dismissProgressDialog();
	}

	@Override
	public void onNext(T t) {
		// t is the raw body string, so T is expected to be String.
		HttpResult result = new Gson().fromJson(t.toString(), type);
		// Status 1 with expire 0 delivers data, status 0 with expire 0 passes the server message,
		// expire 1 starts one refresh and expire -1 opens an error screen; any other pair, such as
		// expire 1 while a refresh is pending, reaches no branch and the listener hears nothing.
		if (result.getStatus() == 1 && result.getExpire() == 0
				&& mSubscriberOnNextListener != null) {
			// The bank flag is stored on every success, its message only when non-empty, so an
			// earlier message survives.
			SharedPreferencesUtils.setParam(context, "have_hfbank",
					result.getHave_hfbank());
			if (!StringUtils.isEmpty(result.getHave_hfbank_msg())) {
				SharedPreferencesUtils.setParam(context, "have_hfbank_msg",
						result.getHave_hfbank_msg());
			}
			mSubscriberOnNextListener.onNext(result.getData());
		} else if (result.getStatus() == 0 && result.getExpire() == 0
				&& mSubscriberOnNextListener != null) {
			mSubscriberOnNextListener.onError(result.getMessage());
		} else if (result.getExpire() == 1
				&& (boolean) SharedPreferencesUtils.getParam(context,
						"isfreshtoken", false) == false) {
			// Set before the call so expired responses arriving meanwhile fall through; the
			// refresh listener clears it on every outcome.
			SharedPreferencesUtils.setParam(context, "isfreshtoken", true);
			refreshToken();
		} else if (result.getExpire() == -1) {
			Intent intent = new Intent(context, ServerErrorActicityDialog.class);
			intent.putExtra("message", result.getMessage());
			context.startActivity(intent);
		}
	}

	// token过期时刷新token，成功后重发本次请求
	void refreshToken() {
		JsonBuilder json = MyApplication.getInstance().getJsonBudle();
		String imei = Util.getImei(context, MyApplication.getInstance().getLogin().getPhone());
		// MD5Encode of getUserId_2, the literal 3 and the IMEI from Util.getImei, in that order.
		String f_token = MD5Of.MD5Encode(MyApplication.getInstance()
				.getUserId_2() + "3" + imei);
		json.put("f_token", f_token);
		// Posted to common/fresh_token, which returnStringText does not record, so the original
		// request stays stored in MyApplication.
		HttpMethods.getInstance().returnStringText(
				new ProgressSubscriber<String>(
						new SubscriberOnNextListener<Token>() {

							@Override
							public void onNext(Token model) {
								// Cleared before branching so a later expiry can refresh again.
								SharedPreferencesUtils.setParam(context,
										"isfreshtoken", false);
								if (model != null
										&& !StringUtils.isEmpty(model
												.getToken())) {
									SharedPreferencesUtils.setParam(context,
											"token", model.getToken());
									retryWithToken();
								} else {
									// A refresh without a token ends the session: login flags,
									// stored phone and push alias and tags are cleared, and the
									// user is told to log in again.
									SharedPreferencesUtils.setParam(context,
											"isfreshtoken", false);
									SharedPreferencesUtils.setParam(context,
											"isLogin", false);
									SharedPreferencesUtils.setParam(context,
											"user_phone", "");
									JPushInterface.setAlias(context, "",
											null);
									JPushInterface.setTags(context,
											new LinkedHashSet<String>(), null);
									Intent intent = new Intent(context, ServerErrorActicityDialog.class);
									intent.putExtra("message", "登录失效,请重新登录");
									context.startActivity(intent);
								}
							}

							@Override
							public void onError(String message) {
								// A failed refresh ends the session the same way as an empty
								// token.
								SharedPreferencesUtils.setParam(context,
										"isfreshtoken", false);
								SharedPreferencesUtils.setParam(context,
										"isLogin", false);
								SharedPreferencesUtils.setParam(context,
										"user_phone", "");
								JPushInterface.setAlias(context, "", null);
								JPushInterface.setTags(context,
										new LinkedHashSet<String>(), null);
								Intent intent = new Intent(context, ServerErrorActicityDialog.class);
								intent.putExtra("message", "登录失效,请重新登录");
								context.startActivity(intent);
							}
						}, context, false, new TypeToken<HttpResult<Token>>() {}.getType()),
				"common/fresh_token", json);
	}

	void retryWithToken() {
		// This reuses this request's builder; put overwrites any old token, and returnStringText
		// recomputes access and records the request again.
		JsonBuilder jsonBudle=httpBuilder;
		// The replay goes to the recorded path, carrying the token the refresh listener has just
		// saved.
		jsonBudle.put("token", (String)SharedPreferencesUtils.getParam(context,"token", ""));
		// A new subscriber is needed because this one has completed; it keeps the listener and
		// type, so the caller gets the retried result as if from the first call.
		HttpMethods.getInstance().returnStringText(
				new ProgressSubscriber<String>(mSubscriberOnNextListener, context, type),
				httpUrl,
				jsonBudle);
	}

	@Override
	public void onCancelProgress() {
		if (!this.isUnsubscribed()) {
		}
	}

}
