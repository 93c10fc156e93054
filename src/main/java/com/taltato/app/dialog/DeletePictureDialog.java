package com.taltato.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.taltato.app.R;

import unnamed.DeletePictureCancelListener;
import unnamed.DeletePictureOkListener;

/**
 * Content view and buttons are set up in the constructor, so setTitle and the listener setter work
 * before show().
 */
public class DeletePictureDialog extends Dialog {
    private TextView titleView;
    private DeletePictureClickListener listener;
    Context context;    
    private Button cancelButton;
    private Button okButton;
    
    // Accessor used by the listener classes
    public static DeletePictureClickListener getListener(DeletePictureDialog dialog) {
        return dialog.listener;
    }

    public DeletePictureDialog(Context context) {
        super(context, R.style.Theme_MyDialog1);
        setContentView(R.layout.dialog_delete_picture);
        this.context = context;
        titleView = (TextView)findViewById(R.id.textView);
        cancelButton = (Button) findViewById(R.id.bt_cancel);
        okButton = (Button) findViewById(R.id.bt_ok);
        bindListeners();
    }
    
    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence): a String writes to the
     * layout's text view, while a CharSequence argument goes to the window title.
     */
    public void setTitle(String msg){
        titleView.setText(msg);
    }
	public void setOnClickButtonListener(DeletePictureClickListener listener)
	{
		this.listener = listener;
	}
	private void bindListeners()
	{
		// Bound in the constructor whether or not a listener exists; the listener classes are
		// handed the dialog, not the listener.
		cancelButton.setOnClickListener(new DeletePictureCancelListener(this));
		okButton.setOnClickListener(new DeletePictureOkListener(this));
	}
	
	public static interface DeletePictureClickListener
	{
		public void onClickCancel();
		public void  onClickOk();
	}
}
