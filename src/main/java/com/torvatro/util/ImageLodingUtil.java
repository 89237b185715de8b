/*
 * Wraps Glide requests around a stored Context, offering several display styles that differ in
 * scaling, caching and sizing. Two of the methods change the view's layout height to match the
 * loaded image's aspect ratio. One does this in a request listener based on the view's current
 * width, and the other in a custom target based on the screen width. Every request is started
 * through Glide.with, using either the stored context or an application context.
 */
package com.torvatro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.telrodex.util.ScreenUtils;

public class ImageLodingUtil {

    /**
     * Every request made through this instance uses this context, so the requests are tied to its
     * lifecycle.
     */
    Context context;

    public ImageLodingUtil(Context context) {
        this.context = context;
    }

    /**
     * Creates a new object on every call; nothing is cached or shared between calls.
     */
    public static ImageLodingUtil getInstance(Context context) {
        return new ImageLodingUtil(context);
    }

    /**
     * 图片加载
     *
     * @param url          图片全路径
     * @param imageView    在哪个控件上显示
     * @param resId        加载过程中显示的图片
     * @param errorId      加载失败显示的图片
     */
    public void setImageLoader(String url, final ImageView imageView, int resId, int errorId) {
        // Decodes to a Bitmap and center-crops it. DiskCacheStrategy.SOURCE caches only the
        // original download, so other sizes are transformed again from that cache.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(resId)
                .error(errorId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始数据
                .dontAnimate()
                .into(new MyBitmapImageViewTarget(imageView));
    }

    /**
     * 原图显示2（过程不压缩）
     *
     * @param url          图片全路径
     * @param imageView    在哪个控件上显示
     * @param resId        加载过程中显示的图片
     * @param errorId      加载失败显示的图片
     */
    public void setImageLoaderOriginal(String url, final ImageView imageView, int resId, int errorId) {
        // Same as setImageLoader except that no centerCrop is applied.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(resId)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始数据
                .dontAnimate()
                .into(new MyBitmapImageViewTarget(imageView));
    }

    public void setImageLoaderUri(String s, ImageView imageProhibitedSell) {
        // Loads a drawable scaled with fitCenter, using the default icon as both the placeholder
        // and the error image.
        Glide.with(context)
                .load(s)
                .placeholder(com.torvatro.R.drawable.find_first_default_icon)
                    .error(com.torvatro.R.drawable.find_first_default_icon)
                .fitCenter()
                .into(imageProhibitedSell);
    }

    /**
     * 原图显示3 知道宽
     * （过程不压缩）
     * @param url          图片全路径
     * @param view    在哪个控件上显示
     * @param resId        加载过程中显示的图片
     * @param errorId      加载失败显示的图片
     */
    public void setImageLoaderOriginal_KnowWidth(String url, final ImageView view, int resId, int errorId) {

        // Uses the stored context and caches the original data. The listener resizes the view so
        // that its height matches the image's aspect ratio.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {

                        if (view != null) {
                            if (view.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                view.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams vp = view.getLayoutParams();
                            // Works out the height from the view's content width. For example, a
                            // width of 300 with 10 padding on each side gives 280. A 560x400 image
                            // then gives round(280 / 560 * 400) = 200, plus the top and bottom
                            // padding.
                            int h = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                            float dw = glideDrawable.getIntrinsicWidth();
                            float dh = glideDrawable.getIntrinsicHeight();
                            h = Math.round(h / dw * dh);
                            h += view.getPaddingTop() + view.getPaddingBottom();
                            vp.height = h;
                            view.setLayoutParams(vp);
                        }
                        // Returning false lets Glide still put the drawable into the view after
                        // the resize.
                        return false;
                    }
                })
                .placeholder(resId)
                .error(errorId)
                .into(view);
    }


    /**
     * 公共方法加载 上传的头像
     *
     * @param userIcon  头像地址
     * @param imageView 控件
     */
    public void setImageLoaderFromSdk(String userIcon, ImageView imageView) {
        // Center-cropped, with the default icon shown while loading and on failure.
        Glide.with(context).load(userIcon)
                .placeholder(com.torvatro.R.drawable.find_first_default_icon)
                .error(com.torvatro.R.drawable.find_first_default_icon)
                .centerCrop()
                .into(imageView);
    }

    public void setImageLoaderFit(String checkadvurl, final ImageView imageHomeAd,final Context mContext) {
        // Uses the application context of mContext, so this request is not tied to an activity.
        // SIZE_ORIGINAL asks Glide for the bitmap at full size.
        Glide.with(mContext.getApplicationContext()).load(checkadvurl).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // SimpleTarget never touches the view by itself, so the placeholder and error
                // images have to be set by hand.
                imageHomeAd.setImageResource(com.torvatro.R.drawable.find_first_default_icon);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                imageHomeAd.setImageResource(com.torvatro.R.drawable.find_first_default_icon);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                //得到你想要的bitmap之后进行适应屏幕大小的缩放
                int width = resource.getWidth();
                // Scales the height to the screen width. For example, a 1080 screen and a 540x300
                // bitmap give 1080 * 300 / 540 = 600; multiplying before dividing keeps the
                // integer result exact here.
                int height = ScreenUtils.getScreenWidth(mContext) * resource.getHeight() / width;
                ViewGroup.LayoutParams params = imageHomeAd.getLayoutParams();
                params.height = height;
                // The width becomes the full screen width to match the computed height.
                params.width = ScreenUtils.getScreenWidth(mContext);
                imageHomeAd.setImageBitmap(resource);

            }
        });
    }
}
