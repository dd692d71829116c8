package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Micha offer wall's server (/sdk/...): POST sdk/api?action=X, the msg.html and note.html pages, and the
 * icons, pictures and APKs the ads name. It keeps the wall's apps and ads (seed/micha.json), each device's
 * balance, finished first-run tasks and sign-in days, the reports and the feedback. `info` fields are read as
 * com.sellevan.utils.Encryption.Encode writes them (hex: key byte, data bytes XOR key, key byte).
 */
public class MichaRoutes {
    private static JsonObject seed = new JsonObject();
    static final Map<String, Device> DEVICES = new HashMap<>();
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();

    /** what the wall knows of one device (by device_id) */
    public static class Device {
        public int balance;
        public final Set<String> done = new HashSet<>();
        final Map<String, LocalDate> signStart = new HashMap<>();
        final Map<String, Set<Integer>> signed = new HashMap<>();
        public final Set<String> reports = new HashSet<>();
        public final Set<String> popActivated = new HashSet<>();
    }

    static void register() {
        seed = Db.seed("micha");
        Server.route("sdk/api", MichaRoutes::api);
        Server.route("sdk/msg.html", req -> page("提示", messages().has(req.get("code"))
                ? messages().get(req.get("code")).getAsString() : "未知状态：" + req.get("code")));
        Server.route("sdk/note.html", req -> page("使用说明", str(seed, "note")));
        for (JsonElement e : array("ads")) {
            JsonObject ad = e.getAsJsonObject();
            file(str(ad, "icon_url"), 96, 96);
            file(str(ad, "pic1_url"), 240, 400);
            file(str(ad, "pic2_url"), 240, 400);
            apk(str(ad, "download_url"), str(ad, "package_name"));
        }
        for (JsonElement e : array("pops")) {
            JsonObject pop = e.getAsJsonObject();
            file(str(pop, "pic_url"), 280, 360);
            apk(str(pop, "download_url"), str(pop, "package_name"));
        }
    }

    static Object api(Req req) {
        switch (req.get("action")) {
            case "check_key": return checkKey(req);
            case "app_param": return appParam(req);
            case "adlist": return adlist(req);
            case "ad_details": return adDetails(req);
            case "signlist": return signlist(req);
            case "sign_details": return signDetails(req);
            case "score_opt": return scoreOpt(info(req));
            case "score_return": return scoreReturn(info(req));
            case "signscore_return": return signscoreReturn(info(req));
            case "adpoplist": return array("pops");
            case "adpop_actvt": return adpopActvt(info(req));
            case "up_jfq_install":
            case "up_cp_install":
            case "up_jfq_newuser": return report(req.get("action"), info(req));
            case "feedback": return feedback(req);
            case "custom_variables": return customVariables(req);
            default: throw new IllegalArgumentException("no action " + req.get("action"));
        }
    }

    /** {state}: "999" when appid and secret_key (the developer id) match, "1" when not, "3" when the app is off */
    static Object checkKey(Req req) {
        JsonObject app = app(req.get("appid"));
        String state;
        if (app == null || !str(app, "developerid").equals(req.get("secret_key"))) {
            state = "1";
        } else {
            state = "0".equals(str(app, "state")) ? "3" : "999";
        }
        return map("state", state);
    }

    /** the app's base data; file_url is where this server serves the ads' files */
    static Object appParam(Req req) {
        JsonObject app = app(req.get("appid"));
        if (app == null) {
            return map("msg", "应用不存在");
        }
        Map<String, Object> m = map("state", str(app, "state"));
        for (String k : new String[] {"score_servertype", "score_showtype", "is_show_totalscore"}) {
            m.put(k, str(app, k));
        }
        m.put("file_url", "http://" + req.host + "/sdk/files");
        return m;
    }

    /** the wall's ads, without those whose first-run task this device has finished */
    static Object adlist(Req req) {
        Device dev = device(req.get("deviceid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : array("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (dev.done.contains(str(ad, "id"))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"id", "name", "slogan", "icon_url", "score_show", "opt_description",
                    "package_name", "is_needreg"}) {
                m.put(k, str(ad, k));
            }
            list.add(m);
        }
        return list;
    }

    /** one ad: day 1 is the first-run task, then the sign-in days */
    static Object adDetails(Req req) {
        JsonObject ad = ad(req.get("adid"));
        if (ad == null) {
            return map("msg", "广告不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"version", "size", "intro", "opt_flag", "opt_details", "pic1_url",
                "pic2_url", "download_url"}) {
            m.put(k, str(ad, k));
        }
        m.put("curdate", LocalDate.now().toString());
        List<Map<String, Object>> tasks = new ArrayList<>();
        tasks.add(map("taskid", str(ad, "id") + "_0", "dayno", "1", "score_show", str(ad, "score_show"),
                "opt_description", str(ad, "opt_details")));
        List<Integer> plan = plan(ad);
        for (int d = 1; d <= plan.size(); d++) {
            tasks.add(map("taskid", str(ad, "id") + "_" + d, "dayno", String.valueOf(d + 1), "score_show",
                    String.valueOf(plan.get(d - 1)), "opt_description", "第" + d + "天签到"));
        }
        m.put("tasklist", tasks);
        return m;
    }

