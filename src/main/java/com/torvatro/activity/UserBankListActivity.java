/*
 * Lists the user's bank cards from "bank/getlist" and lets the user add a card, delete one, or
 * make one the default. onCreate builds two listeners: bankListListener fills the list or shows an
 * empty state, and messageListener toasts the server message and refetches the list. A tap on a
 * row opens a reused bottom dialog, and a confirmed action calls deleteBank or setDefaultBank,
 * both of which end in messageListener. Adding a card starts AddBankCardHFActivity for a result,
 * and RESULT_OK refetches the list.
 */
package com.torvatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.adapter.BankListAdapter;
import com.torvatro.dialog.BankManagerDialog;
import com.torvatro.entity.Bank;
import com.torvatro.entity.HttpResult;
import com.torvatro.entity.MessageBean;
import com.torvatro.http.HttpMethods;
import com.torvatro.http.subscribers.ProgressSubscriber;
import com.torvatro.http.subscribers.SubscriberOnNextListener;
import com.torvatro.util.JsonBuilder;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class UserBankListActivity extends BaseActivity {
	/**
	 * Must match the "case 1" in onActivityResult, or a returned card would not trigger a refresh.
	 */
	final int requestCode = 1;
	@BindView(R.id.tv_top_tittle)
	TextView tvTopTittle;
	@BindView(R.id.bank_list)
	ListView mBankList;
	@BindView(R.id.data_layout)
	RelativeLayout dataLayout;
	@BindView(R.id.add_bank)
	TextView tvAddBank;
	@BindView(R.id.error_image)
	ImageView errorImage;
	@BindView(R.id.error_tv_notice)
	TextView errorTvNotice;
	@BindView(R.id.error_tv_refresh)
	TextView errorTvRefresh;
	@BindView(R.id.error_layout)
	LinearLayout errorLayout;
	BankListAdapter adapter;
	List<Bank> banks;
	/**
	 * Created on the first row tap and reused afterwards.
	 */
	BankManagerDialog managerDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_list);
		tvTopTittle.setText("我的银行卡");
		banks = new ArrayList<>();
		adapter = new BankListAdapter(this);
		mBankList.setAdapter(adapter);
		// Both listeners have to be assigned before getInfo(true) below, because getInfo passes
		// the field to the request.
		bankListListener = new SubscriberOnNextListener<List<Bank>>() {
			@Override
			public void onNext(List<Bank> bankList) {
				// Replaces the contents rather than appending, so repeated refreshes never
				// duplicate cards.
				banks.clear();
				banks.addAll(bankList);
				if (banks.size()>0) {
					dataLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.GONE);
					// Adding stays enabled below three cards: two cards keep the button active and
					// red, three or more grey it out and disable it.
					if (banks.size() < 3) {
						tvAddBank.setBackgroundColor(getResources().getColor(R.color.white));
						tvAddBank.setTextColor(getResources().getColor(R.color.color_f33632));
						tvAddBank.setEnabled(true);
					} else {
						tvAddBank.setBackgroundColor(getResources().getColor(R.color.color_e1e1e1));
						tvAddBank.setTextColor(getResources().getColor(R.color.co_999999));
						tvAddBank.setEnabled(false);
					}
					adapter.setList(banks);
				}else{
					// An empty list reuses the error layout as an empty state. Its refresh text
					// becomes "添加银行卡", and tapping it opens the add-card screen.
					dataLayout.setVisibility(View.GONE);
					errorImage.setImageResource(R.drawable.image_no_bank);
					errorTvRefresh.setText("添加银行卡");
					errorTvNotice.setText("首次绑卡赠送500元现金券");
					errorLayout.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onError(String errorMessage) {
				showCustomToast(errorMessage);
			}
		};
		messageListener = new SubscriberOnNextListener<MessageBean>() {
			@Override
			public void onNext(MessageBean messageBean) {
				showCustomToast(messageBean.getMessage());
				// Refetches without a progress indicator after a delete or a default change
				// succeeds.
				getInfo(false);
			}
			@Override
			public void onError(String errorMessage) {
				showCustomToast(errorMessage);
			}
		};
		getInfo(true);
		mBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showChooseDialog(adapter.getItem(position));
			}
		});
	}
	/**
	 * showProgress is passed to ProgressSubscriber, and the TypeToken tells it to parse the reply
	 * as HttpResult<List<Bank>>.
	 */
	private void getInfo(boolean showProgress) {
		JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(bankListListener, this,showProgress,new TypeToken<HttpResult<List<Bank>>>(){}.getType()), "bank/getlist", jsonBudle);
	}
	SubscriberOnNextListener bankListListener;
	SubscriberOnNextListener messageListener;
	@Override
	@OnClick({R.id.add_bank,R.id.error_tv_refresh})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_bank:
			// The empty list's button, the only time it shows, reads "添加银行卡".
			case R.id.error_tv_refresh:
				Intent intent = new Intent(new Intent(this, AddBankCardHFActivity.class));
				startActivityForResult(intent,requestCode);
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return refreshes; a cancelled add leaves the list unchanged.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 1:
					getInfo(false);
					break;
			}
		}
	}
	/**
	 * 显示银行卡操作对话框
	 */
	private void showChooseDialog(final Bank bank) {
		// Window gravity, outside-touch cancelling and animation are set once, on creation; later
		// taps only show the existing dialog.
		if (managerDialog == null) {
			managerDialog = new BankManagerDialog(
					this, R.style.popup_dialog_style);
			Window windowLogout = managerDialog.getWindow();
			windowLogout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			windowLogout.setWindowManager((WindowManager) getSystemService(WINDOW_SERVICE), null, null);
			managerDialog.setCanceledOnTouchOutside(true);
			windowLogout.setWindowAnimations(R.style.ContactAnimationPreview);// 添加动画
			managerDialog.show();
		} else {
			managerDialog.show();
		}
		// The data and click listener are replaced on every tap, so the actions always act on the
		// bank of the row that was just tapped.
		managerDialog.setdata(bank);
		managerDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()){
					case R.id.bank_manager_cancle:
						managerDialog.dismiss();
						break;
					case R.id.bank_manager_delete:
						// Deleting and setting the default both need a confirmation; the dialog is
						// dismissed only when "确定" is pressed.
						new AlertDialog(UserBankListActivity.this).builder()
								.setMsg("确认要删除这张银行卡吗？")
								.setNegativeButton("取消", new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								}).setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								managerDialog.dismiss();
								deleteBank(bank);
							}
						}).show();
						break;
					case R.id.bank_manager_moren:
						new AlertDialog(UserBankListActivity.this).builder()
								.setMsg("确认要设置这张银行卡为默认卡吗？")
								.setNegativeButton("取消", new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								}).setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								managerDialog.dismiss();
								setDefaultBank(bank);
							}
						}).show();
						break;
					default:
						break;
				}
			}
		});
	}
	/**
	 * Sends the card's id as "bankid"; the reply is parsed as a MessageBean and handled by
	 * messageListener.
	 */
	void setDefaultBank(Bank bank){
		JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
		jsonBudle.put("bankid",bank.getId());
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(messageListener, this,new TypeToken<HttpResult<MessageBean>>(){}.getType()), "bank/setdef", jsonBudle);
	}
	void deleteBank(Bank bank){
		JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
		jsonBudle.put("bankid",bank.getId());
		HttpMethods.getInstance().returnStringText(new ProgressSubscriber<>(messageListener, this,new TypeToken<HttpResult<MessageBean>>(){}.getType()), "bank/del", jsonBudle);
	}
}
