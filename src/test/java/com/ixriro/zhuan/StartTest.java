package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.ixriro.zhuan.util.ACache;
import com.ixriro.zhuan.util.SharePerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Db;

/** The app's start: splash with its startup data, and the login screen's sign-in, registration and password. */
@RunWith(AppRunner.class)
public class StartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private Activity splashToNext(String imei) throws Exception {
        AppRun.device(imei);
        AppRun.open(new Intent(app, LoadingActivity.class));
        AppRun.later(2000);
        return AppRun.follow(10000);
    }

    @Test
    public void splashStoresStartupDataThenLogin() throws Exception {
        Activity next = splashToNext("860000000000211");
        assertEquals(LoginActivity.class, next.getClass());
        assertTrue(AppRun.waitFor(() -> SharePerUtils.getString(app, "updateKuai", null) != null, 5000));
        assertEquals("ad-guodu", SharePerUtils.getString(app, "guodu", null));
        assertEquals("ad-kad1", SharePerUtils.getKeyString(app, "bdid", "kad1", null));
        assertTrue(SharePerUtils.getString(app, "broad", "").length() > 0);
        assertNotNull(ACache.get(app).getAsString("luoboPic"));
    }

    /** A carousel reply the app can't read is not kept, so the next start doesn't fail on it. */
    @Test
    public void unreadableCarouselIsNotKept() throws Exception {
        AppRun.emptyReply("tasksystemcontroller/lunboimg", () -> splashToNext("860000000000215"));
        assertNull(ACache.get(app).getAsString("luoboPic"));
        AppRun.open(new Intent(app, LoadingActivity.class));
    }

    @Test
    public void signedInUserGoesStraightToTabs() throws Exception {
        SharePerUtils.putInt(app, "isLogin", 1);
        assertEquals(TabRadioBActivity.class, splashToNext("860000000000212").getClass());
    }

    @Test
    public void emulatorIsRefused() throws Exception {
        AppRun.device("860000000000213");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        Activity a = AppRun.open(new Intent(app, LoadingActivity.class));
        assertEquals("请使用真机", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** Registering makes an account on the server; the device can't register twice; its next start logs in. */
    @Test
    public void registerThenLogInOnNextStart() throws Exception {
        AppRun.signIn("860000000000214");
        String name = SharePerUtils.getString(app, "userName", "");
        assertEquals("860000000000214", Db.user(name).imei);
        assertEquals(1, SharePerUtils.getInt(app, "isLogin", 0));

        app.getSharedPreferences("config", 0).edit().clear().commit();
        Activity login = splashToNext("860000000000214");
        EditText et = login.findViewById(R.id.et_name);
        assertTrue(AppRun.waitFor(() -> name.equals(et.getText().toString()), 5000));
        login.findViewById(R.id.regin).performClick();
        assertTrue(AppRun.waitFor(() -> "你已经注册过了，请登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        login.findViewById(R.id.login).performClick();
        assertEquals(TabRadioBActivity.class, AppRun.follow(5000).getClass());
        assertEquals(name, SharePerUtils.getString(app, "userName", ""));
        assertEquals(1, SharePerUtils.getInt(app, "isLogin", 0));
    }

    @Test
    public void forgottenPasswordShowsTheNewOne() throws Exception {
        Activity login = splashToNext("860000000000001");
        login.findViewById(R.id.wangjimima).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et)).setText("ez100001");
        ask.findViewById(R.id.yes).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != ask, 5000));
        String shown = AppRun.text(ShadowDialog.getLatestDialog().getWindow());
        assertTrue(shown, shown.contains(Db.user("ez100001").password));
    }

    @Test
    public void emptyNameOrOtherDevicesNameIsRefused() throws Exception {
        Activity login = splashToNext("860000000000215");
        ((TextView) login.findViewById(R.id.et_name)).setText("");
        login.findViewById(R.id.login).performClick();
        assertEquals("用户名为空", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_name)).setText("ez100001");
        login.findViewById(R.id.login).performClick();
        assertTrue(AppRun.waitFor(() -> "请用该手机注册的帐号登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
