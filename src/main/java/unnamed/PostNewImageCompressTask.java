/*
 * Rebuilds PostNew's list of cached image paths from its photo paths. Each photo is loaded once to
 * read its size, loaded again at the capped size, and written to the cache directory. If Picasso
 * throws IOException, the photo is decoded through PhotoSendTask.decodeFile and
 * FileUtils.decodeSampledBitmapFromFile instead, and if that also fails the photo is skipped.
 * After the loop, the record and the cache list go to PostNew.broadcastStatus, and a what=1
 * message carrying the record is sent to PostNew's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.squareup.picasso.Picasso;
import com.taltato.app.R;
import com.taltato.app.activity.PostNew;
import com.taltato.app.entity.DaliyRecord;

import java.io.File;
import java.io.IOException;

/**
 * 压缩所选图片（宽度不超过980）并保存到缓存目录，完成后通知界面
 */
public class PostNewImageCompressTask implements Runnable {
    final PostNew postNewActivity;
    final DaliyRecord record;

    public PostNewImageCompressTask(PostNew pn, DaliyRecord daliyRecord) {
        postNewActivity = pn;
        record = daliyRecord;
    }

    @Override
    public void run() {
        // The cache list is cleared first, so each run starts from an empty list.
        PostNew.getCachePaths(postNewActivity).clear();
        // The last entry of the photo-path list is never compressed, since PostNewPicClickListener
        // treats that last position as the add-photo slot. With an empty list the bound is -1 and
        // the loop does not run.
        for (int index = 0; index < PostNew.getPhotoPaths(postNewActivity).size() - 1; index++) {
            String path = (String) PostNew.getPhotoPaths(postNewActivity).get(index);
            // Null or empty entries are skipped and add nothing to the cache list.
            if (path == null || "".equals(path)) continue;

            try {
                if (PostNew.getCachePaths(postNewActivity) == null || !PostNew.getCachePaths(postNewActivity).
                        contains(PostNew.getPhotoPaths(postNewActivity).get(index))) {
                    File file = new File(path);
                    Bitmap bitmap = Picasso.with(postNewActivity.getApplicationContext()).load(file).error(R.drawable.default_pic).get();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Worked example: a 1960x1470 image gives height 980*1470/1960 = 735 and width
                    // 980. Images 980 wide or narrower keep their size. Multiplying before the
                    // integer division keeps the ratio from rounding to zero.
                    if (width > 980) {
                        height = 980 * height / width;
                        width = 980;
                    }
                    // This first bitmap is only used for its dimensions, so it is recycled before
                    // the resized load.
                    bitmap.recycle();
                    System.gc();
                    bitmap = Picasso.with(postNewActivity.getApplicationContext()).load(file).error(R.drawable.default_pic).resize(width, height).get();
                    FileUtils.saveBitmapToFile(PhotoSendTask.cacheName(file), bitmap, FileUtils.cachePath);
                    bitmap.recycle();
                    System.gc();
                    // The cached copy is named from the full source path, as in PhotoSendTask.
                    PostNew.getCachePaths(postNewActivity).add(FileUtils.cachePath + "/" + PhotoSendTask.cacheName(file));
                }
            } catch (IOException e) {
                // This fallback handles IOException from Picasso and repeats the same size
                // calculation with other decoders. Any exception here is swallowed, and the photo
                // then gets no cache entry.
                try {
                    File file = new File(path);
                    Bitmap bitmap = PhotoSendTask.decodeFile(path);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (width > 980) {
                        height = 980 * height / width;
                        width = 980;
                    }
                    bitmap.recycle();
                    System.gc();
                    bitmap = FileUtils.decodeSampledBitmapFromFile(path, width, height);
                    FileUtils.saveBitmapToFile(PhotoSendTask.cacheName(file), bitmap, FileUtils.cachePath);
                    bitmap.recycle();
                    System.gc();
                    PostNew.getCachePaths(postNewActivity).add(FileUtils.cachePath + "/" + PhotoSendTask.cacheName(file));
                } catch (Exception ex) {
                }
            }
        }
        // The handler receives what=1 and finds the record under the key daliyRecord.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("daliyRecord", record);
        message.setData(bundle);
        // broadcastStatus runs before the message is sent. It gets the cache list as built in this
        // run, which is shorter than the photo list when photos were skipped.
        PostNew.broadcastStatus(postNewActivity, record, PostNew.getCachePaths(postNewActivity));
        PostNew.getHandler(postNewActivity).sendMessage(message);

    }
}
