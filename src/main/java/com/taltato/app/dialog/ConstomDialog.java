/*
 * Builds an AlertDialog from popu_dialog_layout, fills its title and message from values stored
 * earlier by the setters, then sizes and places its window as fractions of the screen. The setters
 * that only store fields (title, message, their colours and sizes, the click callback) take effect
 * only if called before show, because show inflates the view and reads them once. The setters that
 * touch leftButton, rightButton, titleView or bgLayout act on the inflated views and do nothing
 * until show has run. The button listener classes reach the callback and the AlertDialog through
 * the static accessors.
 */
package com.taltato.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.ConstomLeftClickListener;
import unnamed.ConstomRightClickListener;

public class ConstomDialog
{
	private TextView titleView;
	private TextView msgView;
	private ImageView divisionView;
	private RelativeLayout bgLayout;
	/**
	 * Read when the view is inflated; if it is still null at show time, neither button gets a
	 * click listener.
	 */
	private ConstomClickListener listener;
	/**
	 * Null until show, and setCanceledOnTouchOutside skips its call while it is null.
	 */
	private AlertDialog dialog;
	private String titleText;
	private String msgText;
	private int titleColor;
	private int msgColor;
	private int leftButtonColor;
	private int rightButtonColor;
	private int titleSize;
	private int msgSize;
	private int leftButtonStyle;
	private int rightButtonStyle;
	private Context context;

	// 供外部监听类访问
	public static ConstomClickListener getListener(ConstomDialog constomDialog)
	{
		return constomDialog.listener;
	}

	public static AlertDialog getDialog(ConstomDialog constomDialog)
	{
		return constomDialog.dialog;
	}

	public ConstomDialog(Context context)
	{
		this.context = context;
	}

	public void show(int flag, float w, float h,WindowManager wm) // 调用提示弹窗
	{
		// Each call inflates a fresh view and opens a new AlertDialog, which replaces dialog and
		// every view field.
		dialog = createBuilder().show();
		setSizeAndLocation(flag, w, h,wm);
	}
	public void setCanceledOnTouchOutside(boolean is){
		if(dialog!=null){
			dialog.setCanceledOnTouchOutside(is);
		}
	}
	public void setSizeAndLocation(int flag, float w, float h,WindowManager wm) // 设置位置和大小
	{
		// Must run after show, since dialog is null before it.
		Window window = dialog.getWindow();
		window.setGravity(flag);
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		// Example: on a 1920-pixel-high display with h = 0.3, the height becomes 576 pixels; the
		// cast drops any fraction.
		p.height = (int) (d.getHeight() * h); // 高度按屏幕高度的比例h设置
		p.width = (int) (d.getWidth() * w); // 宽度按屏幕宽度的比例w设置
		window.setAttributes(p);

	}

