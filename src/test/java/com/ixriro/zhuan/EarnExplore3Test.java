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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnExplore3Test {
    static void slide(View v) {
        long t = SystemClock.uptimeMillis();
        int h = v.getHeight(), w = v.getWidth();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, h / 2f, h / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w + 0f, h / 2f, 0));
    }
    @Test
    public void rest() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003003");
        String user = com.ixriro.zhuan.util.SharePerUtils.getString(tabs, "userName", "");
        Intent i = new Intent(tabs, AdListActivity.class).putExtra("adtype", 4);
        Activity al = AppRun.open(i);
        ListView lv = (ListView) al.findViewById(R.id.adl_lv);
        AppRun.waitFor(() -> false, 1500);
        System.out.println("== adlist4 " + lv.getAdapter().getCount() + "\n" + AppRun.text(al));
        i = new Intent(tabs, AdListActivity.class).putExtra("adtype", 2);
        al = AppRun.open(i);
        ListView lv2 = (ListView) al.findViewById(R.id.adl_lv);
        AppRun.waitFor(() -> lv2.getAdapter().getCount() > 0, 3000);
        System.out.println("== adlist2 " + lv2.getAdapter().getCount() + "\n" + AppRun.text(al));
        AppRun.shot(al, "adlist2");
        int n = lv2.getAdapter().getCount();
        lv2.performItemClick(null, n - 1, n - 1);
        Activity g = AppRun.follow(3000);
        AppRun.waitFor(() -> false, 1500);
        System.out.println("== gaojia " + g + "\n" + AppRun.text(g));
        AppRun.shot(g, "gaojia");
        View suv = g.findViewById(R.id.pw_suv);
        System.out.println("suv " + suv.getWidth() + "x" + suv.getHeight());
        slide(suv);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        server.Db.User u = server.Db.user(user);
        for (int d = 0; d < 3; d++) {
            java.util.Map<String, Object> r = new java.util.LinkedHashMap<>();
            r.put("channel", "newlekan"); r.put("points", 11L); r.put("time", System.currentTimeMillis() - d * 86400000L - 1000);
            synchronized (server.Db.class) { u.records.add(r); }
        }
        Activity star = AppRun.open(new Intent(tabs, StarActivity.class));
        AppRun.waitFor(() -> false, 1500);
        System.out.println("== star\n" + AppRun.text(star));
        AppRun.shot(star, "star");
        g = AppRun.open(new Intent(tabs, Ad_gaojia_Activity.class));
        AppRun.waitFor(() -> false, 1500);
        slide(g.findViewById(R.id.pw_suv));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        Activity gj = AppRun.follow(2000);
        AppRun.later(1500);
        System.out.println("== GaoJia " + gj + "\n" + AppRun.text(gj));
        AppRun.shot(gj, "GaoJia");
        AppRun.later(61000);
        AppRun.waitFor(() -> false, 1000);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " " + u.records);

        Activity kl = AppRun.open(new Intent(tabs, Ad_KuaiLookActivity.class));
        AppRun.later(1500);
        System.out.println("== KuaiLook\n" + AppRun.text(kl));
        AppRun.shot(kl, "KuaiLook");
        AppRun.later(61000);
        AppRun.waitFor(() -> false, 1000);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " " + u.records);
        Activity jg = AppRun.open(new Intent(tabs, com.admob.banner_jg.MainActivity.class));
        System.out.println("== jg\n" + AppRun.text(jg));
        AppRun.shot(jg, "jg");
        Activity sh = AppRun.open(new Intent(tabs, com.admob.banner_sh.MainActivity.class));
        System.out.println("== sh\n" + AppRun.text(sh));
        AppRun.shot(sh, "sh");
    }
}
