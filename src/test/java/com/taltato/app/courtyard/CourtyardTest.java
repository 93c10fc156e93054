package com.taltato.app.courtyard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.CourtyadrNewsDetailActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.activity.PostNew;
import com.taltato.app.activity.imagepick.AlbumListActivity;
import com.taltato.app.activity.imagepick.ImagePickNewActivity;
import com.taltato.app.fragment.CourtyardFragment;
import com.taltato.app.support.AppTest;
import com.taltato.app.support.FakeGallery;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/** Helpers of the courtyard tests: neighbours in seeded communities, logged in through the login screen. */
public abstract class CourtyardTest extends AppTest {

    /** A finished person account (sex, nickname, avatar, birth) in the community, with password "secret1". */
    protected JSONObject neighbour(String mobile, String nickName, long communityId) {
        JSONObject user = account(mobile, "secret1", nickName, communityId);
        return user;
    }

    /** Logs the user in through LoginActivity and waits for the home screen. */
    protected HomeActivity logIn(JSONObject user) throws Exception {
        return logInHome(user.getString("userName"), user.getString("password"));
    }

    /** Taps the courtyard tab and waits for the first page of the feed. */
    protected CourtyardFragment openCourtyard(HomeActivity home) throws Exception {
        click(home, R.id.ll_navge3);
        waitUntil(() -> feed(home) != null && CourtyardFragment.getNewsAdapter(feed(home)) != null);
        return feed(home);
    }

    protected static CourtyardFragment feed(HomeActivity home) {
        return (CourtyardFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_COURTYARD");
    }

    /** The row view of the i-th status of the feed, as the list draws it. */
    protected static View row(CourtyardFragment feed, int i) {
        ListView list = CourtyardFragment.getNewsListView(feed);
        return CourtyardFragment.getNewsAdapter(feed).getView(i, null, list);
    }

    /** Taps the i-th status of the feed and waits for its detail. */
    protected CourtyadrNewsDetailActivity openStatus(CourtyardFragment feed, int i) throws Exception {
        row(feed, i).performClick();
        waitUntil(() -> driver.current() instanceof CourtyadrNewsDetailActivity
                && CourtyadrNewsDetailActivity.getRecord((CourtyadrNewsDetailActivity) driver.current()) != null);
        return (CourtyadrNewsDetailActivity) driver.current();
    }

    /** A comment already on the record, by the user (a "discusses" row). */
    protected JSONObject comment(JSONObject record, JSONObject by, String text) {
        JSONObject discuss = new JSONObject();
        discuss.put("daliyDiscussId", server.getStore().nextId());
        discuss.put("recordId", record.getLong("recordId"));
        discuss.put("userId", by.getLong("userId"));
        discuss.put("beinUserId", record.getLong("userId"));
        discuss.put("fatherDisscussId", 0L);
        discuss.put("discussContent", text);
        discuss.put("discussTime", System.currentTimeMillis());
        discuss.put("discussFlag", "1");
        discuss.put("isRead", false);
        server.getStore().table("discusses").add(discuss);
        return discuss;
    }

    /** A record of the author already on the server (one photo), as if posted earlier. */
    protected JSONObject record(JSONObject author, String text) {
        JSONObject photo = new JSONObject();
        photo.put("photoId", server.getStore().nextId());
        photo.put("photoSrc", "upload/record/1.jpg");
        photo.put("photoMid", "upload/record/1.jpg");
        photo.put("photoMin", "upload/record/1.jpg");
        JSONArray photos = new JSONArray();
        photos.add(photo);
        JSONObject record = new JSONObject();
        record.put("recordId", server.getStore().nextId());
        record.put("userId", author.getLong("userId"));
        record.put("communityId", author.getLong("communityId"));
        record.put("content", text);
        record.put("isOpen", true);
        record.put("pushAddress", "");
        record.put("createTime", System.currentTimeMillis());
        record.put("photoList", photos);
        record.put("supporters", new JSONArray());
        server.getStore().table("records").add(record);
        return record;
    }

    /** The user taps the text field: it gets the focus (Robolectric keeps the activity's current focus itself). */
    protected static EditText focus(Activity activity, int id) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        return edit;
    }

    /** A finger press and release on the view (for the views that act on touch, like the post button). */
    protected static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the post screen: the add cell → 相册 → the recent photos → tick the first → 完成. */
    protected void pickFromGallery(PostNew post) throws Exception {
        addPhoto(post, R.id.tv_del_report);
        waitUntil(() -> driver.current() instanceof AlbumListActivity);
        ((ListView) driver.current().findViewById(R.id.select_img_listView)).performItemClick(null, 0, 0);
        waitUntil(() -> driver.current() instanceof ImagePickNewActivity);
        Activity picker = driver.current();
        GridView wall = picker.findViewById(R.id.photo_wall_grid);
        wall.getAdapter().getView(0, null, wall).findViewById(R.id.photo_wall_item_cb).performClick();
        click(picker, R.id.tv_finish);
        waitUntil(() -> driver.current() == post);
    }

    /** Taps the add cell of the post screen's photo grid, then the option (拍照 tv_copy, 相册 tv_del_report) of the dialog. */
    protected static void addPhoto(PostNew post, int option) {
        GridView grid = post.findViewById(R.id.gv_photos);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** A JPEG of the size on the phone's external storage. */
    protected static File picture(String name, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        write(file, width, height);
        return file;
    }

    /** A JPEG full of detail, as large a file as a camera's photo of that size. */
    protected static void write(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, new Random(width).ints(width * height).toArray(), 0, width);
        ImageIO.write(image, "jpg", file);
    }

    /** The phone's media store lists these pictures (the SD card is mounted). */
    protected static void gallery(File... pictures) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FakeGallery.pictures = pictures;
        Robolectric.buildContentProvider(FakeGallery.class).create(MediaStore.AUTHORITY);
    }
}
