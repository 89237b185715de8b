/*
 * Binds direct-investment projects into list rows showing name, rate, term, total, progress and a
 * status line. getView fills the fixed text first. It then chooses the status text from the borrow
 * status code and, for status 2, from how far the online time lies ahead of the item's now time.
 * The badge and the progress bar style are set last, from the new-user flag and the progress
 * value.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.DirectInvestCallBackResult;
import com.torvatro.util.TimeUtils;
import com.telrodex.util.StringUtils;

import java.util.Calendar;

/**
 * Name: ProjectQiYeZhiTouTzAdapter
 */

public class ProjectQiYeZhiTouTzAdapter extends AdapterBase<DirectInvestCallBackResult> {
	/**
	 * Kept for the color and drawable lookups done during binding.
	 */
	Context context;

	public ProjectQiYeZhiTouTzAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectQiYeZhiTouTzAdapter.ViewHolder vh;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.adapter_item_project_zt, null);
			vh = new ProjectQiYeZhiTouTzAdapter.ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ProjectQiYeZhiTouTzAdapter.ViewHolder) convertView.getTag();
		}
		final DirectInvestCallBackResult item = getItem(position);
		vh.tvBorrowName.setText(item.getBorrow_name()); //项目名称
		vh.tvBorrowDes.setText(item.getInterest_rate_title());
		vh.tvBorrowQixian.setText(item.getRepayment_type_title());

		vh.tvBorrowRate.setText(item.getInterest_rate_value());
		vh.progressbar.setProgress((int) item.getProgress());//进度条
		vh.tvBorrowTotal.setText(item.getBorrow_money_title());

		vh.tvWhenBug.setText(item.getAddtime());

		year = Calendar.getInstance().get(Calendar.YEAR);
		month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		// Both times arrive in seconds and are scaled to milliseconds. The countdown compares the
		// item's own now time with its online time instead of reading the device clock.
		long now_time = item.getNow_time() * 1000L; //现在时间时间戳

		// A non-numeric online time throws NumberFormatException here, outside the try block
		// below.
		long online_time = Long.parseLong(item.getOnline_time()) * 1000L; //后台传过来的时间时间戳


		String dateString = TimeUtils.getTime(online_time, "yyyy-MM-dd HH:mm:ss");
		String now_dateString = TimeUtils.getTime(now_time, "yyyy-MM-dd HH:mm:ss");

		String date = dateString.substring(0, dateString.indexOf(" ")); //得到年月日

		String when = date.substring(date.indexOf("-") + 1, date.length()); //得到月日

		// A null status throws on equals. A status other than 4, 2 or 7 leaves the status views as
		// the recycled row last set them.
		if (item.getBorrow_status().equals("4")) { //说明满标
			vh.tvTime.setVisibility(View.INVISIBLE);
			vh.tvWhenBug.setVisibility(View.VISIBLE);
			// Text size is set in each status branch because a recycled row may carry the 12 or 18
			// size of another state.
			vh.tvDowhat.setTextSize(18);
			vh.tvDowhat.setTextColor(context.getResources().getColor(R.color.co_cccccc));
			vh.tvDowhat.setText("已投满");
		} else if (item.getBorrow_status().equals("2")) { //显示倒计时或可投金额
			vh.tvDowhat.setTextSize(12f);
			// A positive difference means the online moment is still ahead. An online time 3600 s
			// after now gives 3,600,000 ms and takes the countdown branch; zero or less shows the
			// remaining amount instead.
			long time = online_time - now_time;
			if (time > 0) { //如果 相差 还是 大于0，说明 还没有开始
				try {
					// The result is read as a day count: 0 is today, 1 is tomorrow, and N shows
					// "N days later", so 3 shows 3. Any exception is swallowed and the row keeps
					// its previous text.
					int timeDistance = TimeUtils.getTimeDistance(TimeUtils.stringToDate(now_dateString, "yyyy-MM-dd HH:mm:ss"), TimeUtils.stringToDate(dateString, "yyyy-MM-dd HH:mm:ss"));
					Log.e("days====", "" + timeDistance);
					if (timeDistance - 1 == 0) { //说明是第二天
						vh.tvTime.setVisibility(View.INVISIBLE);
						vh.tvWhenBug.setVisibility(View.INVISIBLE);
						vh.tvDowhat.setText("明天投资");
						vh.tvDowhat.setTextColor(context.getResources().getColor(R.color.color_f33632));
					} else if (timeDistance == 0) { //说明是当天
						vh.tvTime.setVisibility(View.VISIBLE);
						String online_dateString = TimeUtils.timedate(item.getOnline_time());
						// The substring starts at the space and drops the last three characters.
						// If timedate returns text ending in " 14:30:00", this keeps " 14:30".
						String date_time = online_dateString.substring(online_dateString.indexOf(" "), online_dateString.length() - 3);
						vh.tvTime.setText(date_time + " ");
						vh.tvWhenBug.setVisibility(View.INVISIBLE);
						vh.tvDowhat.setText("开始投资");
						vh.tvDowhat.setTextColor(context.getResources().getColor(R.color.black_666666));
					} else { //当天之后的
						vh.tvTime.setVisibility(View.INVISIBLE);
						vh.tvWhenBug.setVisibility(View.INVISIBLE);
						vh.tvDowhat.setText(timeDistance + "天后投资");
						vh.tvDowhat.setTextColor(context.getResources().getColor(R.color.color_f33632));
					}
				} catch (Exception e) {
				}
			} else if (time <= 0) {  //如果时间小于0，说明已经到了可以投资时间了，
				vh.tvWhenBug.setVisibility(View.VISIBLE);
				vh.tvTime.setVisibility(View.VISIBLE);
				// Once the project is online, tvTime shows the item's remaining amount beside the
				// amount label.
				vh.tvTime.setText(item.getLeave_money());
				vh.tvDowhat.setTextSize(12f);
				vh.tvDowhat.setTextColor(context.getResources().getColor(R.color.black_666666));
				vh.tvDowhat.setText("元可投");
			}
		} else if (item.getBorrow_status().equals("7")) {  //说明已经完成了借款
			vh.tvTime.setVisibility(View.INVISIBLE);
			vh.tvWhenBug.setVisibility(View.VISIBLE);
			vh.tvDowhat.setTextSize(18);
			vh.tvDowhat.setTextColor(context.getResources().getColor(R.color.co_cccccc));
			vh.tvDowhat.setText("已完成");
		}
		// The badge shows only when the flag is non-empty and equals the string "1".
		if (!StringUtils.isEmpty(item.getIs_xinshou()) && item.getIs_xinshou().equals("1")) {
			vh.tvIsxinshou.setVisibility(View.VISIBLE);
			// The skew stays on that view's paint, so a recycled row keeps it; when the flag is
			// off, only visibility changes.
			vh.tvIsxinshou.getPaint().setTextSkewX(-0.1f); //设置 倾斜
		} else {
			vh.tvIsxinshou.setVisibility(View.GONE);
		}
		// Only a progress of exactly 100 selects the gray drawable, and any other value, above 100
		// too, gets the normal one. Both branches are needed because rows are recycled.
		if (item.getProgress() == 100) {  //说明 完成进度是100  让 进度条成灰色
			vh.progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_style_project_item_gray));
		} else {
			vh.progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_style_project_item));
		}
		return convertView;
	}

	int year;
	int month;
	int dayOfMonth;

	static class ViewHolder {
		@BindView(R.id.tv_borrow_name)
		TextView tvBorrowName;
		@BindView(R.id.tv_isxinshou)
		TextView tvIsxinshou; //新手标
		@BindView(R.id.tv_iszhai)
		TextView tvIszhai;  //债权标
		@BindView(R.id.tv_iszhekou)
		TextView tvIszhekou; //折扣标
		@BindView(R.id.tv_borrow_rate)
		TextView tvBorrowRate;
		@BindView(R.id.tv_borrow_des)
		TextView tvBorrowDes;
		@BindView(R.id.tv_borrow_qixian)
		TextView tvBorrowQixian;
		@BindView(R.id.tv_time)
		TextView tvTime;
		@BindView(R.id.tv_dowhat)
		TextView tvDowhat;
		@BindView(R.id.progressbar)
		ProgressBar progressbar;
		@BindView(R.id.tv_when_bug)
		TextView tvWhenBug;
		@BindView(R.id.tv_borrow_total)
		TextView tvBorrowTotal;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
