/*
 * Robolectric tests of the people lists: the blacklist, friends, following and fans, and the ways
 * to find and invite other users. Each test seeds users, follows and blocks in the fake server's
 * store and logs in. It then walks the screens through driver.current(), polling with waitUntil
 * until a list or label shows what the seeded relations imply. The last test installs the
 * AddressBook provider and checks the intents and share requests that the app hands to SMS, QQ and
 * WeChat, counting each kind before the tap.
 */
package com.taltato.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.AddContactActivity;
import com.taltato.app.activity.AddressListActivity;
import com.taltato.app.activity.AttentionFansActivity;
import com.taltato.app.activity.BackListActivity;
import com.taltato.app.activity.ContactsActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.activity.SettingsActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 55, 59, 60: my blacklist, my friends / following / fans, finding and inviting people. */
public class ListsJobsTest extends PeopleTest {

    /** Job 55: Settings → blacklist lists the blocked user; the row opens the profile, whose menu removes the block. */
    @Test
    public void manageBlacklist() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        blocks(me, li);
        login(me);
        Activity settings = open(SettingsActivity.class);
        click(settings, R.id.rl_blacklist);
        // Waits for the one user seeded by blocks() to arrive from the server before tapping the
        // row.
        waitUntil(() -> driver.current() instanceof BackListActivity && BackListActivity.getUsers((BackListActivity) driver.current()).size() == 1);
        ListView list = driver.current().findViewById(R.id.jl_blacklist);
        list.performItemClick(null, 1, 1);
        waitUntil(() -> driver.current() instanceof PersonalCenterActivity
                && "小李".equals(((TextView) driver.current().findViewById(R.id.tv_nick_name)).getText().toString()));
        click(driver.current(), R.id.fl_more);
        tapMenu(R.id.tv_movebacklist);
        // String.valueOf turns the toast's CharSequence into a String, since String.equals is
        // false for any other CharSequence type even with the same text.
        waitUntil(() -> "已移出黑名单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(server.getStore().blacklisted(me.getLong("userId"), li.getLong("userId")));
    }

    /** Job 59: friends on the contacts screen; following with the search filter; fans; a row opens the profile. */
    @Test
    public void friendsFollowingAndFans() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        JSONObject wang = person("13800000003", "王五");
        JSONObject zhao = person("13800000004", "赵六");
        follows(me, li);
        follows(li, me);
        follows(me, wang);
        follows(zhao, me);
        login(me);
        Activity contacts = open(ContactsActivity.class);
        // The friends label counts only the mutual follow, so it reads 好友(1).
        waitUntil(() -> "好友(1)".equals(((TextView) contacts.findViewById(R.id.tv_contacts_friends_count)).getText().toString()));
        assertEquals("小李", ContactsActivity.getAdapter((ContactsActivity) contacts).getUserList().get(0).getNickName());

        click(contacts, R.id.ll_contacts_focus);
        waitUntil(() -> driver.current() instanceof AttentionFansActivity
                && AttentionFansActivity.getAdapter((AttentionFansActivity) driver.current()).getCount() == 2);
        AttentionFansActivity following = (AttentionFansActivity) driver.current();
        // Typing 王 filters the two followed users down to 王五 alone, with no server wait before the
        // check.
        type(following, R.id.edit_search, "王");
        assertEquals(1, AttentionFansActivity.getAdapter(following).getUserList().size());
        ((ListView) following.findViewById(R.id.frends_list)).performItemClick(null, 1, 1);
        waitUntil(() -> driver.current() instanceof PersonalCenterActivity
                && "王五".equals(((TextView) driver.current().findViewById(R.id.tv_nick_name)).getText().toString()));

        // The contacts activity stays alive behind the others, so its fans entry can be clicked
        // again; the wait needs a screen other than the following one.
        click(contacts, R.id.ll_contacts_fans);
        waitUntil(() -> driver.current() instanceof AttentionFansActivity && driver.current() != following
                && AttentionFansActivity.getAdapter((AttentionFansActivity) driver.current()).getCount() == 2);

        // Twelve friends are two pages of ten: loading more adds the last two.
        for (int i = 10; i < 21; i++) {
            // i runs from 10 to 20, adding eleven mutual friends with the eleven-digit numbers
            // 13900000010 to 13900000020; with 小李 that makes twelve.
            JSONObject friend = person("139000000" + i, "朋友" + i);
            follows(me, friend);
            follows(friend, me);
        }
        ContactsActivity friends = (ContactsActivity) contacts;
        // onRefresh reloads page one, so the count label updates to 好友(12) while the list holds
        // ten.
        friends.onRefresh();
        waitUntil(() -> "好友(12)".equals(((TextView) contacts.findViewById(R.id.tv_contacts_friends_count)).getText().toString()));
        // onLoadMore asks for page two, and the adapter grows from 10 to 12 with the two remaining
        // friends.
        friends.onLoadMore();
        waitUntil(() -> ContactsActivity.getAdapter(friends).getUserList().size() > 10);
        assertEquals(12, ContactsActivity.getAdapter(friends).getUserList().size());

