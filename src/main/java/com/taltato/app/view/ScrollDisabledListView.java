/*
 * Passes touches on to ListView selectively, so the list cannot be dragged while taps still work.
 * Moves are dropped, the row under a press is remembered, and a release counts as a click only if
 * it lands on that same row. dispatchTouchEvent keeps downPosition as state between the down and
 * the up or cancel of one gesture.
 */
package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 按下时记录点击的position，抬起或取消时如果position不同，
 * 就取消按下状态，不再把事件交给ListView；移动事件不交给ListView处理。
 */
public class ScrollDisabledListView extends ListView {

    //记录按下时的position的值
    private int downPosition;


    public ScrollDisabledListView(Context context) {
        super(context);
    }

    public ScrollDisabledListView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public ScrollDisabledListView(Context context, AttributeSet attributeSet, int setDefStyleAttr){
        super(context, attributeSet, setDefStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handle = true;
        switch (ev.getActionMasked() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                // pointToPosition gives INVALID_POSITION when the point is on no row, which then
                // matches only another miss at release.
                downPosition = pointToPosition((int)ev.getX(),(int)ev.getY());
                handle = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves never reach ListView, so it never scrolls; handle stays true, which keeps
                // the gesture with this view.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moveUpPosition = pointToPosition((int)ev.getX(),(int)ev.getY());
                // Release over another row, or outside any row, passes a CANCEL on instead of
                // the release and clears the pressed state, so no item click fires.
                if (moveUpPosition != downPosition){
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    setPressed(false);
                    invalidate();
                    return handle;
                }

                handle = super.dispatchTouchEvent(ev);
                break;
            // Other actions, such as extra pointers going down or up, go to ListView unchanged.
            default:
                handle = super.dispatchTouchEvent(ev);
                break;
        }
        return handle;
    }


}
