/*
 * Receives the tag list requested by LoveTagsDialog and builds the grid adapter from the reply's
 * content and the dialog's liked tags. Every failure, whether a transport error, an empty body or
 * a flag other than "1", shows the same fixed toast and closes the dialog, so an unloaded grid is
 * never left on screen.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.entity.ResponseBody;

import org.apache.http.Header;

class LoveTagsResponseHandler extends AsyncHttpResponseHandler {
	
	final LoveTagsDialog dialog;

	LoveTagsResponseHandler(LoveTagsDialog dialog1){
		dialog = dialog1;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (responseBody.length > 0) {
			ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
			if ("1".equals(body.getFlag())) {
				dialog.loaded = true;
				// A new adapter is created for each successful reply and attached to the grid,
				// replacing any earlier one.
				dialog.loveAdapter = new LoveTagsAdapter(dialog.getContext(), body.getContent(), dialog.lovedTags);
				dialog.gridView.setAdapter(dialog.loveAdapter);
				dialog.loveAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(dialog.getContext(), "\u52a0\u8f7d\u4e2a\u4eba\u559c\u597d\u5931\u8d25", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		} else {
			Toast.makeText(dialog.getContext(), "\u52a0\u8f7d\u4e2a\u4eba\u559c\u597d\u5931\u8d25", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Toast.makeText(dialog.getContext(), "\u52a0\u8f7d\u4e2a\u4eba\u559c\u597d\u5931\u8d25", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

}
