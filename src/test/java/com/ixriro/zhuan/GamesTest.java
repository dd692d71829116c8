package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.game.juqi.JunQiActivity;
import com.ixriro.zhuan.game.juqi.JunQiView;
import com.ixriro.zhuan.util.SharePerUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import server.Db;

/**
 * Games, red packets and the remaining pages. Screens that nothing in the app starts open from an
 * intent. PlayWebViewActivity is never destroyed here: its onDestroy ends the process after 1.5 s.
 */
@RunWith(AppRunner.class)
public class GamesTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String user() {
        return SharePerUtils.getString(app(), "userName", "");
    }

    private static long points() {
        return Db.user(user()).total;
    }

    /** a game link's zkg: Base64 of the user name and the salt */
    private static String zkg(String salt) {
        return java.util.Base64.getEncoder().encodeToString((user() + salt).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static <T extends Activity> T start(Class<T> c) throws Exception {
        return AppRun.open(new Intent(app(), c));
    }

    /** the text of the latest toast, a plain one or the app's own (BSToast) */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(R.id.toast_content) != null) {
            return ((TextView) t.getView().findViewById(R.id.toast_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean toastSays(String start) {
        String t = toast();
        return t != null && t.startsWith(start);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the lucky wheel's spin thread runs as long as the process: stop it after each test */
    @After
    public void stopWheels() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals("com.ixriro.zhuan.util.Circleview") && e.getMethodName().equals("run")) {
                    t.interrupt();
                }
            }
        }
    }

    /** 玩就送: 壕猜拳 plays a round the server settles; an H5 game opens with zkg; a second tap within 4 s opens none. */
    @Test
    public void playToSendOpensTheGames() throws Exception {
        AppRun.signIn("860000000011101");
        PlayToSendActivity ps = start(PlayToSendActivity.class);
        ps.findViewById(R.id.ps_cq).performClick();
        GameQuanActivity quan = (GameQuanActivity) AppRun.follow(5000);
        long before = points();
        quan.findViewById(R.id.cq_shitou).performClick();
        assertTrue(AppRun.waitFor(() -> !text(quan, R.id.cq_result).endsWith("…"), 5000));
        String result = text(quan, R.id.cq_result);
        assertTrue(result, result.matches("你赢了！恭喜获得100e币|平局，再来一次！|你输了，再接再厉！"));
        assertEquals(result.startsWith("你赢了") ? 100 : 0, points() - before);

        ps.findViewById(R.id.ps_2048).performClick();
        Activity web = AppRun.follow(5000);
        assertEquals(PlayWebViewActivity.class, web.getClass());
        assertEquals("2048", text(web, R.id.play_title));
        WebView game = (WebView) ((ViewGroup) web.findViewById(R.id.play_web)).getChildAt(0);
        assertEquals("http://games.example/game_ws/2048_ws/index.html?zkg=" + zkg("SALT_PLACEHOLDER"),
                shadowOf(game).getLastLoadedUrl());
        ps.findViewById(R.id.ps_sd).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 幸运大转盘: a spin asks the server for its prize, which shows and is added; a second spin within the hour is refused. */
    @Test
    public void luckyWheelOneSpinAnHour() throws Exception {
        AppRun.signIn("860000000011102");
        start(PlayToSendActivity.class).findViewById(R.id.ps_zhuan).performClick();
        Activity wheel = AppRun.follow(5000);
        assertEquals(GameCircleActivity.class, wheel.getClass());
        long before = points();
        int shown = ShadowToast.shownToastCount();
        wheel.findViewById(R.id.begin_btn).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.shownToastCount() > shown, 5000));
        String t = toast();
        assertTrue(t, t.matches("恭喜您获得\\d+e币|很遗憾，请再接再厉！"));
        assertEquals(t.startsWith("恭喜") ? Long.parseLong(t.replaceAll("\\D", "")) : 0, points() - before);

        wheel.findViewById(R.id.begin_btn).performClick();
        assertTrue(AppRun.waitFor(() -> "一个小时内只能玩一次哦".equals(toast()), 5000));
    }

    /** 游戏中心: the daily and weekly lists load; a row opens its details, whose button plays the game; "more" leaves. */
    @Test
    public void gameCenterListsOpenDetails() throws Exception {
        AppRun.signIn("860000000011103");
        GameCAcitivity gc = start(GameCAcitivity.class);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) gc.findViewById(R.id.game_viewPager)).getAdapter();
        ListView daily = (ListView) pages.getItem(0).getView().findViewById(R.id.edgame_lv);
        ListView weekly = (ListView) pages.getItem(1).getView().findViewById(R.id.edgame_lv);
        assertTrue(AppRun.waitFor(() -> daily.getAdapter().getCount() == 2 && weekly.getAdapter().getCount() == 1, 5000));

        daily.performItemClick(daily.getChildAt(0), 0, 0);
        Activity details = AppRun.follow(5000);
        assertEquals(GameDetailsActivity.class, details.getClass());
        assertEquals("2048", text(details, R.id.gd_name));
        assertEquals("活动时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(details, R.id.gd_time));
        assertEquals("奖励：500e币", text(details, R.id.gd_award));
        details.findViewById(R.id.gd_play).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals("http://games.example/game_ws/2048_ws/index.html?zkg=" + zkg("ENCODE_SALT_PLACEHOLDER"),
                play.getStringExtra("url"));

        ((RadioGroup) gc.findViewById(R.id.game_rg)).check(R.id.game_wd);
        assertEquals(1, ((ViewPager) gc.findViewById(R.id.game_viewPager)).getCurrentItem());
        weekly.performItemClick(weekly.getChildAt(0), 0, 0);
        Activity week = AppRun.follow(5000);
        assertEquals(GamewDetailsActivity.class, week.getClass());
        assertEquals("圣诞老人", text(week, R.id.gd_name));

        gc.findViewById(R.id.more_game).performClick();
        assertEquals("http://www.aiadmob.com/", shadowOf(gc).getNextStartedActivity().getDataString());
        assertTrue(gc.isFinishing());
    }

    /** 砸金蛋: after yesterday's win, the lucky egg, while the server counts today's games, gives 100 e币. */
    @Test
    public void goldenEggWins() throws Exception {
        AppRun.signIn("860000000011104");
        app().getSharedPreferences("youpianjd", Context.MODE_PRIVATE).edit()
                .putString("phdatajd", java.time.LocalDate.now().minusDays(1).toString()).commit();
        GameZajDActivity egg = start(GameZajDActivity.class);
        assertTrue(AppRun.waitFor(() -> egg.st_status == 1, 5000));
        long before = points();
        for (int i = 0; i < 50 && egg.zhongjiang == 10; i++) {
            egg.findViewById(R.id.start).performClick();
        }
        int[] eggs = {R.id.image_j1, R.id.image_j2, R.id.image_j3, R.id.image_j4, R.id.image_j5, R.id.image_j6,
                R.id.image_j7, R.id.image_j8, R.id.image_j9};
        egg.findViewById(eggs[egg.zhongjiang]).performClick();
        assertTrue(AppRun.waitFor(() -> toastSays("恭喜获得100e币"), 5000));
        assertEquals(100, points() - before);
    }

    /** 军棋: the help tells the rules; a won game gives 500-1000 e币; the eleventh game of a day is refused. */
    @Test
    public void junqiWinGivesPoints() throws Exception {
        AppRun.signIn("860000000011105");
        Game_JunqiActivity menu = start(Game_JunqiActivity.class);
        menu.findViewById(R.id.help).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(help).getMessage().toString().startsWith("本游戏每天只限10次，游戏胜利后将获得500-1000e币"));
        help.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        menu.findViewById(R.id.play).performClick();
        JunQiActivity game = (JunQiActivity) AppRun.follow(5000);
        JunQiView board = (JunQiView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // a position where the red 司令 stands beside the blue 军旗, both turned up
        int[][] pieces = (int[][]) field(board, "board");
        boolean[][] open = (boolean[][]) field(board, "open");
        for (int r = 0; r < pieces.length; r++) {
            for (int c = 0; c < pieces[r].length; c++) {
                pieces[r][c] = 0;
                open[r][c] = false;
            }
        }
        pieces[1][1] = 12;
        pieces[1][2] = -1;
        pieces[3][5] = -4;
        open[1][1] = open[1][2] = open[3][5] = true;
        long before = points();
        tap(board, 1, 1);
        tap(board, 1, 2);
        assertTrue(AppRun.waitFor(() -> toastSays("恭喜获得"), 5000));
        long won = points() - before;
        assertTrue("won " + won, won >= 500 && won <= 1000);
        board.getThread().setRunning(false);

        app().getSharedPreferences("junqi", Context.MODE_PRIVATE).edit().putInt("jqnum", 10).commit();
        menu.findViewById(R.id.play).performClick();
        Activity refused = AppRun.follow(5000);
        assertTrue(refused.isFinishing());
        assertEquals("今天的次数已经用完，明天再来吧", toast());
    }

    /** 红包: a new user's packet once (10000 e币), an old user's daily packet; the points show on the Me tab. */
    @Test
    public void redPackets() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000011106");
        HBActivity hb = start(HBActivity.class);
        hb.findViewById(R.id.hb_newc).performClick();
        Activity newHb = AppRun.follow(5000);
        EditText phone = (EditText) newHb.findViewById(R.id.hb_phone);
        phone.setText("1380001");
        newHb.findViewById(R.id.hb_newlq).performClick();
        assertEquals("您输入的手机号有误", ShadowToast.getTextOfLatestToast());
        long before = points();
        phone.setText("13800011106");
        newHb.findViewById(R.id.hb_newlq).performClick();
        assertTrue(AppRun.waitFor(() -> text(newHb, R.id.hb_nn).equals("成功领取10000e币"), 5000));
        assertEquals(10000, points() - before);
        newHb.findViewById(R.id.hb_newlq).performClick();
        assertTrue(AppRun.waitFor(() -> text(newHb, R.id.hb_nn).equals("您已经领取过了！"), 5000));

        hb.findViewById(R.id.hb_oldc).performClick();
        Activity chb = AppRun.follow(5000);
        assertTrue(hb.isFinishing());
        long mid = points();
        chb.findViewById(R.id.chb_hb).performClick();
        assertTrue(AppRun.waitFor(() -> text(chb, R.id.chb_nn).startsWith("恭喜抢到"), 5000));
        assertEquals(Long.parseLong(text(chb, R.id.chb_nn).replaceAll("\\D", "")), points() - mid);

        Activity my = AppRun.tab(tabs, R.id.rb_my);
        assertTrue(AppRun.waitFor(() -> text(my, R.id.mall_rich).equals(String.valueOf(points())), 5000));
    }

    /** 应用中心's pages: a visit is counted; 59 minutes in a day, over visits, give 500 e币 and count again from 0. */
    @Test
    public void webPageTimeReward() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000011107");
        Activity community = AppRun.tab(tabs, R.id.rb_community);
        AbsListView apps = (AbsListView) community.findViewById(R.id.comm_gv1);
        apps.performItemClick(apps.getChildAt(3), 3, 3);
        Activity center = AppRun.follow(5000);
        AbsListView pages = (AbsListView) center.findViewById(R.id.appcenter_gv);
        long before = points();
        for (int minutes : new int[] {30, 29}) {
            pages.performItemClick(pages.getChildAt(0), 0, 0);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
            page.get().st -= minutes * 60000L;
            page.pause().stop().destroy();
        }
        assertTrue(AppRun.waitFor(() -> "恭喜获得500e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, app().getSharedPreferences("sjd", Context.MODE_PRIVATE).getLong("ssd", 0));
        assertEquals(500, points() - before);
        assertEquals(2, Db.user(user()).data.get("game.visits.soft"));
    }

    /** 引导页: five pages, one button each; the last one leaves and records the guide as seen. */
    @Test
    public void guideFivePages() throws Exception {
        GuideActivity guide = start(GuideActivity.class);
        int[] next = {R.id.next1, R.id.next2, R.id.next3, R.id.next4, R.id.next5};
        int[] pages = {R.drawable.gpaer2, R.drawable.gpaer3, R.drawable.gpaer4, R.drawable.gpaer5};
        for (int i = 0; i < 4; i++) {
            guide.findViewById(next[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(View.GONE, guide.findViewById(next[i]).getVisibility());
            assertEquals(View.VISIBLE, guide.findViewById(next[i + 1]).getVisibility());
            assertEquals(guide.getDrawable(pages[i]).getConstantState(), guide.findViewById(R.id.guide_rl).getBackground().getConstantState());
        }
        guide.findViewById(R.id.next5).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(1, SharePerUtils.getInt(guide, "isGuide", 0));
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** a finger on the board's cell (r, c) */
    private static void tap(JunQiView v, int r, int c) {
        float s = Math.min(v.getWidth() / 6f, (v.getHeight() - 120) / 4f);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c * s + s / 2, r * s + s / 2, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