	private AlertDialog.Builder createBuilder()
	{
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.popu_dialog_layout, null);
		// Rebinding the view fields on each build is what lets the runtime setters below reach the
		// widgets now on screen.
		titleView = (TextView) view.findViewById(R.id.dialog_title);
		msgView = (TextView) view.findViewById(R.id.dialog_msg);
		bgLayout = (RelativeLayout) view.findViewById(R.id.dialog_bg);
		divisionView = (ImageView) view.findViewById(R.id.division_line);
		leftButton = (Button) view.findViewById(R.id.dialog_left_btn);
		rightButton = (Button) view.findViewById(R.id.dialog_right_btn);
		// Listeners are bound before initData and before the builder shows the view, so the
		// callback has to be set before show.
		bindListeners();
		initData();
		builder.setView(view);
		return builder;
	}

	/**
	 * 根据你设置对应的数据，显示到你在弹窗上所设置的组件上.
	 */
	public void initData()
	{
		// 修改标题或标题的属性
		if (!"".equals(titleText))
		{
			titleView.setText(titleText);
		}
		// Zero counts as unset, so the layout's own colour stays in place; the size checks below
		// follow the same rule.
		if (titleColor != 0)
		{
			titleView.setTextColor(titleColor);
		}
		if (titleSize != 0)
		{
			titleView.setTextSize(titleSize);
		}
		// 修改msg或msg的属性
		if (!"".equals(msgText))
		{
			msgView.setText(msgText);
		}
		if (msgColor != 0)
		{
			msgView.setTextColor(msgColor);
		}

		if (msgSize != 0)
		{
			msgView.setTextSize(msgSize);
		}
	}

	private Button leftButton;
	private Button rightButton;

	public void setRightButtons(int style)
	{
		this.rightButtonStyle = style;
	}

	public void setLeftButtons(int style)
	{
		this.leftButtonStyle = style;
	}

	public void setRightButtonc(int color)
	{
		this.rightButtonColor = color;
	}

	public void setRightButton(Button btn)
	{
		rightButton = btn;
	}

	public void setLeftButtonc(int color)
	{
		this.leftButtonColor = color;
	}

	public void setLeftButton(Button btn)
	{
		leftButton = btn;
	}

	public void setDialogTitle(String title)
	{
		this.titleText = title;
	}

	public void setDialogMsg(String msg)
	{
		this.msgText = msg;
	}

	public void setDialogTitlec(int color)
	{
		this.titleColor = color;
	}

	public void setDialogMsgc(int color)
	{
		this.msgColor = color;
	}

	public void setDialogTitles(int size)
	{
		this.titleSize = size;
	}

	public void setDialogMsgs(int size)
	{
		this.msgSize = size;
	}
	// 监听左右按钮
	public void setOnClickButtonListener(ConstomClickListener listener)
	{
		this.listener = listener;
	}

	public void setDialogBgColor(int color)
	{
		if (bgLayout != null)
		{
			bgLayout.setBackgroundResource(color);
		}
	}

	// 设置左右按钮文字
	public void setRightButtonMsg(String text)
	{
		if (rightButton != null)
		{
			rightButton.setText(text);
		}
	}

	public void setRightButtonBgImage(int image)
	{
		if (rightButton != null)
		{
			rightButton.setBackgroundResource(image);
		}
	}

	public void setRightButtonBgColor(int color)
	{
		if (rightButton != null)
		{
			rightButton.setBackgroundColor(color);
		}
	}

	public void setRightButtonColor(int color)
	{
		if (rightButton != null)
		{
			rightButton.setTextColor(color);
		}
	}

	public void setRightButtonSize(float size)
	{
		if (rightButton != null)
		{
			rightButton.setTextSize(size);
		}
	}

	public void setLeftButtonMsg(String text)
	{
		if (leftButton != null)
		{
			leftButton.setText(text);
		}
	}
	public void setLeftButtonVisibility(int visibility)
	{
		if (leftButton != null)
		{
			leftButton.setVisibility(visibility);
			// 8 is the value of View.GONE; a hidden left button also gets LinearLayout params with
			// a fixed width of 200 pixels and wrap-content height.
			if(8 == visibility){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
				leftButton.setLayoutParams(params);
			}
		}
	}
	public void setDialogTitleVisibility(int visibility)
	{
		if (titleView != null)
		{
			titleView.setVisibility(visibility);
		}
	}
	public void setLeftButtonBgImage(int image)
	{
		if (leftButton != null)
		{
			leftButton.setBackgroundResource(image);
		}
	}

	public void setLeftButtonBgColor(int color)
	{
		if (leftButton != null)
		{
			leftButton.setBackgroundColor(color);
		}
	}

	public void setLeftButtonColor(int color)
	{
		if (leftButton != null)
		{
			leftButton.setTextColor(color);
		}
	}

	public void setLeftButtonSize(float size)
	{
		if (leftButton != null)
		{
			leftButton.setTextSize(size);
		}
	}

	// 绑定左右按钮的监听方法.
	private void bindListeners()
	{
		// A button is wired only when the callback is already set and the view was found in the
		// layout.
		if (listener != null && leftButton != null)
		{
			leftButton.setOnClickListener(new ConstomLeftClickListener(this));
		}
				
		if (listener != null && rightButton != null)
		{
			rightButton
					.setOnClickListener(new ConstomRightClickListener(this));
		}
	}

	/**
	 * Callbacks for the two buttons, which the listener classes obtain through getListener.
	 */
	public static interface ConstomClickListener
	{
		public void onLeftClick();

		public void onRightClick();
	}

}
