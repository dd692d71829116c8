package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;
import com.ixriro.zhuan.receiver.MsgDb;
import com.ixriro.zhuan.util.SharePerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
@RunWith(RobolectricTestRunner.class)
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

    // ---- helpers ----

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
