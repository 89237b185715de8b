/*
 * Shows a list of banks to choose from. Each row displays the bank name, a masked card number, a
 * logo, and a check mark on the row whose id equals bankId. setBankid changes the chosen id and
 * redraws the list, so the mark moves to the new row.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.Bank;
import com.torvatro.util.ImageLodingUtil;
import com.telrodex.util.StringUtils;
import com.telrodex.widget.CircularImage;

// 选择银行适配器
public class ChooseBankListAdapter extends AdapterBase<Bank> {
	/**
	 * Id of the chosen bank; while null or empty, no row shows the check mark.
	 */
	String bankId;
	public ChooseBankListAdapter(Context activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_choose_bank_item, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// The holder is stored in the tag only when the row is inflated, so recycled rows get it
		// from here.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		Bank bank = getItem(position);
		holder.tvBankName.setText(bank.getBank_name());
		String bankNum=bank.getBank_num();
		if (bankNum!=null){
			// A number longer than four shows only its last four digits after the mask, so
			// "6222021234" becomes "**** **** **** 1234". A number of four or fewer characters is
			// shown whole after the mask.
			if (bankNum.length()>4){
				holder.tvBankcard4.setText("**** **** **** " + bankNum.substring(bankNum.length() - 4, bankNum.length()));
			} else {
				holder.tvBankcard4.setText("**** **** **** " + bankNum);
			}
		}
		// A null or empty logo uses the stock icon, so a recycled row drops the previous bank's
		// image.
		if (bank.getLogo() != null && !bank.getLogo().equals("")) {
			String logo = bank.getLogo();
			ImageLodingUtil.getInstance(getContext()).setImageLoader(logo,
					holder.ivBankLogo, R.drawable.bank_icon1, R.drawable.bank_icon1);
		} else {
			holder.ivBankLogo.setImageResource(R.drawable.bank_icon1);
		}
		// The row is marked only when its id equals the chosen one; the else branch hides the mark
		// left by a recycled row.
		if (!StringUtils.isEmpty(bankId) && bankId.equals(bank.getId())){
			holder.checkBankYes.setVisibility(View.VISIBLE);
		} else {
			holder.checkBankYes.setVisibility(View.GONE);
		}

		return convertView;
	}
	/**
	 * Redraws every visible row so the old mark disappears and the new one shows.
	 */
	public void setBankid(String bankid) {
		bankId=bankid;
		notifyDataSetChanged();
	}
	class ViewHolder {
		@BindView(R.id.iv_bank_logo)
		CircularImage ivBankLogo;
		@BindView(R.id.tv_bank_name)
		TextView tvBankName;
		@BindView(R.id.tv_bankcard_4)
		TextView tvBankcard4;
		@BindView(R.id.check_bank_yes)
		ImageView checkBankYes;

		ViewHolder(View target) {
			ButterKnife.bind(this, target);
		}
	}
}
