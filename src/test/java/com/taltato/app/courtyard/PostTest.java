/*
 * Posts a full status from the courtyard's post button and checks what the server stores. Setup
 * writes a 1200×1600 random-pixel JPEG to external storage and lists it in the fake media store.
 * The flow types text, adds the first emoji and picks the gallery photo. It reopens the album list
 * and leaves it with 完成, then answers the camera intent by writing an 800×600 JPEG at the
 * requested Uri. Finally it searches places and feeds the chosen place back. The stored record
 * must hold the text with the emoji token, the place name, and two photos no wider than 980
 * pixels.
 */
package com.taltato.app.courtyard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ChoosePlaceActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.PostNew;
import com.taltato.app.activity.imagepick.AlbumListActivity;
import com.taltato.app.fragment.CourtyardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import javax.imageio.ImageIO;

/** Job 43: a status with text, an emoji, a gallery photo, a camera photo and a place, shrunk and uploaded. */
public class PostTest extends CourtyardTest {

    @Test
    public void postStatusWithPhotosEmojiAndPlace() throws Exception {
        File picture = picture("gallery/IMG_1.jpg", 1200, 1600);
        gallery(picture);
        HomeActivity home = logIn(neighbour("13800000021", "小明", 1));
        CourtyardFragment feed = openCourtyard(home);

        touch(home.findViewById(R.id.iv_post));
        waitUntil(() -> driver.current() instanceof PostNew);
        PostNew post = (PostNew) driver.current();
        focus(post, R.id.et_post).setText("今天天气真好");
        click(post, R.id.iv_emo);
        settle();
        GridView emoji = post.findViewById(R.id.emoji);
        // Item 0 of the emoji grid; in the stored content it appears as the [emoji_u1f600] token
        // after the typed text.
        emoji.performItemClick(null, 0, 0);

        pickFromGallery(post);
        // The album list's 完成 goes back, and the picked photo stays.
        addPhoto(post, R.id.tv_del_report);
        waitUntil(() -> driver.current() instanceof AlbumListActivity);
        click(driver.current(), R.id.tv_finish);
        waitUntil(() -> driver.current() == post);

        // Camera: the add cell → 拍照; the camera writes its picture where it was told.
        addPhoto(post, R.id.tv_copy);
        // No camera runs. The test takes the intent the post screen started, reads the Uri passed
        // in EXTRA_OUTPUT and writes a picture there itself. It then returns RESULT_OK with an
        // empty intent, so the screen has to read the photo from its own path, not from the result
        // data.
        ShadowActivity.IntentForResult capture = shadowOf(post).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(output.getPath()), 800, 600);
        shadowOf(post).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        // Place: search the places near me for "人民" and pick the first.
        click(post, R.id.rl_location);
        waitUntil(() -> driver.current() instanceof ChoosePlaceActivity
                && ChoosePlaceActivity.getLocation((ChoosePlaceActivity) driver.current()) != null);
        Activity place = driver.current();
        EditText keyword = focus(place, R.id.et_key_word);
        keyword.setText("人民");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ChoosePlaceActivity.getPlaces((ChoosePlaceActivity) place).size() > 0);
        ((ListView) place.findViewById(R.id.lv_place)).performItemClick(null, 0, 0);
        // The place name is read from the result before it is handed to the post screen, to
        // compare with pushAddress afterwards.
        String placeName = shadowOf(place).getResultIntent().getStringExtra("name");
        shadowOf(post).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());

        click(post, R.id.bt_send);
        waitUntil(() -> !server.getStore().table("records").isEmpty() && driver.current() == home);
        JSONObject record = server.getStore().table("records").get(0);
        assertEquals("今天天气真好[emoji_u1f600]", record.getString("content"));
        assertEquals(placeName, record.getString("pushAddress"));
        JSONArray photos = record.getJSONArray("photoList");
        // Two photos: the gallery pick (the second album visit added none) and the camera shot.
        assertEquals(2, photos.size());
        for (int i = 0; i < photos.size(); i++) {
            File upload = server.getFilesFolder().resolve(photos.getJSONObject(i).getString("photoSrc")).toFile();
            // The gallery photo is 1200 wide, so it must have been shrunk to pass; the camera
            // photo, at 800, already fits.
            assertTrue(ImageIO.read(upload).getWidth() <= 980);
        }
        // The new status is expected in the feed, and its recordId is set only once the server has
        // accepted the post.
        waitUntil(() -> CourtyardFragment.getStatuses(feed).size() == 1
                && CourtyardFragment.getStatuses(feed).get(0).getRecordId() != null);
    }
}
