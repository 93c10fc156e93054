/*
 * Builds and shows the app's custom dialogs and toasts from layout resources. Each method inflates
 * a layout, fills its views, sizes and centres the window, shows it, and wires taps to small
 * listener classes that call the nested callback interfaces. Every method that builds a Dialog,
 * except getDialog, stores it in the shared static field. The listeners dismiss through that
 * field, so a dismiss acts on whichever dialog was stored last. Toast methods do not touch the
 * field.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltato.app.R;
import com.taltato.app.entity.TemplatePrize;

public class DialogUtils {

    /**
     * Holds the dialog most recently built here; each show method overwrites it. It is
     * package-private so the listener classes can reach it to dismiss it.
     */
    static Dialog dialog;

    /**
     * Shows a centred two-button dialog. The left button calls onLeftClick and the right button
     * calls onRightClick, each before the dialog is dismissed.
     */
    public static void showTwoButtonDialog(Context context, boolean outTouch, String content, String leftBtnStr, String rightBtnStr, final TwoButtonCallback callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_two_button, null);
        TextView msg = (TextView) layout.findViewById(R.id.tv_msg1);
        msg.setText(content);
        TextView btnLeft = (TextView) layout.findViewById(R.id.btn_left);
        TextView btnRight = (TextView) layout.findViewById(R.id.btn_right);

        // Only the text before the first comma appears on the right button; a second part only
        // makes line1 visible. Example: "Confirm,x" splits into two parts, so the button reads
        // "Confirm" and line1 appears. "Confirm" alone is one part and leaves line1 as the layout
        // defines it. An empty string also yields one empty part.
        String[] btnRights = rightBtnStr.split(",");

        if (btnRights.length < 2) {
            btnRight.setText(btnRights[0]);
        } else {
            btnRight.setText(btnRights[0]);
            layout.findViewById(R.id.line1).setVisibility(View.VISIBLE);
        }

        btnLeft.setText(leftBtnStr);
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width in pixels is the display width minus 100, so a 1080-pixel display gives 980;
        // the height follows the content. The same pattern recurs in most methods below.
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 100;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        dialog.show();
        dialog.setCanceledOnTouchOutside(outTouch);

        // Both listeners call the callback without a null check, so a non-null TwoButtonCallback
        // is required.
        btnLeft.setOnClickListener(new LeftClickListener(callback));
        btnRight.setOnClickListener(new RightClickListener(callback));
    }

    /**
     * Shows a one-button notice whose button only dismisses; there is no callback.
     */
    public static void showOneButtonDialog(Context context, boolean outTouch, String mvalue, String btnStr) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_one_button, null);
        TextView msg = (TextView) layout.findViewById(R.id.hint_text);
        msg.setText(mvalue);

        Button btn = (Button) layout.findViewById(R.id.diolog_button);
        btn.setText(btnStr);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 100;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        dialog.show();

        btn.setOnClickListener(new DismissListener());
    }

    /**
     * Same as the overload without colour, except that the hint text is shown in color.
     */
    public static void showOneButtonDialog(Context context, boolean outTouch, String mvalue, int color, String btnStr) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_one_button, null);
        TextView msg = (TextView) layout.findViewById(R.id.hint_text);
        msg.setText(mvalue);
        // setTextColor takes a packed ARGB value such as 0xFFFF0000, not a colour resource id. To
        // use a resource, resolve it first, for example with getResources().getColor.
        msg.setTextColor(color);

        Button btn = (Button) layout.findViewById(R.id.diolog_button);
        btn.setText(btnStr);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 100;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        dialog.show();

        btn.setOnClickListener(new ColorOneButtonDismissListener());
    }

    /**
     * Shows a one-button dialog whose button dismisses the dialog and then runs the optional
     * callback through ConfirmClickListener.
     */
    public static void showButtonDialog(Context context, boolean outTouch, String mvalue, String btnStr, final ClickCallback callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_one_button, null);
        TextView msg = (TextView) layout.findViewById(R.id.hint_text);
        msg.setText(mvalue);

        // btnText and btn are the same diolog_button view looked up twice. The text is set through
        // the TextView reference and the listener through the Button cast.
        TextView btnText = (TextView) layout.findViewById(R.id.diolog_button);
        btnText.setText(btnStr);

        Button btn = (Button) layout.findViewById(R.id.diolog_button);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 100;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        dialog.show();

        btn.setOnClickListener(new ConfirmClickListener(callback));
    }

    /**
     * Shows the network layout with a message, a cause line and a tv_sure button. The button
     * dismisses the dialog, then runs the callback if it is not null.
     */
    public static void showNetWorkDialog(final Context context, boolean outTouch, String mvalue, String msgCause, final ClickCallback callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_network, null);
        TextView msg = (TextView) layout.findViewById(R.id.tv_hint_msg);
        msg.setText(mvalue);

        TextView msgCau = (TextView) layout.findViewById(R.id.tv_hint_cause);
        msgCau.setText(msgCause);

        TextView btn = (TextView) layout.findViewById(R.id.tv_sure);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 100;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        dialog.show();

        btn.setOnClickListener(new NetworkRetryListener(callback));
    }

    /**
     * Works like the overload above, but also sets resId as the hint image background and wires
     * the button through NetworkSettingsListener. That listener dismisses and runs a non-null
     * callback in the same way.
     */
    public static void showNetWorkDialog(Context context, boolean outTouch, String mvalue, String msgCause, int resId, final ClickCallback callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_network, null);
        TextView msg = (TextView) layout.findViewById(R.id.tv_hint_msg);
        msg.setText(mvalue);

        TextView msgCau = (TextView) layout.findViewById(R.id.tv_hint_cause);
        msgCau.setText(msgCause);

        ImageView img = (ImageView) layout.findViewById(R.id.iv_hint_img);

        // resId must be a drawable resource id; passing 0 removes the image view's background.
        img.setBackgroundResource(resId);

        TextView btn = (TextView) layout.findViewById(R.id.tv_sure);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 100;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        dialog.show();

        btn.setOnClickListener(new NetworkSettingsListener(callback));
    }

    /**
     * Single action run after dismissal by ConfirmClickListener, NetworkRetryListener and
     * NetworkSettingsListener; each skips a null callback.
     */
    public interface ClickCallback {
        void onClick();
    }

    /**
     * Shows the exit choice with two rows. The first row dismisses and calls onCloseApp; the
     * second dismisses and calls onExitLogin.
     */
    public static void showExitHintDialog(Context context, boolean outTouch, final ExitHintCallback callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_exit_hint, null);
        LinearLayout ll1 = (LinearLayout) layout.findViewById(R.id.ll_hint1);
        LinearLayout ll2 = (LinearLayout) layout.findViewById(R.id.ll_hint2);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 100;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        dialog.show();

        // With a null callback neither row gets a listener. Taps then do nothing, and the dialog
        // closes only by an outside touch when outTouch is true, or by the back key.
        if (callback != null) {
            ll1.setOnClickListener(new CloseAppListener(callback));
            ll2.setOnClickListener(new ExitLoginListener(callback));
        }
    }

    /**
     * onCloseApp is called from the first row (ll_hint1) and onExitLogin from the second
     * (ll_hint2).
     */
    public interface ExitHintCallback {
        void onCloseApp();
        void onExitLogin();
    }

    /**
     * Shows a dialog with a title bar and a WebView that loads url with JavaScript on; the ib_back
     * view closes it.
     */
    public static void showHintContent(Context context, boolean outTouch, String url, String title) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_webview, null);
        TextView titleTv = (TextView) layout.findViewById(R.id.tv_main_title);
        titleTv.setText(title);
        WebView contentWv = (WebView) layout.findViewById(R.id.wv_content);

        WebSettings settings = contentWv.getSettings();//得到设置属性的对象
        settings.setJavaScriptEnabled(true);      //并使Web站点能执行JavaScript
        contentWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);     //滚动条在WebView内侧显示
        WebSettings.LayoutAlgorithm l = WebSettings.LayoutAlgorithm.
                NORMAL;
        contentWv.getSettings().setLayoutAlgorithm(l);   //设置排版引擎来处理页面的显示
        contentWv.loadUrl(url);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is set, to the full display width, so the height comes from the theme and
        // layout instead of WRAP_CONTENT as elsewhere.
        layoutParams.width = wm.getDefaultDisplay().getWidth();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(outTouch);
        // The back view's listener is attached before show, unlike most methods here, which attach
        // listeners after showing.
        View iview = layout.findViewById(R.id.ib_back);
        iview.setOnClickListener(new HintContentDismissListener());
        dialog.show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the on_mValue string resource as a short toast; it uses no dialog and leaves the
     * shared field unchanged.
     */
    public static void showNoNetWork(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.on_mValue), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a content-sized dialog with a message, closable by an outside touch. It returns the
     * dialog so the caller can dismiss it directly, even after a later show has replaced the
     * shared field.
     */
    public static Dialog showLoadDialog(Context context,String message){
        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_load, null);
        TextView messageTv = (TextView) layout.findViewById(R.id.tv_hint_msg);
        messageTv.setText(message);
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Works like showLoadDialog but uses the Theme_CustomToast style and the dialog_customtoast
     * layout. Nothing here closes it on a timer, so the caller dismisses the returned dialog or
     * relies on an outside touch.
     */
    public static Dialog showCusToast(Context context,String message){
        dialog = new Dialog(context, R.style.Theme_CustomToast);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_customtoast, null);
        TextView messageTv = (TextView) layout.findViewById(R.id.tv_hint_msg);
        messageTv.setText(message);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }


    /**
     * Returns an AlertDialog.Builder that has not been shown, with a fixed title and the loading
     * view. It never touches the shared field, so the caller must create, show and later dismiss
     * the dialog.
     */
    public static AlertDialog.Builder getDialog(Context mContext) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
        // 设置不能用返回键关闭dialog
        myDialog.setCancelable(false);
        myDialog.setTitle("请稍候...");

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_loading_media, null);

        myDialog.setView(layout);
        return myDialog;
    }

    /**
     * Works like showCusToast but uses the Custom_Toast style and returns nothing. The dialog
     * closes by an outside touch or through the shared field before another show overwrites it.
     */
    public static void customToast(Context context,String message){

        dialog = new Dialog(context, R.style.Custom_Toast);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.custom_toast_layout, null);
        TextView hintTv = (TextView) layout.findViewById(R.id.tv_mesg);
        hintTv.setText(message);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows one prize's type label, description and detail text in a dialog closed by the
     * iv_delete image or an outside touch.
     */
    public static void showPrizeDialog(Context context, TemplatePrize prize) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_prize_detail, null);

        ImageView deleteImgv = (ImageView) layout.findViewById(R.id.iv_delete);
        TextView prizeTypeTv = (TextView) layout.findViewById(R.id.tv_prizetext);
        TextView prizeDetailtv = (TextView) layout.findViewById(R.id.tv_prisedetail);
        TextView prizeDtTv = (TextView) layout.findViewById(R.id.tv_prizePaericulaes);

        // Only prize type "0" or "1" sets the label text and background colour. Any other value,
        // including null, leaves the label as the layout defines it, since the literal is the
        // receiver of equals.
        if ("0".equals(prize.getPrizeType())) {
            prizeTypeTv.setText("有效码");
            prizeTypeTv.setBackgroundColor(context.getResources().getColor(R.color.color_8fe167));
        }
        if ("1".equals(prize.getPrizeType())) {
            prizeTypeTv.setText("幸运码");
            prizeTypeTv.setBackgroundColor(context.getResources().getColor(R.color.color_ff3e3e));
        }
        prizeDetailtv.setText(prize.getPrizeDesc());
        prizeDtTv.setText(prize.getPrizePaericulaes());

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This width is 160 pixels narrower than the display, so a 1080-pixel display gives 920.
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 160;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        deleteImgv.setOnClickListener(new PrizeDialogDismissListener());
    }

    /**
     * Shows the same prize content as showPrizeDialog, but through an AlertDialog with no explicit
     * window size.
     */
    public static void showPrizeADialog(Context mContext, TemplatePrize prize){
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.Theme_MyAlertDialog)).create();
        // Show runs before setContentView because an AlertDialog installs its own content when it
        // is first shown. Setting the layout afterwards replaces that content, and the views are
        // then found through the window.
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.dialog_prize_detail);

        ImageView deleteImgv = (ImageView) window.findViewById(R.id.iv_delete);
        deleteImgv.setOnClickListener(new PrizeDialogDismissListener());
        TextView prizeTypeTv = (TextView) window.findViewById(R.id.tv_prizetext);
        TextView prizeDetailtv = (TextView) window.findViewById(R.id.tv_prisedetail);
        TextView prizeDtTv = (TextView) window.findViewById(R.id.tv_prizePaericulaes);

        if ("0".equals(prize.getPrizeType())) {
            prizeTypeTv.setText("有效码");
            prizeTypeTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_8fe167));
        }
        if ("1".equals(prize.getPrizeType())) {
            prizeTypeTv.setText("幸运码");
            prizeTypeTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff3e3e));
        }
        prizeDetailtv.setText(prize.getPrizeDesc());
        prizeDtTv.setText(prize.getPrizePaericulaes());
    }

    /**
     * Shows a menu titled with content and offering three actions. Copy and delete dismiss the
     * dialog before reporting codes 0 and 2; in-transit reports code 1 and leaves the dialog open.
     */
    public static void showChatOperation(Context context, String content, final ChatOperationCallback callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_chat_operation, null);
        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView copyTv = (TextView) layout.findViewById(R.id.tv_copy);
        TextView intransitTv = (TextView) layout.findViewById(R.id.tv_intransit);
        TextView deleteTv = (TextView) layout.findViewById(R.id.tv_del);
        title.setText(content);

        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 160;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // With a null callback none of the three actions gets a listener.
        if (callback != null) {
            copyTv.setOnClickListener(new ChatCopyListener(callback));
            intransitTv.setOnClickListener(new ChatInTransitListener(callback));
            deleteTv.setOnClickListener(new ChatDeleteListener(callback));
        }
    }

    /**
     * which is 0, 1 or 2, as sent by ChatCopyListener, ChatInTransitListener and
     * ChatDeleteListener respectively.
     */
    public interface ChatOperationCallback {
        void onClick(int which);
    }

    /**
     * Shows a menu of one or two text actions. A tap dismisses the dialog and then calls firstOp
     * or secondOp.
     */
    public static void showDynamicOperation(Context context, String firstOp, String secondOp, final DynamicOperationCallback callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dialog = new Dialog(context, R.style.Theme_MyAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_dynamic_operation, null);
        TextView titleTv = (TextView) layout.findViewById(R.id.tv_op);
        TextView firstOpTv = (TextView) layout.findViewById(R.id.tv_copy);
        TextView secondOpTv = (TextView) layout.findViewById(R.id.tv_del_report);
        // An empty firstOp keeps whatever text the layout gives tv_copy.
        if (!"".equals(firstOp)) {
            firstOpTv.setText(firstOp);
        }
        View iv = layout.findViewById(R.id.ic_view1);
        // The literal "拍照" selects a variant. It hides the title and view_2, gives the first
        // option a top-rounded background and centres both options.
        if ("拍照".equals(firstOp)) {
            titleTv.setVisibility(View.GONE);
            View line = layout.findViewById(R.id.view_2);
            line.setVisibility(View.GONE);
            firstOpTv.setBackgroundResource(R.drawable.bg_white_circle_top);
            firstOpTv.setGravity(Gravity.CENTER);
            secondOpTv.setGravity(Gravity.CENTER);
        }
        // An empty secondOp hides the second option and its ic_view1 divider and gives the first
        // option a bottom-rounded background. This check runs after the one above, so "拍照" with an
        // empty secondOp ends with the bottom background.
        if ("".equals(secondOp)) {
            secondOpTv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
            firstOpTv.setBackgroundResource(R.drawable.bg_white_circle_bottom);
        } else {
            secondOpTv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
        }
        secondOpTv.setText(secondOp);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = wm.getDefaultDisplay().getWidth() - 160;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // With a null callback neither option gets a listener, so taps do nothing.
        if (callback != null) {
            firstOpTv.setOnClickListener(new DynamicFirstOpListener(callback));
            secondOpTv.setOnClickListener(new DynamicSecondOpListener(callback));
        }
    }

    /**
     * firstOp is called for tv_copy and secondOp for tv_del_report, each after the dialog is
     * dismissed.
     */
    public interface DynamicOperationCallback {
        void firstOp();

        void secondOp();
    }

    /**
     * onLeftClick and onRightClick are called while the dialog is still showing; the dismiss
     * follows each call.
     */
    public interface TwoButtonCallback {
        void onLeftClick();

        void onRightClick();
    }
}
