/*
 * Shows one risk assessment question as a list. Row 0 is the question title, and each later row is
 * an answer option labelled with Util.getValue(row - 1). The adapter keeps, for each question, the
 * chosen option's row and the value Util.getValue gives for it. When the caller passes a question
 * index, the row saved for it is colored as the current choice. setAllNumber must run first,
 * because it creates the arrays that setQuestionResult and setmPosition write and read.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatro.R;
import com.torvatro.util.Util;

//风险评估问答题适配器
public class FengXianPingGuAdapter extends AdapterBase<String> {

	/**
	 * Row whose option text is highlighted; -1 means none.
	 */
	int position = -1;
	/**
	 * Per question, the value Util.getValue returns for the chosen option, as handed out by
	 * getQuestionResult.
	 */
	String[] results;
	/**
	 * Per question, the chosen option's row; 0 means no answer yet.
	 */
	int[] resultIndexes;

	public FengXianPingGuAdapter(Context activity) {
		super(activity);
	}

	/**
	 * Sizes both arrays to the number of questions and clears the highlight; calling it again
	 * drops earlier answers.
	 */
	public void setAllNumber(int number) {
		results = new String[number];
		resultIndexes = new int[number];
		position = -1;
	}
	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			Holder holder = new Holder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_fengxianpinggu, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.titleView = convertView.findViewById(R.id.title_view);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.contentIndex = (TextView) convertView.findViewById(R.id.content_index);
			holder.contentView = convertView.findViewById(R.id.content_view);
			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();
		String value = getItem(position);
		// Row 0 shows the title and hides the option views; other rows do the reverse. Both
		// branches set every view, so recycled rows switch cleanly.
		if (position == 0) {
			holder.title.setText(value);
			holder.title.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.VISIBLE);

			holder.content.setVisibility(View.GONE);
			holder.contentIndex.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.GONE);

		} else {
			holder.contentIndex.setText(Util.getValue(position-1) + ":");
			holder.content.setText(value);

			holder.title.setVisibility(View.GONE);
			holder.titleView.setVisibility(View.GONE);

			holder.content.setVisibility(View.VISIBLE);
			holder.contentIndex.setVisibility(View.VISIBLE);
			holder.contentView.setVisibility(View.VISIBLE);
		}
		// Only the saved row gets the highlight color; every other row is reset, so a recycled row
		// loses an old highlight.
		if (FengXianPingGuAdapter.this.position == position) {
			holder.content.setTextColor(getContext().getResources().getColor(R.color.co_ffab30));
		} else {
			holder.content.setTextColor(getContext().getResources().getColor(R.color.color_646464));
		}

		return convertView;
	}

	public String[] getQuestionResult() {
		return results;
	}

	/**
	 * result is the option's row, so result 2 stores Util.getValue(1), the same label row 2 shows.
	 * Both arrays are indexed by the question, so position must be below the number given to
	 * setAllNumber.
	 */
	public void setQuestionResult(int position, int result) {
		results[position] = Util.getValue(result-1);
		resultIndexes[position] = result;
	}

	static class Holder {
		TextView title;
		View titleView;
		TextView content;
		TextView contentIndex;
		View contentView;
	}

	/**
	 * Looks up the saved row for question position. An unanswered question gives 0, the title row,
	 * whose option text is hidden, so no option appears highlighted.
	 */
	public void setmPosition(int position) {
		this.position = resultIndexes[position];
		notifyDataSetChanged();
	}

}
