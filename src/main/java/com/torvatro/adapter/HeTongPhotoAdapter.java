/*
 * Shows contract photos as rows with a name and an image, one row per item of the base adapter's
 * list. Tapping a photo opens the ImageShow popup over the file paths of all items, starting at
 * the tapped position.
 */
package com.torvatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.MyApplication;
import com.torvatro.R;
import com.torvatro.entity.HeTong;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.ImageShow;

import java.util.ArrayList;
import java.util.List;

public class HeTongPhotoAdapter extends AdapterBase<HeTong.ImgsEntity> {
	private int width = MyApplication.getInstance().width;
	/**
	 * Paths passed to the popup; filled from getList() on a tap only while empty, so once filled,
	 * later taps reuse it without reading the list again.
	 */
	List<String> filePaths = new ArrayList<>();

	public HeTongPhotoAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_hetong_photos, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.hetong_item_name);
			holder.photoView = (ImageView) convertView.findViewById(R.id.hetong_item_photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText(getItem(position).getName());

		// The file path goes to the loader unchanged, with separate drawables for loading and
		// failure.
		ImageLodingUtil.getInstance(getContext()).setImageLoader(getItem(position).getFilepath(), holder.photoView, R.drawable.url_image_loading, R.drawable.url_image_failed);

		holder.photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (filePaths.size() == 0) {
					filePaths.clear();
					// Collects the file paths in list order, so popup index i matches row i.
					for (int i = 0; i < getList().size(); i++) {
						filePaths.add(getList().get(i).getFilepath());
					}

				}
				ImageShow.getInstance().initPopWindowShow(getContext(), position, filePaths);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		ImageView photoView;
		TextView nameText;
	}

}
