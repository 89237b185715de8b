/*
 * Shows a horizontal strip of images whose relative paths come from the list given to the
 * constructor. onCreateViewHolder inflates each cell and sizes its image once from the screen
 * width. onBindViewHolder loads the image for a position and, when it is tapped, opens the
 * ImageShow popup over the whole list.
 */
package com.torvatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvatro.R;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.ImageShow;
import com.torvatro.util.URLs;
import com.torvatro.util.Util;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private Context mContext;

    public GalleryAdapter(Context context, List<String> datats)
    {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(
                R.layout.item_recycler_horizontal, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The image is looked up here rather than in the ViewHolder constructor, so image is set
        // only for holders created by this method.
        viewHolder.image = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Every cell has the same size, so sizing happens only when a holder is created and
        // mContext must be an Activity. For 1080 px with dip2px returning 96, width = 984 * 2 / 5
        // = 393 and height = 393 * 167 / 270 = 243.
        int width = (dm.widthPixels - Util.dip2px(mContext, 32))*2/5;
        int height = width*167/270;
        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        viewHolder.image.setLayoutParams(layoutParams);

        return viewHolder;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position)
    {
        // Each path is appended to the URLs host, and the same default drawable serves as
        // placeholder and error image.
        ImageLodingUtil.getInstance(mContext).setImageLoader(URLs.getShareUrlsHost()+mDatas.get(position),viewHolder.image,R.drawable.hd_default_image,R.drawable.hd_default_image);

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the full path list and the position captured when this cell
                // was bound.
                ImageShow.getInstance().initPopWindowShow(mContext,position,mDatas);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView image;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }
}
