package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallefen.zkalljar.Zk_Browse_Activity;
import com.dallefen.zkalljar.Zk_Download_Activity;
import com.dallefen.zkalljar.Zk_ExpTask_Activity;
import com.dallefen.zkalljar.Zk_Record_Activity;
import com.dallefen.zkalljar.Zk_ScanImg_Activity;
import com.dallefen.zkalljar.Zk_TaskMainActivity;
import com.dallefen.zkalljar.service.ZkService;
import com.dallefen.zkalljar.upimg.Zk_ImgFileListActivity;
import com.dallefen.zkalljar.upimg.Zk_ImgsActivity;
import com.ixriro.zhuan.entity.ZhuanEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.Server;

/** The zk offer wall, entered as a user does: Earn tab, the "zhangkong" channel, its button. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZkWallTest {
    private static final String XIAOCHU = "com.example.zk.xiaochu";

    /** Three tabs of tasks, an app already on the phone left out (and reported), the records button. */
    @Test
    public void wallHomeListsTasksButNotInstalledApps() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000040101");
        install(XIAOCHU);
        Activity wall = wall(tabs);
        assertEquals(Zk_TaskMainActivity.class, wall.getClass());
        String home = list(wall);
        assertFalse(home.contains("天天消除"));
        assertTrue(home.contains("省钱购物\n下载安装并试玩2分钟\n12.3M\n50积分"));
        assertTrue(home.contains("每天喝水的正确时间\n浏览奖励:5积分\n停留1分钟\n阅读"));
        assertTrue(home.contains("周末短途旅行好去处\n好友浏览:2积分\n有效转发:10积分\n转发"));
        assertTrue(AppRun.waitFor(() -> !server(homeOf("860000000040101")).contains(XIAOCHU), 3000)); // reported
        ImageView icon = ((ListView) wall.findViewById(R.id.zk_task_lv)).getChildAt(1).findViewById(R.id.zk_dl_icon);
        assertTrue(AppRun.waitFor(() -> icon.getDrawable() != null, 3000));
        AppRun.later(200);
        AppRun.shot(wall, "zk-1-wall");

        wall.findViewById(R.id.zk_task_2).performClick();
        assertTrue(list(wall).contains("记账本\n简洁好用的记账应用，连续三天打开试玩可多次获得奖励。\n5.2M\n40积分"));
        assertEquals(View.VISIBLE, wall.findViewById(R.id.zk_task_view2).getVisibility());
        wall.findViewById(R.id.zk_task_3).performClick();
        String shots = list(wall);
        assertTrue(shots.contains("趣味答题") && shots.contains("健康计步") && shots.contains("新用户注册活动"));
        assertEquals(View.VISIBLE, wall.findViewById(R.id.zk_task_view3).getVisibility());

        wall.findViewById(R.id.zk_all_record).performClick();
        assertEquals(Zk_Record_Activity.class, AppRun.follow(3000).getClass());
    }

    /**
     * The task's step, the APK fetched from the server, installed by the system, launched; back too soon
     * pays nothing, back after the minute of play the server pays and the points reach the user's account.
     */
    @Test
    public void downloadTaskPaysAfterPlayingTheInstalledApp() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000040102");
        Activity wall = wall(tabs);
        list(wall);
        tap(wall, 1);
        ActivityController<Zk_Download_Activity> screen = Robolectric.buildActivity(Zk_Download_Activity.class, started()).setup();
        Zk_Download_Activity task = screen.get();
        ListView steps = task.findViewById(R.id.zk_dld_lv);
        assertTrue(AppRun.waitFor(() -> steps.getAdapter().getCount() == 1, 5000));
        AppRun.later(200);
        assertTrue(AppRun.text(task).contains("天天消除\n大小：8.6M\n+30积分\n任务步骤\n1\n下载安装并试玩1分钟\n进行中\n+30积分\n立即下载"));
        AppRun.shot(task, "zk-2-download");

        task.findViewById(R.id.zk_dld_bt).performClick();
        Intent setup = started();
        assertEquals("application/vnd.android.package-archive", setup.getType());
        byte[] apk = Files.readAllBytes(new File(setup.getData().getPath()).toPath());
        assertTrue(apk.length > 0 && apk[0] == 'P' && apk[1] == 'K');

        installed(task, XIAOCHU);
        assertEquals("打开试玩", ((TextView) task.findViewById(R.id.zk_dld_bt)).getText().toString());

        screen.pause().resume();
        assertEquals("任务还没有完成哦，请继续努力！", ShadowToast.getTextOfLatestToast());
        task.findViewById(R.id.zk_dld_bt).performClick();
        assertEquals(XIAOCHU, started().getPackage());
        played(task, 60_000);
        screen.pause().resume();
        assertTrue(AppRun.waitFor(() -> "恭喜您获得30e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(server(homeOf("860000000040102")).contains(XIAOCHU));
        assertTrue(AppRun.waitFor(() -> wallBalance("860000000040102") == 0, 3000));
        assertTrue(myPointsShow(tabs, "30"));
    }

    /** A 深度任务: the server's current step (task_id) is paid, the next one is current on return. */
    @Test
    public void deepTaskPaysTheCurrentStep() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000040103");
        Activity wall = wall(tabs);
        wall.findViewById(R.id.zk_task_2).performClick();
        list(wall);
        tap(wall, 0);
        Intent open = started();
        ActivityController<Zk_Download_Activity> screen = Robolectric.buildActivity(Zk_Download_Activity.class, open).setup();
        Zk_Download_Activity task = screen.get();
        ListView steps = task.findViewById(R.id.zk_dld_lv);
        assertTrue(AppRun.waitFor(() -> steps.getAdapter().getCount() == 3, 5000));
        installed(task, "com.example.zk.jizhang");
        played(task, 60_000);
        screen.pause().resume();
        assertTrue(AppRun.waitFor(() -> "恭喜您获得20e币".equals(ShadowToast.getTextOfLatestToast()), 5000));

        Activity again = Robolectric.buildActivity(Zk_Download_Activity.class, open).setup().get();
        ListView steps2 = again.findViewById(R.id.zk_dld_lv);
        assertTrue(AppRun.waitFor(() -> steps2.getAdapter().getCount() == 3, 5000));
        AppRun.later(200);
        String text = AppRun.text(again);
        assertTrue(text, text.contains("1\n下载安装并试玩1分钟\n已完成\n+20积分\n2\n第2天打开试玩2分钟\n进行中\n+10积分"));
        assertEquals("打开试玩", ((TextView) again.findViewById(R.id.zk_dld_bt)).getText().toString());
    }

    /** A download task on phones older than 5.0: ZkService times the play and pays when its countdown ends. */
    @Test
    public void serviceTimesThePlayOnOlderPhones() throws Exception {
        olderPhoneTaskInstalled("860000000040108");
        org.robolectric.android.controller.ServiceController<ZkService> service = Robolectric.buildService(ZkService.class).create();
        minutes(119_000);
        assertEquals(0, myPointsOnServer("860000000040108"));
        minutes(2_000);
        assertEquals("任务完成，请查收奖励", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.waitFor(() -> "恭喜您获得50e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(50, myPointsOnServer("860000000040108"));
        service.destroy();
    }

    /** The service's reward request failing shows that it failed. */
    @Test
    public void serviceSaysWhenItsRewardFails() throws Exception {
        olderPhoneTaskInstalled("860000000040110");
        Server.Route saveAdlog = Server.route("dljfqController/saveAdlog", req -> {
            throw new IOException("server down");
        });
        try {
            Robolectric.buildService(ZkService.class).create();
            minutes(121_000);
            assertTrue(AppRun.waitFor(() -> "获取奖励失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            Server.route("dljfqController/saveAdlog", saveAdlog);
        }
    }

    /** Downloads whose connection drops give the download button back and install nothing. */
    @Test
    public void droppedDownloadsGiveTheButtonBack() throws Exception {
        try (ServerSocket drops = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        drops.accept().close();
                    }
                } catch (IOException closed) {
                }
            }).start();
            String url = "http://" + drops.getInetAddress().getHostAddress() + ":" + drops.getLocalPort() + "/app.apk";
            TabRadioBActivity tabs = AppRun.signIn("860000000040109");
            Activity wall = wall(tabs);
            list(wall);
            tap(wall, 1);
            Activity task = Robolectric.buildActivity(Zk_Download_Activity.class, started().putExtra("downUrl", url)).setup().get();
            assertTrue(AppRun.waitFor(() -> ((ListView) task.findViewById(R.id.zk_dld_lv)).getAdapter().getCount() == 1, 5000));
            View download = task.findViewById(R.id.zk_dld_bt);
            download.performClick();
            assertTrue(AppRun.waitFor(() -> download.getVisibility() == View.VISIBLE, 5000));

            wall.findViewById(R.id.zk_task_3).performClick();
            list(wall);
            tap(wall, 0);
            Activity shots = Robolectric.buildActivity(Zk_ExpTask_Activity.class, started().putExtra("downUrl", url)).setup().get();
            View down = shots.findViewById(R.id.zk_ext_down);
            shots.findViewById(R.id.zk_ext_bt).performClick();
            assertTrue(AppRun.waitFor(() -> down.getVisibility() == View.VISIBLE, 5000));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** Reading: the server's time on the page, paid once the countdown ends, shown in the browse records. */
    @Test
    public void readingTaskPaysWhenTheCountdownEnds() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000040104");
        Activity wall = wall(tabs);
        list(wall);
        tap(wall, 4);
        Activity read = AppRun.follow(3000);
        assertEquals(Zk_Browse_Activity.class, read.getClass());
        TextView time = read.findViewById(R.id.zk_bd_time);
        assertTrue(AppRun.waitFor(() -> time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n860000000040104"), 3000));
        assertEquals("停留1分钟可获得5积分", ((TextView) read.findViewById(R.id.zk_bd_reward)).getText().toString());
        AppRun.shot(read, "zk-3-read");
        minutes(59_000);
        assertEquals(0, wallBalance("860000000040104") + myPointsOnServer("860000000040104"));
        minutes(1_500);
        assertTrue(AppRun.waitFor(() -> "恭喜您获得5e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(5, myPointsOnServer("860000000040104"));

        wall.findViewById(R.id.zk_all_record).performClick();
        Activity records = AppRun.follow(3000);
        records.findViewById(R.id.zk_task_2).performClick();
        assertTrue(list(records).contains("每天喝水的正确时间\n+5"));
    }

    /** Forwarding: the share popup; without the share plugin, its download from the server and install. */
    @Test
    public void forwardingWithoutSharePluginDownloadsIt() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000040105");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity wall = wall(tabs);
        list(wall);
        tap(wall, 7);
        Activity forward = AppRun.follow(3000);
        assertEquals("好友浏览+2积分，有效转发+10积分", ((TextView) forward.findViewById(R.id.zk_bd_reward)).getText().toString());
        forward.findViewById(R.id.zk_bd_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.zk_share_wechat).performClick();
        assertFalse(popup.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.text(ask.getWindow()).contains("分享需要下载分享插件"));
        ask.findViewById(R.id.zk_dialog_ok).performClick();
        Intent setup = started();
        assertTrue(setup.getData().getPath().endsWith("/download1/haowan"));
        assertTrue(new File(setup.getData().getPath()).length() > 0);
    }

    /**
     * Samples full screen, two screenshots picked from the phone's album and uploaded (Base64 JPEGs kept
     * by the server), the step waiting for audit; once approved, the channel's button moves the points to the
     * user's account (totalScore, then reduceScore on the wall).
     */
    @Test
    public void screenshotTaskUploadsPickedImagesForAudit() throws Exception {
        String imei = "860000000040106";
        TabRadioBActivity tabs = AppRun.signIn(imei);
        album(5);
        Activity wall = wall(tabs);
        wall.findViewById(R.id.zk_task_3).performClick();
        list(wall);
        tap(wall, 0);
        Activity task = AppRun.follow(3000);
        task.findViewById(R.id.zk_ext_bt).performClick();
        assertTrue(started().getData().getPath().endsWith("/com.example.zk.dati.apk"));
        ImageView sample = task.findViewById(R.id.zk_ext_img1);
        assertTrue(AppRun.waitFor(() -> sample.getDrawable() != null, 3000));
        sample.performClick();
        Activity samples = AppRun.follow(3000);
        assertEquals(Zk_ScanImg_Activity.class, samples.getClass());
        ViewPager pager = samples.findViewById(R.id.zk_simg_vp);
        assertEquals(2, pager.getAdapter().getCount());
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(samples.isFinishing());

        task.findViewById(R.id.zk_ext_selectImg).performClick();
        Activity folders = AppRun.follow(3000);
        assertEquals(Zk_ImgFileListActivity.class, folders.getClass());
        assertTrue(AppRun.text(folders).contains("Screenshots\n5张"));
        ((ListView) folders.findViewById(R.id.zk_imgfile_lv)).performItemClick(null, 0, 0);
        Activity picker = AppRun.follow(3000);
        assertEquals(Zk_ImgsActivity.class, picker.getClass());
        GridView grid = picker.findViewById(R.id.gridView1);
        AppRun.later(200);
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        assertEquals("已选择(2)张", ((TextView) picker.findViewById(R.id.button3)).getText().toString());
        picker.findViewById(R.id.button2).performClick();
        Activity chosen = AppRun.follow(3000);
        assertEquals(2, ((GridView) chosen.findViewById(R.id.zk_ext_gv)).getAdapter().getCount());
        assertTrue(AppRun.waitFor(() -> ((ListView) chosen.findViewById(R.id.zk_ext_lv)).getAdapter().getCount() == 1, 3000));
        chosen.findViewById(R.id.zk_ext_upImg).performClick();
        assertTrue(AppRun.waitFor(chosen::isFinishing, 5000));
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        JSONObject kept = new JSONObject(server("printscreenController/find_prt_img?appkey=" + Ad_zkActivity.ZK_APPKEY + "&imei=" + imei + "&printscreenid=501"));
        assertEquals("", kept.getString("img3"));
        byte[] jpeg = fetch(kept.getString("img2"));
        assertEquals(0xd8, jpeg[1] & 0xff);

        tap(wall, 0);
        Activity sent = AppRun.follow(3000);
        GridView uploaded = sent.findViewById(R.id.zk_ext_gv);
        assertTrue(AppRun.waitFor(() -> uploaded.getAdapter().getCount() == 2 && AppRun.text(sent).contains("待审核"), 3000));
        AppRun.later(300);
        assertTrue(AppRun.waitFor(() -> ((ImageView) uploaded.getChildAt(1).findViewById(R.id.zk_ext_task_img)).getDrawable() != null, 3000));
        AppRun.later(300);
        assertTrue(uploaded.getHeight() >= uploaded.getChildAt(0).getHeight()); // the row shows whole
        AppRun.shot(sent, "zk-4-screenshot");
        sent.findViewById(R.id.zk_ext_upImg).performClick();
        assertEquals("您已经提交过了，请勿重复提交！", ShadowToast.getTextOfLatestToast());

        System.setProperty("zk.auditSeconds", "0"); // the audit's wait is over
        try {
            channel(tabs).findViewById(R.id.btn_ad).performClick();
            assertTrue(AppRun.waitFor(() -> "恭喜您获得80e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            System.clearProperty("zk.auditSeconds");
        }
        assertTrue(AppRun.waitFor(() -> wallBalance(imei) == 0, 3000));
        assertTrue(myPointsShow(tabs, "80"));
    }

    /** A seeded user's forward records, approved or not (browse records: the reading test), the explanation. */
    @Test
    public void recordsShowTheUsersForwards() throws Exception {
        AppRun.device("860000000000001");
        AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        AppRun.later(2000);
        Activity login = AppRun.follow(10000);
        ((TextView) login.findViewById(R.id.et_name)).setText("ez100001");
        login.findViewById(R.id.login).performClick();
        TabRadioBActivity tabs = (TabRadioBActivity) AppRun.follow(5000);
        Activity wall = wall(tabs);
        wall.findViewById(R.id.zk_all_record).performClick();
        Activity records = AppRun.follow(3000);
        String forwards = list(records);
        assertTrue(forwards, forwards.contains("周末短途旅行好去处\n2016-03-05 20:15\n+10\n已审核\n周末短途旅行好去处\n2016-03-06 09:40\n+2\n待审核"));
        assertFalse(forwards.contains("2016-03-07"));
        AppRun.shot(records, "zk-5-records");
        records.findViewById(R.id.zk_all_record).performClick();
        assertTrue(AppRun.text(ShadowDialog.getLatestDialog().getWindow()).contains("转发记录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.zk_explain_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Points the app refuses (a second award within the channel's interval) stay on the wall. */
    @Test
    public void refusedPointsStayOnTheWall() throws Exception {
        String imei = "860000000040107";
        TabRadioBActivity tabs = AppRun.signIn(imei);
        Activity wall = wall(tabs);
        list(wall);
        tap(wall, 4);
        AppRun.follow(3000);
        minutes(61_000);
        assertTrue(AppRun.waitFor(() -> myPointsOnServer(imei) == 5 && wallBalance(imei) == 0, 5000));
        tap(wall, 5);
        AppRun.follow(3000);
        minutes(121_000);
        assertTrue(AppRun.waitFor(() -> "成功获取奖励".equals(ShadowToast.getTextOfLatestToast()) && wallBalance(imei) == 8, 5000));
        channel(tabs).findViewById(R.id.btn_ad).performClick();
        assertFalse(AppRun.waitFor(() -> wallBalance(imei) != 8, 1500));
        assertEquals(5, myPointsOnServer(imei));
    }

    // ---------------------------------------------------------------- the user's and the host's part

    /** The Earn tab's "zhangkong" channel, opened. */
    private static Activity channel(TabRadioBActivity tabs) throws Exception {
        ListView channels = AppRun.tab(tabs, R.id.rb_zhuan).findViewById(R.id.zhuan_listview);
        AppRun.waitFor(() -> channels.getAdapter().getCount() > 0, 5000);
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if ("zhangkong".equals(((ZhuanEntity) channels.getAdapter().getItem(i)).getAd_url())) {
                channels.performItemClick(null, i, 0);
            }
        }
        return AppRun.follow(3000);
    }

    /** The wall, opened by the channel's button. */
    private static Activity wall(TabRadioBActivity tabs) throws Exception {
        channel(tabs).findViewById(R.id.btn_ad).performClick();
        return AppRun.follow(3000);
    }

    /** The text of the screen once its list has loaded. */
    private static String list(Activity a) throws Exception {
        AppRun.later(100);
        AppRun.waitFor(() -> a.findViewById(R.id.zk_task_lv).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.zk_one_pb).getVisibility() != View.VISIBLE, 5000);
        AppRun.later(200);
        return AppRun.text(a);
    }

    /** The next screen or app the app started. */
    private static Intent started() throws Exception {
        Intent[] got = new Intent[1];
        AppRun.waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertNotNull(got[0]);
        return got[0];
    }

    /** The app's clock runs on by this much at once (the looper's timers). */
    private static void minutes(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    private static void tap(Activity a, int position) {
        ((ListView) a.findViewById(R.id.zk_task_lv)).performItemClick(null, position, 0);
    }

    /** The system installs the package (downloaded by the user) and tells the app, which launches it. */
    private static void installed(Activity task, String pkg) throws Exception {
        install(pkg);
        task.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        assertEquals(pkg, started().getPackage());
        assertTrue(AppRun.waitFor(() -> reported(task, pkg), 5000));
    }

    /** The wall's install report (saveAdlog type 3, sent from its own thread) has reached the server. */
    private static boolean reported(Activity task, String pkg) {
        try {
            java.lang.reflect.Field id = Zk_Download_Activity.class.getDeclaredField("deviceId");
            id.setAccessible(true);
            Class<?> routes = Class.forName("server.ZkRoutes");
            java.lang.reflect.Field devices = routes.getDeclaredField("DEVICES");
            devices.setAccessible(true);
            synchronized (routes) {
                Object d = ((java.util.Map<?, ?>) devices.get(null)).get(id.get(task));
                if (d == null) {
                    return false;
                }
                java.lang.reflect.Field installed = d.getClass().getDeclaredField("installed");
                installed.setAccessible(true);
                return ((java.util.Set<?>) installed.get(d)).contains(pkg);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The system's part: the package is installed, with a launcher screen. */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /** The wall's third home task (its service-timed app) opened and installed by a new user on this phone. */
    private static void olderPhoneTaskInstalled(String imei) throws Exception {
        Activity wall = wall(AppRun.signIn(imei));
        list(wall);
        tap(wall, 2);
        Activity task = AppRun.follow(3000);
        assertTrue(AppRun.waitFor(() -> ((ListView) task.findViewById(R.id.zk_dld_lv)).getAdapter().getCount() == 1, 5000));
        installed(task, "com.example.zk.gouwu");
    }

    /** The user has played the launched app this long (the screen times the play by the wall clock). */
    private static void played(Zk_Download_Activity task, long millis) throws Exception {
        java.lang.reflect.Field start = Zk_Download_Activity.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(task, start.getLong(task) - millis);
    }

    /** The phone's album: PNG screenshots in Pictures/Screenshots, listed by MediaStore. */
    private static void album(int count) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        dir.mkdirs();
        Media.FILES.clear();
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "shot" + i + ".png");
            Bitmap bm = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            bm.eraseColor(0xff3366cc + i * 0x1100);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Media.FILES.add(f.getPath());
        }
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** MediaStore's images as the phone lists them (the DATA column). */
    public static class Media extends ContentProvider {
        static final List<String> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String f : FILES) {
                c.addRow(new Object[] {f});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * What the stand-in server answers, read over HTTP: a test class in another Robolectric sandbox than the one
     * that started the server holds its own, empty copy of the server's classes.
     */
    private static String server(String path) {
        return new String(fetch("http://127.0.0.1/" + path), StandardCharsets.UTF_8);
    }

    private static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** The wall's home list for this device. */
    private static String homeOf(String imei) {
        return "zkjfqController/find_jfq?appkey=" + Ad_zkActivity.ZK_APPKEY + "&imei=" + imei;
    }

    /** The device's points on the wall. */
    private static int wallBalance(String imei) {
        String json = server("zkjfqController/find_jfq_user_poinst?appkey=" + Ad_zkActivity.ZK_APPKEY + "&unique_identifier=" + imei);
        return Integer.parseInt(json.replaceAll("\\D", ""));
    }

    /** The user's usable e币 on the server (user/checkPoint). */
    private static long myPointsOnServer(String imei) {
        return Long.parseLong(server("user/checkPoint?imsi=" + imei).replaceAll(".*\"points_surplus\":(\\d+).*", "$1"));
    }

    /** Whether the My tab comes to show these usable e币 (user/checkPoint). */
    private static boolean myPointsShow(TabRadioBActivity tabs, String points) throws Exception {
        TextView usable = AppRun.tab(tabs, R.id.rb_my).findViewById(R.id.muse_rich);
        return AppRun.waitFor(() -> points.contentEquals(usable.getText()), 5000);
    }
}
