package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriro.zhuan.entity.ZhuanEntity;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** The Earn tab: the channel list, the channel screens, the banner walls, the star plan and the award calls. */
@RunWith(AppRunner.class)
public class EarnTest {

    /** The Earn tab lists the server's channels; a tap opens the screen its ad_url names, with name, zhi and desc. */
    @Test
    public void earnTabRowsOpenTheirChannelScreens() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003101");
        ListView lv = list(AppRun.tab(tabs, R.id.rb_zhuan), R.id.zhuan_listview);
        assertEquals(16, lv.getAdapter().getCount());
        String[][] want = {{"newlekan", "Ad_newbanner_Activity"}, {"kuaikan", "Ad_kuailook_Activity"},
                {"aikan", "Ad_newlook_Activity"}, {"aikan1", "Ad_newlook1_Activity"}, {"yikan", "Ad_yilook_Activity"},
                {"banner", "Ad_banner_Activity"}, {"ledian", "Ad_LeClickActivity"}, {"zhangkong", "Ad_zkActivity"},
                {"modou", "Ad_MdActivity"}, {"dianru", "Ad_DrActivity"}, {"dianjoy", "Ad_dianleActivity"},
                {"weijia", "Ad_weijiaActivity"}, {"quying", "Ad_RqActivity"}, {"zhongyi", "Ad_ZyActivity"},
                {"jvyou", "Ad_JyActivity"}, {"wukong", "Ad_WkActivity"}};
        for (String[] w : want) {
            ZhuanEntity e = row(lv, w[0]);
            Intent in = tap(lv, w[0]);
            assertEquals(w[0], "com.ixriro.zhuan." + w[1], in.getComponent().getClassName());
            assertEquals(e.getName(), in.getStringExtra("name"));
            assertEquals(String.valueOf(e.getPoints()), in.getStringExtra("zhi"));
            assertEquals(e.getDesc(), in.getStringExtra("desc"));
            if (!w[0].equals("zhangkong") && !w[0].equals("modou")) {
                Activity a = AppRun.open(in);
                assertTrue(w[0], AppRun.text(a).contains(e.getName() + "\n" + e.getPoints() + "+"));
                a.finish();
            }
        }
        assertNull(tap(lv, "ledian"));
        assertEquals("努力加载广告中.请勿重复点击", ShadowToast.getTextOfLatestToast());
    }

    /** A channel list reply the app can't read is not kept: the tab opened again asks the server and lists the channels. */
    @Test
    public void unreadableChannelListIsNotKept() throws Exception {
        TabRadioBActivity tabs = AppRun.emptyReply("user/getAdList", () -> AppRun.signIn("860000000003111"));
        assertEquals(16, list(AppRun.open(new Intent(tabs, ZhuanActivity.class)), R.id.zhuan_listview).getAdapter().getCount());
    }

    /** Dianru: the task text, the wall stand-in behind the button, the star row opens the star plan. */
    @Test
    public void dianruOpensItsWallAndTheStarPlan() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003102");
        Activity dr = AppRun.open(tap(list(AppRun.tab(tabs, R.id.rb_zhuan), R.id.zhuan_listview), "dianru"));
        assertTrue(AppRun.text(dr).contains("下载试玩应用，按要求完成得积分"));
        dr.findViewById(R.id.btn_ad).performClick();
        assertEquals("暂无任务", ShadowToast.getTextOfLatestToast());
        dr.findViewById(R.id.star_dess).performClick();
        assertEquals(StarActivity.class.getName(), started().getComponent().getClassName());
    }

    /** AdListActivity lists the channels of its adtype; "xsfl" opens the private welfare. */
    @Test
    public void adListShowsItsTypeAndOpensPrivateWelfare() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003103");
        Activity union = AppRun.open(new Intent(tabs, AdListActivity.class).putExtra("adtype", 1));
        ListView lv = list(union, R.id.adl_lv);
        assertEquals(9, lv.getAdapter().getCount());
        assertTrue(AppRun.text(union).startsWith("联盟任务"));
        ListView ads = list(AppRun.open(new Intent(tabs, AdListActivity.class).putExtra("adtype", 2)), R.id.adl_lv);
        assertEquals(8, ads.getAdapter().getCount());
        assertEquals(Ad_gaojia_Activity.class.getName(), tap(ads, "xsfl").getComponent().getClassName());
    }

    /** 快看 without its helper app: the download offer, the APK from the server, the install; again within 5 minutes is refused. */
    @Test
    public void kuaikanWithoutHelperDownloadsAndInstallsIt() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003104");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installer();
        Activity kk = AppRun.open(tap(list(AppRun.tab(tabs, R.id.rb_zhuan), R.id.zhuan_listview), "kuaikan"));
        kk.findViewById(R.id.btn_ad).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.text(offer.getWindow()).startsWith("下载看广告助手"));
        offer.findViewById(R.id.button1).performClick();
        Intent install = startedWithin(5000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        assertEquals("PK", new String(apk, 0, 2, "ISO-8859-1"));

        ShadowDialog.reset();
        kk.findViewById(R.id.btn_ad).performClick();
        assertEquals("两次进入的时间间隔不得少于五分钟", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** 爱看 with its helper app installed (Robolectric resolves every activity unless told to check): it starts with the user's name. */
    @Test
    public void lookHelperStartsWhenInstalled() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003105");
        ComponentName helper = new ComponentName("com.dallefen.gooddoctor", "com.dallefen.gooddoctor.NewLook1Activity");
        Activity look = AppRun.open(tap(list(AppRun.tab(tabs, R.id.rb_zhuan), R.id.zhuan_listview), "aikan"));
        look.findViewById(R.id.btn_ad).performClick();
        Intent in = started();
        assertEquals(helper, in.getComponent());
        assertEquals(SharePerUtils.getString(tabs, "userName", ""), in.getStringExtra("name"));
    }

    /** 新乐看: the wall shows the server time and IMEI; after 60 s points/addPoint adds 11, which the Me tab shows. */
    @Test
    public void bannerWallAwardsAfterItsCountdown() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003106");
        String user = SharePerUtils.getString(tabs, "userName", "");
        ListView lv = list(AppRun.tab(tabs, R.id.rb_zhuan), R.id.zhuan_listview);
        Activity gate = AppRun.open(tap(lv, "newlekan"));
        gate.findViewById(R.id.btn_ad).performClick();
        Activity wall = AppRun.open(started());
        assertEquals(Ad_newLekanActivity.class, wall.getClass());
        assertTrue(AppRun.waitFor(() -> AppRun.text(wall).contains("860000000003106"), 5000));
        AppRun.later(61000);
        assertTrue(AppRun.waitFor(() -> "恭喜您获得11e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(11, server.Db.user(user).total);
        assertEquals("newlekan", server.Db.user(user).records.get(0).get("channel"));
        Activity my = AppRun.tab(tabs, R.id.rb_my);
        assertTrue(AppRun.waitFor(() -> "11".equals(((TextView) my.findViewById(R.id.mall_rich)).getText().toString()), 5000));

        AppRun.open(tap(lv, "newlekan")).findViewById(R.id.btn_ad).performClick();
        assertEquals("两次进入的时间间隔不得少于五分钟", ShadowToast.getTextOfLatestToast());
    }

    /** A banner tap is counted (add_jlclick); back within 5 s earns nothing, back after 5 s earns points/addBannerPoint. */
    @Test
    public void bannerTapEarnsWhenBackAfterFiveSeconds() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003107");
        server.Db.User u = server.Db.user(SharePerUtils.getString(tabs, "userName", ""));
        AppRun.open(tap(list(AppRun.tab(tabs, R.id.rb_zhuan), R.id.zhuan_listview), "newlekan"))
                .findViewById(R.id.btn_ad).performClick();
        ActivityController<Ad_newLekanActivity> c = Robolectric.buildActivity(Ad_newLekanActivity.class, started()).setup();
        AppRun.later(1100);
        View gdt = ((ViewGroup) c.get().findViewById(R.id.all_ll)).getChildAt(1);
        touch(gdt);
        assertTrue(AppRun.waitFor(() -> u.data.toString().contains("newlekanclick gdt=1"), 5000));
        c.pause().stop().restart().start().resume();
        assertEquals("停留时间不足5秒,获取不到点击积分", ShadowToast.getTextOfLatestToast());
        touch(gdt);
        c.pause().stop();
        long left = System.currentTimeMillis();
        AppRun.waitFor(() -> System.currentTimeMillis() - left > 5100, 6000);
        c.restart().start().resume();
        assertTrue(AppRun.waitFor(() -> "恭喜您获得11e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(11, u.total);
        assertEquals("newlekanclick", u.records.get(0).get("channel"));
    }

    /** Private welfare: the slider lets in only a user with three stars (points/isgaojia); its wall awards after 60 s. */
    @Test
    public void privateWelfareOpensWithThreeStars() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003108");
        server.Db.User u = server.Db.user(SharePerUtils.getString(tabs, "userName", ""));
        Activity pw = AppRun.open(new Intent(tabs, Ad_gaojia_Activity.class));
        slide(pw.findViewById(R.id.pw_suv));
        assertEquals("您还没有获取进入资格", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        pointsOn(u, 0, 1, 2);
        View slider = AppRun.open(new Intent(tabs, Ad_gaojia_Activity.class)).findViewById(R.id.pw_suv);
        assertTrue(AppRun.waitFor(() -> {
            slide(slider);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 5000));
        Activity wall = AppRun.open(started());
        assertEquals(Ad_GaoJiaActivity.class, wall.getClass());
        AppRun.later(61000);
        assertTrue(AppRun.waitFor(() -> u.total == 11 + 33, 5000));
    }

    /** The star plan lights a star and a tick for each of the last five days with points. */
    @Test
    public void starPlanShowsDaysWithPoints() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003109");
        pointsOn(server.Db.user(SharePerUtils.getString(tabs, "userName", "")), 0, 2);
        Activity star = AppRun.open(new Intent(tabs, StarActivity.class));
        assertTrue(AppRun.waitFor(() -> star.findViewById(R.id.star_top_two).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, star.findViewById(R.id.star_top_three).getVisibility());
        assertEquals(R.drawable.star_plan_y, shadowOf(star.findViewById(R.id.star_jt).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.star_plan_n, shadowOf(star.findViewById(R.id.star_zt).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.star_plan_y, shadowOf(star.findViewById(R.id.star_qt).getBackground()).getCreatedFromResId());
    }

    /**
     * The award rules through HttpParse: a second addPoint within 5 minutes (2), the banner
     * interval (3) and daily cap (4); actAddPoints takes the games' and the zk wall's channels and scores.
     */
    @Test
    public void awardCallsFollowTheServerRules() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003110");
        String user = SharePerUtils.getString(tabs, "userName", "");
        server.Db.User u = server.Db.user(user);
        assertEquals("恭喜您获得11e币", award(() -> HttpParse.Addjif(11, "banner", user)));
        assertEquals("五分钟之内不能重复点击！", award(() -> HttpParse.Addjif(11, "banner", user)));
        assertEquals("恭喜您获得11e币", award(() -> HttpParse.AddBannerjif(11, "baidu", "kuaikanclick", user)));
        assertEquals("两次点击的时间间隔太短，请稍后重试", award(() -> HttpParse.AddBannerjif(11, "gdt", "kuaikanclick", user)));
        synchronized (server.Db.class) {
            for (Map<String, Object> r : u.records) {
                r.put("time", ((Number) r.get("time")).longValue() - 360000);
            }
            for (int i = 0; i < 9; i++) {
                u.records.add(new LinkedHashMap<>(u.records.get(1)));
            }
        }
        assertEquals("你今天的点击次数已经达到上限，请明天再试！", award(() -> HttpParse.AddBannerjif(11, "baidu", "kuaikanclick", user)));
        long total = u.total;
        int[] st = new int[2];
        award(() -> {
            st[0] = HttpParse.Addjifyouxi(12345, "zhangkong", user);
            st[1] = HttpParse.Addjifyouxi(1000, "junqi", user);
        });
        assertEquals(1, st[0]);
        assertEquals(1, st[1]);
        assertEquals(total + 12345 + 1000, u.total);
    }

    // ---- helpers

    /** Runs an award call as the app does (a thread with a looper for its toast); the toast it showed. */
    private static String award(Runnable call) throws Exception {
        ShadowToast.reset();
        Thread t = new Thread(() -> {
            Looper.prepare();
            new HttpParse(RuntimeEnvironment.getApplication());
            call.run();
        });
        t.start();
        t.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gives the user a points record on each of these days ago (0 today). */
    private static void pointsOn(server.Db.User u, int... daysAgo) {
        for (int d : daysAgo) {
            server.Db.award(u, 11, "test");
            u.records.get(u.records.size() - 1).put("time", System.currentTimeMillis() - d * 86400000L - 600000);
        }
    }

    /** The list of a screen, once the server's rows are in. */
    private static ListView list(Activity a, int id) throws InterruptedException {
        ListView lv = (ListView) a.findViewById(id);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 5000));
        return lv;
    }

    private static ZhuanEntity row(ListView lv, String adUrl) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            ZhuanEntity e = (ZhuanEntity) lv.getAdapter().getItem(i);
            if (adUrl.equals(e.getAd_url())) {
                return e;
            }
        }
        throw new AssertionError("no row " + adUrl);
    }

    /** Taps the row of this channel; the screen it started, or null. */
    private static Intent tap(ListView lv, String adUrl) throws InterruptedException {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (adUrl.equals(((ZhuanEntity) lv.getAdapter().getItem(i)).getAd_url())) {
                lv.performItemClick(null, i, i);
                return started();
            }
        }
        throw new AssertionError("no row " + adUrl);
    }

    /** The screen the app started last, or null. */
    private static Intent started() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts a screen; its intent. */
    private static Intent startedWithin(long millis) throws InterruptedException {
        Intent[] got = new Intent[1];
        AppRun.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        assertNotNull(got[0]);
        return got[0];
    }

    /** A phone's package installer: an activity that opens an APK. */
    private static void installer() {
        ComponentName cn = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            f.addDataType("application/vnd.android.package-archive");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, f);
    }

    /** A finger's tap on a view. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Drags the slider's knob from its left end to its right end. */
    private static void slide(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, v.getWidth() / 2f, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth(), y, 0));
    }
}
