/*
 * Lists ShouQuan items; each row shows the item's name and an on/off toggle image chosen from
 * getValue. A tap on the toggle passes the row position to the ShouQuanInterFace set through
 * setShouQuanInterFace. The adapter does not change the item or the image itself, so the image
 * changes only when getView runs again for that row.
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
import com.torvatro.entity.ShouQuan;

public class ShouQuanListAdapter extends AdapterBase<ShouQuan> {
    /**
     * Must be set before any toggle is tapped, because the click handler calls it directly.
     */
    ShouQuanInterFace listener;

    public void setShouQuanInterFace(ShouQuanInterFace listener) {
        this.listener = listener;
    }

    public ShouQuanListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.adapter_shouquan_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder;
        holder = (ViewHolder) convertView.getTag();
        ShouQuan shouQuan = getItem(position);
        holder.tvShouquanName.setText(shouQuan.getName());
        // Only a value of 1 shows the open image; 0 or any other number shows the closed one.
        if (shouQuan.getValue() == 1) {
            holder.shouquanType.setImageResource(R.drawable.torggle_open);
        } else {
            holder.shouquanType.setImageResource(R.drawable.torggle_close);
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so the captured position is always the row's current position.
        holder.shouquanType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ItemOnClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_shouquan_name)
        TextView tvShouquanName;
        @BindView(R.id.shouquan_type)
        ImageView shouquanType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ShouQuanInterFace {
        void ItemOnClick(int position);
    }
}
