/*
 * Dialog styled as a custom toast that shows one message. show() starts a countdown thread built
 * in the constructor, and that thread and a handler read the dialog's handler, step and running
 * flag through the static getters. dismiss() clears keepRunning, which the thread can read through
 * isKeepRunning.
 */
package com.taltato.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.ToastCountdownThread;
import unnamed.ToastDismissHandler;

/**
 * 自定义Toast的Dialog
 */
public class ToastDialog extends Dialog {   
     private TextView messageView;
     private boolean keepRunning = true;
     private int step = 1;//刷新步进值   
     private Thread  timerThread;//计时器
     private Handler handler;//执行UI操作
     
     public ToastDialog(Context context) {   
          super(context, R.style.Custom_Toast);   
          // The thread is created once per dialog, and a Thread can be started only once, so
          // show() should be called once per instance.
          timerThread = new ToastCountdownThread(ToastDialog.this);
          handler      = new ToastDismissHandler(ToastDialog.this);
          setContentView(R.layout.toast_dialog_layout);   
          // initView must follow setContentView, or messageView stays null and setMesg fails.
          initView();   
     }   
     
     /**  
      * 初始化界面控件  
     */
     public void initView() {
          messageView = (TextView)this.findViewById(R.id.tv_msg);   
     }
     
     @Override
     public void show() {   
          super.show();   
          
          timerThread.start();//启动计时
     }   
     
     /**
      * Returns the dialog so calls can be chained, as in new
      * ToastDialog(ctx).setMesg(text).show().
      */
     public Dialog setMesg(String msg){   
          this.messageView.setText(msg);   
          return this;   
     }   
     
     @Override
     public void dismiss() {
          super.dismiss();
          // The flag is cleared after the window is dismissed; the countdown thread reads it
          // through isKeepRunning.
          this.keepRunning = false;
     }

     public static Handler getHandler(ToastDialog a) { return a.handler; }
     public static int getStep(ToastDialog a) { return a.step; }
     public static boolean isKeepRunning(ToastDialog a) { return a.keepRunning; }
}
