/*
 * Pages through a list of image paths in a popup gallery; each page is a PhotoView loaded from
 * local storage or from the network. setPopView must supply the popup's view before any page is
 * built, because instantiateItem uses its download button and getScaleFinalBounds uses its
 * container. The static mIndex tracks the page on screen. setPosition sets it and a page change
 * listener updates it, and the download button saves the image at that index. A tap on a photo
 * dismisses the popup through the end or cancel callback of an AnimatorSet. When setAnimationFlag
 * has set "1", a tap only cancels a running animator.
 */
package com.torvatro.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torvatro.R;
import com.torvatro.util.ImageLoaderUtils;
import com.torvatro.util.ImageLodingUtil;
import com.torvatro.util.LoadLocalImageUtil;
import com.torvatro.util.URLs;
import com.telrodex.util.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图Adapter
 */
public class SamplePagerGridViewAdapter extends PagerAdapter {
    /**
     * Replaced by the constructor's list, whose order defines the page positions and the values of
     * mIndex.
     */
    private List<String> picPathList = new ArrayList<String>();
    private int mShortAnimationDuration = 300;
    /**
     * position
     **/
    public static int mIndex = 0;
    private Context mContext = null;
    private String mFlag = null;
    private View popGalleryView = null;
    private PopupWindow popupWindow = null;
    /**
     * Download button found in the popup view by setPopView. instantiateItem uses it for every
     * page.
     */
    private ImageView image_down;
    HackyViewPager viewPager;

    public SamplePagerGridViewAdapter(Context context, List<String> list,
                                      PopupWindow popWindow, HackyViewPager pager) {
        mContext = context;
        popupWindow = popWindow;
        viewPager = pager;
        picPathList = list;
    }

    /**
     * Copy of scaleRatio from the latest getScaleFinalBounds call.
     */
    float lastScale;
    // Bounds computed from the container's visible area, offset by its global position.
    Rect finalBounds;

    float scaleRatio;// 放大倍率

    /**
     * 值为"1"时点击不会退出，否则可以退出
     *
     * @param mFlag
     */
    public void setAnimationFlag(String mFlag) {
        this.mFlag = mFlag;
    }

    /**
     * 设置当前显示的位置
     *
     * @param index
     */
    public void setPosition(int index) {
        mIndex =  index;
    }

    /**
     * 设置弹窗视图，并获取其中的下载按钮
     *
     * @param popView
     */
    public void setPopView(View popView) {
        popGalleryView = popView;
        image_down = (ImageView) popGalleryView.findViewById(R.id.image_down);
    }

    @Override
    public int getCount() {
        return picPathList.size();
    }

    /**
     * Animator started by the latest tap, or null. Both AnimatorSet callbacks reset it, so a later
     * tap does not cancel a set that has finished.
     */
    private Animator mCurrentAnimator;

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        String path = picPathList.get(position);
        // Paths containing storage/, sdcard/ or mnt/ are treated as local files, and the download
        // button is hidden for them.
        if (path.contains("storage/") || path.contains("sdcard/") || path.contains("mnt/")) {
            image_down.setVisibility(View.GONE);
            LoadLocalImageUtil.getInstance().displayFromSDCard(mContext, path,
                    photoView);
        } else {
            // Network paths that don't start with http are treated as relative, so
            // URLs.getShareUrlsHost() is put in front of them.
            if (path.startsWith("http")) {
                ImageLodingUtil.getInstance(mContext).setImageLoaderUri(path, photoView);
            } else {
                ImageLodingUtil.getInstance(mContext).setImageLoaderUri(
                        URLs.getShareUrlsHost() + path, photoView);
            }
        }

        container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tap listener is chosen when the page is created, so a later change to the flag
        // affects only pages built after it.
        if (mFlag != null && mFlag.equals("1")) {
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @SuppressLint("NewApi")
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mCurrentAnimator != null) {
                        mCurrentAnimator.cancel();
                    }

                }
            });

        } else {
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @SuppressLint("NewApi")
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mCurrentAnimator != null) {
                        mCurrentAnimator.cancel();
                    }
                    // Recomputes finalBounds, scaleRatio and lastScale from the popup container;
                    // the boolean result is not read here.
                    getScaleFinalBounds(position);
                    AnimatorSet set = new AnimatorSet();
                    // End and cancel run the same teardown: clear viewPager's animation, forget
                    // the animator, drop focus and dismiss the popup. A set cancelled by a second
                    // tap therefore also closes the popup.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            viewPager.clearAnimation();
                            mCurrentAnimator = null;
                            popupWindow.setFocusable(false);
                            popupWindow.dismiss();

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            viewPager.clearAnimation();
                            mCurrentAnimator = null;
                            popupWindow.setFocusable(false);
                            popupWindow.dismiss();

                        }
                    });

                    set.start();

                    // Stored so the next tap can cancel it.
                    mCurrentAnimator = set;

                }
            });

        }
        // Set again for each page that is built, replacing the earlier listener. The click uses
        // mIndex, not this page's position, so it saves whichever page is showing.
        image_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String picpath = picPathList.get(mIndex);
                if (picpath.startsWith("http")) {
                    ImageLoaderUtils.downLoadImage(picpath, mContext);
                } else {
                    ImageLoaderUtils.downLoadImage(URLs.getShareUrlsHost() + picpath, mContext);
                }
            }
        });
        // Each page that is built adds one more listener to viewPager. Every one of them only
        // copies the selected position into mIndex, so they all agree.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page's key is its PhotoView, so the object passed in is the view to remove.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its own key.
        return view == object;
    }

    /**
     * Starts from a new finalBounds and reads the container's visible rectangle into ПВ, together
     * with its global offset. Then it compares aspect ratios. If ПВ is relatively wider,
     * scaleRatio becomes the height ratio and finalBounds grows on each side by half the excess
     * width; otherwise the width ratio is used and finalBounds grows vertically. It always returns
     * true.
     */
    public boolean getScaleFinalBounds(int position) {
        finalBounds = new Rect();

        Rect ПВ = new Rect();
        // This offset is the distance from the top-left of the
        // container to the top-left of the screen.
        Point globalO = new Point();
        //从控件中获取已经设置的好的边界
        popGalleryView.findViewById(R.id.container).getGlobalVisibleRect(ПВ,
                globalO);

        // After being moved by minus the global offset, ПВ is expressed relative to the
        // container's own top-left corner.
        finalBounds.offset(-globalO.x, -globalO.y);
        ПВ.offset(-globalO.x, -globalO.y);

        boolean bool = false;
        // Constrain the final bounds by applying a symmetrical inset
        // (using the same x or y inset to constrain the width or height
        // respectively)
        if ((float) ПВ.width() / ПВ.height() > (float) finalBounds.width()
                / finalBounds.height()) {
            // Extend final bounds horizontally
            scaleRatio = (float) finalBounds.height() / (float) ПВ.height();
            float widthMoved = (ПВ.width() * scaleRatio - finalBounds.width()) / 2;
            // Rect fields are int, so the compound assignment truncates the float shift; e.g. a
            // shift of 12.7 from zero makes left -12 and right 12.
            finalBounds.left -= widthMoved;
            finalBounds.right += widthMoved;
        } else {
            // Extend final bounds vertically
            scaleRatio = (float) finalBounds.width() / (float) ПВ.width();
            float heightMoved = (ПВ.height() * scaleRatio - finalBounds.height()) / 2;
            finalBounds.top -= heightMoved;
            finalBounds.bottom += heightMoved;
        }
        lastScale = scaleRatio;
        bool = true;
        return bool;
    }

}
