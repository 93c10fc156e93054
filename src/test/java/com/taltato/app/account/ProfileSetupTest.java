/*
 * Walks the profile and community screens with a stubbed location, a fake gallery content
 * provider, and the shared driver and server. Location comes from stubs.location.* system
 * properties, which the @After method clears so one test's position cannot leak into the next. The
 * profile test writes a real JPEG to a temporary folder and registers FakeGallery under the
 * MediaStore authority. It goes through album, photo wall and a simulated crop result, then checks
 * nickname, sex and photo on the live server record. The community tests choose a nearby community
 * from the location, switch by district, and take the recommendation after an empty search.
 */
package com.taltato.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HandSelectCommnuityActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.SearchCommunityActivity;
import com.taltato.app.activity.SelectCityActivity;
import com.taltato.app.activity.SelectCommunityActivity;
import com.taltato.app.activity.imagepick.AlbumListActivity;
import com.taltato.app.activity.imagepick.ImagePickNewActivity;
import com.taltato.app.support.FakeGallery;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 8 (complete the profile) and 10 (choose the community by location, by hand or by search). */
public class ProfileSetupTest extends AccountTest {

    @After
    public void forgetLocation() {
        for (String key : new String[] { "city", "district", "lat", "lng" }) {
            System.clearProperty("stubs.location." + key);
        }
    }

    @Test
    public void completeProfileWithGalleryAvatar() throws Exception {
        // An empty nickname, community 0 and a blank sex make the login route to the profile
        // screen.
        JSONObject me = account(MOBILE, PASSWORD, "", 0);
        me.getJSONObject("employee").put("sex", "");
        File picture = new File(System.getProperty("java.io.tmpdir"), "gallery-" + System.nanoTime() + "/me.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×40 JPEG is written so the gallery screens have an image they can decode.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FakeGallery.pictures = new File[] { picture };
        // Mounted storage plus FakeGallery under MediaStore.AUTHORITY make the single picture
        // visible to media-store queries.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(FakeGallery.class).create(MediaStore.AUTHORITY);

        login(MOBILE, PASSWORD);
        CompleteInfoActivity info = await(CompleteInfoActivity.class);
        click(info, R.id.ll_head_img);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_report).performClick(); // 相册
        AlbumListActivity albums = await(AlbumListActivity.class);
        ListView list = albums.findViewById(R.id.select_img_listView);
        list.performItemClick(null, 0, 0); // 最近照片
        ImagePickNewActivity pick = await(ImagePickNewActivity.class);
        settle();
        GridView grid = pick.findViewById(R.id.photo_wall_grid);
        // Builds item 0's view straight from the adapter and clicks its photo, reaching the click
        // listener without relying on the grid's laid-out children.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.photo_wall_item_photo).performClick();
        settle();
        // The crop screen is another app: it answers with the cropped bitmap.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The started intent is the crop action; its result is delivered by hand with a 200×200
        // bitmap in the data extra.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));

        type(info, R.id.ed_nickname, "小新");
        click(info, R.id.btn_nextstep);
        // Next is refused in order: first for the missing birth date, then, once that is set, for
        // the missing sex.
        assertEquals("请选择你的出生日期", ShadowToast.getTextOfLatestToast());
        click(info, R.id.tv_birthday);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month passed to updateDate is zero-based, so 1990, 4, 20 picks 20 May 1990.
        picker.updateDate(1990, 4, 20);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        click(info, R.id.btn_nextstep);
        assertEquals("请选择你的性别", ShadowToast.getTextOfLatestToast());
        // Choosing the male option is expected to store sex "1" on the server record.
        click(info, R.id.ll_completeinfo_man);
        click(info, R.id.btn_nextstep);
        await(SelectCityActivity.class);
        assertEquals("小新", me.getString("nickName"));
        assertEquals("1", me.getJSONObject("employee").getString("sex"));
        assertFalse(me.getJSONObject("photo").getString("photoSrc").isEmpty());
    }

