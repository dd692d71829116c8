package com.ixriro.zhuan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixriro.zhuan.util.OkHttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The host's part, shared by the tests and StartApp: the stand-in server, the device state a phone has,
 * the screens followed as the app starts them, their visible text and a PNG of each.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stand-in server (once per JVM) and gives the device an ANDROID_ID, a SIM, this IMEI and an SD card. */
    public static void device(String imei) throws Exception {
        server.Server.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setDeviceId(imei);
        tm.setImei(imei);
        tm.setSubscriberId(imei);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Starts the app on a phone with this IMEI and signs in as a new user would: the splash, the login
     * screen's one-tap registration, "以后再说" in its dialog; returns the tab screen (TabRadioBActivity).
     */
    public static TabRadioBActivity signIn(String imei) throws Exception {
        device(imei);
        open(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        later(2000);
        Activity login = follow(10000);
        login.findViewById(R.id.regin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ws_no) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.ws_no).performClick();
        return (TabRadioBActivity) follow(5000);
    }

    /** Shows a tab of the tab screen; returns that tab's screen (callers wait for what it loads). */
    public static Activity tab(TabRadioBActivity tabs, int radioId) throws Exception {
        ((android.widget.RadioGroup) tabs.findViewById(R.id.main_radio)).check(radioId);
        shadowOf(Looper.getMainLooper()).idle();
        return shown(tabs);
    }

    /** Runs the main looper, letting the app's threads and the server work, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the steps while the stand-in answers this path with an empty body, until the app has handled its replies. */
    public static <T> T emptyReply(String path, Callable<T> steps) throws Exception {
        server.Server.start();
        AtomicInteger asked = new AtomicInteger();
        server.Server.Route kept = server.Server.route(path, req -> {
            asked.incrementAndGet();
            return "";
        });
        try {
            T result = steps.call();
            if (!waitFor(() -> asked.get() > 0 && OkHttpUtil.getClient().getDispatcher().getRunningCallCount() == 0, 5000)) {
                throw new AssertionError(path + " was not asked");
            }
            return result;
        } finally {
            server.Server.route(path, kept);
        }
    }

    /** Lets the app's clock run on (delayed messages, timers) by this much, in steps, with its threads working. */
    public static void later(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The screen the app started last (and not yet followed), opened; null if none. */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Waits until the app starts a screen, then opens it. */
    public static Activity follow(long millis) throws Exception {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return got[0] == null ? null : open(got[0]);
    }

    /** The screen shown inside a tab host (an ActivityGroup), or the screen itself. */
    public static Activity shown(Activity a) {
        if (a instanceof ActivityGroup) {
            Activity c = ((ActivityGroup) a).getLocalActivityManager().getCurrentActivity();
            return c == null ? a : c;
        }
        return a;
    }

    /** The visible text of a screen, one line per text view. */
    public static String text(Activity a) {
        return text(a.getWindow());
    }

    /** The visible text of a window (a screen's or a dialog's). */
    public static String text(android.view.Window w) {
        StringBuilder sb = new StringBuilder();
        View root = w.getDecorView();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collect(((ViewGroup) root).getChildAt(i), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append(t.toString().trim()).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** Saves a PNG of the screen under target/screens. */
    public static File shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
