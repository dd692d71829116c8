package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The zk offer wall (com.dallefen.zkalljar, host www.adserver.example): its tasks (seed/zk.json), each device's
 * progress and points balance, the users' forward/browse records, the screenshot uploads and their audit.
 * Devices are keyed by the "imei" the SDK sends (also its "unique_identifier"); signed calls carry
 * data = MD5(imei + bname + date) (downloads), MD5(imei + txtid + price + date) (reading),
 * MD5(imei + printscreenid + date) (screenshots), as the SDK builds them.
 *
 * Paths (GET query; the screenshot upload is a form POST):
 *   zkjfqController/find_jfq?appkey&imei          {"download":[…],"read":[…],"fenxiang":[…],"bname"} the home list
 *   zkjfqController/find_dlapp?appkey&imei        {"download":[…]} 深度任务 not finished by the device
 *   zkjfqController/find_dltask?appkey&imei&bname {"task_id","money","minute","date":[{task_id,name,statue,money}]}
 *                                                 statue 0 done, 1 current, 2 later
 *   dljfqController/saveAdlog?appkey&imei&lyname&type_jilu&bname&date&data[&integral&task_id]   {"status"}
 *                                                 type_jilu 3 installed, 4 home task paid, 5 深度 step paid
 *   readjfqController/saveAdlog?appkey&imei&name&txtid&txtname&price&date&data   {"status"} a read paid once
 *   fxjfqController/find_zhuanf?type&appkey&name  {"date":[…]} type 1 forward records, 0 browse records
 *   isBuildController/save_BuildAdlog?imei&bname  {"status"} the app was on the device before the wall offered it
 *   printscreenController/find_printscreen?appkey&imei                   {"printscreen":[…]}
 *   printscreenController/find_printstask?appkey&imei&printscreenid      the audit step: statue 1 to upload,
 *                                                 2 waiting for audit, 3 approved (paid), 4 rejected (upload again)
 *   printscreenController/find_prt_img?appkey&imei&printscreenid         {"img1".."img4"} the device's upload
 *   printscreenController/saveAdlog (POST img1..img4 Base64, appkey, imei, lyname, printscreenid, name, date, data,
 *                                   integral, task_id)                   {"status"} 1 stored for audit
 *   printscreenController/prt_img?imei&id&n        an uploaded image
 *   zkjfqController/find_jfq_user_poinst?appkey&unique_identifier        {"balance"}
 *   zkjfqController/del_jfq_user_poinst?appkey&unique_identifier&points  {"status"} 1 spent, 0 not enough
 *   zkjfqController/article?txtid                  a task's page; zkimg/*.png, zkapk/PACKAGE.apk, app/share.apk
 */
public class ZkRoutes {
    private static JsonObject seed = new JsonObject();
    private static String base = "http://www.adserver.example/";

    /** one device's progress and balance */
    static class Device {
        int balance;
        /** installed before the wall offered it (save_BuildAdlog) */
        final Set<String> built = new HashSet<>();
        /** installed through the wall (type_jilu 3) */
        final Set<String> installed = new HashSet<>();
        /** home download tasks paid (type_jilu 4) */
        final Set<String> rewarded = new HashSet<>();
        /** 深度任务 package → steps paid (type_jilu 5) */
        final Map<String, Integer> stepsDone = new HashMap<>();
        /** reading tasks paid */
        final Set<Integer> read = new HashSet<>();
        /** printscreenid → upload */
        final Map<String, Shot> shots = new HashMap<>();
    }

    static class Shot {
        int status = 1;
        final List<byte[]> images = new ArrayList<>();
        long time;
    }

    static final Map<String, Device> DEVICES = new HashMap<>();
    /** user name → browse records {price, txtname} */
    static final Map<String, List<Map<String, Object>>> BROWSED = new HashMap<>();
    /** reading txtid → reads left */
    static final Map<Integer, Integer> READS_LEFT = new HashMap<>();