    @Test
    public void chooseCommunityNearMe() throws Exception {
        System.setProperty("stubs.location.city", "成都市");
        System.setProperty("stubs.location.district", "武侯区");
        System.setProperty("stubs.location.lat", "30.6312");
        System.setProperty("stubs.location.lng", "104.0592");
        JSONObject me = person(MOBILE, PASSWORD);
        me.put("communityId", 0L);
        login(MOBILE, PASSWORD);
        SelectCityActivity city = await(SelectCityActivity.class);
        // Waits until the stubbed city is shown and areaCode has reached 5101 before choosing a
        // community near the location.
        waitUntil(() -> "成都市".equals(((TextView) city.findViewById(R.id.tv_current_city)).getText().toString())
                && "5101".equals(city.areaCode));
        click(city, R.id.ll2);
        SelectCommunityActivity pick = await(SelectCommunityActivity.class);
        ListView near = pick.findViewById(R.id.lv_adjunct_list);
        // The nearby list fills after the screen opens, so it is polled until its adapter has a
        // row.
        waitUntil(() -> near.getAdapter() != null && near.getAdapter().getCount() > 0);
        near.performItemClick(null, 0, 0);
        HomeActivity home = await(HomeActivity.class);
        // The chosen nearby community must be saved as communityId 8 on the server record.
        waitUntil(() -> me.getLongValue("communityId") == 8);
        assertEquals("玉林社区", ((TextView) home.findViewById(R.id.tv_area_name)).getText().toString());
    }

    @Test
    public void switchCommunityByHand() throws Exception {
        JSONObject me = person(MOBILE, PASSWORD);
        login(MOBILE, PASSWORD);
        HomeActivity home = await(HomeActivity.class);
        click(home, R.id.imageView3);
        click(await(SelectCommunityActivity.class), R.id.iv_actionbar_right);
        HandSelectCommnuityActivity hand = await(HandSelectCommnuityActivity.class);
        RadioGroup districts = hand.findViewById(R.id.lv_group_qu);
        // Four district buttons and the first district's two communities must be loaded before
        // another district is picked.
        waitUntil(() -> districts.getChildCount() == 4 && HandSelectCommnuityActivity.getCommunities(hand).size() == 2); // 黄浦区 first
        districts.findViewById(310106).performClick(); // 静安区
        ListView list = hand.findViewById(R.id.lv_list_communty);
        // Waits for the new district's single community to replace the previous two.
        waitUntil(() -> HandSelectCommnuityActivity.getCommunities(hand).size() == 1);
        list.performItemClick(null, 1, 1); // under the pull-to-refresh header
        // A new HomeActivity instance must appear, not the old one resumed.
        waitUntil(() -> driver.current() instanceof HomeActivity && driver.current() != home);
        waitUntil(() -> me.getLongValue("communityId") == 3);
        assertEquals("静安寺社区", ((TextView) driver.current().findViewById(R.id.tv_area_name)).getText().toString());
        // Home's singleTask launch mode is read back from the package manager.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(home.getComponentName(), 0).launchMode);
        // A search that finds nothing recommends the community nearest the phone (central Shanghai).
        click(driver.current(), R.id.imageView3);
        click(await(SelectCommunityActivity.class), R.id.iv_actionbar_right);
        click(await(HandSelectCommnuityActivity.class), R.id.ll1);
        SearchCommunityActivity search = await(SearchCommunityActivity.class);
        TextView name = search.findViewById(R.id.search_text);
        name.setText("没有这个小区");
        shadowOf(search).setCurrentFocus(name); // the user's tap on the field
        // The search is fired through the keyboard's search action on the focused field.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView recommended = search.findViewById(R.id.tv_tuijian_community);
        waitUntil(() -> "人民广场社区".equals(recommended.getText().toString()));
        click(search, R.id.tv_tuijian_community);
        // Taking the recommendation returns to Home with communityId 1 saved.
        waitUntil(() -> driver.current() instanceof HomeActivity && me.getLongValue("communityId") == 1);
    }
}
