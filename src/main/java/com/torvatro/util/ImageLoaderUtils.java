/*
 * Loads images with Glide and saves downloaded images to the gallery. displayScaleImage puts an
 * image into an ImageView and then refreshes the attached zoom handler so that it follows the new
 * drawable. downLoadImage makes the request on an IO thread and handles the result on the main
 * thread. There it streams the body into the public DCIM folder, shows a toast with the result and
 * asks the media scanner to index the new file.
 */
package com.torvatro.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.torvatro.http.HttpMethods;
import com.telrodex.util.ImageUtil;
import com.telrodex.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 加载图像
 */
public class ImageLoaderUtils {


    /**
     * 这里可以自定义图像放大控件的一些初始化操作
     * @param context
     * @param image 加载图像的控件
     * @param url 图片url
     * @param attacher 放大控件的PhotoViewAttacher对象
     */

    public static void displayScaleImage(Context context, ImageView image, String url, final PhotoViewAttacher attacher) {
        // Only a null image is rejected here; context and url are passed to Glide without checks.
        if (image == null) {
            throw new IllegalArgumentException("argument error");
        }
        //加载成GlideDrawable，加载完成后刷新放大控件
        String realUrl = url;
        Glide.with(context)
                .load(realUrl)
                .placeholder(com.torvatro.R.drawable.find_first_default_icon)
                .error(com.torvatro.R.drawable.find_first_default_icon)
                .into(new GlideDrawableImageViewTarget(image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // The drawable is set first, so update() then works from the new image's
                        // size. A null attacher is allowed.
                        super.onResourceReady(resource, animation);
                        if (attacher != null) {
                            attacher.update();
                        }
                    }
                });
    }

    /**
     * 下载图片
     * @param url
     * @param context
     */
    public static void downLoadImage(String url, final Context context) {
        // The request runs on the IO scheduler, but observeOn moves onNext, including all the file
        // writing, onto the main thread.
        HttpMethods.getInstance().getApiService().downLoadImage(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    // Any network or stream error ends in this single failure toast, with no
                    // retry.
                    ToastUtil.showLongToast(context, "保存失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {


                        InputStream is = null;
                        // The body is copied in 2048-byte chunks until read returns -1.
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = responseBody.byteStream();
                            // mkdir creates only the last level of the path, so the DCIM folder's
                            // parent must already exist.
                            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            File savePicfile = new File(file.getAbsolutePath(), ImageUtil.getImageName());
                            fos = new FileOutputStream(savePicfile);
                            while ((len =  is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            // The success toast appears before the media scan broadcast is sent.
                            ToastUtil.showLongToast(context, "保存成功");
                            //将下载图片添加到相册
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // Sends the media scanner broadcast with the file's Uri, so the
                            // gallery lists the saved image.
                            Uri uri = Uri.fromFile(savePicfile);
                            intent.setData(uri);
                            context.sendBroadcast(intent);

                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showLongToast(context, "保存失败");
                        } finally {
                            // Each stream is closed in its own try so that a failure closing one
                            // does not stop the other; close errors are ignored.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                        }

                    }
                });
    }
}
