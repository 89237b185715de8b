/*
 * setImageUrl decodes and rotates the file and hands the bitmap to the inner ZoomImageView, which
 * owns the image matrix. onSizeChanged places the square frame and refits the image. dispatchDraw
 * paints the dimmed surround and the border over the child. clip inverts the current matrix to cut
 * the framed area out of the kept bitmap. The frame RectF is one object shared by both views, so
 * the child always sees its latest position.
 */
package com.torvatro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * Picture cropper: shows a local image that can be dragged and pinched under a square frame
 * (20dp from the sides, centred, the outside dimmed). The image always covers the frame, and
 * clip() returns the part of the image inside it.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ZoomImageView zoomImageView;
    /**
     * Empty until the first onSizeChanged; the child holds this same instance.
     */
    private final RectF frame = new RectF();
    private final float framePadding;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The decoded, rotated bitmap that clip cuts from; null until an image loads.
     */
    private Bitmap bitmap;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePadding = 20 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1 * density);
        zoomImageView = new ZoomImageView(context, frame);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** Shows the image file at path, scaled down to about the screen size and turned upright. */
    public void setImageUrl(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        int imageSize = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Keeps halving while the result still reaches the screen size: an image of 4000 with a
        // screen of 1920 gives 2, decoded at 2000, since 4000/4 = 1000 is below 1920.
        while (imageSize / (sampleSize * 2) >= screenSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            // A file that cannot be decoded leaves the current image in place.
            return;
        }
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degree);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
        }
        bitmap = decoded;
        zoomImageView.setImageBitmap(bitmap);
        // Does nothing while the frame is still empty; onSizeChanged fits the image again once the
        // frame is set.
        zoomImageView.fitToFrame();
    }

    /** The part of the image inside the frame, at the image's resolution. */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The image matrix maps image coordinates to view ones; its inverse takes the frame back
        // into the image.
        zoomImageView.getImageMatrix().invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        // Rounding can step a pixel past the image, so the rectangle is clamped: left and top are
        // 0 or more, and width and height are at least 1 and stop at the edge. For example, width
        // 1001 at left 100 in a 1100-wide bitmap becomes 1000.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.max(1, Math.min(Math.round(source.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(source.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int readDegree(String path) {
        try {
            // Orientations other than the three plain turns, such as mirrored ones, and a file
            // whose EXIF cannot be read all give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For width 1080, height 1800 and padding 60: side 960, giving a frame from (60, 420) to
        // (1020, 1380).
        float side = Math.min(w, h) - 2 * framePadding;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // Refitting drops any zoom and pan the user made.
        zoomImageView.fitToFrame();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands span the full width; the side bands stop at the frame's top and
        // bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, w, frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, w, h, dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint);
        canvas.drawRect(frame, borderPaint);
    }

    /** The image, moved by one finger and zoomed by two, never leaving any of the frame bare. */
    private static class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Relative to minScale: the image can grow to four times its fitted size.
         */
        private static final float MAX_ZOOM = 4f;

        private final RectF frame;
        private final Matrix matrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        /**
         * 0 until fitToFrame has run; touch and pinch are ignored until then.
         */
        private float minScale;
        private float lastX;
        private float lastY;
        /**
         * A pan only counts between events with the same number of fingers, so adding or lifting a
         * finger never makes the image jump.
         */
        private int lastPointerCount;

        ZoomImageView(Context context, RectF frame) {
            super(context);
            this.frame = frame;
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, this);
        }

        /** Centres the image in the frame at the smallest scale that covers it. */
        void fitToFrame() {
            if (getDrawable() == null || frame.isEmpty()) {
                return;
            }
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();
            // The larger ratio makes both sides cover the frame: an image of 2000x1000 with a
            // frame of 960 gives max(0.48, 0.96) = 0.96, showing 1920x960.
            minScale = Math.max(frame.width() / dw, frame.height() / dh);
            matrix.reset();
            matrix.postScale(minScale, minScale);
            matrix.postTranslate(frame.centerX() - dw * minScale / 2, frame.centerY() - dh * minScale / 2);
            setImageMatrix(matrix);
        }

        private float currentScale() {
            float[] values = new float[9];
            matrix.getValues(values);
            // Only uniform scales and translations are applied, so MSCALE_X is the whole scale.
            return values[Matrix.MSCALE_X];
        }

        /**
         * The scale never drops below minScale, so the image is at least as large as the frame on
         * each axis, and at most one edge per axis can show a gap. The image is moved back by that
         * gap: image left 100 with frame left 60 gives dx -40.
         */
        private void keepFrameCovered() {
            RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect(image);
            float dx = 0;
            float dy = 0;
            if (image.left > frame.left) {
                dx = frame.left - image.left;
            } else if (image.right < frame.right) {
                dx = frame.right - image.right;
            }
            if (image.top > frame.top) {
                dy = frame.top - image.top;
            } else if (image.bottom < frame.bottom) {
                dy = frame.bottom - image.bottom;
            }
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = currentScale();
            // Clamped between minScale and four times it: minScale 0.5, scale 1.9 and factor 1.2
            // give 2.28, capped to 2.0.
            float target = Math.max(minScale, Math.min(scale * detector.getScaleFactor(), minScale * MAX_ZOOM));
            matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
            keepFrameCovered();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // False until an image is fitted, so no pinch starts before that.
            return getDrawable() != null && minScale > 0;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null || minScale <= 0) {
                return true;
            }
            // The detector sees every event first; the centroid pan below also runs during a
            // pinch, so two fingers both move and zoom the image.
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            // The pointer lifting in ACTION_POINTER_UP must not pull the centre towards it.
            int upIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            float x = 0;
            float y = 0;
            int count = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i != upIndex) {
                    x += event.getX(i);
                    y += event.getY(i);
                    count++;
                }
            }
            if (count == 0 || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                lastPointerCount = 0;
                return true;
            }
            x /= count;
            y /= count;
            // The first MOVE after the finger count changes only records the new centroid.
            if (count == lastPointerCount && action == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
            }
            lastPointerCount = count;
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
