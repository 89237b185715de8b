/*
 * Fills the rows of a bank card list from Bank items, reusing recycled rows through a ViewHolder
 * stored as the view's tag. Each row shows the bank name, the phone's last digits, the last four
 * card digits, a logo and a background image, both loaded through ImageLodingUtil. The row also
 * shows a selected mark for the default card.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvatro.R;
import com.torvatro.entity.Bank;
import com.torvatro.util.ImageLodingUtil;
import com.telrodex.widget.CircularImage;
import com.telrodex.widget.RoundImageView;

// 银行卡列表适配器
public class BankListAdapter extends AdapterBase<Bank> {

	public BankListAdapter(Context activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Inflates with no parent, so the root's layout parameters from the XML are not
			// applied against the list.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_bank_item, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Reached for both new and recycled rows, so the holder always comes from the tag.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		Bank bank = getItem(position);
		holder.tvBankName.setText(bank.getBank_name());
		holder.tvBankPhone.setText("手机尾号" + bank.getPhone_4());
		String cardNum = bank.getBank_num();
		// A null or empty logo falls back to the stock bank icon, so a recycled row never keeps
		// another bank's logo.
		if (bank.getLogo() != null && !bank.getLogo().equals("")) {
			ImageLodingUtil.getInstance(getContext()).setImageLoader(bank.getLogo(),
					holder.ivBankLogo,  R.drawable.bank_icon1, R.drawable.bank_icon1);
		} else {
			holder.ivBankLogo.setImageResource(R.drawable.bank_icon1);
		}

		// Needs a card number of at least four characters; for "6222021234" the start index is 6,
		// which gives "1234".
		holder.tvBankCardTrail.setText(cardNum.substring(cardNum.length() - 4, cardNum.length()));
		ImageLodingUtil.getInstance(getContext()).setImageLoader(bank.getBank_back(),
				holder.layoutCeng, R.drawable.image_bank_loding_bg, R.drawable.image_bank_loding_bg);
		// Both branches set selection and visibility, so a recycled row never keeps the default
		// mark of another card.
		if (bank.getIs_default().equals("1")) {
			holder.tvChoose.setSelected(true);
			holder.tvChoose.setVisibility(View.VISIBLE);
		} else {
			holder.tvChoose.setSelected(false);
			holder.tvChoose.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Fields are bound by ButterKnife.bind in the constructor.
	 */
	static class ViewHolder {
		@BindView(R.id.iv_bank_logo)
		CircularImage ivBankLogo;
		@BindView(R.id.tv_bank_name)
		TextView tvBankName;
		@BindView(R.id.tv_bank_phone)
		TextView tvBankPhone;
		@BindView(R.id.tv_bank_card_trail)
		TextView tvBankCardTrail;
		@BindView(R.id.tv_choose)
		TextView tvChoose;
		@BindView(R.id.layout_ceng)
		RoundImageView layoutCeng;
		ViewHolder(View target) {
			ButterKnife.bind(this, target);
		}
	}
}
