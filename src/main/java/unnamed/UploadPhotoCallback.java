/*
 * Finishes sending a chat picture after its upload reply. Flag "1" puts the returned photo path
 * into the message and passes the message to the service to send. Any other flag, or a transport
 * failure, goes to failed().
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.db.entity.Message;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.service.XXService;

import org.apache.http.Header;

/**
 * Sends the chat picture as an [img] message once it is uploaded; a failed upload marks the
 * message as failed.
 */
public class UploadPhotoCallback extends AsyncHttpResponseHandler {
    final XXService service;
    final Message msg;

    public UploadPhotoCallback(XXService service, Message msg) {
        this.service = service;
        this.msg = msg;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseBody body = JSON.parseObject(responseBody, ResponseBody.class);
        if ("1".equals(body.getFlag())) {
            Photo photo = JSON.parseObject(body.getContent(), Photo.class);
            msg.setMsgPic(photo.getPhotoSrc());
            // The path is wrapped in [img]...[/img]: path a/b.jpg gives "[img]a/b.jpg[/img]",
            // while msgPic keeps the bare path.
            msg.setMsgContent("[img]" + photo.getPhotoSrc() + "[/img]");
            service.sendMessage(msg);
        } else {
            failed();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        failed();
    }

    private void failed() {
        // Send state 1 is the value XmppConnection.sendMessage also sets when not logged in; the
        // listener is told only if one is set.
        msg.setSendState(1);
        if (XXService.getConnectionListener(service) != null) {
            XXService.getConnectionListener(service).sendStateChanged(msg);
        }
    }
}
