package com.ixriro.zhuan;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnExploreTest {
    @Test
    public void explore() throws Exception {
        TabRadioBActivity tabs = AppRun.signIn("860000000003001");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity z = AppRun.tab(tabs, R.id.rb_zhuan);
        ListView lv = (ListView) z.findViewById(R.id.zhuan_listview);
        AppRun.waitFor(() -> lv.getAdapter().getCount() > 0, 5000);
        System.out.println("== zhuan " + lv.getAdapter().getCount() + "\n" + AppRun.text(z));
        AppRun.shot(tabs, "earn-list");
        int n = lv.getAdapter().getCount();
        for (int i = 0; i < n; i++) {
            lv.performItemClick(null, i, i);
            Activity a = AppRun.follow(3000);
            System.out.println("== item " + i + " -> " + (a == null ? null : a.getClass().getSimpleName()) + " toast=" + ShadowToast.getTextOfLatestToast());
            if (a != null) {
                AppRun.waitFor(() -> false, 500);
                System.out.println(AppRun.text(a));
                AppRun.shot(a, "earn-" + i + "-" + a.getClass().getSimpleName());
                a.findViewById(R.id.btn_ad);
                android.view.View b = a.findViewById(R.id.btn_ad);
                if (b != null) {
                    b.performClick();
                    AppRun.waitFor(() -> false, 500);
                    android.content.Intent c = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    System.out.println("   btn -> " + c + " toast=" + ShadowToast.getTextOfLatestToast()
                        + " dialog=" + (d == null ? null : AppRun.text(d.getWindow())));
                    if (d != null && d.isShowing() && d.findViewById(R.id.button1) != null) {
                        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(false);
                        d.findViewById(R.id.button1).performClick();
                        AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
                        System.out.println("   download -> " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
                    }
                    org.robolectric.shadows.ShadowDialog.reset();
                    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
                }
            }
        }
    }
}
