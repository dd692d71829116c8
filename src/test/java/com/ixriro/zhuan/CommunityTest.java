package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Community tab: its hub, the feeds and post pages, LeKan, authors and follows, the private circle. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /** The hub: the unread badge from the chat store, the editor state from the server, each grid cell's screen. */
    @Test
    public void hubShowsBadgeAndEditorStateAndOpensEachScreen() throws Exception {
        Activity c = community("860000000060101");
        assertTrue(AppRun.waitFor(() -> SharePerUtils.getInt(c, "regStatue", -1) == 0, 5000));
        TextView sum = (TextView) c.findViewById(R.id.community_sum);
        assertEquals(View.GONE, sum.getVisibility());
        new MsgDb(c).add(me(c), "ez100001", "在吗", 1, 0, "", "0", "ez100001");
        c.sendBroadcast(new Intent("ezhuan.update.imui"));
        assertTrue(AppRun.waitFor(() -> sum.getVisibility() == View.VISIBLE && "1".contentEquals(sum.getText()), 3000));

        Class<?>[][] screens = {
            {GoodContentActivity.class, IMMessageActivity.class, MoreDaRenBottomTab.class, TrActivity.class,
                CircleActivity.class, AutherActivity.class},
            {LeKanJokeActivity.class, LeKanVideoActivity.class, LeKanPictureActivity.class, AppCenterActivity.class}};
        int[] grids = {R.id.comm_gv, R.id.comm_gv1};
        for (int g = 0; g < 2; g++) {
            GridView gv = (GridView) c.findViewById(grids[g]);
            for (int i = 0; i < screens[g].length; i++) {
                gv.performItemClick(gv.getChildAt(i), i, 0);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(screens[g][i].getName(), started.getComponent().getClassName());
            }
        }
    }

    /** A feed row opens its post: the comments, a new comment and a floor reply show, the feed counts it, the avatar opens the author. */
    @Test
    public void feedRowOpensPostWithCommentsAndReplies() throws Exception {
        Activity c = community("860000000060102");
        Activity gc = cell(c, R.id.comm_gv, 0);
        PullToRefreshListView feed = (PullToRefreshListView) gc.findViewById(R.id.frag_gc_lv);
        View row = row(feed, 0);
        assertEquals("程序员的笑话", text(row, R.id.item_gc_title));
        assertEquals("1", text(row, R.id.item_gc_comSum));
        tap(feed, row);
        Activity card = AppRun.follow(5000);
        assertEquals("程序员的笑话", text(card.getWindow().getDecorView(), R.id.card_title));
        ListView lv = (ListView) card.findViewById(R.id.card_lv);
        assertTrue(AppRun.waitFor(() -> AppRun.text(card).contains("哈哈哈，太真实了"), 5000));

        ((TextView) card.findViewById(R.id.card_et)).setText("笑死我了");
        card.findViewById(R.id.card_send).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.text(card).contains("2楼\n笑死我了"), 5000));
        lv.getChildAt(1).findViewById(R.id.item_cardb_comment).performClick();
        ((TextView) card.findViewById(R.id.card_et)).setText("同感");
        card.findViewById(R.id.card_send).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.text(card).contains("同感"), 5000));

        pullDown(feed);
        assertTrue(AppRun.waitFor(() -> "2".equals(text(feed.getRefreshableView().getChildAt(1), R.id.item_gc_comSum)), 5000));
        card.findViewById(R.id.card_img).performClick();
        Intent user = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("ez100001", user.getStringExtra("otherName"));
    }

    /** A LeKan row opens its page: like, comments and the top three, a comment's like, share, "更多", and the reading reward. */
    @Test
    public void leKanPageLikesCommentsSharesAndRewardsReading() throws Exception {
        Activity c = community("860000000060103");
        Activity jokes = cell(c, R.id.comm_gv1, 0);
        row((PullToRefreshListView) jokes.findViewById(R.id.lv_lekanvideo), 0).findViewById(R.id.video_item1j).performClick();
        ActivityController<LeKanJokeWebViewActivity> page = started(LeKanJokeWebViewActivity.class);
        Activity web = page.get();
        web.findViewById(R.id.lekan_zanv).performClick();
        assertTrue(AppRun.waitFor(() -> "1".contentEquals(((TextView) web.findViewById(R.id.lekan_zannumv)).getText()), 5000));
        for (int i = 1; i <= 4; i++) {
            web.findViewById(R.id.lekan_commentv).performClick();
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("第" + i + "条");
            ShadowDialog.getLatestDialog().findViewById(R.id.comment_fb).performClick();
            String n = String.valueOf(i);
            assertTrue(AppRun.waitFor(() -> n.contentEquals(((TextView) web.findViewById(R.id.comment_numv)).getText()), 5000));
        }
        assertEquals("第4条", text(web.getWindow().getDecorView(), R.id.comment_contentv));
        assertEquals(View.VISIBLE, web.findViewById(R.id.comment_all).getVisibility());
        web.findViewById(R.id.rl_zan).performClick();
        assertTrue(AppRun.waitFor(() -> "1".contentEquals(((TextView) web.findViewById(R.id.clickzanv)).getText()), 5000));

        web.findViewById(R.id.agame_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_qq).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        web.findViewById(R.id.comment_all).performClick();
        Activity more = AppRun.follow(5000);
        ListView all = (ListView) more.findViewById(R.id.lv_comments);
        assertTrue(AppRun.waitFor(() -> all.getChildCount() == 4, 5000));
        all.getChildAt(1).findViewById(R.id.item_zan).performClick();
        AppRun.later(300);
        assertTrue(AppRun.waitFor(() -> "1".equals(text(all.getChildAt(1), R.id.clickzan)), 5000));
        more.findViewById(R.id.fb_comment).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText("第5条");
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_fb).performClick();
        assertTrue(AppRun.waitFor(() -> all.getChildCount() == 5 && "第5条".equals(text(all.getChildAt(0), R.id.comment_content)), 5000));

        // 读满 15 秒后离开，得到阅读奖励
        server.Db.User u = server.Db.user(me(web));
        long before = u.total;
        java.lang.reflect.Field start = LeKanJokeWebViewActivity.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(web, start.getLong(web) - 15000);
        page.pause().stop();
        assertTrue(AppRun.waitFor(() -> u.total == before + 20, 5000));
    }

    // ---- helpers ----

    private static Activity community(String imei) throws Exception {
        return AppRun.tab(AppRun.signIn(imei), R.id.rb_community);
    }

    private static String me(android.content.Context c) {
        return SharePerUtils.getString(c, "userName", "");
    }

    /** Taps a cell of a grid and opens the screen it starts. */
    private static Activity cell(Activity a, int grid, int i) throws Exception {
        GridView gv = (GridView) a.findViewById(grid);
        gv.performItemClick(gv.getChildAt(i), i, 0);
        return AppRun.follow(5000);
    }

    /** Opens the screen the app started, keeping its lifecycle in the test's hands. */
    private static <T extends Activity> ActivityController<T> started(Class<T> c) throws Exception {
        Intent[] got = new Intent[1];
        AppRun.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals(c.getName(), got[0].getComponent().getClassName());
        return Robolectric.buildActivity(c, got[0]).setup();
    }

    /** The shown row of the i-th item of a pull-to-refresh list (its first row is the header), once loaded. */
    private static View row(PullToRefreshListView p, int i) throws Exception {
        ListView lv = p.getRefreshableView();
        assertTrue(AppRun.waitFor(() -> lv.getChildCount() > i + 1, 5000));
        return lv.getChildAt(i + 1);
    }

    /** Taps a row of a pull-to-refresh list at the position its ListView gives it. */
    private static void tap(PullToRefreshListView p, View row) {
        ListView lv = p.getRefreshableView();
        lv.performItemClick(row, lv.getPositionForView(row), 0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Drags the list down from its top and lets go: a refresh from the start. */
    private static void pullDown(PullToRefreshListView p) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            p.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Stops scrolling at the list's end: a load of more. */
    private static void pullUp(PullToRefreshListView p) {
        p.onScrollStateChanged(p.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
