/*
 * Turns each picked image path stored on the chat screen into an outgoing picture message. For
 * every path it loads the image, caps its width at 980 pixels, saves the copy in the cache folder,
 * stores a message row, adds the photo and message to the screen's lists, and posts code 8 so
 * ChatHandler sends it. Loading goes through Picasso first, and its blocking get() cannot run on
 * the main thread. When that throws IOException, the task decodes the file directly. The list from
 * getUserNames is cleared first, so it ends holding only this batch's cached paths.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.taltato.app.chat.FormClient;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.MsgType;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.entity.Photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public class PhotoSendTask implements Runnable {

    final FormClient client;

    public PhotoSendTask(FormClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        FormClient.getUserNames(client).clear();
        for (String filePath : FormClient.getFilePaths(client)) {
            try {
                File file = new File(filePath);
                // This first full-size load only supplies the width and height; the bitmap is
                // recycled before the scaled load.
                Bitmap bitmap = Picasso.with(client.getApplicationContext()).load(Uri.fromFile(file)).get();
                int amp = 980;
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // The width is capped at 980 and the height is scaled in proportion with integer
                // division. For example, 1960x1470 becomes 980x735 and 3000x2000 becomes 980x653,
                // while narrower images keep their size.
                if (w > amp) {
                    h = h * amp / w;
                    w = amp;

                }
                // Freeing the full-size bitmap before the second load keeps both bitmaps from
                // being held at once.
                bitmap.recycle();
                System.gc();

                // resize(w, h) makes Picasso produce the target size directly, so the saved copy
                // is the scaled one.
                bitmap = Picasso.with(client.getApplicationContext()).load(Uri.fromFile(file)).resize(w, h).get();
                FileUtils.saveBitmapToFile(cacheName(file), bitmap, FileUtils.cachePath);
                bitmap.recycle();
                System.gc();
                // Cached copies are named from the full source path, so sources with the same name
                // in different folders get separate cache paths.
                FormClient.getUserNames(client).add(FileUtils.cachePath + "/" + cacheName(file));
                // The message addresses the chat partner as name@domain for both recipient and
                // chat user and the logged-in user as sender. It is marked read and outgoing, has
                // empty text plus the cached picture path, and starts with send state 0.
                Message m = new Message();
                m.setHasRead(true);
                m.setMsgTo(FormClient.getUsername(client) + "@" + XmppConnection.DOMAIN);
                m.setMsgDate(new Date());
                m.setMsgContent("");
                m.setMsgFrom(FormClient.getLoginUser(client).getUserName() + "@" + XmppConnection.DOMAIN);
                m.setChatUser(FormClient.getUsername(client) + "@" + XmppConnection.DOMAIN);
                m.setMsgType(MsgType.OUT.name());
                m.setMsgPic(FileUtils.cachePath + "/" + cacheName(file));
                m.setSendState(0);
                m.setLoginUserId(FormClient.getLoginUser(client).getUserId());
                m.setTarget("2");
                FormClient.getDbHelper(client);
                // The Photo below takes m.getId(), which is read only after this save.
                DBHelper.saveMessage(m, FormClient.getDbHelper(client).getWritableDatabase(), FormClient.getTableName(client));
                Photo photo = new Photo();
                photo.setPhotoId(m.getId());
                photo.setPhotoSrc(FileUtils.cachePath + "/" + cacheName(file));
                FormClient.getPhotos(client).add(photo);
                FormClient.getMessages(client).add(m);
                // ChatHandler's code 8 branch sends the picture and refreshes the list on the
                // handler's thread, after the lists above were changed from this thread.
                android.os.Message msg = FormClient.getHandler(client).obtainMessage();
                msg.what = 8;
                msg.obj = m;
                msg.sendToTarget();


            } catch (IOException e) {
                // Picasso failed: decode the file directly instead
                try {

                    File file = new File(filePath);
                    // decodeStream yields null for data it cannot decode, and getWidth below would
                    // then throw NullPointerException, which these IOException handlers do not
                    // catch.
                    Bitmap bitmap=decodeFile(filePath);
                    int amp = 980;
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    if (w > amp) {
                        h = h * amp / w;
                        w = amp;

                    }
                    bitmap.recycle();
                    System.gc();

                    // The scaled size is passed as the target for sampling, with the same
                    // 980-pixel cap as in the Picasso path.
                    bitmap = FileUtils.decodeSampledBitmapFromFile(filePath, w, h);
                    FileUtils.saveBitmapToFile(cacheName(file), bitmap, FileUtils.cachePath);
                    bitmap.recycle();
                    System.gc();
                    FormClient.getUserNames(client).add(FileUtils.cachePath + "/" + cacheName(file));
                    Message m = new Message();
                    m.setHasRead(true);
                    m.setMsgTo(FormClient.getUsername(client) + "@" + XmppConnection.DOMAIN);
                    m.setMsgDate(new Date());
                    m.setMsgContent("");
                    m.setMsgFrom(FormClient.getLoginUser(client).getUserName() + "@" + XmppConnection.DOMAIN);
                    m.setChatUser(FormClient.getUsername(client) + "@" + XmppConnection.DOMAIN);
                    m.setMsgType(MsgType.OUT.name());
                    m.setMsgPic(FileUtils.cachePath + "/" + cacheName(file));
                    m.setSendState(0);
                    m.setLoginUserId(FormClient.getLoginUser(client).getUserId());
                    m.setTarget("2");
                    FormClient.getDbHelper(client);
                    DBHelper.saveMessage(m, FormClient.getDbHelper(client).getWritableDatabase(), FormClient.getTableName(client));
                    Photo photo = new Photo();
                    photo.setPhotoId(m.getId());
                    photo.setPhotoSrc(FileUtils.cachePath + "/" + cacheName(file));
                    FormClient.getPhotos(client).add(photo);
                    FormClient.getMessages(client).add(m);
                    android.os.Message msg = FormClient.getHandler(client).obtainMessage();
                    msg.what = 8;
                    msg.obj = m;
                    msg.sendToTarget();

                } catch (IOException e1) {
                    // If this attempt also throws IOException, the image is dropped silently and
                    // the loop goes on to the next path.
                    try {

                        File file = new File(filePath);
                        Bitmap bitmap=decodeFile(filePath);
                        int amp = 980;
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        if (w > amp) {
                            h = h * amp / w;
                            w = amp;

                        }
                        bitmap.recycle();
                        System.gc();

                        bitmap = FileUtils.decodeSampledBitmapFromFile(filePath, w, h);
                        FileUtils.saveBitmapToFile(cacheName(file), bitmap, FileUtils.cachePath);
                        bitmap.recycle();
                        System.gc();
                        FormClient.getUserNames(client).add(FileUtils.cachePath + "/" + cacheName(file));
                        Message m = new Message();
                        m.setHasRead(true);
                        m.setMsgTo(FormClient.getUsername(client) + "@" + XmppConnection.DOMAIN);
                        m.setMsgDate(new Date());
                        m.setMsgContent("");
                        m.setMsgFrom(FormClient.getLoginUser(client).getUserName() + "@" + XmppConnection.DOMAIN);
                        m.setChatUser(FormClient.getUsername(client) + "@" + XmppConnection.DOMAIN);
                        m.setMsgType(MsgType.OUT.name());
                        m.setMsgPic(FileUtils.cachePath + "/" + cacheName(file));
                        m.setSendState(0);
                        m.setLoginUserId(FormClient.getLoginUser(client).getUserId());
                        m.setTarget("2");
                        FormClient.getDbHelper(client);
                        DBHelper.saveMessage(m, FormClient.getDbHelper(client).getWritableDatabase(), FormClient.getTableName(client));
                        Photo photo = new Photo();
                        photo.setPhotoId(m.getId());
                        photo.setPhotoSrc(FileUtils.cachePath + "/" + cacheName(file));
                        FormClient.getPhotos(client).add(photo);
                        FormClient.getMessages(client).add(m);
                        android.os.Message msg = FormClient.getHandler(client).obtainMessage();
                        msg.what = 8;
                        msg.obj = m;
                        msg.sendToTarget();

                    } catch (IOException e2) {

                    }
                }


            }

        }
    }

    /**
     * Integer.toHexString prints a negative hash in its unsigned eight-digit form, so the prefix
     * never has a minus sign. One path always maps to one name, and two paths ending in x.jpg get
     * different prefixes unless their hashes collide.
     */
    static String cacheName(File file) {
        return Integer.toHexString(file.getAbsolutePath().hashCode()) + "_" + file.getName();
    }

    /**
     * Closes the stream in finally, so it is closed even when decoding throws. A missing file
     * throws FileNotFoundException, an IOException that the caller's handlers catch.
     */
    static Bitmap decodeFile(String filePath) throws IOException {
        FileInputStream in = new FileInputStream(filePath);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
