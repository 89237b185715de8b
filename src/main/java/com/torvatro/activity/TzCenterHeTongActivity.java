/*
 * Loads one contract, picked by the "id" and "borrow_id" intent extras, from the
 * "mtinvest/get_hetong" endpoint, shows its text and images, and labels a button for viewing or
 * downloading its PDF. The PDF lives at DOWNLOAD_DIR/<filename>.pdf. A click opens it if present;
 * otherwise it may ask for confirmation off Wi-Fi, then launch PermissionsActivity. Its result
 * either finishes this screen or starts DownFileTask, which downloads in the background and opens
 * the file on success. The contract field is shared by the response callback, the click handler
 * and the task.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.HeTongPhotoAdapter;
import com.torvatro.entity.HeTong;
import com.torvatro.entity.HttpResult;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.CallOtherOpeanFile;
import com.torvatro.util.Common;
import com.torvatro.util.FileUtil;
import com.torvatro.util.JsonBuilder;
import com.torvatro.util.Util;
import com.telrodex.common.AppManager;
import com.telrodex.util.StringUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 合同列表
 */

public class TzCenterHeTongActivity extends BaseActivity {
	/**
	 * Filled by TzCenterHeTongActivity_ViewBinding, which also sends hetongDowlod clicks to
	 * onClick.
	 */
	@BindView(R.id.tv_top_tittle) TextView tvTopTittle;
	@BindView(R.id.hetong_content) TextView hetongContent;
	@BindView(R.id.hetong_gridview) GridView hetongGridview;
	@BindView(R.id.hetong_dowlod) TextView hetongDowlod;

	HeTongPhotoAdapter photoAdapter;
	SubscriberOnNextListener onNextListener;
	String contractId ;

