/*
 * Clips the image view's drawing to a rounded rectangle. draw() opens a layer and paints a white
 * rounded rectangle into it as a mask. It then opens a second layer whose paint uses SRC_IN, so
 * when the inner layer is restored only content overlapping the mask survives. onLayout keeps the
 * shared bounds in step with the view size.
 */
package com.taltato.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * User Two Paint and PorterDuffXfermode give the layer a alphaBase that let no pixel can be filled in.
 *
 */
public class RoundImageView extends ImageView {


    private final RectF bounds = new RectF();
    private final Paint contentPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private float cornerRadius = 4;

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        contentPaint.setAntiAlias(true);
        contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);

        // The default radius of 4 is treated as dp and scaled once here, giving 12px at density 3;
        // values passed to setRectAdius are used as raw pixels.
        cornerRadius = cornerRadius * getResources().getDisplayMetrics().density;


    }

    /**
     * 设置圆角弧度
     * @param pix
     */
    public void setRectAdius(float pix) {
        this.cornerRadius = pix;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed,int left,int top,int right,int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        bounds.set(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are only filled by onLayout, so before the first layout both layers are empty.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        canvas.saveLayer(bounds, contentPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }
}
