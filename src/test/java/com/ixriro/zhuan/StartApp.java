package com.ixriro.zhuan;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the app as its host does, from LoadingActivity against the stand-in
 * server, follows each screen the app starts, prints its text and saves a PNG of it under target/screens.
 * On the login screen it does what a new user does: registers, then goes on to the tabs.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.device("860000000009999");
        Activity screen = AppRun.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadingActivity.class));
        show(screen, "1-loading");
        AppRun.later(2000);
        screen = AppRun.follow(10000);
        AppRun.waitFor(() -> false, 1500);
        show(screen, "2-login");
        screen.findViewById(R.id.regin).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ws_no) != null, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== dialog\n" + AppRun.text(dialog.getWindow()));
        dialog.findViewById(R.id.ws_no).performClick();
        Activity tabs = AppRun.follow(5000);
        int[] radios = {R.id.rb_zhuan, R.id.rb_rank, R.id.rb_community, R.id.rb_duihuan, R.id.rb_my};
        for (int i = 0; i < radios.length; i++) {
            ((RadioGroup) tabs.findViewById(R.id.main_radio)).check(radios[i]);
            AppRun.waitFor(() -> false, 2500);
            show(tabs, "3-tab" + (i + 1) + "-" + AppRun.shown(tabs).getClass().getSimpleName());
        }
    }

    private static void show(Activity a, String name) throws Exception {
        System.out.println("== " + name + " (" + a.getClass().getSimpleName() + ")\n" + AppRun.text(a));
        AppRun.shot(a, name);
    }
}
