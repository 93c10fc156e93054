package com.taltato.app.people;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.LoginActivity;
import com.taltato.app.db.helper.DBHelper;
import com.taltato.app.support.AppDriver;
import com.taltato.app.support.AppTest;
import com.taltato.app.support.FakeProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the people and invitation tests: accounts, a login through LoginActivity, follows, records. */
public abstract class PeopleTest extends AppTest {

    /** A person with a finished profile (avatar, birth date) in community 1, who can log in with "secret1". */
    protected JSONObject person(String mobile, String nickName) {
        JSONObject user = account(mobile, "secret1", nickName, 1);
        return user;
    }

    /** Logs the user in on LoginActivity and waits for the home screen. */
    protected HomeActivity login(JSONObject user) throws Exception {
        return logInHome(user.getString("userName"), user.getString("password"));
    }

    /** Starts a screen of the app with the given string extras (name, value, ...). */
    protected Activity open(Class<? extends Activity> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        driver.start(intent);
        return settle();
    }

    /** The server's follow of follower → followed, or null. */
    protected JSONObject follow(JSONObject follower, JSONObject followed) {
        return server.getStore().follow(follower.getLong("userId"), followed.getLong("userId"));
    }

    /** Makes the follower follow the user on the server. */
    protected void follows(JSONObject follower, JSONObject followed) {
        JSONObject row = new JSONObject(true);
        row.put("relationshipId", server.getStore().nextId());
        row.put("userId", follower.getLong("userId"));
        row.put("beFocusedUserId", followed.getLong("userId"));
        row.put("createTime", System.currentTimeMillis());
        server.getStore().table("follows").add(row);
    }

    /** Puts the other user on the user's blacklist on the server. */
    protected void blocks(JSONObject user, JSONObject other) {
        JSONObject row = new JSONObject(true);
        row.put("userId", user.getLong("userId"));
        row.put("beFullUserId", other.getLong("userId"));
        row.put("pullCase", "");
        row.put("createTime", System.currentTimeMillis());
        server.getStore().table("blacklist").add(row);
    }

    /** A record (status) of the user with one photo on the server. */
    protected JSONObject record(JSONObject user, String content) {
        JSONObject record = new JSONObject(true);
        long id = server.getStore().nextId();
        record.put("recordId", id);
        record.put("userId", user.getLong("userId"));
        record.put("communityId", user.getLong("communityId"));
        record.put("content", content);
        record.put("createTime", System.currentTimeMillis());
        record.put("isOpen", true);
        JSONObject photo = new JSONObject(true);
        photo.put("photoId", id);
        photo.put("photoSrc", "upload/record/" + id + ".jpg");
        photo.put("photoMid", "upload/record/" + id + "_mid.jpg");
        photo.put("photoMin", "upload/record/" + id + "_min.jpg");
        photo.put("uploadTime", System.currentTimeMillis());
        JSONArray photos = new JSONArray();
        photos.add(photo);
        record.put("photoList", photos);
        record.put("supporters", new JSONArray());
        server.getStore().table("records").add(record);
        return record;
    }

    /** A paid enrolment of the user in the seeded event. */
    protected JSONObject enrolled(JSONObject user, long eventId) {
        JSONObject order = new JSONObject(true);
        order.put("enrollId", server.getStore().nextId());
        order.put("eventId", eventId);
        order.put("userId", user.getLong("userId"));
        order.put("status", "1");
        order.put("enrollStatus", "2");
        order.put("adultNum", 1);
        order.put("chidrenNum", 0);
        order.put("orderNum", "T" + order.getLong("enrollId"));
        order.put("totalMoney", "80");
        order.put("isHidden", false);
        order.put("createTime", System.currentTimeMillis());
        server.getStore().table("enrolls").add(order);
        return order;
    }

    /** The invite cards (chat messages of content type 4) stored on the phone for the chat with the user; none before its table exists. */
    protected static List<String> inviteCards(JSONObject user) {
        List<String> cards = new ArrayList<>();
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("select msgContent from \"Messages_" + user.getString("userName") + "\" where contentType = 4", null)) {
            while (cursor.moveToNext()) {
                cards.add(cursor.getString(0));
            }
        } catch (SQLiteException noTableYet) {
            // nothing stored yet
        }
        return cards;
    }

    /** The texts the activity shows. */
    protected static String shown(Activity activity) {
        return String.join("|", AppDriver.texts(activity));
    }

    /** The phone's address book as the contacts provider answers it: one contact with one number. */
    public static class AddressBook extends FakeProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DATA1 });
                phones.addRow(new Object[] { "13900009999" });
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
            contacts.addRow(new Object[] { "7", "老张" });
            return contacts;
        }
    }

    /** Taps an item of the popup menu that was shown last. */
    protected static void tapMenu(int id) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of row i of the list (the header counts as a row), as the adapter draws it. */
    protected static String rowText(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        collect(list.getAdapter().getView(position, null, list), texts);
        return String.join("|", texts);
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
