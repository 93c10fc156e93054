package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch to zoom (1x to 3x), drag to pan a zoomed image, double tap to
 * switch between 1x and 2x. A single tap on the picture goes to OnPhotoTapListener, a long press
 * to the long click listener. The image is shown fit-center at 1x; the attacher sets the view's
 * scale type to MATRIX and takes over its touch listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    // 适应控件大小的基础矩阵，和用户缩放、拖动的矩阵
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private OnPhotoTapListener onPhotoTapListener;
    private View.OnLongClickListener onLongClickListener;

    private float lastTouchX;
    private float lastTouchY;
    private boolean dragging;
    private int viewWidth;
    private int viewHeight;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new GestureDetector(imageView.getContext(), new TapListener());
        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    /**
     * Fits the current drawable into the view again and drops any zoom. Called when the drawable
     * or the view size changes.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        applyMatrix();
    }

    @Override
    public void onGlobalLayout() {
        if (imageView.getWidth() != viewWidth || imageView.getHeight() != viewHeight) {
            viewWidth = imageView.getWidth();
            viewHeight = imageView.getHeight();
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        scaleGestureDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // A pager around the image must not take the gesture while the image is being moved.
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (scaleGestureDetector.isInProgress() || ev.getPointerCount() > 1) {
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            }
            float dx = ev.getX() - lastTouchX;
            float dy = ev.getY() - lastTouchY;
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();
            dragging = true;
            float oldLeft = getDisplayRect().left;
            suppMatrix.postTranslate(dx, dy);
            checkAndApplyMatrix();
            // At 1x, or when the image edge stops the drag, the pager may page instead.
            if (getScale() <= MIN_SCALE || (dx != 0 && getDisplayRect().left == oldLeft)) {
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // The remaining finger continues the drag from where it is.
            int remaining = ev.getActionIndex() == 0 ? 1 : 0;
            lastTouchX = ev.getX(remaining);
            lastTouchY = ev.getY(remaining);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            if (getScale() < MIN_SCALE) {
                suppMatrix.reset();
                applyMatrix();
            }
            break;
        }
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            displayRect.setEmpty();
        } else {
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getDrawMatrix().mapRect(displayRect);
        }
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Keeps the image on screen: an image smaller than the view is centred on that axis, a larger
     * one may not show a gap at its edges.
     */
    private void checkAndApplyMatrix() {
        RectF rect = getDisplayRect();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float deltaX = 0;
        float deltaY = 0;
        if (rect.width() <= width) {
            deltaX = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < width) {
            deltaX = width - rect.right;
        }
        if (rect.height() <= height) {
            deltaY = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < height) {
            deltaY = height - rect.bottom;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        applyMatrix();
    }

    private void applyMatrix() {
        imageView.setImageMatrix(getDrawMatrix());
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float scale = getScale();
            // Limits the zoom to MAX_SCALE, and to half of MIN_SCALE while pinching in (it springs
            // back to 1x on release).
            float target = Math.max(MIN_SCALE / 2, Math.min(MAX_SCALE, scale * factor));
            factor = target / scale;
            suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            checkAndApplyMatrix();
            return true;
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (onPhotoTapListener != null) {
                RectF rect = getDisplayRect();
                if (rect.contains(e.getX(), e.getY())) {
                    // The tap as a fraction of the picture's size, e.g. 0.5, 0.5 for its centre.
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    onPhotoTapListener.onPhotoTap(imageView, x, y);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = getScale();
            float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
            suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
            checkAndApplyMatrix();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (onLongClickListener != null && !dragging) {
                onLongClickListener.onLongClick(imageView);
            }
        }
    }

    /**
     * 点击图片的回调；x、y为点击处在图片宽、高中的比例（0到1）
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
