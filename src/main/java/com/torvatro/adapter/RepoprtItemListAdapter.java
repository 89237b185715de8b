/*
 * Shows a single-choice list of String items; each row has its text and a check mark. The mark is
 * visible only on the row whose position equals selectedPosition. setSelect stores a new position
 * and calls notifyDataSetChanged, so the list binds its rows again and the mark moves to the
 * chosen row.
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

public class RepoprtItemListAdapter extends AdapterBase<String> {

    /**
     * -1 matches no position, so no row is checked until setSelect is called.
     */
    int selectedPosition = -1;//选中的位置

    public RepoprtItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A newly inflated row gets a holder stored as its tag. The lines below read the tag back
        // for new and recycled rows alike.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.adapter_choose_report_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder;
        holder = (ViewHolder) convertView.getTag();
        holder.tvReportContentName.setText(getItem(position));
        if (selectedPosition == position) {
            holder.isCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the text does not shift when
            // the selection changes.
            holder.isCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_report_content_name)
        TextView tvReportContentName;
        @BindView(R.id.is_check)
        ImageView isCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void setSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
