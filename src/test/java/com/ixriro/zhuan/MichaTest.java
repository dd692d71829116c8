package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixriro.zhuan.entity.ZhuanEntity;
import com.sellevan.entity.Micha_item_tasklist;
import com.sellevan.michajifen.MiCha;
import com.sellevan.michajifen.MichaService;
import com.sellevan.michajifen.MichaService_table;
import com.sellevan.michajifen.Micha_Activity_feedback;
import com.sellevan.michajifen.Micha_Activity_introduce;
import com.sellevan.michajifen.Micha_Activity_jifenqiang;
import com.sellevan.michajifen.Micha_Activity_table;
import com.sellevan.michajifen.Micha_Activity_tasklist_item;
import com.sellevan.michajifen.Micha_Activity_tasksign_item;
import com.sellevan.myview.Micha_HorizontalListView;
import com.sellevan.utils.Micha_Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.function.Predicate;

import server.MichaRoutes;

/**
 * The Micha offer wall, from the Earn tab's "modou" channel, against the stand-in server's /sdk paths. Its package is
 * instrumented so that the wall's System.currentTimeMillis (its trial timing) follows the test's clock.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.sellevan")
public class MichaTest {

    /** check_key with the startup ids stores "999" and the phone's data; a phone without SIM or a wrong key gets msg.html with its code. */
    @Test
    public void initializeGatesTheWall() throws Exception {
        Activity md = channel("860000000005101");
        assertEquals("md860000000005101", prefs("phonecharacteristic").getString("deviceid", ""));
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        md.findViewById(R.id.btn_ad).performClick();
        assertEquals("请插入SIM卡", ShadowToast.getTextOfLatestToast());
        assertEquals(Micha_Constant.URL + "/sdk/msg.html?code=2", open(Micha_Activity_introduce.class).getIntent().getStringExtra("url"));

        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        MiCha.initialize(md, "ad-zhuanlb", "not-the-key");
        assertTrue(AppRun.waitFor(() -> "1".equals(prefs("micha_initialize_state").getString("state", "")), 5000));
        md.findViewById(R.id.btn_ad).performClick();
        assertEquals(Micha_Constant.URL + "/sdk/msg.html?code=1", open(Micha_Activity_introduce.class).getIntent().getStringExtra("url"));
    }

    /** The wall shows the server's balance, the tasks without an installed app in pages of 15, the sign-in list and the notes. */
    @Test
    public void wallShowsBalanceTaskPagesAndSignList() throws Exception {
        Activity md = channel("860000000005102");
        MichaRoutes.device("md860000000005102").balance = 30;
        install("com.example.md.app1");
        Micha_Activity_jifenqiang wall = wall(md);
        assertTrue(AppRun.waitFor(() -> "30".equals(text(wall, R.id.userjifen)), 5000));
        ListView tasks = list(wall, 0);
        View footer = footer(tasks);
        assertEquals(15, rows(tasks));
        assertEquals("天气通", ((Micha_item_tasklist) tasks.getAdapter().getItem(0)).getName());
        assertEquals("共2页", text(footer, R.id.textView5));
        footer.findViewById(R.id.button3).performClick();
        assertEquals(2, rows(tasks));
        assertEquals("第2页", text(footer, R.id.textView4));
        footer.findViewById(R.id.button3).performClick();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        footer.findViewById(R.id.button4).performClick();
        assertEquals(15, rows(tasks));
        assertEquals("第1页", text(footer, R.id.textView4));
        AppRun.later(1500);
        AppRun.shot(wall, "micha-1-wall");
        footer.findViewById(R.id.button1).performClick();
        assertEquals(Micha_Constant.URL + "/sdk/note.html", open(Micha_Activity_introduce.class).getIntent().getStringExtra("url"));

        ((RadioGroup) wall.findViewById(R.id.radioGroup1)).check(R.id.radio1);
        assertTrue(AppRun.waitFor(() -> list(wall, 1) != null && list(wall, 1).getAdapter() != null, 5000));
        ListView signs = list(wall, 1);
        assertEquals(5, rows(signs));
        View row = signs.getAdapter().getView(0, null, signs);
        assertEquals("消消乐", text(row, R.id.textView1));
        assertEquals("已安装", text(row, R.id.textView3));
        assertEquals("今日可签到", text(row, R.id.textView4));
        AppRun.shot(wall, "micha-2-signlist");
    }

    /** A task's details (ad_details, pictures, days) download its APK to external storage; a sign-in's details (sign_details) mark its download. */
    @Test
    public void taskAndSignDetailsShowAndDownload() throws Exception {
        Micha_Activity_jifenqiang wall = wall(channel("860000000005103"));
        Activity detail = taskDetail(wall, 2);
        assertEquals("记账本", text(detail, R.id.textView1));
        assertEquals("8.3M", text(detail, R.id.textView7));
        assertEquals("+40金币", text(detail, R.id.textView4));
        assertEquals(7, ((Micha_HorizontalListView) detail.findViewById(R.id.listView)).getAdapter().getCount());
        assertTrue(AppRun.waitFor(() -> ((ImageView) detail.findViewById(R.id.imageViewTwo2)).getDrawable() != null, 5000));
        AppRun.shot(detail, "micha-3-detail");
        detail.findViewById(R.id.relativeLayout2).performClick();
        assertEquals("正在为你下载", ShadowToast.getTextOfLatestToast());
        File apk = downloaded();
        assertTrue(apk.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(apk.length() > 0);

        Activity sign = signDetail(wall, 0);
        assertEquals("消消乐是一款好用的应用。", text(sign, R.id.textView12));
        assertEquals("未安装", text(sign, R.id.textView2));
        assertEquals("+5金币", text(sign, R.id.textView4));
        assertEquals(4, ((Micha_HorizontalListView) sign.findViewById(R.id.listView)).getAdapter().getCount());
        AppRun.shot(sign, "micha-4-signdetail");
        sign.findViewById(R.id.relativeLayout2).performClick();
        assertEquals("101", prefs("signdownflag").getString("com.example.md.app1", ""));
    }

    /** Installing a listed task's APK is reported, opens the app, and its timed trial earns the first-run reward. */
    @Test
    public void installedTaskTrialEarnsFirstRunReward() throws Exception {
        Micha_Activity_jifenqiang wall = wall(channel("860000000005104"));
        MichaRoutes.Device dev = MichaRoutes.device("md860000000005104");
        Activity detail = taskDetail(wall, 2);
        detail.findViewById(R.id.relativeLayout2).performClick();
        downloaded();
        service(MichaService.class);
        onTop("com.example.md.app3");
        install("com.example.md.app3");
        assertTrue(AppRun.waitFor(() -> dev.reports.contains("up_jfq_install:103"), 5000));
        started(i -> "com.example.md.app3".equals(i.getPackage()) || i.getComponent() != null
                && "com.example.md.app3".equals(i.getComponent().getPackageName()));
        assertTrue(detail.isFinishing());
        skip(62);
        assertTrue(AppRun.waitFor(() -> dev.done.contains("103"), 5000));
        assertEquals(40, dev.balance);
        assertTrue(AppRun.waitFor(() -> "40".equals(text(wall, R.id.userjifen)), 5000));
        assertEquals("恭喜您获得40金币", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.waitFor(() -> !"记账本".equals(((Micha_item_tasklist) list(wall, 0).getAdapter().getItem(2)).getName()), 5000));
    }

    /** Opening an installed sign-in app earns the day's reward only after its trial with the app on top. */
    @Test
    public void signInTrialEarnsOnlyWhileTheAppStaysOnTop() throws Exception {
        Activity md = channel("860000000005105");
        MichaRoutes.Device dev = MichaRoutes.device("md860000000005105");
        install("com.example.md.app1");
        Micha_Activity_jifenqiang wall = wall(md);
        signDetail(wall, 0).findViewById(R.id.relativeLayout2).performClick();
        skip(3);
        assertEquals("您的签到奖励未获取成功，请重新试玩！", ShadowToast.getTextOfLatestToast());

        onTop("com.example.md.app1");
        Activity sign = signDetail(wall, 0);
        assertEquals("已安装", text(sign, R.id.textView2));
        sign.findViewById(R.id.relativeLayout2).performClick();
        skip(183);
        assertTrue(AppRun.waitFor(() -> dev.balance == 5 && "5".equals(text(wall, R.id.userjifen)), 5000));
        assertEquals("签到成功，获得5金币", ShadowToast.getTextOfLatestToast());
        ListView signs = list(wall, 1);
        assertTrue(AppRun.waitFor(() -> "2日后可签到".equals(text(signs.getAdapter().getView(0, null, signs), R.id.textView4)), 5000));
    }

    /** Seven first-run rewards a day at most: the eighth trial is refused on the phone. */
    @Test
    public void firstRunRewardsStopAtSevenADay() throws Exception {
        Micha_Activity_jifenqiang wall = wall(channel("860000000005108"));
        prefs("TimeCount").edit().putString("time", LocalDate.now().toString()).putString("count", "7").commit();
        taskDetail(wall, 2);
        service(MichaService.class);
        onTop("com.example.md.app3");
        install("com.example.md.app3");
        skip(62);
        assertEquals("当前任务次数已满,请明天再来吧!", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> false, 500);
        assertEquals(0, MichaRoutes.device("md860000000005108").balance);
    }

    /** On a phone with the usage-access screen the wall itself times the sign-in: it pays when the user comes back after more than 180 s. */
    @Test
    public void wallPaysSignInWhenUserReturnsAfterTrial() throws Exception {
        Activity md = channel("860000000005109");
        MichaRoutes.Device dev = MichaRoutes.device("md860000000005109");
        install("com.example.md.app2");
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.UsageAccess";
        settings.isDefault = true;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        md.findViewById(R.id.btn_ad).performClick();
        ActivityController<Micha_Activity_jifenqiang> shown = Robolectric.buildActivity(Micha_Activity_jifenqiang.class,
                started(i -> i.getComponent() != null && Micha_Activity_jifenqiang.class.getName().equals(i.getComponent().getClassName()))).setup();
        Micha_Activity_jifenqiang wall = shown.get();
        signDetail(wall, 1).findViewById(R.id.relativeLayout2).performClick();
        shown.pause();
        skip(100);
        assertEquals("正在为您打开应用…", ShadowToast.getTextOfLatestToast());
        shown.resume();
        assertEquals("您的签到奖励未获取成功，请重新试玩！", ShadowToast.getTextOfLatestToast());

        signDetail(wall, 1).findViewById(R.id.relativeLayout2).performClick();
        shown.pause();
        skip(181);
        shown.resume();
        assertTrue(AppRun.waitFor(() -> dev.balance == 5, 5000));
        assertTrue(AppRun.waitFor(() -> "签到成功，获得5金币".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** The wall's feedback form asks for a type and a text, then the server keeps it. */
    @Test
    public void feedbackNeedsTypeAndTextThenIsStored() throws Exception {
        Micha_Activity_jifenqiang wall = wall(channel("860000000005106"));
        footer(list(wall, 0)).findViewById(R.id.button2).performClick();
        Activity fb = open(Micha_Activity_feedback.class);
        fb.findViewById(R.id.button1).performClick();
        assertEquals("反馈类型必填", ShadowToast.getTextOfLatestToast());
        fb.findViewById(R.id.checkBox3).performClick();
        assertTrue(((CheckBox) fb.findViewById(R.id.checkBox3)).isChecked());
        fb.findViewById(R.id.button1).performClick();
        assertEquals("反馈描述必填", ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.editText1)).setText("积分没有到账 5106");
        ((EditText) fb.findViewById(R.id.editText2)).setText("13800005106");
        AppRun.shot(fb, "micha-5-feedback");
        fb.findViewById(R.id.button1).performClick();
        assertTrue(AppRun.waitFor(fb::isFinishing, 5000));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, String> kept = null;
        synchronized (MichaRoutes.FEEDBACK) {
            for (Map<String, String> f : MichaRoutes.FEEDBACK) {
                kept = "积分没有到账 5106".equals(f.get("content")) ? f : kept;
            }
        }
        assertNotNull(kept);
        assertEquals("3", kept.get("types"));
        assertEquals("13800005106", kept.get("contact"));
    }

    /** The interstitial shows a cached pop-up picture; a tap downloads its APK, and the installed app's use is reported. */
    @Test
    public void interstitialDownloadsAndActivatesItsApp() throws Exception {
        Activity md = channel("860000000005107");
        MichaRoutes.Device dev = MichaRoutes.device("md860000000005107");
        MiCha.Interstitial(md);
        Activity table = open(Micha_Activity_table.class);
        assertNotNull(((ImageView) table.findViewById(R.id.down)).getDrawable());
        assertTrue(new File(md.getCacheDir(), table.getIntent().getStringExtra("path")).exists());
        AppRun.shot(table, "micha-6-table");
        service(MichaService_table.class);
        table.findViewById(R.id.down).performClick();
        assertTrue(table.isFinishing());
        downloaded();
        onTop("com.example.md.pop1");
        install("com.example.md.pop1");
        assertTrue(AppRun.waitFor(() -> dev.reports.contains("up_cp_install:901"), 5000));
        skip(11);
        assertTrue(AppRun.waitFor(() -> "1".equals(prefs("tableispost").getString("901", "")), 5000));
        assertTrue(dev.popActivated.contains("901"));
    }

    // ---- the app's start, as the user goes ----

    /** Signs in on a phone (its ANDROID_ID, the wall's device id, is "md" + IMEI), opens the "modou" channel, waits for check_key. */
    private static Activity channel(String imei) throws Exception {
        TabRadioBActivity tabs = AppRun.signIn(imei);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "md" + imei);
        ListView lv = AppRun.tab(tabs, R.id.rb_zhuan).findViewById(R.id.zhuan_listview);
        assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if ("modou".equals(((ZhuanEntity) lv.getAdapter().getItem(i)).getAd_url())) {
                lv.performItemClick(null, i, i);
            }
        }
        Activity md = AppRun.follow(3000);
        assertTrue(AppRun.waitFor(() -> "999".equals(prefs("micha_initialize_state").getString("state", "")), 5000));
        return md;
    }

    /** The channel's button: the wall, its task list loaded. */
    private static Micha_Activity_jifenqiang wall(Activity md) throws Exception {
        md.findViewById(R.id.btn_ad).performClick();
        Micha_Activity_jifenqiang wall = open(Micha_Activity_jifenqiang.class);
        assertTrue(AppRun.waitFor(() -> list(wall, 0) != null && list(wall, 0).getAdapter() != null, 5000));
        return wall;
    }

    private static Activity taskDetail(Micha_Activity_jifenqiang wall, int row) throws Exception {
        ((RadioGroup) wall.findViewById(R.id.radioGroup1)).check(R.id.radio0);
        list(wall, 0).performItemClick(null, row, row);
        Activity detail = open(Micha_Activity_tasklist_item.class);
        assertTrue(AppRun.waitFor(() -> text(detail, R.id.textView6).length() > 0, 5000));
        AppRun.later(1100);
        return detail;
    }

    private static Activity signDetail(Micha_Activity_jifenqiang wall, int row) throws Exception {
        ((RadioGroup) wall.findViewById(R.id.radioGroup1)).check(R.id.radio1);
        assertTrue(AppRun.waitFor(() -> list(wall, 1) != null && list(wall, 1).getAdapter() != null, 5000));
        list(wall, 1).performItemClick(null, row, row);
        Activity sign = open(Micha_Activity_tasksign_item.class);
        assertTrue(AppRun.waitFor(() -> text(sign, R.id.textView12).length() > 0, 5000));
        AppRun.later(1100);
        return sign;
    }

    /** The list of the wall's tab (0 tasks, 1 sign-ins), once that tab was shown. */
    private static ListView list(Activity wall, int tab) {
        ViewGroup content = wall.findViewById(R.id.fl_content);
        return content.getChildCount() > tab ? content.getChildAt(tab).findViewById(R.id.listView1) : null;
    }

    private static int rows(ListView lv) {
        return lv.getAdapter().getCount() - 1;
    }

    private static View footer(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a.getView(a.getCount() - 1, null, lv);
    }

    // ---- the system's part ----

    /** The next screen the app started that this test follows, opened (launches of other apps are skipped). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> c) throws Exception {
        return (T) AppRun.open(started(i -> i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())));
    }

    private static Intent started(Predicate<Intent> p) throws Exception {
        Intent[] got = new Intent[1];
        AppRun.waitFor(() -> {
            for (Intent i; got[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                got[0] = p.test(i) ? i : null;
            }
            return got[0] != null;
        }, 8000);
        assertNotNull(got[0]);
        return got[0];
    }

    /** The package installer the loader opened: the downloaded APK. */
    private static File downloaded() throws Exception {
        Intent view = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", view.getType());
        return new File(view.getData().getPath());
    }

    /** Runs the service the app started, as the system would. */
    private static <T extends Service> void service(Class<T> c) throws Exception {
        Intent[] got = new Intent[1];
        AppRun.waitFor(() -> {
            for (Intent i; got[0] == null && (i = shadowOf(app()).getNextStartedService()) != null; ) {
                got[0] = c.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return got[0] != null;
        }, 5000);
        assertNotNull(got[0]);
        Robolectric.buildService(c, got[0]).create().startCommand(0, 1);
    }

    /** What the system does once the user installed an app: the package with its launcher screen, then the broadcast. */
    private static void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        AppRun.waitFor(() -> false, 300);
    }

    /** The app that the user keeps in front. */
    private static void onTop(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Runs what is due, then lets this many seconds of the app's clock pass (the trial timers tick each second). */
    private static void skip(int seconds) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int s = 0; s < seconds; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