    /** the ads with sign-in days, with this device's state in each */
    static Object signlist(Req req) {
        Device dev = device(req.get("deviceid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : array("ads")) {
            JsonObject ad = e.getAsJsonObject();
            List<Integer> plan = plan(ad);
            if (plan.isEmpty()) {
                continue;
            }
            int total = 0;
            for (int s : plan) {
                total += s;
            }
            list.add(map("id", str(ad, "id"), "name", str(ad, "name"), "package_name", str(ad, "package_name"),
                    "icon_url", str(ad, "icon_url"), "score_totalsign", String.valueOf(total),
                    "sign_flag", String.valueOf(signFlag(dev, ad)), "nowdayno", String.valueOf(dayno(dev, ad))));
        }
        return list;
    }

    static Object signDetails(Req req) {
        JsonObject ad = ad(req.get("adid"));
        if (ad == null || plan(ad).isEmpty()) {
            return map("msg", "签到任务不存在");
        }
        Device dev = device(req.get("deviceid"));
        List<Integer> plan = plan(ad);
        int today = dayno(dev, ad);
        boolean can = canSign(dev, ad);
        Map<String, Object> m = map("intro", str(ad, "intro"),
                "task_score_show", can ? String.valueOf(plan.get(today - 1)) : "0",
                "dayno_current", String.valueOf(today), "istask_flag", can ? "1" : "0",
                "pic1_url", str(ad, "pic1_url"), "pic2_url", str(ad, "pic2_url"),
                "download_url", str(ad, "download_url"));
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (int d = 1; d <= plan.size(); d++) {
            tasks.add(map("taskid", str(ad, "id") + "_" + d, "dayno", String.valueOf(d),
                    "task_state", signed(dev, ad).contains(d) ? "1" : "0",
                    "score_show", String.valueOf(plan.get(d - 1)), "opt_description", "第" + d + "天签到"));
        }
        m.put("tasklist", tasks);
        return m;
    }

    /** hosted points: optflag "balance" asks the balance, any other adds `score` (a positive integer) */
    static Object scoreOpt(Map<String, String> info) {
        Device dev = device(info.get("device_id"));
        if ("balance".equals(info.get("optflag"))) {
            return result("1", "查询成功", dev);
        }
        int score;
        try {
            score = Integer.parseInt(String.valueOf(info.get("score")).trim());
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score <= 0) {
            return result("0", "积分必须为正整数", dev);
        }
        synchronized (dev) {
            dev.balance += score;
        }
        return result("1", "操作成功", dev);
    }

    /** the first-run reward of an ad, once per device */
    static Object scoreReturn(Map<String, String> info) {
        Device dev = device(info.get("device_id"));
        JsonObject ad = ad(info.get("ad_id"));
        if (ad == null) {
            return result("0", "广告不存在", dev);
        }
        int score = Integer.parseInt(str(ad, "score_show"));
        synchronized (dev) {
            if (!dev.done.add(str(ad, "id"))) {
                return result("0", "该任务已完成", dev);
            }
            dev.balance += score;
        }
        reward(info.get("userid"), score);
        return result("1", "恭喜您获得" + score + unit(info.get("appid")), dev);
    }

    /** today's sign-in reward of an ad; the first sign-in is day 1 */
    static Object signscoreReturn(Map<String, String> info) {
        Device dev = device(info.get("device_id"));
        JsonObject ad = ad(info.get("ad_id"));
        if (ad == null || plan(ad).isEmpty()) {
            return result("0", "签到任务不存在", dev);
        }
        int score;
        synchronized (dev) {
            if (!canSign(dev, ad)) {
                return result("0", "今日不可签到", dev);
            }
            dev.signStart.putIfAbsent(str(ad, "id"), LocalDate.now());
            int today = dayno(dev, ad);
            signed(dev, ad).add(today);
            score = plan(ad).get(today - 1);
            dev.balance += score;
        }
        reward(info.get("userid"), score);
        return result("1", "签到成功，获得" + score + unit(info.get("appid")), dev);
    }

    /** a pop-up ad's app was installed and used: counted once per device */
    static Object adpopActvt(Map<String, String> info) {
        Device dev = device(info.get("device_id"));
        boolean known = false;
        for (JsonElement e : array("pops")) {
            known |= str(e.getAsJsonObject(), "id").equals(info.get("ad_id"));
        }
        synchronized (dev) {
            return map("result", known && dev.popActivated.add(info.get("ad_id")) ? "1" : "0");
        }
    }

    /** install and new-user reports, kept per device */
    static Object report(String action, Map<String, String> info) {
        Device dev = device(info.get("device_id"));
        synchronized (dev) {
            dev.reports.add(action + ":" + (info.containsKey("ad_id") ? info.get("ad_id") : ""));
        }
        return map("result", "1");
    }

    static Object feedback(Req req) {
        if (req.get("content").isEmpty()) {
            return map("result", "0", "msg", "反馈描述必填");
        }
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[] {"appid", "types", "content", "contact"}) {
            f.put(k, req.get(k));
        }
        f.put("time", String.valueOf(System.currentTimeMillis()));
        synchronized (FEEDBACK) {
            FEEDBACK.add(f);
        }
        return map("result", "1", "msg", "提交成功，感谢您的反馈");
    }

