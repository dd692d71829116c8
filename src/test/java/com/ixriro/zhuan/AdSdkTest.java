package com.ixriro.zhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixriro.zhuan.util.SharePerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The bundled ad SDK's screens: nothing in the app starts them; they open from an intent. */
@RunWith(AppRunner.class)
public class AdSdkTest {

    /**
     * 快看 banner wall: the JuGao banner in its third slot, a tap counted (add_jlclick), 60 s → points/addPoint;
     * the award threads end when the screen is destroyed.
     */
    @Test
    public void kuaiLookWallCountsTapsAndAwardsAfterItsCountdown() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000012101");
        server.Db.User u = server.Db.user(SharePerUtils.getString(tabs, "userName", ""));
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<Ad_KuaiLookActivity> screen = Robolectric.buildActivity(Ad_KuaiLookActivity.class, new Intent(tabs, Ad_KuaiLookActivity.class)).setup();
        Activity wall = screen.get();
        AppRun.later(600);
        ViewGroup slots = (ViewGroup) wall.findViewById(R.id.all_ll);
        assertEquals("巨告 广告", ((TextView) ((ViewGroup) slots.getChildAt(2)).getChildAt(0)).getText().toString());
        EarnTest.touch(slots.getChildAt(5));
        assertTrue(AppRun.waitFor(() -> u.data.toString().contains("kuaikanclick google=1"), 5000));
        AppRun.later(61000);
        assertTrue(AppRun.waitFor(() -> "恭喜您获得11e币".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("kuaikan", u.records.get(0).get("channel"));
        assertEquals(11, u.total);
        screen.destroy();
        assertTrue(AppRun.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t)
                && t.getClass().getName().startsWith(Ad_KuaiLookActivity.class.getName() + "$")), 5000));
    }

    /** JuGao's demo screen: its banner at the bottom of activity_adlekan. */
    @Test
    public void juGaoDemoShowsItsBannerAtTheBottom() throws Exception {
        assertBannerAtBottom(AppRun.open(new Intent(RuntimeEnvironment.getApplication(), com.admob.banner_jg.MainActivity.class)),
                com.admob.view.jg.AdvertView.class);
    }

    private static void assertBannerAtBottom(Activity a, Class<?> banner) {
        ViewGroup bottom = (ViewGroup) a.findViewById(R.dimen.bottom_tab_height);
        View content = a.findViewById(android.R.id.content);
        assertEquals(banner, bottom.getChildAt(0).getClass());
        int[] b = new int[2];
        int[] c = new int[2];
        bottom.getChildAt(0).getLocationInWindow(b);
        content.getLocationInWindow(c);
        assertEquals(c[1] + content.getHeight(), b[1] + bottom.getChildAt(0).getHeight());
    }
}
