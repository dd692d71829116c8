package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.pulltorefresh.PullToRefreshListView;

import server.Db;

/** The Me tab: points, the menu, profile and phone binding, avatar, downline, records, help, settings. */
@RunWith(AppRunner.class)
public class MeTest {

    /** Signs in a new user (a phone with its SD card in) and shows the Me tab. */
    static Activity me(String imei) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return AppRun.tab(AppRun.signIn(imei), R.id.rb_my);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Activity item(Activity a, int listId, int position) throws Exception {
        ListView lv = (ListView) a.findViewById(listId);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        return AppRun.follow(3000);
    }

    static boolean toast(String t) throws InterruptedException {
        return AppRun.waitFor(() -> t.equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    /** The tab shows the points the server holds; each menu row opens its screen. */
    @Test
    public void pointsAndMenu() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000009101");
        Db.User u = Db.byImei("860000000009101");
        Db.award(u, 12345, "test");
        u.surplus -= 345;
        Activity my = AppRun.tab(tabs, R.id.rb_my);
        assertTrue(AppRun.waitFor(() -> text(my, R.id.mall_rich).equals(u.total + ""), 8000));
        assertEquals(u.surplus + "", text(my, R.id.muse_rich));
        Class<?>[] screens = {MyziliaoActivity.class, OffLineActivity.class, ScoreJiLuActivity.class,
                PushScoreActivity.class, NewsHelpActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], item(my, R.id.lv_user_items, i).getClass());
        }
    }

    static void type(Activity a, int id, String t) {
        ((TextView) a.findViewById(id)).setText(t);
    }

    /** On the phone check: waits for the phone shown, asks for the SMS code and confirms in the dialog. */
    static void sendCode(Activity bind, String tel) throws Exception {
        assertTrue(AppRun.waitFor(() -> text(bind, R.id.input_phone).equals(tel), 5000));
        bind.findViewById(R.id.send_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
    }

    /**
     * A new phone, nickname, QQ and Alipay go through the phone check (a wrong code is refused, the
     * right one saves); the profile shows on reopening and the server keeps it; a second phone change within
     * the month is refused; a nickname alone is saved without the check.
     */
    @Test
    public void profileAndPhoneBinding() throws Exception {
        Activity my = me("860000000009102");
        Db.User u = Db.byImei("860000000009102");
        my.findViewById(R.id.ll_userinfo).performClick();
        Activity edit = AppRun.follow(3000);
        assertEquals(MoreDatilsActivity.class, edit.getClass());
        type(edit, R.id.et_more_name, "13800009102");
        type(edit, R.id.et_ninch, "小明");
        type(edit, R.id.et_qq, "9102");
        type(edit, R.id.et_zhifbao, "ming@example.com");
        type(edit, R.id.et_zhifbaoName, "王明");
        edit.findViewById(R.id.btn_save).performClick();
        Activity bind = AppRun.follow(3000);
        assertEquals(BindPhoneActivity.class, bind.getClass());
        sendCode(bind, "13800009102");
        assertTrue(toast("发送成功"));
        String code = server.MeRoutes.smsCode("13800009102");
        type(bind, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.submit_code).performClick();
        assertTrue(toast("请填写正确的验证码"));
        type(bind, R.id.input_code, code);
        bind.findViewById(R.id.submit_code).performClick();
        assertTrue(toast("修改成功"));
        assertTrue(bind.isFinishing());
        assertEquals(u.name + "|小明|13800009102|9102|ming@example.com|王明", u.nickname + "|" + u.realname + "|" + u.tel
                + "|" + u.qq + "|" + u.alipay + "|" + u.data.get("alipayName"));

        Activity shown = item(my, R.id.lv_user_items, 0);
        assertEquals("小明|9102|ming@example.com|13800009102|王明", text(shown, R.id.et_my_ninch) + "|"
                + text(shown, R.id.et_my_qq) + "|" + text(shown, R.id.et_my_zhifbao) + "|" + text(shown, R.id.et_my_phone)
                + "|" + text(shown, R.id.et_my_zhifbaorealname));

        shown.findViewById(R.id.bianjiziliao).performClick();
        edit = AppRun.follow(3000);
        type(edit, R.id.et_qq, "9103");
        edit.findViewById(R.id.btn_save).performClick();
        Activity again = AppRun.follow(3000);
        sendCode(again, "13800009102");
        assertTrue(toast("一个月内只能修改一次，如需修改，请联系客服"));

        my.findViewById(R.id.ll_userinfo).performClick();
        edit = AppRun.follow(3000);
        assertEquals("9102", text(edit, R.id.et_qq));
        type(edit, R.id.et_ninch, "大明");
        type(edit, R.id.et_zhifbaoName, "王大明");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(toast("修改成功"));
        assertEquals("大明|王大明", u.realname + "|" + u.data.get("alipayName"));
        shown = item(my, R.id.lv_user_items, 0);
        assertEquals("大明|王明", text(shown, R.id.et_my_ninch) + "|" + text(shown, R.id.et_my_zhifbaorealname));
    }

    /** A real image file, as a gallery or camera leaves it. */
    static java.io.File photo(String name, int color) throws Exception {
        Bitmap bm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The system's crop screen: gives back the 1:1 part of the picture it was handed, as the "data" extra. */
    static Intent crop(Intent request) throws Exception {
        assertEquals("com.android.camera.action.CROP", request.getAction());
        Bitmap in;
        try (java.io.InputStream is = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(request.getData())) {
            in = BitmapFactory.decodeStream(is);
        }
        int side = Math.min(in.getWidth(), in.getHeight());
        int out = request.getIntExtra("outputX", side);
        return new Intent().putExtra("data", Bitmap.createScaledBitmap(Bitmap.createBitmap(in, 0, 0, side, side), out, out, true));
    }

    /** Avatar: camera, crop, upload; the server serves the picture back and the profile shows it. */
    @Test
    public void avatarFromCamera() throws Exception {
        Activity my = me("860000000009103");
        my.findViewById(R.id.ll_userinfo).performClick();
        Activity edit = AppRun.follow(3000);
        edit.findViewById(R.id.changePhoto).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pz).performClick();
        ShadowActivity.IntentForResult shoot = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        shadowOf(edit).receiveResult(shoot.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(photo("camera.png", Color.RED).getPath())));
        ShadowActivity.IntentForResult cut = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(cut.intent, Activity.RESULT_OK, crop(cut.intent));
        assertTrue(toast("头像上传成功"));
        String url = Db.byImei("860000000009103").img;
        assertEquals(url, com.ixriro.zhuan.util.SharePerUtils.getString(edit, "tximg", ""));
        byte[] served;
        try (java.io.InputStream is = new java.net.URL(url).openStream()) {
            served = is.readAllBytes();
        }
        Bitmap back = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(150, back.getWidth());
        assertTrue(red(back));
        Activity shown = item(my, R.id.lv_user_items, 0);
        ImageView photo = (ImageView) shown.findViewById(R.id.photo2);
        AppRun.later(1000); // Picasso hands its results over in batches 200 ms apart on the app's clock
        assertTrue(AppRun.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && red(((BitmapDrawable) photo.getDrawable()).getBitmap()), 10000));
    }

    static boolean red(Bitmap b) {
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60;
    }

    /**
     * The older profile screen (nothing starts it): saving asks for an avatar first; a picture from
     * the gallery is cropped and uploaded, then the profile saves.
     */
    @Test
    public void updateInfoFromIntent() throws Exception {
        Activity my = me("860000000009104");
        Db.User u = Db.byImei("860000000009104");
        Activity edit = AppRun.open(new Intent(my, UpdateInfoActivity.class));
        type(edit, R.id.et_more_name, "13800009104");
        type(edit, R.id.et_ninch, "阿青");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppRun.text(ShadowDialog.getLatestDialog().getWindow()).contains("您还有未完善的资料"));

        edit.findViewById(R.id.changePhoto).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirmButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("gallery.png", Color.BLUE))));
        ShadowActivity.IntentForResult cut = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(cut.intent, Activity.RESULT_OK, crop(cut.intent));
        assertTrue(toast("头像上传成功"));
        assertEquals(u.img, com.ixriro.zhuan.util.SharePerUtils.getString(edit, "tximg", ""));

        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(toast("修改成功"));
        assertEquals("阿青|13800009104", u.realname + "|" + u.tel);
    }

    /** A user on the server brought in by another, with the points they earned. */
    static Db.User member(String name, String line, String nick, long... points) {
        Db.User m = new Db.User();
        m.name = name;
        m.line = line;
        m.nickname = nick;
        Db.add(m);
        for (long p : points) {
            Db.award(m, p, "test");
        }
        return m;
    }

    /** The text of a list row as the adapter draws it. */
    /** a list's own rows, without a pull-to-refresh list's header row */
    static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static String row(ListAdapter a, int position) {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(a.getView(position, null, parent));
        StringBuilder sb = new StringBuilder();
        collect(parent, sb);
        return sb.toString().trim();
    }

    static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /**
     * The downline's levels, the members of a level with what they gave (a share of what they
     * earned: 10% at level 1, 5% at level 2), the level's points per day; the older level screen (from an
     * intent) sums each level.
     */
    @Test
    public void downline() throws Exception {
        Activity my = me("860000000009105");
        String name = Db.byImei("860000000009105").name;
        member("dl9105a", name, "小甲", 1000, 500);
        member("dl9105b", "dl9105a", "", 2000);
        Activity levels = item(my, R.id.lv_user_items, 1);
        assertEquals(5, ((ListView) levels.findViewById(R.id.offline_lv)).getCount());
        Activity detail = item(levels, R.id.offline_lv, 0);
        ListView lv = ((PullToRefreshListView) detail.findViewById(R.id.offlinedetail_lv)).getRefreshableView();
        assertTrue(AppRun.waitFor(() -> rows(lv).getCount() == 1, 5000));
        assertEquals("小甲 dl9105a 贡献： 150 e币 发消息", row(rows(lv), 0));
        assertEquals("150", text(detail, R.id.offline_number));
        detail.findViewById(R.id.offline_total).performClick();
        Activity days = AppRun.follow(3000);
        String today = java.time.LocalDate.now().toString();
        assertTrue(AppRun.waitFor(() -> ((ListView) days.findViewById(R.id.jilu_listview)).getCount() == 1, 5000));
        assertEquals(today + " 150", row(((ListView) days.findViewById(R.id.jilu_listview)).getAdapter(), 0));

        Activity second = item(levels, R.id.offline_lv, 1);
        ListView lv2 = ((PullToRefreshListView) second.findViewById(R.id.offlinedetail_lv)).getRefreshableView();
        assertTrue(AppRun.waitFor(() -> rows(lv2).getCount() == 1, 5000));
        assertEquals("dl9105b dl9105b 贡献： 100 e币 发消息", row(rows(lv2), 0));

        ExpandableListActivity tree = AppRun.open(new Intent(my, ExpandableListActivity.class));
        ExpandableListView ex = (ExpandableListView) tree.findViewById(R.id.exlistview);
        ExpandableListAdapter ea = ex.getExpandableListAdapter();
        assertTrue(AppRun.waitFor(() -> "您下线的人数为：1，总积分为：100".equals(((TextView) ea.getChildView(1, 0, true, null, ex)
                .findViewById(R.id.childTo)).getText().toString()), 5000));
        ea.getChildView(0, 0, true, null, ex).findViewById(R.id.childTo).performClick();
        Activity days1 = AppRun.follow(3000);
        assertTrue(AppRun.waitFor(() -> ((ListView) days1.findViewById(R.id.jilu_listview)).getCount() == 1, 5000));
    }

    /**
     * The points log shows today's total in yuan (a few points too) and, page by page, what the
     * server recorded, newest first, including points earned through the app's award call.
     */
    @Test
    public void pointsLog() throws Exception {
        Activity my = me("860000000009106");
        Db.User u = Db.byImei("860000000009106");
        Db.award(u, 5, "banner");
        Activity log = item(my, R.id.lv_user_items, 2);
        assertTrue(AppRun.waitFor(() -> text(log, R.id.score_total).equals("0.00元"), 5000));
        for (int i = 0; i < 10; i++) {
            Db.award(u, 100, "banner");
        }
        new HttpParse(my);
        assertEquals(1, HttpParse.Addjifyouxi(500, "app", u.name));
        Activity again = item(my, R.id.lv_user_items, 2);
        assertTrue(AppRun.waitFor(() -> text(again, R.id.score_total).equals("0.15元"), 5000));
        PullToRefreshListView ptr = (PullToRefreshListView) again.findViewById(R.id.score_jilu_listview);
        ListView lv = ptr.getRefreshableView();
        assertTrue(AppRun.waitFor(() -> rows(lv).getCount() == 10, 5000));
        assertTrue(lv.getHeight() > 0);
        assertTrue(row(rows(lv), 0).matches("500 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d app 0"));
        lv.setSelection(9);
        AppRun.waitFor(() -> false, 200);
        ptr.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(AppRun.waitFor(() -> rows(lv).getCount() == 12, 5000));
        assertTrue(row(rows(lv), 11).startsWith("5 "));
        Db.award(u, 120000, "banner");
        Activity more = item(my, R.id.lv_user_items, 2);
        assertTrue(AppRun.waitFor(() -> text(more, R.id.score_total).equals("12.15元"), 5000));
    }

    /** The referral rewards list what the downline's earnings gave, with the member and level. */
    @Test
    public void referralRewards() throws Exception {
        Activity my = me("860000000009107");
        member("rr9107a", Db.byImei("860000000009107").name, "", 1000);
        Activity push = item(my, R.id.lv_user_items, 3);
        ListView lv = ((PullToRefreshListView) push.findViewById(R.id.pushs_lv)).getRefreshableView();
        assertTrue(AppRun.waitFor(() -> rows(lv).getCount() == 1, 5000));
        assertTrue(row(rows(lv), 0).matches("100 \\S+ \\S+ rr9107a 1"));
    }

    /** The newbie help lists each title with its text; the referral guide (from an intent) lists its tips. */
    @Test
    public void help() throws Exception {
        Activity my = me("860000000009108");
        Activity help = item(my, R.id.lv_user_items, 4);
        ListView lv = (ListView) help.findViewById(R.id.xs_lv);
        String[] titles = my.getResources().getStringArray(R.array.xs_helptitle);
        String[] texts = my.getResources().getStringArray(R.array.xs_helpcontent);
        assertEquals(titles.length, lv.getCount());
        assertEquals(titles[5] + " " + texts[5], row(rows(lv), 5));
        Activity guide = AppRun.open(new Intent(my, MoreRaiders.class));
        ListView gl = (ListView) guide.findViewById(R.id.lv_gonglu);
        assertEquals(my.getResources().getStringArray(R.array.gonglu_title).length, gl.getCount());
        assertEquals("推广攻略", text(guide, R.id.title));
    }

    /**
     * Settings. A newer version on the server is offered, downloaded and handed to the installer;
     * the questions and about screens show; feedback reaches the server (empty feedback is not sent);
     * logging out closes the tabs and opens the login screen.
     */
    @Test
    public void settingsAndLogout() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000009109");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity my = AppRun.tab(tabs, R.id.rb_my);
        String name = Db.byImei("860000000009109").name;
        Activity settings = item(my, R.id.lv_user_items, 5);

        Activity version = item(settings, R.id.setting_lv, 0);
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRun.text(ShadowDialog.getLatestDialog().getWindow()).contains("更新提示"), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent[] started = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000));
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        java.util.zip.ZipInputStream apk = new java.util.zip.ZipInputStream(new java.io.FileInputStream(install.getData().getPath()));
        assertEquals("META-INF/version", apk.getNextEntry().getName());
        version.finish();

        assertTrue(AppRun.text(item(settings, R.id.setting_lv, 1)).contains("e币怎么获得"));
        Activity feedback = item(settings, R.id.setting_lv, 2);
        feedback.findViewById(R.id.btn_suggest).performClick();
        assertEquals("请填写您的意见或建议", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_suggest, "希望多一些任务 & 早点到账");
        feedback.findViewById(R.id.btn_suggest).performClick();
        assertTrue(toast("提交成功，感谢您的反馈"));
        assertTrue(server.MeRoutes.PROPOSALS.stream().anyMatch(p -> name.equals(p.get("name"))
                && "希望多一些任务 & 早点到账".equals(p.get("propose"))));
        assertEquals("版本：2.1.8", text(item(settings, R.id.setting_lv, 3), R.id.about_version));

        settings.findViewById(R.id.setting_off).performClick();
        assertEquals(0, com.ixriro.zhuan.util.SharePerUtils.getInt(settings, "isLogin", 1));
        assertTrue(tabs.isFinishing());
        assertEquals(LoginActivity.class, AppRun.next().getClass());
    }
}
