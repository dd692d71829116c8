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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Community tab: its hub, the feeds and post pages, LeKan, authors and follows, the private circle. */
@RunWith(AppRunner.class)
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
        int comments = Integer.parseInt(text(row, R.id.item_gc_comSum));
        tap(feed, row);
        Activity card = AppRun.follow(5000);
        assertEquals("程序员的笑话", text(card.getWindow().getDecorView(), R.id.card_title));
        ListView lv = (ListView) card.findViewById(R.id.card_lv);
        assertTrue(AppRun.waitFor(() -> AppRun.text(card).contains("哈哈哈，太真实了"), 5000));

        ((TextView) card.findViewById(R.id.card_et)).setText("笑死我了");
        card.findViewById(R.id.card_send).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.text(card).contains((comments + 1) + "楼\n笑死我了"), 5000));
        lv.getChildAt(1).findViewById(R.id.item_cardb_comment).performClick();
        ((TextView) card.findViewById(R.id.card_et)).setText("同感");
        card.findViewById(R.id.card_send).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.text(card).contains("同感"), 5000));

        pullDown(feed);
        assertTrue(AppRun.waitFor(() -> String.valueOf(comments + 1).equals(text(feed.getRefreshableView().getChildAt(1), R.id.item_gc_comSum)), 5000));
        // 上拉加载更多：从已有条数往后取，没有更多时列表不变
        pullUp(feed);
        View footer = feed.getChildAt(2);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertTrue(AppRun.waitFor(() -> footer.getVisibility() == View.GONE, 5000));
        assertEquals(2, feed.getRefreshableView().getCount());
        card.findViewById(R.id.card_img).performClick();
        Intent user = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("ez100001", user.getStringExtra("otherName"));
    }

    /** A LeKan row opens its page: like, comments and the top three, a comment's like, share, "更多", and the reading reward. */
    @Test
    public void leKanPageLikesCommentsSharesAndRewardsReading() throws Exception {
        Activity c = community("860000000060103");
        Activity videos = cell(c, R.id.comm_gv1, 1);
        row((PullToRefreshListView) videos.findViewById(R.id.lv_lekanvideo), 0).findViewById(R.id.video_item1).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LeKanJokeWebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("街头魔术", video.getStringExtra("contentname"));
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
        web.findViewById(R.id.item_zanv).performClick();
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
        long before = points("860000000060103");
        java.lang.reflect.Field start = LeKanJokeWebViewActivity.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(web, start.getLong(web) - 15000);
        page.pause().stop();
        assertTrue(AppRun.waitFor(() -> points("860000000060103") == before + 20, 5000));
    }

    /** Editor registration from the author page: both passwords checked, registered, then a password reset. */
    @Test
    public void editorRegistersThenResetsPassword() throws Exception {
        Activity c = community("860000000060104");
        Activity auther = cell(c, R.id.comm_gv, 5);
        auther.findViewById(R.id.auther_reg).performClick();
        Activity reg = AppRun.follow(5000);
        TextView pwd = (TextView) reg.findViewById(R.id.auther_pwd);
        TextView sure = (TextView) reg.findViewById(R.id.auther_surePwd);
        pwd.setText("abc123");
        reg.findViewById(R.id.complete_reg).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        sure.setText("abc124");
        reg.findViewById(R.id.complete_reg).performClick();
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        sure.setText("abc123");
        reg.findViewById(R.id.complete_reg).performClick();
        assertTrue(AppRun.waitFor(() -> reg.isFinishing(), 5000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // 服务器记下了：重新打开社区时小编状态为 1
        SharePerUtils.putInt(c, "regStatue", 0);
        Activity again = AppRun.open(new Intent(c, CommunityActivity.class));
        assertTrue(AppRun.waitFor(() -> SharePerUtils.getInt(again, "regStatue", 0) == 1, 5000));
        auther.findViewById(R.id.auther_reg).performClick();
        Activity reset = AppRun.follow(5000);
        assertEquals("修改密码", text(reset.getWindow().getDecorView(), R.id.complete_reg));
        ((TextView) reset.findViewById(R.id.auther_pwd)).setText("newpw1");
        reset.findViewById(R.id.complete_reg).performClick();
        assertTrue(AppRun.waitFor(() -> "重置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** An author's page lists the approved posts and a row opens it; "我的帖子" splits approved and rejected ones. */
    @Test
    public void authorPageListsApprovedAndRejectedPosts() throws Exception {
        Activity c = community("860000000060105");
        get("http://www.app-service.example/shequController/add_shequ_group?username=" + me(c) + "&groupid=gg8010157011");
        Activity mine0 = cell(c, R.id.comm_gv, 5);
        assertTrue(AppRun.waitFor(() -> "1".contentEquals(((TextView) mine0.findViewById(R.id.auther_groupSum)).getText()), 5000));
        ListView groups = (ListView) mine0.findViewById(R.id.auther_lvg);
        assertEquals("2048", text(groups.getChildAt(0), R.id.group_name));
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        assertEquals("gg8010157011", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("uname"));

        SharePerUtils.putString(c, "userName", "ez100001");
        Activity auther = cell(c, R.id.comm_gv, 5);
        assertTrue(AppRun.waitFor(() -> "2".contentEquals(((TextView) auther.findViewById(R.id.auther_cardSum)).getText()), 5000));
        ListView posts = (ListView) auther.findViewById(R.id.auther_lvc);
        posts.performItemClick(posts.getChildAt(1), 1, 0);
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("每天十分钟，e币轻松赚", card.getStringExtra("title"));

        auther.findViewById(R.id.auther_myNote).performClick();
        Activity mine = AppRun.follow(5000);
        assertEquals("程序员的笑话", text(row((PullToRefreshListView) mine.findViewById(R.id.frag_gc_lv), 0), R.id.item_gc_title));
        assertTrue(AppRun.waitFor(() -> AppRun.text(mine).contains("周末去哪儿玩"), 5000));
    }

    /** A post collected on its page shows in "我的收藏", opens from there, and goes in delete mode. */
    @Test
    public void collectedPostShowsInMyCollectionUntilDeleted() throws Exception {
        Activity c = community("860000000060106");
        Activity gc = cell(c, R.id.comm_gv, 0);
        PullToRefreshListView feed = (PullToRefreshListView) gc.findViewById(R.id.frag_gc_lv);
        tap(feed, row(feed, 0));
        Activity card = AppRun.follow(5000);
        card.findViewById(R.id.titlebar_iv_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.card_p_collect).performClick();
        assertTrue(AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        Activity auther = cell(c, R.id.comm_gv, 5);
        auther.findViewById(R.id.auther_collection).performClick();
        Activity mine = AppRun.follow(5000);
        PullToRefreshListView lv = (PullToRefreshListView) mine.findViewById(R.id.fans_lv);
        View row = row(lv, 0);
        assertEquals("程序员的笑话", text(row, R.id.item_c_title));
        assertEquals("开心一刻", text(row, R.id.item_c_channel));
        tap(lv, row);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("程序员的笑话", open.getStringExtra("title"));

        mine.findViewById(R.id.titlebar_iv_right).performClick();
        assertTrue(AppRun.waitFor(() -> lv.getRefreshableView().getChildAt(1).findViewById(R.id.item_c_delete).getVisibility() == View.VISIBLE, 5000));
        lv.getRefreshableView().getChildAt(1).findViewById(R.id.item_c_delete).performClick();
        // the row goes once the server has deleted it
        assertTrue(AppRun.waitFor(() -> lv.getRefreshableView().getAdapter().getCount() == 1, 5000));
    }

    /** Following from a profile: messages open only then, the followed list and the other's fans show it; fans can be followed back. */
    @Test
    public void followShowsInFollowedAndFansLists() throws Exception {
        Activity c = community("860000000060107");
        String me = me(c);
        Intent intent = new Intent(c, UserInfoActivity.class).putExtra("otherName", "ez100002");
        Activity info = AppRun.open(intent);
        TextView attention = (TextView) info.findViewById(R.id.ui_attention);
        // both of the profile's loads set the follow state: the user data shows the name, is_attention the message button
        assertTrue(AppRun.waitFor(() -> ((TextView) info.findViewById(R.id.ui_nick)).length() > 0
                && (int) ReflectionHelpers.getField(info.findViewById(R.id.ui_sendmsg), "mBackgroundResource") != 0, 10000));
        assertEquals("关注", attention.getText().toString());
        info.findViewById(R.id.ui_sendmsg).performClick();
        assertEquals("请先关注", ShadowToast.getTextOfLatestToast());
        attention.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(AppRun.waitFor(() -> "已关注".contentEquals(attention.getText()), 5000));
        info.findViewById(R.id.ui_sendmsg).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ez100002", chat.getStringExtra("uname"));
        info.findViewById(R.id.ui_circle).performClick();
        Activity circle = AppRun.follow(5000);
        assertTrue(AppRun.waitFor(() -> AppRun.text(circle).contains("有没有一起玩2048的？"), 5000));

        // 对方（同一台手机上换成 ez100002）的粉丝里有我，对方回关
        SharePerUtils.putString(c, "userName", "ez100002");
        Activity theirFans = AppRun.open(new Intent(c, MyFansActivity.class));
        View fan = rowNamed((PullToRefreshListView) theirFans.findViewById(R.id.fans_lv), me);
        assertEquals("未关注", text(fan, R.id.fans_concern));
        fan.findViewById(R.id.fans_concern).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.text(theirFans).contains(me + "\n已关注"), 5000));

        SharePerUtils.putString(c, "userName", me);
        Activity auther = cell(c, R.id.comm_gv, 5);
        auther.findViewById(R.id.auther_concern).performClick();
        Activity myFans = AppRun.follow(5000);
        assertEquals("已关注", text(rowNamed((PullToRefreshListView) myFans.findViewById(R.id.fans_lv), "ez100002"), R.id.fans_concern));
        auther.findViewById(R.id.auther_gold).performClick();
        Activity followed = AppRun.follow(5000);
        assertEquals("ez100002", text(row((PullToRefreshListView) followed.findViewById(R.id.fans_lv), 0), R.id.fans_name));

        attention.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertTrue(AppRun.waitFor(() -> "关注".contentEquals(attention.getText()), 5000));
    }

    /** A circle post with three pictures shows in the circle and the author's circle; replies and the picture viewer work. */
    @Test
    public void publishedCircleShowsWithRepliesAndPictures() throws Exception {
        Activity c = community("860000000060108");
        String me = me(c);
        GridView gv0 = (GridView) c.findViewById(R.id.comm_gv);
        gv0.performItemClick(gv0.getChildAt(4), 4, 0);
        ActivityController<CircleActivity> shown = started(CircleActivity.class);
        Activity circle = shown.get();
        PullToRefreshListView lv = (PullToRefreshListView) circle.findViewById(R.id.circle_lv);
        row(lv, 0);
        circle.findViewById(R.id.titlebar_iv_right).performClick();
        Activity publish = AppRun.follow(5000);
        GridView pictures = (GridView) publish.findViewById(R.id.publish_gv);
        java.io.File png = new java.io.File(publish.getFilesDir(), "p.png");
        java.nio.file.Files.write(png.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        for (int i = 0; i < 3; i++) {
            pictures.performItemClick(null, i, 0);
            Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
            shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        }
        assertEquals(3, pictures.getAdapter().getCount());
        ((TextView) publish.findViewById(R.id.publish_et)).setText("春游");
        publish.findViewById(R.id.titlebar_tv_right).performClick();
        assertTrue(AppRun.waitFor(() -> publish.isFinishing(), 5000));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        pullDown(lv);
        assertTrue(AppRun.waitFor(() -> "春游".equals(text(lv.getRefreshableView().getChildAt(1), R.id.item_circle_content)), 5000));
        View post = lv.getRefreshableView().getChildAt(1);
        assertEquals(3, ((GridView) post.findViewById(R.id.item_circle_gv)).getAdapter().getCount());
        post.findViewById(R.id.item_circle_commentSum).performClick();
        ((TextView) circle.findViewById(R.id.circle_et)).setText("真好看");
        circle.findViewById(R.id.circle_send).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.text(circle).contains("真好看"), 5000));

        GridView gv = (GridView) lv.getRefreshableView().getChildAt(1).findViewById(R.id.item_circle_gv);
        gv.performItemClick(gv.getChildAt(1), 1, 0);
        Activity viewer = AppRun.follow(5000);
        assertEquals(3, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.img_vp)).getAdapter().getCount());

        lv.getRefreshableView().getChildAt(1).findViewById(R.id.item_cicrle_img).performClick();
        Activity info = AppRun.follow(5000);
        assertEquals(me, info.getIntent().getStringExtra("otherName"));
        info.findViewById(R.id.ui_circle).performClick();
        Activity mine = AppRun.follow(5000);
        assertTrue(AppRun.waitFor(() -> AppRun.text(mine).contains("春游"), 5000));
        shown.pause().stop(); // 离开私密圈，抽卡计时停下
    }

    /** Browsing the circle drops a time card now and then: the server gives it and a card dialog shows. */
    @Test
    public void circleBrowsingDropsCard() throws Exception {
        Activity circle = cell(community("860000000060109"), R.id.comm_gv, 4);
        java.lang.reflect.Field f = CircleActivity.class.getDeclaredField("cardUtils");
        f.setAccessible(true);
        com.ixriro.zhuan.util.GetCardUtils cards = (com.ixriro.zhuan.util.GetCardUtils) f.get(circle);
        cards.stopMethod();
        // 计时到点时抽卡：一半机会向服务器要卡
        for (int i = 0; i < 20 && !(ShadowDialog.getLatestDialog() instanceof com.ixriro.zhuan.view.SJCardDialog); i++) {
            cards.getCard();
            AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixriro.zhuan.view.SJCardDialog, 300);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, SharePerUtils.getInt(circle, "getNum", 0));
    }

    /** The LeKan lists keep their first page for the day: a picture's view count shows only once the day has changed. */
    @Test
    public void leKanPicturesFirstPageIsKeptForTheDay() throws Exception {
        Activity c = community("860000000060110");
        Activity pics = cell(c, R.id.comm_gv1, 2);
        PullToRefreshListView lv = (PullToRefreshListView) pics.findViewById(R.id.lv_lekanvideo);
        View row = row(lv, 1);
        assertEquals("春天的花", text(row, R.id.lkp_name));
        assertEquals("0", text(row, R.id.lkp_sees));
        tap(lv, row);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("春天的花", page.getStringExtra("contentname"));

        Activity same = AppRun.open(new Intent(c, LeKanPictureActivity.class));
        assertEquals("0", text(row((PullToRefreshListView) same.findViewById(R.id.lv_lekanvideo), 1), R.id.lkp_sees));
        SharePerUtils.putString(c, "pTime", "2000-01-01");
        Activity next = AppRun.open(new Intent(c, LeKanPictureActivity.class));
        assertEquals("1", text(row((PullToRefreshListView) next.findViewById(R.id.lv_lekanvideo), 1), R.id.lkp_sees));
    }

    /** "大神排行" starts on the rich board and switches boards; "应用中心" opens a web app. */
    @Test
    public void daRenBoardsSwitchAndAppCenterOpensWebApp() throws Exception {
        Activity c = community("860000000060111");
        android.support.v4.app.FragmentActivity daren = (android.support.v4.app.FragmentActivity) cell(c, R.id.comm_gv, 2);
        assertTrue(AppRun.waitFor(() -> daren.getSupportFragmentManager().findFragmentById(R.id.daren_fl)
                instanceof com.ixriro.zhuan.fragment.RichFragment, 3000));
        daren.findViewById(R.id.daren_loyal).performClick();
        assertTrue(AppRun.waitFor(() -> daren.getSupportFragmentManager().findFragmentById(R.id.daren_fl)
                instanceof com.ixriro.zhuan.fragment.SignFragment, 3000));
        daren.findViewById(R.id.daren_spread).performClick();
        assertTrue(AppRun.waitFor(() -> daren.getSupportFragmentManager().findFragmentById(R.id.daren_fl)
                instanceof com.ixriro.zhuan.fragment.SpreadFragment, 3000));

        Activity apps = cell(c, R.id.comm_gv1, 3);
        GridView gv = (GridView) apps.findViewById(R.id.appcenter_gv);
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("path").startsWith("http://"));
    }

    // ---- helpers ----

    private static Activity community(String imei) throws Exception {
        return AppRun.tab(AppRun.signIn(imei), R.id.rb_community);
    }

    /** The user's points as the stand-in server counts them. */
    private static long points(String imei) {
        try {
            return new org.json.JSONObject(get("http://www.earn-points.example/user/checkPoint?imsi=" + imei)).getLong("points_total");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks the stand-in server over HTTP, as the app would. */
    private static String get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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

    /** The shown row of a list whose name is this, once loaded. */
    private static View rowNamed(PullToRefreshListView p, String name) throws Exception {
        ListView lv = p.getRefreshableView();
        View[] got = new View[1];
        AppRun.waitFor(() -> {
            for (int i = 1; i < lv.getChildCount(); i++) {
                if (name.equals(text(lv.getChildAt(i), R.id.fans_name))) {
                    got[0] = lv.getChildAt(i);
                }
            }
            return got[0] != null;
        }, 5000);
        return got[0];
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
