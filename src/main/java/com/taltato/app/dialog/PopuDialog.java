/*
 * Dialog on popu_dialog_layout with a title, a message, a background, a divider and two buttons,
 * plus setters for their text, colours, images and sizes. The views are looked up only in
 * onCreate, which the framework runs when the dialog is first created or shown. Every setter that
 * touches a view must therefore be called after that point, or it reaches a null field. The left
 * button always gets a cancel listener class. The right button gets a listener class only if a
 * PopuRightListener was set before onCreate, and that class reaches the callback through
 * getListener.
 */
package com.taltato.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.PopuCancelListener;
import unnamed.PopuRightClickListener;

public class PopuDialog extends Dialog {
    private Button leftButton;
    private ImageView bgView;
    private ImageView divisionView;
    private Button rightButton;
    private TextView titleView;
    private TextView msgView;
    private PopuRightListener listener;

    // Accessor used by the listener classes
    public static PopuRightListener getListener(PopuDialog dialog) {
        return dialog.listener;
    }

    public PopuDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Uses the Theme_MyDialog1 style; the other constructor accepts any theme.
     */
    public PopuDialog(Context context) {
        super(context, R.style.Theme_MyDialog1);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new PopuCancelListener(this));
        // Checked only once, at creation; a callback set later leaves the right button without a
        // click listener.
        if(listener!=null&&rightButton!=null){
            rightButton.setOnClickListener(new PopuRightClickListener(this));
        }
    }
    public void setOnClickRightListener(PopuRightListener listener){
        this.listener = listener;
    }
    /**
     * Sizes the window to fractions of the default display, with gravity taken from flag; for
     * example, w = 0.85 on a 720-pixel-wide screen gives 612 pixels.
     */
    public void setSizeAndLocation(int flag, float w, float h,WindowManager wm) // 设置位置和大小
    {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(flag);
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The int casts drop fractional pixels.
        p.height = (int) (d.getHeight() * h);
        p.width = (int) (d.getWidth() * w);
        window.setAttributes(p);

    }
    public void setDialogdivisionImag(Drawable icon){
        divisionView.setImageDrawable(icon);
    }
    public void setDialogdivisionColor(int color){
        divisionView.setBackgroundColor(color);
    }
    /**
     * The background is an ImageView, so an image goes in through setImageDrawable and a colour is
     * set as the view's background.
     */
    public void setDialogBgImag(Drawable icon){
        bgView.setImageDrawable(icon);
    }
    public void setDialogBgColor(int color){
        bgView.setBackgroundColor(color);
    }
    public void setRightButtonMsg(String msg){
        rightButton.setText(msg);
    }
    public void setRightButtonBgImage(int image){
        rightButton.setBackgroundResource(image);
    }
    public void setRightButtonBgColor(int color){
        rightButton.setBackgroundColor(color);
    }
    public void setRightButtonColor(int color){
        rightButton.setTextColor(color);
    }
    public void setRightButtonSize(float size){
        rightButton.setTextSize(size);
    }
    public void setLeftButtonMsg(String msg){
        leftButton.setText(msg);
    }
    public void setLeftButtonBgImage(int image){
        leftButton.setBackgroundResource(image);
    }
    public void setLeftButtonBgColor(int color){
        leftButton.setBackgroundColor(color);
    }
    public void setLeftButtonColor(int color){
        leftButton.setTextColor(color);
    }
    public void setLeftButtonSize(float size){
        leftButton.setTextSize(size);
    }
    public void setDialogTitle(String msg){
        titleView.setText(msg);
    }
    public void setDialogTitleColor(int color){
        titleView.setTextColor(color);
    }
    public void setDialogTitleSize(float size){
        titleView.setTextSize(size);
    }
    public void setDialogMsg(String msg){
        msgView.setText(msg);
    }
    public void setDialogMsgColor(int color){
        msgView.setTextColor(color);
    }
    public void setDialogMsgSize(float size){
        msgView.setTextSize(size);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popu_dialog_layout);
        titleView = (TextView)findViewById(R.id.dialog_title);
        msgView = (TextView)findViewById(R.id.dialog_message);
        bgView =(ImageView)findViewById(R.id.dialog_bg);
        divisionView = (ImageView)findViewById(R.id.division_line);
        leftButton = (Button)findViewById(R.id.dialog_left_btn);
        rightButton = (Button)findViewById(R.id.dialog_right_btn);
        bindListeners();
    }


    /**
     * Single callback for the right button; the left button takes no callback from the caller.
     */
    public static interface PopuRightListener{
        public void  onRightClick();
    }
}