	/**
	 * Null until the response arrives; while null, clicks on the download button do nothing.
	 */
	HeTong contract;
	String borrowId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tzhenter_hetong);
		tvTopTittle.setText("合同列表");
		contractId = getIntent().getStringExtra("id");
		borrowId=getIntent().getStringExtra("borrow_id");
		// Each response replaces contract and builds a new adapter; the label depends only on the
		// local file, e.g. filename "abc" checks DOWNLOAD_DIR/abc.pdf and shows the view label if
		// it exists.
		onNextListener = new SubscriberOnNextListener<HeTong>() {
			@Override
			public void onNext(HeTong d) {
				contract = d;
				hetongContent.setText(contract.getContent());
				photoAdapter = new HeTongPhotoAdapter(TzCenterHeTongActivity.this);
				hetongGridview.setAdapter(photoAdapter);
				photoAdapter.setList(contract.getImgs());
				File file = new File(Common.DOWNLOAD_DIR + "/" + d.getFilename() + ".pdf");
				if (file.exists()) {
					hetongDowlod.setText("查看合同");
				} else {
					hetongDowlod.setText("下载合同");
				}
			}
			// Errors are ignored here: contract stays as it was, and the button keeps its current
			// text.
			@Override
			public void onError(String msg) {
			}
		};
		JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
		jsonBudle.put("id", contractId);
		jsonBudle.put("borrow_id", borrowId);

		// The TypeToken lets ProgressSubscriber parse the body as HttpResult<HeTong> and hand the
		// HeTong to onNextListener.
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(
				onNextListener, this, new TypeToken<HttpResult<HeTong>>() {}.getType()),
				"mtinvest/get_hetong", jsonBudle);
	}



	@OnClick({R.id.hetong_dowlod}) @Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.hetong_dowlod:
				// Download only when a contract is loaded, has a non-empty URL and no local PDF
				// exists yet; otherwise fall through to opening an existing file.
				if (contract != null && !StringUtils.isEmpty(contract.getUrl())
						&& !new File(Common.DOWNLOAD_DIR + "/" + contract.getFilename() + ".pdf").exists()) {
					// Off Wi-Fi the user must confirm first; the cancel button just closes the
					// dialog and nothing is downloaded.
					if (!Util.isWifi(this)) {
						new AlertDialog(TzCenterHeTongActivity.this).builder()
								.setTitle("温馨提示")
								.setMsg("当前不是WIFI在线，下载会产生数据流量，是否下载？")
								.setNegativeButton("取消", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								})
								.setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										startPermissionsActivity();
									}
								}).show();

					} else {
						startPermissionsActivity();
					}
				} else if (contract != null) {
					// Reached when the URL is empty or the PDF already exists; if the URL is empty
					// and no file exists, the click has no effect.
					File pdfFile = new File(Common.DOWNLOAD_DIR + "/" + contract.getFilename() + ".pdf");
					if (pdfFile != null && pdfFile.exists() && pdfFile.exists()) {
						CallOtherOpeanFile.openFile(TzCenterHeTongActivity.this, pdfFile);
					}
				}
				break;
		}
	}
	static final String[] PERMISSIONS = new String[]{
			android.Manifest.permission.READ_EXTERNAL_STORAGE,
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Passed to PermissionsActivity and matched in onActivityResult to tell its result apart.
	 */
	public int REQUEST_CODE=1229;
	private void startPermissionsActivity() {
		PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
	}
	/**
	 * Result 1 from PermissionsActivity closes this screen; result 0 ensures the directories and
	 * starts the download; any other code is ignored.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == 1) {
			AppManager.getAppManager().finishActivity(this);
		} else if (requestCode == REQUEST_CODE && resultCode == 0) {
			if (!new File(Common.DOWNLOAD_DIR).exists()) {
				FileUtil.creatSDDir(Common.CACHE_DIR);
				FileUtil.creatSDDir(Common.DOWNLOAD_DIR);
			}
			new DownFileTask().execute();
		}
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground; pdfFile is
	 * written in the background and read only after it finishes.
	 */
	private class DownFileTask extends AsyncTask<String, Integer, String> {
		File pdfFile;

		@Override protected String doInBackground(String... params) {
			return downloadFile(params);
		}

		@Override protected void onPostExecute(String result) {
			showDownloadResult(result);
		}

		@Override protected void onPreExecute() {
			showProgressDialog("正在下载，请稍候...");
		}

		/**
		 * Only the string "200" counts as success; a null result shows the failure toast and
		 * leaves the label unchanged.
		 */
		protected void showDownloadResult(String result) {
			cancelProgressDialog();
			if (result != null && result.equals("200")) {
				showCustomToast("文件下载成功!");
				hetongDowlod.setText("查看合同");
				if (pdfFile != null && pdfFile.exists()) {
					CallOtherOpeanFile.openFile(TzCenterHeTongActivity.this, pdfFile);
				}
			} else {
				showCustomToast("文件下载失败!");
			}
		}

		protected String downloadFile(String... strings) {
			String result = null;
			File written = null;
			try {
				// The target path must resolve inside DOWNLOAD_DIR; a filename such as "../x"
				// resolves outside it, so null is returned and the failure toast shows.
				File target = new File(Common.DOWNLOAD_DIR + "/" + contract.getFilename() + ".pdf");
				if (!isInDownloadDir(target)) {
					return result;
				}
				URL url = new URL(contract.getUrl());
				URLConnection conn = url.openConnection();
				InputStream inputStream = conn.getInputStream();
				byte[] buf = new byte[1024];
				FileOutputStream fw = new FileOutputStream(target);
				// Set only after the output stream opened, so the IOException handler deletes a
				// partial file only when one was actually created.
				written = target;
				int length = 0;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((length = inputStream.read(buf)) != -1) {
					fw.write(buf, 0, length);
				}
				inputStream.close();
				fw.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				if (written != null) {
					written.delete();
				}
				return result;
			}
			// Success is judged by the file existing afterwards, not by how the copy ended.
			if (FileUtil.isFileExist(Common.DOWNLOAD_DIR + "/" + contract.getFilename() + ".pdf")) {
				result = "200";
				pdfFile = new File(Common.DOWNLOAD_DIR + "/" + contract.getFilename() + ".pdf");
			}
			return result;
		}
	}

	/**
	 * Compares canonical paths with a trailing separator, so with DOWNLOAD_DIR "/a/dl" a file
	 * "/a/dl2/x.pdf" does not match even though it shares the prefix.
	 */
	private static boolean isInDownloadDir(File file) throws IOException {
		String base = new File(Common.DOWNLOAD_DIR).getCanonicalPath();
		return file.getCanonicalPath().startsWith(base + File.separator);
	}

}
