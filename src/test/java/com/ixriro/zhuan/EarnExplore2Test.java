package com.ixriro.zhuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnExplore2Test {
    @Test
    public void lekan() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003002");
        String user = com.ixriro.zhuan.util.SharePerUtils.getString(tabs, "userName", "");
        Activity z = AppRun.tab(tabs, R.id.rb_zhuan);
        ListView lv = (ListView) z.findViewById(R.id.zhuan_listview);
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0, 5000);
        lv.performItemClick(null, 0, 0);
        Activity nb = AppRun.follow(3000);
        nb.findViewById(R.id.btn_ad).performClick();
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Ad_newLekanActivity> c = Robolectric.buildActivity(Ad_newLekanActivity.class, in).setup();
        Ad_newLekanActivity a = c.get();
        AppRun.later(1500);
        AppRun.waitFor(() -> AppRun.text(a).contains("860000000003002"), 3000);
        System.out.println("== lekan\n" + AppRun.text(a) + " ms=" + System.currentTimeMillis() + " sc=" + SystemClock.uptimeMillis());
        AppRun.shot(a, "lekan");
        AppRun.later(61000);
        System.out.println("after ms=" + System.currentTimeMillis() + " sc=" + SystemClock.uptimeMillis());
        AppRun.waitFor(() -> server.Db.user(user).total > 0, 3000);
        AppRun.waitFor(() -> false, 300);
        System.out.println("== total " + server.Db.user(user).total + " toast " + ShadowToast.getTextOfLatestToast() + " records " + server.Db.user(user).records);
        ViewGroup all = (ViewGroup) a.findViewById(R.id.all_ll);
        View ad1 = all.getChildAt(1);
        System.out.println("ad1 " + ad1 + " w=" + ad1.getWidth() + " h=" + ad1.getHeight());
        long t = SystemClock.uptimeMillis();
        ad1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ad1.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.waitFor(() -> false, 1000);
        System.out.println("clicks " + server.Db.user(user).data);
        c.pause().stop();
        long t0 = System.currentTimeMillis();
        AppRun.later(6000);
        System.out.println("elapsed real " + (System.currentTimeMillis() - t0));
        c.restart().start().resume();
        AppRun.waitFor(() -> false, 2000);
        System.out.println("== total " + server.Db.user(user).total + " toast " + ShadowToast.getTextOfLatestToast() + " records " + server.Db.user(user).records);
    }
}
