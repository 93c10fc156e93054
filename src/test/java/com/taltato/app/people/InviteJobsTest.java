package com.taltato.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltato.app.R;
import com.taltato.app.activity.ActivityInviteDetail;
import com.taltato.app.activity.EventDateilNewActivity;
import com.taltato.app.activity.EventInvitationsActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.InviteActivity;
import com.taltato.app.activity.PersonalCenterActivity;
import com.taltato.app.activity.SearchFriendActivity;
import com.taltato.app.fragment.InviteFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 39-41: invite friends to an event, invite one person, read invitations. */
public class InviteJobsTest extends PeopleTest {

    /** The invite rows on the server from one user to another. */
    private int invites(JSONObject from, JSONObject to) {
        int n = 0;
        for (JSONObject invite : server.getStore().table("invites")) {
            if (invite.getLong("inviteUserId").equals(from.getLong("userId")) && invite.getLong("beinInviteUserId").equals(to.getLong("userId"))) {
                n++;
            }
        }
        return n;
    }

    /** Job 39: event detail menu → invite friends; a checked friend gets the invitation and a local chat card. */
    @Test
    public void inviteFriendsToAnEvent() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        follows(me, li);
        follows(li, me);
        login(me);
        Activity detail = open(EventDateilNewActivity.class, "eventID", "1");
        waitUntil(() -> EventDateilNewActivity.getActivityDetail((EventDateilNewActivity) detail) != null);
        click(detail, R.id.ib_pop_menu);
        tapMenu(R.id.tv_invitation_firend);
        waitUntil(() -> driver.current() instanceof InviteActivity && ((ListView) driver.current().findViewById(R.id.lv_friends)).getAdapter() != null
                && ((ListView) driver.current().findViewById(R.id.lv_friends)).getAdapter().getCount() == 1);
        InviteActivity invite = (InviteActivity) driver.current();
        // The 我的关注 tab shows the followed list where the friends list was.
        RadioGroup tabs = invite.findViewById(R.id.rg);
        tabs.getChildAt(1).performClick();
        ListView attentions = invite.findViewById(R.id.lv_attentions);
        waitUntil(() -> attentions.getHeight() > 0 && attentions.getAdapter() != null && attentions.getAdapter().getCount() == 1);
        tabs.getChildAt(0).performClick();
        ListView friends = invite.findViewById(R.id.lv_friends);
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.cb_invite).performClick();
        click(invite, R.id.bt_submit);
        waitUntil(() -> invites(me, li) == 1);
        waitUntil(() -> "您的邀请已成功发出".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, inviteCards(li).size());
        assertTrue(inviteCards(li).get(0).contains("佘山周末徒步"));
    }

    /** Job 39: a search row drawn again for another friend does not pick or unpick the first one. */
    @Test
    public void aReusedSearchRowChangesNoPick() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        follows(me, li);
        follows(me, person("13800000003", "小王"));
        login(me);
        Activity search = driver.start(new Intent(RuntimeEnvironment.getApplication(), SearchFriendActivity.class)
                .putExtra("selected", new long[] { li.getLong("userId") }));
        type(search, R.id.et_search, "小");
        ListView found = search.findViewById(R.id.lv_friends);
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
        View row = found.getAdapter().getView(0, null, found);
        found.getAdapter().getView(1, row, found);
        assertFalse(search.isFinishing());
    }

    /** Job 40: a profile's invite button lists my enrolled events; 邀请 sends that event to the user. */
    @Test
    public void inviteOnePersonFromTheProfile() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        enrolled(me, 1);
        View row = firstInviteRow(me, li);
        row.findViewById(R.id.tv_action_singup).performClick();
        waitUntil(() -> invites(me, li) == 1);
        // The card is stored when the server's answer arrives.
        waitUntil(() -> inviteCards(li).size() == 1);
    }

    /** Job 40: an enrolled event with no sign-up start date is still listed. */
    @Test
    public void inviteListShowsAnEventWithoutSignUpStart() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        server.getStore().find("events", "eventId", 1).remove("beginDate");
        enrolled(me, 1);
        View row = firstInviteRow(me, li);
        assertEquals("佘山周末徒步", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Logs me in, opens li's profile, taps invite and draws the first event row of the list. */
    private View firstInviteRow(JSONObject me, JSONObject li) throws Exception {
        login(me);
        Activity profile = open(PersonalCenterActivity.class, "userId", li.getString("userId"));
        click(profile, R.id.ll_invite);
        waitUntil(() -> driver.current() instanceof EventInvitationsActivity
                && ((ListView) driver.current().findViewById(R.id.lv_invitations)).getAdapter().getCount() > 1);
        ListView events = driver.current().findViewById(R.id.lv_invitations);
        return events.getAdapter().getView(1, null, events);
    }

    /**
     * Job 41 and the rule: an invitation sent by one user is read by the other in the messages
     * header's invite tab; a card opens its own event and invite (not the one drawn last), and
     * "invite back" names the sender.
     */
    @Test
    public void invitationSentByOneIsReadByTheOther() throws Exception {
        JSONObject me = person("13800000001", "小明");
        JSONObject li = person("13800000002", "小李");
        follows(me, li);
        follows(li, me);
        JSONObject earlier = new JSONObject(true);
        earlier.put("inviteId", server.getStore().nextId());
        earlier.put("eventId", 2L);
        earlier.put("inviteUserId", li.getLong("userId"));
        earlier.put("beinInviteUserId", me.getLong("userId"));
        earlier.put("createTime", System.currentTimeMillis() - 3600000);
        server.getStore().table("invites").add(earlier);
        login(li);
        InviteActivity send = (InviteActivity) open(InviteActivity.class, "eventId", "1");
        waitUntil(() -> ((ListView) send.findViewById(R.id.lv_friends)).getAdapter() != null);
        ListView friends = send.findViewById(R.id.lv_friends);
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.cb_invite).performClick();
        click(send, R.id.bt_submit);
        waitUntil(() -> invites(li, me) == 2);

        HomeActivity home = login(me);
        click(home, R.id.ll_navge4);
        click(home, R.id.rb_invite);
        ListView list = InviteFragment.newInstance().getListView();
        waitUntil(() -> list.getAdapter().getCount() > 1 && rowText(list, 1).contains("TA邀请了你参加佘山周末徒步活动"));
        list.performItemClick(null, 1, 1);
        waitUntil(() -> driver.current() instanceof ActivityInviteDetail
                && ((ListView) driver.current().findViewById(R.id.jlv_list)).getAdapter().getCount() > 2);
        Activity detail = driver.current();
        ListView cards = detail.findViewById(R.id.jlv_list);
        View newest = cards.getAdapter().getView(1, null, cards);
        assertTrue(rowText(cards, 1).contains("佘山周末徒步"));
        cards.getAdapter().getView(2, null, cards);
        newest.findViewById(R.id.rl_msg_event).performClick();
        waitUntil(() -> driver.current() instanceof EventDateilNewActivity);
        assertEquals("1", driver.current().getIntent().getStringExtra("eventID"));
        assertEquals(server.getStore().find("invites", "eventId", 1).getString("inviteId"), driver.current().getIntent().getStringExtra("inviteId"));
        click(detail, R.id.rl_invten);
        waitUntil(() -> driver.current() instanceof EventInvitationsActivity);
        Intent invitations = driver.current().getIntent();
        assertEquals(li.getString("userId"), invitations.getStringExtra("YQ_userId"));
    }
}