    static Object customVariables(Req req) {
        JsonObject app = app(req.get("appid"));
        JsonObject vars = app != null && app.has("variables") ? app.getAsJsonObject("variables") : new JsonObject();
        if (!vars.has(req.get("name"))) {
            return map("result", "0", "msg", "变量不存在");
        }
        return map("result", "1", "value", vars.get(req.get("name")).getAsString());
    }

    /** Encryption.Encode's text back: the first and last bytes XOR'd give the key of the bytes between */
    static Map<String, String> info(Req req) {
        Map<String, String> m = new HashMap<>();
        String hex = req.get("info");
        if (hex.length() < 4 || hex.length() % 2 != 0) {
            return m;
        }
        try {
            int key = Integer.parseInt(hex.substring(0, 2), 16) ^ Integer.parseInt(hex.substring(hex.length() - 2), 16);
            byte[] b = new byte[(hex.length() - 4) / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (Integer.parseInt(hex.substring(2 + 2 * i, 4 + 2 * i), 16) ^ key);
            }
            for (String kv : new String(b, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(kv.substring(0, i), kv.substring(i + 1));
                }
            }
        } catch (NumberFormatException e) {
            m.clear();
        }
        return m;
    }

    // ---- state ----

    public static synchronized Device device(String id) {
        return DEVICES.computeIfAbsent(id == null ? "" : id, k -> new Device());
    }

    static List<Integer> plan(JsonObject ad) {
        List<Integer> plan = new ArrayList<>();
        if (ad.has("sign")) {
            for (JsonElement e : ad.getAsJsonArray("sign")) {
                plan.add(e.getAsInt());
            }
        }
        return plan;
    }

    static Set<Integer> signed(Device dev, JsonObject ad) {
        return dev.signed.computeIfAbsent(str(ad, "id"), k -> new HashSet<>());
    }

    /** the device's day in the ad's sign-in plan: 1 until the first sign-in, then counted from it */
    static int dayno(Device dev, JsonObject ad) {
        LocalDate start = dev.signStart.get(str(ad, "id"));
        return start == null ? 1 : (int) ChronoUnit.DAYS.between(start, LocalDate.now()) + 1;
    }

    static boolean canSign(Device dev, JsonObject ad) {
        int today = dayno(dev, ad);
        List<Integer> plan = plan(ad);
        return today <= plan.size() && plan.get(today - 1) > 0 && !signed(dev, ad).contains(today);
    }

    /** 0 today, 1 tomorrow, n in n days, -1 when no day is left */
    static int signFlag(Device dev, JsonObject ad) {
        List<Integer> plan = plan(ad);
        int today = dayno(dev, ad);
        for (int d = today; d <= plan.size(); d++) {
            if (plan.get(d - 1) > 0 && !signed(dev, ad).contains(d)) {
                return d - today;
            }
        }
        return -1;
    }

    /** the wall's reward also reaches the app's user of that name, as the wall's callback would */
    static void reward(String userid, int score) {
        Db.User u = Db.user(userid);
        if (u != null && score > 0) {
            Db.award(u, score, "modou");
        }
    }

    // ---- seed ----

    static JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject messages() {
        return seed.has("messages") ? seed.getAsJsonObject("messages") : new JsonObject();
    }

    static JsonObject app(String appid) {
        for (JsonElement e : array("apps")) {
            if (str(e.getAsJsonObject(), "appid").equals(appid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject ad(String id) {
        for (JsonElement e : array("ads")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String unit(String appid) {
        JsonObject app = app(appid);
        return app == null ? "" : str(app, "score_showtype");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> result(String result, String msg, Device dev) {
        return map("result", result, "msg", msg, "balance", String.valueOf(dev.balance));
    }

    // ---- pages and files ----

    static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    /** a picture the seed names (path under file_url): a PNG of one colour taken from its name */
    static void file(String path, int w, int h) {
        if (path.isEmpty()) {
            return;
        }
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        byte[] png = png(w, h, rgb);
        Server.route("sdk/files" + path, req -> png);
    }

    /** an APK the seed names: a small archive that names the package */
    static void apk(String path, String pkg) {
        if (path.isEmpty()) {
            return;
        }
        Server.route("sdk/files" + path, req -> {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bo)) {
                zip.putNextEntry(new ZipEntry("package.txt"));
                zip.write(pkg.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bo.toByteArray();
        });
    }

    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * (w * 3 + 1) + 1 + x * 3;
                raw[p] = (byte) (rgb >> 16);
                raw[p + 1] = (byte) (rgb >> 8);
                raw[p + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[] {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
