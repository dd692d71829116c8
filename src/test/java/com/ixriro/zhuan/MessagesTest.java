package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixriro.zhuan.adapter.LeftGroupAdapter;
import com.ixriro.zhuan.adapter.RightGroupAdapter;
import com.ixriro.zhuan.fragment.SysMsgFragment;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.SharePerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Messages: conversations and chat through the IM relay, replies to me, groups, system messages. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    /**
     * A message sent to the user reaches the Community badge and the conversation list (unread 1); the row opens
     * the chat with its history; a reply goes out through the relay; a message arriving in the open chat is
     * shown and refreshes the list; leaving the chat marks the session read.
     */
    @Test
    public void conversationListAndChat() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000000701");
        String me = SharePerUtils.getString(tabs, "userName", "");
        Activity community = AppRun.tab(tabs, R.id.rb_community);
        send("peer701", me, "你好");
        TextView badge = (TextView) community.findViewById(R.id.community_sum);
        assertTrue(AppRun.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()), 8000));

        click((AdapterView<?>) community.findViewById(R.id.comm_gv), 1);
        Activity im = AppRun.follow(5000);
        ListView chats = (ListView) im.findViewById(R.id.chat_lv);
        View row = AppRun.waitFor(() -> chats.getAdapter().getCount() == 1, 5000) ? row(chats, 0) : null;
        assertEquals("peer701", text(row, R.id.item_chat_name));
        assertEquals("你好", text(row, R.id.item_chat_content));
        assertTrue(AppRun.waitFor(() -> "1".equals(text(row, R.id.item_chat_noread)), 5000));
        AppRun.shot(im, "messages-1-conversations");

        click(chats, 0);
        ActivityController<ChatActivity> chat = follow(ChatActivity.class);
        ListView lv = (ListView) chat.get().findViewById(R.id.im_lv);
        assertEquals("你好", text(row(lv, 0), R.id.msg_left));
        chat.get().findViewById(R.id.im_sendmsg).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.get().findViewById(R.id.im_msg)).setText("在吗");
        chat.get().findViewById(R.id.im_sendmsg).performClick();
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 2, 5000));
        assertEquals("在吗", text(row(lv, 1), R.id.msg_right));
        String relayed = http("im/poll?userid=peer701");
        assertTrue(relayed, relayed.contains("\"from\":\"" + me + "\"") && relayed.contains("在吗"));

        send("peer701", me, "在的");
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 3, 8000));
        assertEquals("在的", text(row(lv, 2), R.id.msg_left));
        assertTrue(AppRun.waitFor(() -> "在的".equals(text(row(chats, 0), R.id.item_chat_content)), 5000));
        AppRun.shot(chat.get(), "messages-2-chat");

        chat.pause().stop();
        MsgDb db = new MsgDb(RuntimeEnvironment.getApplication());
        assertTrue(AppRun.waitFor(() -> db.getSum() == 0, 5000));
        assertEquals(3, db.findAll("peer701").size());
    }

    /**
     * The "notifiy" entry (the IM's notification opens the chat): back signs the IM out and returns to the tabs,
     * which sign it in again and store what arrives unread; a "notifiy" chat opened while the IM is off signs it in.
     */
    @Test
    public void notifiyEntry() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000000703");
        String me = SharePerUtils.getString(tabs, "userName", "");
        MsgDb db = new MsgDb(tabs);
        send("peer703", me, "一");
        assertTrue(AppRun.waitFor(() -> db.getSum() == 1, 8000));

        Intent notified = new Intent(tabs, ChatActivity.class).putExtra("uname", "peer703").putExtra("type", "notifiy");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, notified).setup().get();
        assertEquals(1, ((ListView) chat.findViewById(R.id.im_lv)).getAdapter().getCount());
        assertTrue(chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(chat.isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabRadioBActivity.class.getName(), back.getComponent().getClassName());

        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, notified).setup().get();
        ListView lv = (ListView) again.findViewById(R.id.im_lv);
        send("peer703", me, "二");
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 2, 8000));
        assertEquals("二", text(row(lv, 1), R.id.msg_left));
        assertEquals(1, db.getSum());

        AppRun.open(back);
        send("peer703", me, "三");
        assertTrue(AppRun.waitFor(() -> db.getSum() == 2, 8000));
    }

    /** Replies to my posts: listed, answered on their floor (empty refused), "chat" opens the chat, a row the post. */
    @Test
    public void repliesToMe() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000000702");
        String me = SharePerUtils.getString(tabs, "userName", "");
        http("shequController/add_replyfloor?updcomtentid=1&floor=2&username=ez100002&reply=" + me + "&content="
                + URLEncoder.encode("谢谢分享", "UTF-8"));
        Activity community = AppRun.tab(tabs, R.id.rb_community);
        click((AdapterView<?>) community.findViewById(R.id.comm_gv), 1);
        Activity im = AppRun.follow(5000);
        ((RadioGroup) im.findViewById(R.id.imm_rg)).check(R.id.imm_me);
        ListView lv = ((PullToRefreshListView) im.findViewById(R.id.frag_gc_lv)).getRefreshableView();
        View row = AppRun.waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() == 1, 5000) ? row(lv, 0) : null;
        assertEquals("ez100002", text(row, R.id.item_am_name));
        assertEquals("谢谢分享", text(row, R.id.item_am_content));
        assertEquals("原帖：" + server.CommunityRoutes.postInfo(1).get("name"), text(row, R.id.item_am_title));
        AppRun.later(1000);
        AppRun.shot(im, "messages-3-aboutme");

        row.findViewById(R.id.item_am_comment).performClick();
        assertEquals(View.VISIBLE, im.findViewById(R.id.g_commentLayout).getVisibility());
        im.findViewById(R.id.g_send).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) im.findViewById(R.id.g_et)).setText("不客气");
        im.findViewById(R.id.g_send).performClick();
        assertTrue(AppRun.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(server.ImRoutes.replyfloor(1, "2").stream().anyMatch(m -> me.equals(m.get("username"))
                && "ez100002".equals(m.get("reply")) && "不客气".equals(m.get("content"))));

        row.findViewById(R.id.item_am_chat).performClick();
        assertEquals("ez100002", ((TextView) follow(ChatActivity.class).get().findViewById(R.id.title)).getText().toString());
        click(lv, 1); // the list's first row sits under the pull header (the click reads position - 1)
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("id", 0));
    }

    /**
     * Groups (个人秀 → 我的群组): join one (IM join, then add_shequ_group), and one the IM already counts me in;
     * the joined group shows in the other list, its chat opens, a long press leaves it (IM quit, dele_shequ_group).
     */
    @Test
    public void joinAndLeaveGroups() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000000704");
        String me = SharePerUtils.getString(tabs, "userName", "");
        Activity auther = openAuther(tabs);
        auther.findViewById(R.id.auther_myGroup).performClick();
        Activity groups = AppRun.follow(5000);
        ListView notJoined = list(groups.getWindow().getDecorView(), RightGroupAdapter.class);
        assertTrue(AppRun.waitFor(() -> notJoined.getAdapter().getCount() == 7, 5000));
        row(notJoined, 0).findViewById(R.id.group_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(AppRun.waitFor(() -> "成功加入群组".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(6, notJoined.getAdapter().getCount());
        http("im/joinGroup?userid=" + me + "&groupid=gg8010157012");
        row(notJoined, 1).findViewById(R.id.group_bt).performClick();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(AppRun.waitFor(() -> "成功加入群组".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("[gg8010157010, gg8010157012]", server.Db.user(me).data.get("groups").toString());
        assertTrue(http("im/send?from=" + me + "&to=gg8010157010&text=hi").contains("200"));

        auther.findViewById(R.id.auther_myGroup).performClick();
        groups = AppRun.follow(5000);
        ListView joined = list(groups.getWindow().getDecorView(), LeftGroupAdapter.class);
        assertTrue(AppRun.waitFor(() -> joined.getAdapter().getCount() == 2, 5000));
        AppRun.shot(groups, "messages-4-groups");
        row(joined, 0).findViewById(R.id.group_bt).performClick();
        ChatActivity chat = follow(ChatActivity.class).get();
        assertEquals("棒打疯猫群", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        http("im/joinGroup?userid=peer704&groupid=gg8010157010");
        ((EditText) chat.findViewById(R.id.im_msg)).setText("大家好");
        chat.findViewById(R.id.im_sendmsg).performClick();
        assertTrue(AppRun.waitFor(() -> ((ListView) chat.findViewById(R.id.im_lv)).getAdapter().getCount() == 1, 5000));
        String relayed = http("im/poll?userid=peer704");
        assertTrue(relayed, relayed.contains("大家好") && relayed.contains("\"sessionId\":\"gg8010157010\""));
        joined.getOnItemLongClickListener().onItemLongClick(joined, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(AppRun.waitFor(() -> "成功退出群组".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, joined.getAdapter().getCount());
        assertEquals("[gg8010157012]", server.Db.user(me).data.get("groups").toString());
        assertTrue(http("im/send?from=" + me + "&to=gg8010157010&text=hi").contains("590016"));
    }

    /**
     * System messages (SysMsgActivity, which nothing starts, from an intent): listed newest first, unread in
     * blue; a row opens MessageDetailActivity, which marks it read on the server. SysMsgFragment, which nothing
     * hosts, lists the same through xUtils and opens the same detail.
     */
    @Test
    public void systemMessages() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000000705");
        String me = SharePerUtils.getString(tabs, "userName", "");
        Activity sys = AppRun.open(new Intent(tabs, SysMsgActivity.class));
        ListView lv = (ListView) sys.findViewById(R.id.message_lv);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 3, 5000));
        assertEquals("消息提示：兑换说明", text(row(lv, 0), R.id.item_push_content));
        int unread = ((TextView) row(lv, 0).findViewById(R.id.item_push_click)).getCurrentTextColor();
        AppRun.later(200);
        AppRun.shot(sys, "messages-5-sysmsg");

        click(lv, 0);
        Activity detail = AppRun.follow(5000);
        assertEquals("兑换说明", ((TextView) detail.findViewById(R.id.msgd_title)).getText().toString());
        AppRun.shot(detail, "messages-6-detail");
        assertTrue(((TextView) detail.findViewById(R.id.msgd_content)).getText().toString().startsWith("兑换申请提交后"));
        assertTrue(AppRun.waitFor(() -> "[3]".equals(String.valueOf(server.Db.user(me).data.get("readMsgs"))), 5000));
        ListView again = (ListView) AppRun.open(new Intent(tabs, SysMsgActivity.class)).findViewById(R.id.message_lv);
        assertTrue(AppRun.waitFor(() -> again.getAdapter().getCount() == 3
                && ((TextView) row(again, 0).findViewById(R.id.item_push_click)).getCurrentTextColor() != unread, 5000));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SysMsgFragment()).commit();
        ListView fl = AppRun.waitFor(() -> host.findViewById(R.id.message_lv) != null, 2000)
                ? (ListView) host.findViewById(R.id.message_lv) : null;
        assertTrue(AppRun.waitFor(() -> fl.getAdapter() != null && fl.getAdapter().getCount() == 3, 5000));
        assertEquals("兑换说明", text(row(fl, 0), R.id.msg_title));
        click(fl, 1);
        assertEquals("藏宝库上线", AppRun.follow(5000).getIntent().getStringExtra("title"));
    }

    /**
     * MsgDb as ChatActivity stores rows: the conversation list takes each session's last row, newest first, group
     * sessions too (stored under the group), and not another user's; unread counts per session and in all.
     */
    @Test
    public void msgDbConversations() {
        MsgDb db = new MsgDb(RuntimeEnvironment.getApplication());
        db.add("me", "a", "a1", 1, 0, "", "0", "a");
        db.add("gg8010157010", "b", "g1", 1, 0, "", "0", "gg8010157010");
        db.add("me", "a", "a2", 2, 1, "", "0", "a");
        db.add("other", "c", "c1", 1, 0, "", "0", "c");
        db.add("gg8010157010", "b", "g2", 1, 0, "", "0", "gg8010157010");
        StringBuilder sessions = new StringBuilder();
        for (com.ixriro.zhuan.entity.MsgBean m : db.findNoAll("me")) {
            sessions.append(m.getSessionid()).append(':').append(m.getMsg()).append(' ');
        }
        assertEquals("gg8010157010:g2 a:a2 ", sessions.toString());
        assertEquals(2, db.getIsReadSum("gg8010157010"));
        assertEquals(1, db.getIsReadSum("a"));
        db.update("gg8010157010");
        assertEquals(0, db.getIsReadSum("gg8010157010"));
        assertEquals(2, db.getSum());
    }

    // ---- helpers ----

    /** Community tab → 个人秀 (AutherActivity). */
    static Activity openAuther(TabRadioBActivity tabs) throws Exception {
        Activity community = AppRun.tab(tabs, R.id.rb_community);
        click((AdapterView<?>) community.findViewById(R.id.comm_gv), 5);
        return AppRun.follow(5000);
    }

    /** The list on screen whose adapter is of this class. */
    static ListView list(View v, Class<?> adapter) {
        if (v instanceof ListView && adapter.isInstance(((ListView) v).getAdapter())) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView lv = list(((ViewGroup) v).getChildAt(i), adapter);
            if (lv != null) {
                return lv;
            }
        }
        return null;
    }

    /** Sends a text to a user through the stand-in server's IM relay, as another user's app would. */
    static void send(String from, String to, String text) throws Exception {
        http("im/send?from=" + from + "&to=" + to + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    static String http(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** Waits until the app starts a screen of this class and opens it with its lifecycle in hand. */
    static <T extends Activity> ActivityController<T> follow(Class<T> c) throws Exception {
        Intent[] got = new Intent[1];
        AppRun.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals(c.getName(), got[0].getComponent().getClassName());
        return Robolectric.buildActivity(c, got[0]).setup();
    }

    static void click(AdapterView<?> list, int position) {
        list.performItemClick(null, position, 0);
    }

    /** A row as the list's own adapter draws it (header rows left out). */
    static View row(ListView lv, int i) {
        ListAdapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a.getView(i, null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
