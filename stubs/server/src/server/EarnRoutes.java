package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Earn tab: the channel list (seed/earn.json), the star plan and the private-welfare gate computed from
 * each user's points records, the server time, the plug-in downloads, and the signed award calls (points/*)
 * with their 5-minute and daily rules.
 */
public class EarnRoutes {
    private static JsonObject seed = new JsonObject();

    static void register() {
        seed = Db.seed("earn");
        Server.route("user/getAdList", EarnRoutes::adList);
        Server.route("user/getAdList1", EarnRoutes::adList1);
        Server.route("tasksystemcontroller/star_task", EarnRoutes::starTask);
        Server.route("ipController/getTime", req -> time());
        Server.route("points/isgaojia", EarnRoutes::isGaojia);
        Server.route("points/addPoint", req -> award(req, false, false));
        Server.route("points/actAddPoints", req -> award(req, true, false));
        Server.route("points/addBannerPoint", req -> award(req, false, true));
        Server.route("points/add_jlclick", EarnRoutes::click);
        Server.route("app/kuaikan.apk", req -> plugin("kuaikan"));
        Server.route("app/newlook.apk", req -> plugin("newlook"));
    }

    private static long rule(String key, long def) {
        return seed.has(key) ? seed.get(key).getAsLong() : def;
    }

    /** the channels, as ZhuanEntity reads them, that pass the filter */
    private static List<Map<String, Object>> channels(java.util.function.Predicate<JsonObject> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!seed.has("channels")) {
            return out;
        }
        for (JsonElement e : seed.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (!keep.test(c)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[] {"name", "desc", "ad_url"}) {
                m.put(k, c.get(k).getAsString());
            }
            m.put("star", c.get("star").getAsInt());
            m.put("points", c.get("points").getAsLong());
            m.put("status", c.get("status").getAsInt());
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> list(List<Map<String, Object>> adlist) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("adlist", adlist);
        return m;
    }

    /** user/getAdList: the Earn tab's channels */
    static Object adList(Req req) {
        return list(channels(c -> !c.has("tab") || c.get("tab").getAsBoolean()));
    }

    /** user/getAdList1?type=N: 0 all, otherwise the channels of that category */
    static Object adList1(Req req) {
        int type = req.getInt("type", 0);
        return list(channels(c -> {
            if (type == 0) {
                return true;
            }
            for (JsonElement t : c.getAsJsonArray("types")) {
                if (t.getAsInt() == type) {
                    return true;
                }
            }
            return false;
        }));
    }

    private static LocalDate day(Object time) {
        return Instant.ofEpochMilli(((Number) time).longValue()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** 1 for each of the last five days (0 = today) on which the user was given points */
    static int[] starDays(Db.User u) {
        int[] days = new int[5];
        if (u == null) {
            return days;
        }
        LocalDate today = LocalDate.now();
        synchronized (Db.class) {
            for (Map<String, Object> r : u.records) {
                long ago = today.toEpochDay() - day(r.get("time")).toEpochDay();
                if (ago >= 0 && ago < 5 && ((Number) r.get("points")).longValue() > 0) {
                    days[(int) ago] = 1;
                }
            }
        }
        return days;
    }

    /** tasksystemcontroller/star_task?name: StarPlan */
    static Object starTask(Req req) {
        int[] d = starDays(Db.user(req.get("name")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("today", d[0]);
        m.put("yesterday", d[1]);
        m.put("before_yesterday", d[2]);
        m.put("dqt", d[3]);
        m.put("ddqt", d[4]);
        return m;
    }

    /** points/isgaojia?name&imsi: statue 1 when the user has the stars the private welfare asks for */
    static Object isGaojia(Req req) {
        Db.User u = Db.user(req.get("name"));
        int stars = 0;
        for (int d : starDays(u)) {
            stars += d;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statue", u != null && stars >= rule("gaojiaStars", 3) ? 1 : 0);
        return m;
    }

    /** ipController/getTime: Rich{status, time} */
    static Object time() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "ok");
        m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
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

    /**
     * The user of a signed award call, or null when the user is unknown or `data` is not the MD5 that HttpParse
     * builds: longl+channel+name+imsi+key, or for actAddPoints (Addjifyouxi) longl+key+channel+name+imsi.
     */
    private static Db.User signedUser(Req req, boolean keyFirst) throws Exception {
        Db.User u = Db.user(req.get("name"));
        String key = seed.has("signKey") ? seed.get("signKey").getAsString() : "";
        String ts = req.get("longl");
        String sign = keyFirst
                ? ts + key + req.get("channel") + req.get("name") + req.get("imsi")
                : ts + req.get("channel") + req.get("name") + req.get("imsi") + key;
        return u != null && md5(sign).equalsIgnoreCase(req.get("data")) ? u : null;
    }

    private static Map<String, Object> answer(Req req, long score, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aid", req.get("aid"));
        m.put("appkey", req.get("appkey"));
        m.put("score", score);
        m.put("status", status);
        return m;
    }

    /**
     * points/addPoint and actAddPoints: 1 awarded, 2 within the interval of the last award on the channel, 0 bad
     * call. points/addBannerPoint: 1 awarded, 3 within the interval, 4 the day's cap reached, 0 bad call.
     */
    static Object award(Req req, boolean keyFirst, boolean banner) throws Exception {
        Db.User u = signedUser(req, keyFirst);
        long score;
        try {
            score = Long.parseLong(req.get("score").trim());
        } catch (NumberFormatException e) {
            score = 0;
        }
        String channel = req.get("channel");
        if (u == null || score <= 0 || channel.isEmpty()) {
            return answer(req, 0, 0);
        }
        synchronized (Db.class) {
            long now = System.currentTimeMillis();
            long last = 0;
            int today = 0;
            for (Map<String, Object> r : u.records) {
                if (channel.equals(r.get("channel"))) {
                    long t = ((Number) r.get("time")).longValue();
                    last = Math.max(last, t);
                    if (day(t).equals(LocalDate.now())) {
                        today++;
                    }
                }
            }
            if (now - last < rule("interval", 300000)) {
                return answer(req, 0, banner ? 3 : 2);
            }
            if (banner && today >= rule("bannerDailyCap", 10)) {
                return answer(req, 0, 4);
            }
            Db.award(u, score, channel);
        }
        return answer(req, score, 1);
    }

    /** points/add_jlclick: counts the user's banner clicks per day and channel (User.data "earn.clicks"); no points */
    @SuppressWarnings("unchecked")
    static Object click(Req req) throws Exception {
        Db.User u = signedUser(req, false);
        if (u == null) {
            return answer(req, 0, 0);
        }
        synchronized (Db.class) {
            Map<String, Integer> clicks = (Map<String, Integer>) u.data.computeIfAbsent("earn.clicks", k -> new HashMap<String, Integer>());
            clicks.merge(LocalDate.now() + " " + req.get("channel") + " " + req.get("banner_name"), 1, Integer::sum);
        }
        return answer(req, 0, 1);
    }

    /** app/NAME.apk: the ad helper's package, a stand-in archive */
    static byte[] plugin(String name) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            zip.putNextEntry(new ZipEntry("assets/plugin.txt"));
            zip.write(("stand-in ad helper: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bo.toByteArray();
    }
}
