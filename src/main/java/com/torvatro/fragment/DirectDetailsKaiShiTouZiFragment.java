/*
 * Shows one investment project's terms and lets the user pick an amount, checks it and previews
 * its income. When the view is built, setData copies the detail result held by the host activity
 * into the views and sets up the ruler, the amount field and the slide listener. The ruler and the
 * amount field feed each other, and both go through calculationIncome, which reads the stored
 * detailResult. Each new amount is also passed to the host activity through setText. The tabbed
 * detail pages are built only when the slide layout first opens, and tab indices 0 to 3 match the
 * order of tabFragments in changeTabState and onClick.
 */
package com.torvatro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.activity.AddBankCardHFActivity;
import com.torvatro.activity.ChongzhiNewActivity;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.OpenDepositoryInBankLaterActivity;
import com.torvatro.adapter.MyFragmentAdapter;
import com.torvatro.entity.DirectInvestDetailsCallBackResult;
import com.torvatro.entity.User;
import com.torvatro.view.SlideDetailsLayout;
import com.torvatro.view.rulerview.RulerView;
import com.telrodex.util.SharedPreferencesUtils;
import com.telrodex.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DirectDetailsKaiShiTouZiFragment extends BaseFragment {
	@BindView(R.id.iv_edit)ImageView ivEdit;
	@BindView(R.id.tv_chongzhi_btn)TextView tvChongzhiBtn;
	@BindView(R.id.iv_account)ImageView ivAccount;
	@BindView(R.id.iv_compon)ImageView ivCompon;
	@BindView(R.id.tv_diyongquan)TextView tvDiyongquan;
	@BindView(R.id.tv_shengming_content)TextView tvShengmingContent;
	@BindView(R.id.ll_project_detail)LinearLayout llProjectDetail;
	@BindView(R.id.ll_project_use_loan)LinearLayout llProjectUseLoan;
	@BindView(R.id.ll_risk_measures)LinearLayout llRiskMeasures;
	@BindView(R.id.ll_invest_records)LinearLayout llInvestRecords;
	@BindView(R.id.viewpager)ViewPager mViewPager;
	@BindView(R.id.layout_shengming)LinearLayout layoutShengming;
	/**
	 * Set in onCreate by casting getActivity(), so this fragment must be hosted by a
	 * DirectInvestDetailsNewActivity or the cast throws.
	 */
	DirectInvestDetailsNewActivity detailsActivity;
	@BindView(R.id.tv_project_name_num)TextView tvProjectNameNum;
	@BindView(R.id.tv_project_name)TextView tvProjectName;
	@BindView(R.id.tv_project_money)TextView tvProjectMoney;
	@BindView(R.id.tv_project_money_num)TextView tvProjectMoneyNum;
	@BindView(R.id.tv_unit_time)TextView tvUnitTime;
	@BindView(R.id.tv_expect_rate_des)TextView tvExpectRateDes;
	@BindView(R.id.tv_expect_rate_num)TextView tvExpectRateNum;
	@BindView(R.id.progress_bar)ProgressBar progressBar;
	@BindView(R.id.tv_bug_num)EditText tvBugNum;
	@BindView(R.id.tv_shouyi)TextView tvShouyi;
	@BindView(R.id.tv_account_yue)TextView tvAccountYue;
	@BindView(R.id.cb_jiantou)CheckBox cbJiantou;
	@BindView(R.id.tv_progress_jindu)TextView tvProgressJindu;
	@BindView(R.id.tv_edit_btn)TextView tvEditBtn;
	@BindView(R.id.tv_tag)TextView tvTag;
	@BindView(R.id.tv_total_money)TextView tvTotalMoney;
	@BindView(R.id.rv_view)RulerView rvView;
	@BindView(R.id.sd_layout)SlideDetailsLayout sdLayout;
	@BindView(R.id.tv_project_detail)TextView tvProjectDetail;
	@BindView(R.id.tv_project_use_loan)TextView tvProjectUseLoan;
	@BindView(R.id.tv_risk_measures)TextView tvRiskMeasures;
	@BindView(R.id.tv_invest_records)TextView tvInvestRecords;
	@BindView(R.id.tv_shengming)TextView tvShengming;
	private Unbinder unbinder;
	User loginUser;
	@BindView(R.id.sv_scroll)ScrollView svScroll;
	/**
	 * Read from shared preferences under "project_id" in onCreateView, with "" as the default when
	 * nothing is stored.
	 */
	String projectId="";
	//投资金额
	String investAmount="";
	//倒计时
	Long leftTime;

	@BindView(R.id.layout_second_page)LinearLayout layoutSecondPage;
	//是否展开
	boolean slideOpened=false;
	//是否加载滚动页面数据
	boolean scrollDataLoaded=false;
	FragmentManager fragmentManager;
	ProjectOverViewFragment overviewFragment;
	ProjectLoanFragment loanFragment;
	ProjectControlMeasuresFragment controlMeasuresFragment;
	ProjectInvestRecordFragment investRecordFragment;
	List<Fragment> tabFragments=new ArrayList<>();
	
	/**
	 * Kept by setData so that calculationIncome can read the rate, fee and month count; it stays
	 * null until setData gets a non-null result.
	 */
	DirectInvestDetailsCallBackResult detailResult;
	/**
	 * Starts at -1 and is refreshed from MyApplication on each recharge click before it selects
	 * the next screen.
	 */
	int hfBankState=-1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detailsActivity = (DirectInvestDetailsNewActivity) getActivity();
		loginUser= MyApplication.getInstance().getLogin();
	}

	@Override
	protected void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		setContentView(this,R.layout.fragment_details_kaishitouzi);
		unbinder = ButterKnife.bind(this, getContentView());
		projectId=(String) SharedPreferencesUtils.getParam(detailsActivity, "project_id", "");
		// Fills the views from the data the host activity already holds; setData returns early on
		// null and leaves every view at its layout default.
		setData(((DirectInvestDetailsNewActivity)getActivity()).getData());
	}
	@SuppressWarnings("deprecation")
	private void setData(final DirectInvestDetailsCallBackResult result) {
		if(result==null||"".equals(result)){
			return ;
		}
		// Must be assigned before the calculationIncome call further down, which dereferences
		// detailResult.
		detailResult=result;
		tvExpectRateDes.setText(result.getInterest_rate_title());
		tvExpectRateNum.setText(result.getBorrow_interest_rate());
		tvProjectName.setText(result.getRepayment_type_title());
		tvProjectNameNum.setText(result.getRepayment_type_value());
		tvProjectMoney.setText(result.getLeave_title());
		tvProjectMoneyNum.setText(result.getLeave_money_title());
		tvUnitTime.setText(result.getRepayment_type_type());
		progressBar.setProgress((int) result.getProgress());
		tvTag.setText(result.getThird_proof());
		tvTotalMoney.setText("元/"+result.getBorrow_money_title());
        String a = String.valueOf(result.getProgress());
        // Keeps the integer part of the progress for the label, so 45.5 shows as "45%".
        String b = a.substring(0, a.indexOf("."));
        tvProgressJindu.setText(b+"%" );
		tvBugNum.setText(result.getInvestor_max()+"");
		detailsActivity.setText(result.getInvestor_max()+"");
        // The ruler runs from 0 to investor_max in steps of per_transfer and starts at the
        // maximum, so the amount shown first is the full investable sum. Integer.parseInt throws
        // if either string is not a plain integer.
        rvView.setMinValue(0);
        rvView.setMaxValue(Integer.parseInt(result.getInvestor_max()));//设置最大值
        rvView.setScaleBaseValue(Integer.parseInt(result.getPer_transfer()));//设置游标递增的基值

        rvView.setCurrentValue(Integer.parseInt(result.getInvestor_max()));//设置当前值
		calculationIncome(result.getInvestor_max());
		tvAccountYue.setText(result.getAccount_money());
		tvShengmingContent.setText(result.getDisclaimer());
		layoutShengming.setOnClickListener(this);
		llProjectDetail.setOnClickListener(this);
		llProjectUseLoan.setOnClickListener(this);
		llRiskMeasures.setOnClickListener(this);
		llInvestRecords.setOnClickListener(this);
		tvChongzhiBtn.setOnClickListener(this);
		ivEdit.setOnClickListener(this);
		sdLayout.setOnClickListener(this);

		tvBugNum.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//投资金额
				if(!StringUtils.isEmpty(tvBugNum.getText().toString())){
					rvView.setCurrentValue(Integer.parseInt(tvBugNum.getText().toString()));
					calculationIncome(tvBugNum.getText().toString());
					detailsActivity.setText(tvBugNum.getText().toString());
					investAmount=tvBugNum.getText().toString();

					BigDecimal accountAmount=new BigDecimal(tvAccountYue.getText().toString());
					BigDecimal investValue=new BigDecimal(investAmount);
					BigDecimal transMoney=new BigDecimal(result.getPer_transfer());

					// The minimum check applies only when the balance exceeds one step. For
					// example, with per_transfer 100 and a balance of 50, an entry of 30 skips
					// this check and is then caught by the balance check.
					if((accountAmount.doubleValue()>transMoney.doubleValue())){
						if(investValue.doubleValue()< transMoney.doubleValue()){
							showToast("最小投资金额为"+(transMoney.doubleValue())+"元");
							return;
						}else if(investAmount.startsWith("0")){
							showToast("请输入正确的投资金额");
							return;
						}

					}
					if(accountAmount.doubleValue()<investValue.doubleValue()){
						showToast("账户余额不足，请充值");
						return;
					}else if((!StringUtils.isEmpty(result.getInvestor_max()+""))&&(investValue.doubleValue()>Double.parseDouble(result.getInvestor_max()+""))){
						showToast("超过可投金额");
						return;
					}else if(investValue.doubleValue()*100%(transMoney.doubleValue()*100)!=0){
						showToast("请输入整百金额");
						return;
					}
				}else{
					// An emptied field clears the host text to a space and resets the income to
					// 0.00 without touching the ruler.
					detailsActivity.setText(" ");
					tvShouyi.setText("0.00");
				}
			}
		});


		//时间刷新
		leftTime=result.getLeft_time();
		// The host activity runs the countdown from left_time; the same value is passed to
		// judgeTime whenever the slide is closed.
		detailsActivity.startTick(leftTime);
		rvView.setScrollingListener(new RulerView.OnRulerViewScrollListener() {
			
			@Override
			public void onChanged(RulerView view, Object oldValue, Object newValue) {
				tvBugNum.setText(newValue+"");
				detailsActivity.setText(newValue+"");
				tvBugNum.setSelection(tvBugNum.getText().toString().length());
				calculationIncome(newValue+"");
			}

			@Override
			public void onScrollingStarted(RulerView view) {
				
			}

			@Override
			public void onScrollingFinished(RulerView view) {
				
			}
		});
		//滑动监听
		sdLayout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
			@Override
			public void onStatucChanged(SlideDetailsLayout.Status status) {
				
				switch (status) {
				// Opening builds the tab pages only the first time, because scrollDataLoaded stays
				// true afterwards; the host is then told to show its bottom layout.
				case OPEN:
					slideOpened=true;
					if(!scrollDataLoaded){
						initScrollData();
					}
					scrollDataLoaded=true;
					detailsActivity.dispalyBottomLayout();
					break;
				case CLOSE:
					slideOpened=false;
					detailsActivity.judgeTime(leftTime);
					break;
				default:
					break;
				}
			}
		});

		// slideOpened is still false on the first call, so the initial bottom state comes from
		// judgeTime.
		if(slideOpened){
			detailsActivity.dispalyBottomLayout();
		}else{
			detailsActivity.judgeTime(leftTime);
		}

	}

	/**
	 * Income is amount × rate/100 × (100 − fee)/100 ÷ 12 × months. The ÷12 step is truncated to 5
	 * decimals and the result is rounded half-up to 2 decimals. For example, 10000 at 12% with a
	 * 10 fee over 3 months gives 1200 × 0.9 = 1080, then 90.00000 × 3 = 270.00. The plain divide
	 * by 100 is always exact, so it cannot throw.
	 */
	private void calculationIncome(String investAmount) {
		// A null or empty amount shows 0.00; any other non-numeric string makes the BigDecimal
		// constructor throw.
		if(investAmount==null||investAmount.equals("")){
			tvShouyi.setText("0.00");
		}else{
			BigDecimal rate=new BigDecimal(detailResult.getBorrow_interest_rate());
			BigDecimal managePercent=new BigDecimal(detailResult.getInvest_fee());
			BigDecimal month=new BigDecimal(detailResult.getRepayment_type_value());
			BigDecimal hundred=new BigDecimal("100");
			BigDecimal one=new BigDecimal("1");
			BigDecimal twelve=new BigDecimal("12");
			double value=new BigDecimal(investAmount).multiply(rate.divide(hundred)).multiply((hundred.subtract(managePercent)).divide(hundred))
					.multiply(one).divide(twelve, 5,BigDecimal.ROUND_DOWN).multiply(month).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			DecimalFormat df=new DecimalFormat("0.00");
			tvShouyi.setText(df.format(value)+"");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// After unbinding, the bound view fields must not be used; calls such as setTextValue
		// would fail once the fragment is destroyed.
		unbinder.unbind();
	}
	
	/**
	 * The four pages go into the child fragment manager in the tab order 0 to 3. If the flag is
	 * already set, the list is cleared and refilled with the same instances so the adapter never
	 * sees duplicates. The offscreen limit equals the page count, so all pages stay alive once
	 * built.
	 */
	private void initScrollData() {
		fragmentManager=getChildFragmentManager();
		if(!scrollDataLoaded){
			overviewFragment=new ProjectOverViewFragment();
			loanFragment=new ProjectLoanFragment();
			controlMeasuresFragment=new ProjectControlMeasuresFragment();
			investRecordFragment=new ProjectInvestRecordFragment();
		}else{
			tabFragments.clear();
		}
		tabFragments.add(overviewFragment);
		tabFragments.add(loanFragment);
		tabFragments.add(controlMeasuresFragment);
		tabFragments.add(investRecordFragment);
		mViewPager.setAdapter(new MyFragmentAdapter(fragmentManager, tabFragments));
		mViewPager.setOffscreenPageLimit(tabFragments.size());
		mViewPager.setCurrentItem(0,true);
		changeTabState(0);
		// 滑动/点击切换
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				changeTabState(position);
				mViewPager.setCurrentItem(position,true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	
	/**
	 * Replaces the "元/"-prefixed total set by setData with whatever the caller passes.
	 */
	public void setTextValue(String s){
		tvTotalMoney.setText(s);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_shengming:
			// The disclaimer text is shown or hidden together with the arrow checkbox, which acts
			// only as a state indicator here.
			if(cbJiantou.isChecked()){
				cbJiantou.setChecked(false);
				tvShengmingContent.setVisibility(View.GONE);
			}else{
				cbJiantou.setChecked(true);
				tvShengmingContent.setVisibility(View.VISIBLE);
			}
			break;
		// The tab clicks use the ViewPager adapter, which exists only after the slide has been
		// opened once.
		case R.id.ll_project_detail:
			changeTabState(0);
			mViewPager.setCurrentItem(0,true);
			break;
		case R.id.ll_project_use_loan:
			changeTabState(1);
			mViewPager.setCurrentItem(1,true);
			break;
		case R.id.ll_risk_measures:
			changeTabState(2);
			mViewPager.setCurrentItem(2,true);
			break;
		case R.id.ll_invest_records:
			changeTabState(3);
			mViewPager.setCurrentItem(3,true);
			break;
		case R.id.tv_chongzhi_btn:
			// Selects the next screen from the stored state. 1 opens recharge, 0 opens depository
			// setup, 2 opens adding a bank card, and 3 asks the host to run changeHfPass; any
			// other value does nothing.
			hfBankState= MyApplication.getInstance().getHave_hfbank();
			if(hfBankState==1){
				//充值
				Intent intent2=new Intent();
				intent2.setClass(detailsActivity, ChongzhiNewActivity.class);
				startActivity(intent2);
			}else if(hfBankState==0){
				startActivity(new Intent(detailsActivity, OpenDepositoryInBankLaterActivity.class));
			}else if(hfBankState==2){
				startActivity(new Intent(detailsActivity, AddBankCardHFActivity.class));
			}else if(hfBankState==3){
				detailsActivity.changeHfPass("3");
			}

			break;
		case R.id.iv_edit:
			// Shows the cursor at the end of the current amount and forces the soft keyboard open.
			tvBugNum.setCursorVisible(true);
			tvBugNum.setSelection(tvBugNum.getText().toString().length());
			showSoftInputFromWindow(detailsActivity,tvBugNum);

			break;
		//点击空白区域 隐藏键盘，edittext清除焦点
		case R.id.sd_layout:
			// Moves focus from the amount field to the slide layout and hides the keyboard using
			// the clicked view's window token.
			tvBugNum.clearFocus();
			sdLayout.requestFocus();
			sdLayout.setFocusable(true);
			sdLayout.setFocusableInTouchMode(true);
			tvBugNum.setCursorVisible(false);

			InputMethodManager im = (InputMethodManager)detailsActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		}
	}

	/**
	 * Highlights the tab at the given index in color_f33632 and greys the other three; any index
	 * outside 0 to 3 leaves the colours as they are.
	 */
	private void changeTabState(int position) {
		switch (position) {
		case 0:
			tvProjectDetail.setTextColor(getResources().getColor(R.color.color_f33632));
			tvProjectUseLoan.setTextColor(getResources().getColor(R.color.co_333333));
			tvRiskMeasures.setTextColor(getResources().getColor(R.color.co_333333));
			tvInvestRecords.setTextColor(getResources().getColor(R.color.co_333333));
			break;
		case 1:
			tvProjectDetail.setTextColor(getResources().getColor(R.color.co_333333));
			tvProjectUseLoan.setTextColor(getResources().getColor(R.color.color_f33632));
			tvRiskMeasures.setTextColor(getResources().getColor(R.color.co_333333));
			tvInvestRecords.setTextColor(getResources().getColor(R.color.co_333333));
			break;
		case 2:
			tvProjectDetail.setTextColor(getResources().getColor(R.color.co_333333));
			tvProjectUseLoan.setTextColor(getResources().getColor(R.color.co_333333));
			tvRiskMeasures.setTextColor(getResources().getColor(R.color.color_f33632));
			tvInvestRecords.setTextColor(getResources().getColor(R.color.co_333333));
			break;
		case 3:
			tvProjectDetail.setTextColor(getResources().getColor(R.color.co_333333));
			tvProjectUseLoan.setTextColor(getResources().getColor(R.color.co_333333));
			tvRiskMeasures.setTextColor(getResources().getColor(R.color.co_333333));
			tvInvestRecords.setTextColor(getResources().getColor(R.color.color_f33632));
			break;
		default:
			break;
		}
		
	}

	/**
	 * Scrolls the first page back to the top before animating the slide layout closed.
	 */
	public void smothClose() {
		svScroll.smoothScrollTo(0, 0);
		sdLayout.smoothClose(true);
		slideOpened=true;
	}
	/**
	 * Makes the field focusable in both modes before requesting focus, because requestFocus has no
	 * effect on a view that cannot take focus. It then toggles the soft input with SHOW_FORCED.
	 */
	public static void showSoftInputFromWindow(Activity activity, EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}

}