        // Back from a friend's profile the list starts again from page 1, not with page 2 twice.
        ((ListView) contacts.findViewById(R.id.frends_list)).performItemClick(null, 2, 2);
        waitUntil(() -> driver.current() instanceof PersonalCenterActivity);
        // Finishing the profile and then running pause and resume on the contacts activity mimics
        // coming back to it, which makes it reload.
        driver.current().finish();
        new Instrumentation().callActivityOnPause(contacts);
        new Instrumentation().callActivityOnResume(contacts);
        // The wait ends once the list is no longer 12; a reload from page one leaves 10, while
        // appending page two again would make 14.
        waitUntil(() -> ContactsActivity.getAdapter(friends).getUserList().size() != 12);
        assertEquals(10, ContactsActivity.getAdapter(friends).getUserList().size());
    }

    /** Job 59: a fan who has not chosen a nickname yet is listed under "#". */
    @Test
    public void fansListAFanWithoutNickname() throws Exception {
        JSONObject me = person("13800000001", "小明");
        // The fan gets an empty nickname, which the fans list sorts under the letter #.
        follows(person("13800000002", ""), me);
        login(me);
        click(open(ContactsActivity.class), R.id.ll_contacts_fans);
        waitUntil(() -> driver.current() instanceof AttentionFansActivity
                && AttentionFansActivity.getAdapter((AttentionFansActivity) driver.current()).getCount() == 1);
        assertEquals("#", AttentionFansActivity.getAdapter((AttentionFansActivity) driver.current()).getUserList().get(0).getSortLetters());
    }

    /** Job 59: a count that fell to zero since login shows as zero on the contacts screen. */
    @Test
    public void contactsCountsFollowTheServerDownToZero() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        follows(me, li);
        login(me);
        // Follows are cleared only after login, so the count at login time is 1 and the contacts
        // screen must fetch the server's zero.
        server.getStore().table("follows").clear();
        ContactsActivity contacts = (ContactsActivity) open(ContactsActivity.class);
        waitUntil(() -> ContactsActivity.getUserInfo(contacts).getFollowNum() == 0);
        // The following label shows the count followed by 位, here 0位.
        assertEquals("0位", ((TextView) contacts.findViewById(R.id.tv_contacts_focus_count)).getText().toString());
    }

    /** Job 60: search people by nickname; invite an address-book contact by SMS; share my user code to QQ and WeChat. */
    @Test
    public void findAndInvitePeople() throws Exception {
        JSONObject me = person("13800000001", "小明");
        person("13800000002", "小李");
        login(me);
        Activity add = open(AddContactActivity.class);
        type(add, R.id.et_name, "小李");
        click(add, R.id.searsh_btn);
        // getSearchResults stays null until the search answers, hence the null check before size.
        waitUntil(() -> AddContactActivity.getSearchResults((AddContactActivity) add) != null
                && AddContactActivity.getSearchResults((AddContactActivity) add).size() == 1);
        ((ListView) add.findViewById(R.id.searsh_list)).performItemClick(null, 0, 0);
        waitUntil(() -> driver.current() instanceof PersonalCenterActivity
                && "小李".equals(((TextView) driver.current().findViewById(R.id.tv_nick_name)).getText().toString()));

        // Registers AddressBook under the contacts authority, so the address list reads one
        // contact, 老张, whose phone query returns 13900009999.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        click(add, R.id.addressbook);
        waitUntil(() -> driver.current() instanceof AddressListActivity);
        Activity book = driver.current();
        ((ListView) book.findViewById(R.id.addresslist)).performItemClick(null, 0, 0);
        // Tapping the contact opens no real SMS screen; the started intent is read from the shadow
        // of the address list activity.
        Intent sms = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900009999", sms.getDataString());
        String body = String.valueOf(sms.getStringExtra("sms_body"));
        // The body is passed as the failure message so that a mismatch shows the whole text; it
        // must hold my user code and the share link.
        assertTrue(body, body.contains("我的趣玩号：" + me.getString("userCode")) && body.contains("http://share.example/share/steps.html"));

        // Counting QQ bundles and WeChat requests before the taps lets get(shared) and get(sent)
        // pick the ones these two clicks produced.
        int shared = Tencent.getSharedBundles().size();
        int sent = WXAPIFactory.getSentRequests().size();
        click(add, R.id.qqfrends);
        click(add, R.id.wechatmin);
        Bundle qq = Tencent.getSharedBundles().get(shared);
        assertEquals("我的趣玩号：" + me.getString("userCode"), qq.getString("title"));
        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(sent);
        // Both share targets use the same title: 我的趣玩号： followed by my userCode.
        assertEquals("我的趣玩号：" + me.getString("userCode"), wx.message.title);
    }
}
