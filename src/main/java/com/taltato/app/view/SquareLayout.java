/*
 * Makes a RelativeLayout square, with each side equal to its width. It first takes its own size
 * from the parent's specs, then measures again with both specs set EXACTLY to that width. So 300
 * by 500 offered becomes 300 by 300, and the children are measured within that square.
 */
package com.taltato.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout  extends RelativeLayout {

public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        }

public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

public SquareLayout(Context context) {
        super(context);
        }

@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize( 0 ,widthMeasureSpec),  
getDefaultSize( 0 , heightMeasureSpec) );  

        int childWidthSize = getMeasuredWidth();

        int childHeightSize = getMeasuredHeight();
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        //将自己的宽和高转成全等的
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
// 将修改后的宽和高交给子view进行测量
  }

}