    static void register() {
        seed = Db.seed("zk");
        if (seed.has("base")) {
            base = seed.get("base").getAsString();
        }
        for (JsonObject r : list("read")) {
            READS_LEFT.put(r.get("txtid").getAsInt(), r.get("count").getAsInt());
        }
        Server.route("zkjfqController/find_jfq", ZkRoutes::home);
        Server.route("zkjfqController/find_dlapp", ZkRoutes::dlapps);
        Server.route("zkjfqController/find_dltask", ZkRoutes::dltask);
        Server.route("dljfqController/saveAdlog", ZkRoutes::saveDlLog);
        Server.route("readjfqController/saveAdlog", ZkRoutes::saveReadLog);
        Server.route("fxjfqController/find_zhuanf", ZkRoutes::records);
        Server.route("isBuildController/save_BuildAdlog", ZkRoutes::built);
        Server.route("printscreenController/find_printscreen", ZkRoutes::screenshots);
        Server.route("printscreenController/find_printstask", ZkRoutes::screenshotTask);
        Server.route("printscreenController/find_prt_img", ZkRoutes::uploadedImages);
        Server.route("printscreenController/saveAdlog", ZkRoutes::upload);
        Server.route("printscreenController/prt_img", ZkRoutes::uploadedImage);
        Server.route("zkjfqController/find_jfq_user_poinst", ZkRoutes::balance);
        Server.route("zkjfqController/del_jfq_user_poinst", ZkRoutes::spend);
        Server.route("zkjfqController/article", ZkRoutes::article);
        Server.route("app/share.apk", req -> apk("com.adserver.share"));
        for (JsonObject a : list("download")) {
            String pkg = a.get("app_package").getAsString();
            Server.route("zkapk/" + pkg + ".apk", req -> apk(pkg));
        }
        for (JsonObject a : list("dlapp")) {
            String pkg = a.get("app_package").getAsString();
            Server.route("zkapk/" + pkg + ".apk", req -> apk(pkg));
        }
        for (JsonObject a : list("printscreen")) {
            String pkg = a.get("app_package").getAsString();
            if (!pkg.isEmpty()) {
                Server.route("zkapk/" + pkg + ".apk", req -> apk(pkg));
            }
        }
        registerImages(seed);
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean appkey(Req req) {
        return seed.has("appkey") && seed.get("appkey").getAsString().equals(req.get("appkey"));
    }

    private static Device device(String imei) {
        return DEVICES.computeIfAbsent(imei, k -> new Device());
    }

    private static Map<String, Object> status(int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        return m;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static boolean signed(Req req, String content) throws Exception {
        return !req.get("date").isEmpty() && md5(content + req.get("date")).equals(req.get("data"));
    }

    private static JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String url(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    /** a download task as the SDK's AppItem reads it */
    private static Map<String, Object> appItem(JsonObject a, int integral) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("app_name", str(a, "app_name"));
        m.put("app_package", str(a, "app_package"));
        m.put("app_file_size", str(a, "app_file_size"));
        m.put("dowload_url", base + "zkapk/" + str(a, "app_package") + ".apk");
        m.put("icon_small", url(str(a, "icon")));
        m.put("ccy", str(a, "ccy"));
        m.put("integral", String.valueOf(integral));
        m.put("describe_s", str(a, "describe_s"));
        m.put("describe_b", str(a, "describe_b"));
        return m;
    }

    private static int stepCount(JsonObject dlapp) {
        return dlapp.getAsJsonArray("steps").size();
    }

    private static int stepsMoney(JsonObject dlapp) {
        int sum = 0;
        for (JsonElement s : dlapp.getAsJsonArray("steps")) {
            sum += s.getAsJsonObject().get("money").getAsInt();
        }
        return sum;
    }

    // ---------------------------------------------------------------- task lists

    /** zkjfqController/find_jfq: the home list without the apps this device has or was paid for */
    static synchronized Object home(Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> downloads = new ArrayList<>();
        List<Object> reads = new ArrayList<>();
        List<Object> forwards = new ArrayList<>();
        if (appkey(req)) {
            Device d = device(req.get("imei"));
            for (JsonObject a : list("download")) {
                String pkg = str(a, "app_package");
                if (!d.rewarded.contains(pkg) && !d.built.contains(pkg)) {
                    downloads.add(appItem(a, a.get("integral").getAsInt()));
                }
            }
            for (JsonObject r : list("read")) {
                int id = r.get("txtid").getAsInt();
                int left = READS_LEFT.getOrDefault(id, 0);
                if (left <= 0 || d.read.contains(id)) {
                    continue;
                }
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("price_liu", r.get("price_liu").getAsInt());
                o.put("count", left);
                o.put("txtid", id);
                o.put("minute", r.get("minute").getAsInt());
                o.put("txtname", str(r, "txtname"));
                o.put("img", url(str(r, "img")));
                o.put("url", base + "zkjfqController/article?txtid=" + id);
                o.put("ccy", str(r, "ccy"));
                reads.add(o);
            }
            for (JsonObject f : list("fenxiang")) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("price_liu", f.get("price_liu").getAsInt());
                o.put("price_zhuan", f.get("price_zhuan").getAsInt());
                o.put("count", f.get("count").getAsInt());
                o.put("txtname", str(f, "txtname"));
                o.put("img", url(str(f, "img")));
                o.put("txtid", f.get("txtid").getAsInt());
                o.put("url", base + "zkjfqController/article?txtid=" + f.get("txtid").getAsInt());
                o.put("ccy", str(f, "ccy"));
                forwards.add(o);
            }
        }
        m.put("download", downloads);
        m.put("read", reads);
        m.put("fenxiang", forwards);
        m.put("bname", appkey(req) ? str(seed, "sharePackage") : "");
        return m;
    }

    /** zkjfqController/find_dlapp: 深度任务 with steps left for this device (integral: all steps) */
    static synchronized Object dlapps(Req req) {
        List<Object> downloads = new ArrayList<>();
        if (appkey(req)) {
            Device d = device(req.get("imei"));
            for (JsonObject a : list("dlapp")) {
                if (d.stepsDone.getOrDefault(str(a, "app_package"), 0) < stepCount(a)) {
                    downloads.add(appItem(a, stepsMoney(a)));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("download", downloads);
        return m;
    }

    private static Map<String, Object> step(int taskId, String name, int statue, int money) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("task_id", taskId);
        s.put("name", name);
        s.put("statue", statue);
        s.put("money", String.valueOf(money));
        return s;
    }

    /** zkjfqController/find_dltask: the steps of one app and the one to do now (task_id, money, minute) */
    static synchronized Object dltask(Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> steps = new ArrayList<>();
        int taskId = 0, money = 0, minute = 0;
        String pkg = req.get("bname");
        if (appkey(req)) {
            Device d = device(req.get("imei"));
            JsonObject home = find("download", "app_package", pkg);
            JsonObject deep = find("dlapp", "app_package", pkg);
            if (home != null) {
                boolean paid = d.rewarded.contains(pkg);
                taskId = home.get("task_id").getAsInt();
                money = paid ? 0 : home.get("integral").getAsInt();
                minute = home.get("minute").getAsInt();
                steps.add(step(taskId, str(home, "describe_s"), paid ? 0 : 1, home.get("integral").getAsInt()));
            } else if (deep != null) {
                int done = d.stepsDone.getOrDefault(pkg, 0);
                JsonArray all = deep.getAsJsonArray("steps");
                for (int i = 0; i < all.size(); i++) {
                    JsonObject s = all.get(i).getAsJsonObject();
                    steps.add(step(s.get("task_id").getAsInt(), str(s, "name"), i < done ? 0 : i == done ? 1 : 2,
                            s.get("money").getAsInt()));
                    if (i == done) {
                        taskId = s.get("task_id").getAsInt();
                        money = s.get("money").getAsInt();
                        minute = s.get("minute").getAsInt();
                    }
                }
            }
        }
        m.put("task_id", taskId);
        m.put("money", money);
        m.put("minute", minute);
        m.put("date", steps);
        return m;
    }

    /** dljfqController/saveAdlog: install report (3), home task reward (4), 深度 step reward (5) */
    static synchronized Object saveDlLog(Req req) throws Exception {
        String imei = req.get("imei");
        String pkg = req.get("bname");
        if (!appkey(req) || !signed(req, imei + pkg)) {
            return status(0);
        }
        Device d = device(imei);
        JsonObject home = find("download", "app_package", pkg);
        JsonObject deep = find("dlapp", "app_package", pkg);
        switch (req.get("type_jilu")) {
        case "3":
            if (home == null && deep == null) {
                return status(0);
            }
            d.installed.add(pkg);
            return status(1);
        case "4":
            if (home == null || d.rewarded.contains(pkg) || !d.installed.contains(pkg)) {
                return status(0);
            }
            d.rewarded.add(pkg);
            d.balance += home.get("integral").getAsInt();
            return status(1);
        case "5":
            if (deep == null) {
                return status(0);
            }
            int done = d.stepsDone.getOrDefault(pkg, 0);
            if (done >= stepCount(deep) || (done == 0 && !d.installed.contains(pkg))) {
                return status(0);
            }
            JsonObject s = deep.getAsJsonArray("steps").get(done).getAsJsonObject();
            if (s.get("task_id").getAsInt() != req.getInt("task_id", -1)) {
                return status(0);
            }
            d.stepsDone.put(pkg, done + 1);
            d.balance += s.get("money").getAsInt();
            return status(1);
        default:
            return status(0);
        }
    }

    /** isBuildController/save_BuildAdlog: an offered app found installed on the device */
    static synchronized Object built(Req req) {
        Device d = device(req.get("imei"));
        String pkg = req.get("bname");
        if (!d.installed.contains(pkg)) {
            d.built.add(pkg);
        }
        return status(1);
    }

    // ---------------------------------------------------------------- reading, records

    /** readjfqController/saveAdlog: a reading task paid once per device, at its price */
    static synchronized Object saveReadLog(Req req) throws Exception {
        String imei = req.get("imei");
        if (!appkey(req) || !signed(req, imei + req.get("txtid") + req.get("price"))) {
            return status(0);
        }
        JsonObject r = find("read", "txtid", req.get("txtid"));
        Device d = device(imei);
        if (r == null) {
            return status(0);
        }
        int id = r.get("txtid").getAsInt();
        int price = r.get("price_liu").getAsInt();
        if (d.read.contains(id) || READS_LEFT.getOrDefault(id, 0) <= 0 || req.getInt("price", -1) != price) {
            return status(0);
        }
        d.read.add(id);
        READS_LEFT.put(id, READS_LEFT.get(id) - 1);
        d.balance += price;
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("price", price);
        rec.put("txtname", str(r, "txtname"));
        BROWSED.computeIfAbsent(req.get("name"), k -> new ArrayList<>()).add(0, rec);
        return status(1);
    }

    /** fxjfqController/find_zhuanf: type 1 the user's forward records, type 0 its browse records */
    static synchronized Object records(Req req) {
        List<Object> out = new ArrayList<>();
        String name = req.get("name");
        if (appkey(req)) {
            if ("1".equals(req.get("type"))) {
                for (JsonObject f : list("forwards")) {
                    if (str(f, "user").equals(name)) {
                        Map<String, Object> o = new LinkedHashMap<>();
                        o.put("price", f.get("price").getAsInt());
                        o.put("txtname", str(f, "txtname"));
                        o.put("time", str(f, "time"));
                        o.put("ischeck", f.get("ischeck").getAsInt());
                        out.add(o);
                    }
                }
            } else {
                out.addAll(BROWSED.getOrDefault(name, new ArrayList<>()));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", out);
        return m;
    }

    // ---------------------------------------------------------------- screenshots

    /**
     * audits the uploads that have waited long enough (seed auditSeconds; the system property zk.auditSeconds, when
     * set, instead): approved (and paid) when every image is a JPEG/PNG
     */
    private static void audit(Device d) {
        long wait = Long.getLong("zk.auditSeconds", seed.has("auditSeconds") ? seed.get("auditSeconds").getAsLong() : 10) * 1000;
        for (Map.Entry<String, Shot> e : d.shots.entrySet()) {
            Shot s = e.getValue();
            if (s.status != 2 || System.currentTimeMillis() - s.time < wait) {
                continue;
            }
            boolean ok = !s.images.isEmpty();
            for (byte[] img : s.images) {
                ok &= isImage(img);
            }
            s.status = ok ? 3 : 4;
            JsonObject task = find("printscreen", "printscreenid", e.getKey());
            if (ok && task != null) {
                d.balance += task.get("integral").getAsInt();
            }
        }
    }

    private static boolean isImage(byte[] b) {
        return b.length > 4 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }

    /** printscreenController/find_printscreen: the screenshot tasks not yet approved for this device */
    static synchronized Object screenshots(Req req) {
        List<Object> out = new ArrayList<>();
        if (appkey(req)) {
            Device d = device(req.get("imei"));
            audit(d);
            for (JsonObject t : list("printscreen")) {
                Shot s = d.shots.get(str(t, "printscreenid"));
                if (s != null && s.status == 3) {
                    continue;
                }
                Map<String, Object> o = new LinkedHashMap<>();
                String pkg = str(t, "app_package");
                o.put("name", str(t, "name"));
                o.put("printscreenid", str(t, "printscreenid"));
                o.put("app_package", pkg);
                o.put("file_size", str(t, "file_size"));
                o.put("url", t.has("page") ? url(str(t, "page")) : base + "zkapk/" + pkg + ".apk");
                o.put("img", url(str(t, "img")));
                o.put("ccy", str(t, "ccy"));
                o.put("integral", String.valueOf(t.get("integral").getAsInt()));
                o.put("describe_s", str(t, "describe_s"));
                o.put("img1", url(str(t, "img1")));
                o.put("img2", url(str(t, "img2")));
                o.put("img3", url(str(t, "img3")));
                o.put("isupdate", t.get("isupdate").getAsInt());
                out.add(o);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("printscreen", out);
        return m;
    }

    /** printscreenController/find_printstask: the audit step of one screenshot task for this device */
    static synchronized Object screenshotTask(Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> steps = new ArrayList<>();
        JsonObject t = find("printscreen", "printscreenid", req.get("printscreenid"));
        int taskId = 0, money = 0;
        if (appkey(req) && t != null) {
            Device d = device(req.get("imei"));
            audit(d);
            Shot s = d.shots.get(str(t, "printscreenid"));
            taskId = t.get("printscreenid").getAsInt();
            money = t.get("integral").getAsInt();
            steps.add(step(taskId, "上传截图，等待审核", s == null ? 1 : s.status, money));
        }
        m.put("task_id", taskId);
        m.put("money", money);
        m.put("minute", 0);
        m.put("date", steps);
        return m;
    }

    /** printscreenController/find_prt_img: URLs of this device's uploaded screenshots ("" for none) */
    static synchronized Object uploadedImages(Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = req.get("printscreenid");
        Shot s = appkey(req) ? device(req.get("imei")).shots.get(id) : null;
        for (int i = 1; i <= 4; i++) {
            m.put("img" + i, s != null && i <= s.images.size()
                    ? base + "printscreenController/prt_img?imei=" + req.get("imei") + "&id=" + id + "&n=" + i : "");
        }
        return m;
    }

    /** printscreenController/prt_img: one uploaded image */
    static synchronized Object uploadedImage(Req req) {
        Shot s = device(req.get("imei")).shots.get(req.get("id"));
        int n = req.getInt("n", 0);
        if (s == null || n < 1 || n > s.images.size()) {
            return new byte[0];
        }
        return s.images.get(n - 1);
    }

    /** printscreenController/saveAdlog: stores up to four Base64 screenshots for audit */
    static synchronized Object upload(Req req) throws Exception {
        String imei = req.get("imei");
        String id = req.get("printscreenid");
        JsonObject t = find("printscreen", "printscreenid", id);
        if (!appkey(req) || t == null || !signed(req, imei + id) || req.getInt("task_id", -1) != t.get("printscreenid").getAsInt()) {
            return status(0);
        }
        Device d = device(imei);
        Shot old = d.shots.get(id);
        if (old != null && old.status != 1 && old.status != 4) {
            return status(0);
        }
        Shot s = new Shot();
        for (int i = 1; i <= 4; i++) {
            String b64 = req.get("img" + i);
            if (!b64.isEmpty()) {
                try {
                    s.images.add(Base64.getMimeDecoder().decode(b64));
                } catch (IllegalArgumentException e) {
                    s.images.add(new byte[0]);
                }
            }
        }
        if (s.images.isEmpty()) {
            return status(0);
        }
        s.status = 2;
        s.time = System.currentTimeMillis();
        d.shots.put(id, s);
        return status(1);
    }

    // ---------------------------------------------------------------- points

    /** zkjfqController/find_jfq_user_poinst */
    static synchronized Object balance(Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (!appkey(req)) {
            return status(0);
        }
        Device d = device(req.get("unique_identifier"));
        audit(d);
        m.put("balance", d.balance);
        return m;
    }

    /** zkjfqController/del_jfq_user_poinst */
    static synchronized Object spend(Req req) {
        int points = req.getInt("points", 0);
        if (!appkey(req) || points <= 0) {
            return status(0);
        }
        Device d = device(req.get("unique_identifier"));
        if (d.balance < points) {
            return status(0);
        }
        d.balance -= points;
        return status(1);
    }

    // ---------------------------------------------------------------- pages, files

    /** zkjfqController/article: the page of a reading/forwarding task or of an H5 screenshot task */
    static Object article(Req req) {
        String id = req.get("txtid");
        JsonObject a = find("read", "txtid", id);
        if (a == null) {
            a = find("fenxiang", "txtid", id);
        }
        String title, text;
        if (a != null) {
            title = str(a, "txtname");
            text = str(a, "content");
        } else if ((a = find("printscreen", "printscreenid", id)) != null) {
            title = str(a, "name");
            text = str(a, "describe_s");
        } else {
            title = "页面不存在";
            text = "";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    /** a stand-in APK: a zip with a manifest note and an empty dex */
    static byte[] apk(String pkg) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("stand-in package " + pkg + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
        }
        return bo.toByteArray();
    }

    /** registers every zkimg/ path named in the seed as a generated PNG */
    private static void registerImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                registerImages(m.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                registerImages(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("zkimg/")) {
            String path = e.getAsString();
            boolean shot = path.startsWith("zkimg/shot_");
            Server.route(path, req -> png(path, shot ? 240 : 96, shot ? 400 : 96));
        }
    }

    /** a solid PNG in a colour taken from the name */
    static byte[] png(String name, int w, int h) throws Exception {
        int[][] palette = {{0xE5, 0x73, 0x73}, {0x64, 0xB5, 0xF6}, {0x81, 0xC7, 0x84}, {0xFF, 0xB7, 0x4D},
                {0xBA, 0x68, 0xC8}, {0x4D, 0xD0, 0xE1}, {0xF0, 0x62, 0x92}, {0xAE, 0xD5, 0x81}};
        int[] c = palette[Math.floorMod(name.hashCode(), palette.length)];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(c[0]);
                    z.write(c[1]);
                    z.write(c[2]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
