package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Me tab, the exchange tab and the rankings: profile and avatar (user/getUserData, updateUser, updImg,
 * obtainimg), SMS codes (ronglianController/*), downline and referral rewards (getLineNum, getLineDay,
 * check_tuig_points), points records (find_today_Record, checkAddRecord), update (check_vision, app/ezhuan.apk),
 * feedback (back_propose), exchange (checkRecord, exchange), rank/richRank|loyaltyRank|spreadRank and
 * game/yestdayobtaingame. Rules (rates, exchange prices, version, game results) come from seed/me.json.
 */
public class MeRoutes {
    static final int PAGE = 10;
    static final int LEVELS = 5;
    static final int RANK_SIZE = 10;
    static final long BIND_LOCK_MS = 30L * 24 * 3600 * 1000;
    static final long CODE_LIFE_MS = 10L * 60 * 1000;
    /** the key the app signs its exchange with (HttpParse's "YOUR_SIGN_KEY") */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final Random RANDOM = new Random();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static JsonObject rules = new JsonObject();
    /** SMS codes sent, by smsMessageSid: name, tel, code, time */
    private static final Map<String, Map<String, Object>> SMS = new HashMap<>();
    /** when each user last bound phone/QQ/Alipay (ms) */
    private static final Map<String, Long> BOUND = new HashMap<>();
    /** avatars uploaded, by user name, and their upload count (in the URL, so a new one is fetched) */
    private static final Map<String, byte[]> IMAGES = new HashMap<>();
    private static final Map<String, Integer> IMAGE_VERSION = new HashMap<>();
    /** feedback received: name, imsi, propose, time */
    public static final List<Map<String, Object>> PROPOSALS = new ArrayList<>();
    /** exchange records by user name: ex_way, money, date, status, account, points */
    private static final Map<String, List<Map<String, Object>>> EXCHANGES = new HashMap<>();

    static void register() {
        rules = Db.seed("me");
        for (JsonElement e : array("exchanges")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("ex_way", o.get("ex_way").getAsInt());
            r.put("money", o.get("money").getAsLong());
            r.put("date", LocalDateTime.now().minusDays(o.get("daysAgo").getAsInt()).format(TIME));
            r.put("status", o.get("status").getAsInt());
            EXCHANGES.computeIfAbsent(o.get("name").getAsString(), k -> new ArrayList<>()).add(r);
        }
        Server.route("user/getUserData", MeRoutes::getUserData);
        Server.route("user/updateUser", MeRoutes::updateUser);
        Server.route("user/updImg", MeRoutes::updImg);
        Server.route("user/showimg", MeRoutes::showImg);
        Server.route("user/obtainimg", MeRoutes::obtainImg);
        Server.route("ronglianController/sendMeg", MeRoutes::sendMeg);
        Server.route("ronglianController/checkMeg", MeRoutes::checkMeg);
        Server.route("user/getLineNum", MeRoutes::getLineNum);
        Server.route("user/getLineDay", MeRoutes::getLineDay);
        Server.route("user/find_today_Record", MeRoutes::todayRecord);
        Server.route("user/checkAddRecord", MeRoutes::checkAddRecord);
        Server.route("user/check_tuig_points", MeRoutes::tuigPoints);
        Server.route("user/check_vision", MeRoutes::checkVision);
        Server.route("app/ezhuan.apk", MeRoutes::apk);
        Server.route("user/back_propose", MeRoutes::backPropose);
        Server.route("user/checkRecord", MeRoutes::checkRecord);
        Server.route("user/exchange", MeRoutes::exchange);
        Server.route("rank/richRank", MeRoutes::richRank);
        Server.route("rank/loyaltyRank", MeRoutes::loyaltyRank);
        Server.route("rank/spreadRank", MeRoutes::spreadRank);
        Server.route("game/yestdayobtaingame", MeRoutes::gameRank);
    }

    private static JsonArray array(String key) {
        return rules.has(key) && rules.get(key).isJsonArray() ? rules.getAsJsonArray(key) : new JsonArray();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** the user named by "name", else the one of the device "imsi" */
    private static Db.User user(Req req) {
        Db.User u = Db.user(req.get("name"));
        return u != null ? u : req.get("imsi").isEmpty() ? null : Db.byImei(req.get("imsi"));
    }

    /** the device must be the user's own, when both are known */
    private static boolean ownDevice(Db.User u, String imsi) {
        return u.imei == null || u.imei.isEmpty() || imsi.isEmpty() || u.imei.equals(imsi);
    }

    private static String text(String v) {
        return v == null || "null".equals(v) ? "" : v;
    }

    private static String host(Req req) {
        return req.host == null || req.host.isEmpty() || "null".equals(req.host) ? "127.0.0.1" : req.host;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int from) {
        from = Math.max(0, from);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private static LocalDateTime at(Object ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(((Number) ms).longValue()), ZoneId.systemDefault());
    }

    // ---- profile and avatar ----

    /** getUserData?name&imsi&eumtor: the profile (ZiliaoEntity/UserInfoBean fields), stutas "1" */
    static Object getUserData(Req req) {
        synchronized (Db.class) {
            Db.User u = user(req);
            if (u == null) {
                return map("stutas", "0");
            }
            return map("name", u.name, "Nickname", u.nickname, "realname", u.realname, "alipay", u.alipay,
                    "qq", u.qq, "email", u.email, "tel", u.tel, "alipay_name", text((String) u.data.get("alipayName")),
                    "img", u.img, "stutas", "1");
        }
    }

    /** updateUser?name&imsi&Nickname&realname&alipay&qq&email&tel&alipay_name: stores what is sent */
    static Object updateUser(Req req) {
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            if (u == null || !ownDevice(u, req.get("imsi"))) {
                return map("stutas", "0", "status", 0, "name", req.get("name"));
            }
            if (req.params.containsKey("Nickname")) u.nickname = text(req.get("Nickname"));
            if (req.params.containsKey("realname")) u.realname = text(req.get("realname"));
            if (req.params.containsKey("alipay")) u.alipay = text(req.get("alipay"));
            if (req.params.containsKey("qq")) u.qq = text(req.get("qq"));
            if (req.params.containsKey("email")) u.email = text(req.get("email"));
            if (req.params.containsKey("tel")) u.tel = text(req.get("tel"));
            if (req.params.containsKey("alipay_name")) u.data.put("alipayName", text(req.get("alipay_name")));
            return map("stutas", "1", "status", 1, "name", u.name);
        }
    }

    /** POST updImg (multipart: name, img): keeps the image and gives the user its URL */
    static Object updImg(Req req) {
        byte[] img = req.files.get("img");
        if (img == null && req.files.size() == 1) {
            img = req.files.values().iterator().next();
        }
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            if (u == null || img == null || img.length == 0) {
                return map("status", 0);
            }
            int v;
            synchronized (MeRoutes.class) {
                IMAGES.put(u.name, img);
                v = IMAGE_VERSION.merge(u.name, 1, Integer::sum);
            }
            u.img = "http://" + host(req) + "/user/showimg?name=" + URLEncoder.encode(u.name, StandardCharsets.UTF_8)
                    + "&v=" + v;
            return map("status", 1, "img", u.img);
        }
    }

    /** showimg?name: the avatar's bytes */
    static synchronized Object showImg(Req req) {
        byte[] img = IMAGES.get(req.get("name"));
        return img == null ? new byte[0] : img;
    }

    /** obtainimg?name: {img} (TouXiangBean) */
    static Object obtainImg(Req req) {
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            return map("status", u == null ? 0 : 1, "img", u == null ? "" : text(u.img));
        }
    }

    // ---- SMS code (the phone gets it; the server makes and checks it) ----

    /** sendMeg?name&tel&imei: status "0" sent (smsMessageSid), "1" failed, "2" bound less than a month ago */
    static Object sendMeg(Req req) {
        String tel = req.get("tel");
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            if (u == null || !tel.matches("1\\d{10}")) {
                return map("status", "1");
            }
            synchronized (MeRoutes.class) {
                Long bound = BOUND.get(u.name);
                if (bound != null && System.currentTimeMillis() - bound < BIND_LOCK_MS) {
                    return map("status", "2");
                }
                String sid = Long.toHexString(System.nanoTime()) + Integer.toHexString(RANDOM.nextInt(0x10000));
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                SMS.put(sid, map("name", u.name, "tel", tel, "code", code, "time", System.currentTimeMillis()));
                System.out.println("[sms] to " + tel + ": 您的验证码是 " + code);
                return map("status", "0", "smsMessageSid", sid);
            }
        }
    }

    /** checkMeg?smsMessageSid&checknum: "0" right, "1" no such message, "2" expired, "3" wrong code */
    static synchronized Object checkMeg(Req req) {
        Map<String, Object> sms = SMS.get(req.get("smsMessageSid"));
        if (sms == null) {
            return map("status", "1");
        }
        if (System.currentTimeMillis() - (Long) sms.get("time") > CODE_LIFE_MS) {
            SMS.remove(req.get("smsMessageSid"));
            return map("status", "2");
        }
        if (!sms.get("code").equals(req.get("checknum"))) {
            return map("status", "3");
        }
        SMS.remove(req.get("smsMessageSid"));
        BOUND.put((String) sms.get("name"), System.currentTimeMillis());
        return map("status", "0");
    }

    /** the last code sent to a phone (what its owner reads in the SMS) */
    public static synchronized String smsCode(String tel) {
        String code = null;
        long last = 0;
        for (Map<String, Object> s : SMS.values()) {
            if (tel.equals(s.get("tel")) && (Long) s.get("time") >= last) {
                last = (Long) s.get("time");
                code = (String) s.get("code");
            }
        }
        return code;
    }

    // ---- downline and referral rewards ----

    /** the users brought in at levels 1..5 (index 0..4) through the users' "line" */
    static List<List<Db.User>> levels(String name) {
        List<List<Db.User>> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        seen.add(name);
        Set<String> above = new HashSet<>(seen);
        for (int l = 0; l < LEVELS; l++) {
            List<Db.User> level = new ArrayList<>();
            for (Db.User u : Db.USERS.values()) {
                if (u.line != null && above.contains(u.line) && seen.add(u.name)) {
                    level.add(u);
                }
            }
            out.add(level);
            above = new HashSet<>();
            for (Db.User u : level) {
                above.add(u.name);
            }
        }
        return out;
    }

    private static double rate(int level) {
        JsonArray rates = array("lineRates");
        return level >= 1 && level <= rates.size() ? rates.get(level - 1).getAsDouble() : 0;
    }

    /** the rewards the downline at a level gave: points, time, channel (the member), line; newest first */
    static List<Map<String, Object>> rewards(List<Db.User> members, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Db.User m : members) {
            for (Map<String, Object> r : m.records) {
                long p = (long) Math.floor(((Number) r.get("points")).longValue() * rate(level));
                if (p > 0) {
                    out.add(map("points", p, "time", r.get("time"), "channel", m.name, "line", String.valueOf(level)));
                }
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("time")).longValue()).reversed());
        return out;
    }

    private static long sum(List<Map<String, Object>> records) {
        long s = 0;
        for (Map<String, Object> r : records) {
            s += ((Number) r.get("points")).longValue();
        }
        return s;
    }

    /** getLineNum?name: {line:[{line,count,points}] x5}; with jibie&page: {date:[OffLineBean]} of that level */
    static Object getLineNum(Req req) {
        synchronized (Db.class) {
            String name = req.get("name");
            List<List<Db.User>> levels = levels(name);
            if (req.get("jibie").isEmpty()) {
                List<Object> line = new ArrayList<>();
                for (int l = 1; l <= LEVELS; l++) {
                    List<Db.User> members = levels.get(l - 1);
                    line.add(map("line", l, "count", members.size(), "points", sum(rewards(members, l))));
                }
                return map("status", Db.user(name) == null ? 0 : 1, "line", line);
            }
            int level = req.getInt("jibie", 0);
            List<Map<String, Object>> date = new ArrayList<>();
            if (level >= 1 && level <= LEVELS) {
                List<Db.User> members = levels.get(level - 1);
                long total = sum(rewards(members, level));
                for (Db.User m : members) {
                    date.add(map("img", text(m.img), "Nickname", m.nickname.isEmpty() ? m.name : m.nickname,
                            "linepoints", sum(rewards(List.of(m), level)), "linename", m.name, "zonghe", total));
                }
            }
            return map("status", 1, "date", page(date, req.getInt("page", 0)));
        }
    }

    /** getLineDay?name&line: {day:[{day_time, day_point}]}, what the level gave per day, newest first */
    static Object getLineDay(Req req) {
        synchronized (Db.class) {
            int level = req.getInt("line", 0);
            List<Object> day = new ArrayList<>();
            if (level >= 1 && level <= LEVELS) {
                TreeMap<String, Long> days = new TreeMap<>(Comparator.reverseOrder());
                for (Map<String, Object> r : rewards(levels(req.get("name")).get(level - 1), level)) {
                    days.merge(at(r.get("time")).format(DAY), ((Number) r.get("points")).longValue(), Long::sum);
                }
                for (Map.Entry<String, Long> e : days.entrySet()) {
                    day.add(map("day_time", e.getKey(), "day_point", e.getValue()));
                }
            }
            return map("status", 1, "day", day);
        }
    }

    /** check_tuig_points?name&imsi&page: {add:[ScoreJFEntity]}, the rewards from all levels, newest first */
    static Object tuigPoints(Req req) {
        synchronized (Db.class) {
            Db.User u = user(req);
            List<Map<String, Object>> all = new ArrayList<>();
            if (u != null) {
                List<List<Db.User>> levels = levels(u.name);
                for (int l = 1; l <= LEVELS; l++) {
                    all.addAll(rewards(levels.get(l - 1), l));
                }
                all.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("time")).longValue()).reversed());
            }
            List<Object> add = new ArrayList<>();
            for (Map<String, Object> r : page(all, req.getInt("page", 0))) {
                add.add(map("points", r.get("points"), "date", at(r.get("time")).format(TIME),
                        "channel", r.get("channel"), "line", r.get("line")));
            }
            return map("status", u == null ? 0 : 1, "add", add);
        }
    }

    // ---- points records ----

    /** find_today_Record?name&imsi: {status, count} the points recorded today */
    static Object todayRecord(Req req) {
        synchronized (Db.class) {
            Db.User u = user(req);
            if (u == null) {
                return map("status", 0, "count", 0);
            }
            LocalDate today = LocalDate.now();
            long count = 0;
            for (Map<String, Object> r : u.records) {
                if (at(r.get("time")).toLocalDate().equals(today)) {
                    count += ((Number) r.get("points")).longValue();
                }
            }
            return map("status", 1, "count", count);
        }
    }

    /** checkAddRecord?name&imsi&page: {add:[{points,date,channel,line "0"}]} the user's records, newest first */
    static Object checkAddRecord(Req req) {
        synchronized (Db.class) {
            Db.User u = user(req);
            List<Map<String, Object>> all = new ArrayList<>();
            if (u != null) {
                for (int i = u.records.size() - 1; i >= 0; i--) {
                    Map<String, Object> r = u.records.get(i);
                    all.add(map("points", r.get("points"), "date", at(r.get("time")).format(TIME),
                            "channel", String.valueOf(r.get("channel")), "line", "0", "time", r.get("time")));
                }
                all.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("time")).longValue()).reversed());
            }
            List<Map<String, Object>> add = page(all, req.getInt("page", 0));
            for (Map<String, Object> r : add) {
                r.remove("time");
            }
            return map("status", u == null ? 0 : 1, "add", add);
        }
    }

    // ---- update and feedback ----

    /** check_vision?imsi: {status, vision, path} the newest version and where its APK is */
    static Object checkVision(Req req) {
        int vision = rules.has("vision") ? rules.get("vision").getAsInt() : 1;
        return map("status", 1, "vision", vision, "path", "http://" + host(req) + "/app/ezhuan.apk");
    }

    /** app/ezhuan.apk: the newest version's package (an archive naming its version) */
    static Object apk(Req req) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            zip.putNextEntry(new ZipEntry("META-INF/version"));
            zip.write(("versionCode=" + (rules.has("vision") ? rules.get("vision").getAsInt() : 1) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bo.toByteArray();
    }

    /** back_propose?imsi&name&propose: keeps the feedback; {status, name} */
    static synchronized Object backPropose(Req req) {
        String propose = req.get("propose").trim();
        if (propose.isEmpty()) {
            return map("status", 0, "name", req.get("name"));
        }
        PROPOSALS.add(map("name", req.get("name"), "imsi", req.get("imsi"), "propose", propose,
                "time", System.currentTimeMillis()));
        return map("status", 1, "name", req.get("name"));
    }

    // ---- exchange ----

    /** checkRecord?imsi&appkey: {status, record:[{ex_way,money,date,status}]} newest first */
    static Object checkRecord(Req req) {
        synchronized (Db.class) {
            Db.User u = user(req);
            List<Object> record = new ArrayList<>();
            if (u != null) {
                synchronized (MeRoutes.class) {
                    List<Map<String, Object>> mine = EXCHANGES.getOrDefault(u.name, new ArrayList<>());
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        Map<String, Object> r = mine.get(i);
                        record.add(map("ex_way", r.get("ex_way"), "money", r.get("money"), "date", r.get("date"),
                                "status", r.get("status")));
                    }
                }
            }
            return map("status", u == null ? 0 : 1, "record", record);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * exchange?imsi&type&points&position&name&account&longl&data: data = MD5(longl+type+name+imsi+key); the
     * price (yuan, 1 yuan = rate points) and the amount come from the seed's table by type and position.
     * {status}: 1 done (points taken, record "处理中"), 2 not enough points, 0 refused.
     */
    static Object exchange(Req req) {
        String type = req.get("type");
        int position = req.getInt("position", -1);
        String data = md5(req.get("longl") + type + req.get("name") + req.get("imsi") + SIGN_KEY);
        JsonObject table = rules.has("exchange") ? rules.getAsJsonObject("exchange") : new JsonObject();
        JsonObject item = table.has(type) ? table.getAsJsonObject(type) : null;
        if (item == null || position < 0 || position >= item.getAsJsonArray("price").size()
                || !data.equalsIgnoreCase(req.get("data")) || req.get("account").trim().isEmpty()) {
            return map("status", 0);
        }
        long rate = rules.has("rate") ? rules.get("rate").getAsLong() : 10000;
        long need = item.getAsJsonArray("price").get(position).getAsLong() * rate;
        long money = item.getAsJsonArray("amount").get(position).getAsLong();
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            if (u == null || !ownDevice(u, req.get("imsi")) || req.getInt("points", -1) != need) {
                return map("status", 0);
            }
            if (u.surplus < need) {
                return map("status", 2);
            }
            u.surplus -= need;
            synchronized (MeRoutes.class) {
                EXCHANGES.computeIfAbsent(u.name, k -> new ArrayList<>()).add(map("ex_way", Integer.parseInt(type),
                        "money", money, "date", LocalDateTime.now().format(TIME), "status", 1,
                        "account", req.get("account"), "points", need));
            }
            return map("status", 1, "points_surplus", u.surplus);
        }
    }

    // ---- rankings ----

    private static String nick(Db.User u) {
        return text(u.nickname);
    }

    /** sign-in days: distinct days with a sign-in record, the make-up sign-ins, and the seed's earlier days */
    static int signDays(Db.User u) {
        Set<LocalDate> days = new HashSet<>();
        for (Map<String, Object> r : u.records) {
            String ch = String.valueOf(r.get("channel")).toLowerCase();
            if (ch.contains("sign") || ch.contains("qiandao")) {
                days.add(at(r.get("time")).toLocalDate());
            }
        }
        int n = days.size();
        if (u.data.get("signCards") instanceof Number) {
            n += ((Number) u.data.get("signCards")).intValue();
        }
        JsonObject seeded = rules.has("signDays") ? rules.getAsJsonObject("signDays") : new JsonObject();
        if (seeded.has(u.name)) {
            n += seeded.get(u.name).getAsInt();
        }
        return n;
    }

    /** richRank: {rich_rank:[{name,nickname,img,points}]} by points earned */
    static Object richRank(Req req) {
        synchronized (Db.class) {
            List<Db.User> users = new ArrayList<>(Db.USERS.values());
            users.sort(Comparator.comparingLong((Db.User u) -> u.total).reversed());
            List<Object> rank = new ArrayList<>();
            for (Db.User u : users.subList(0, Math.min(RANK_SIZE, users.size()))) {
                rank.add(map("name", u.name, "nickname", nick(u), "img", text(u.img), "points", u.total));
            }
            return map("status", 1, "rich_rank", rank);
        }
    }

    /** loyaltyRank: {loyalty_rank:[{name,nickname,img,num}]} by sign-in days */
    static Object loyaltyRank(Req req) {
        synchronized (Db.class) {
            List<Map<String, Object>> rank = new ArrayList<>();
            for (Db.User u : Db.USERS.values()) {
                rank.add(map("name", u.name, "nickname", nick(u), "img", text(u.img), "num", signDays(u)));
            }
            rank.sort(Comparator.comparingInt((Map<String, Object> r) -> (Integer) r.get("num")).reversed());
            return map("status", 1, "loyalty_rank", rank.subList(0, Math.min(RANK_SIZE, rank.size())));
        }
    }

    /** spreadRank: {spread_rank:[{name,nickname,img,num}]} by users brought in (first-level downline) */
    static Object spreadRank(Req req) {
        synchronized (Db.class) {
            Map<String, Integer> brought = new HashMap<>();
            for (Db.User u : Db.USERS.values()) {
                if (u.line != null && !u.line.isEmpty()) {
                    brought.merge(u.line, 1, Integer::sum);
                }
            }
            List<Map<String, Object>> rank = new ArrayList<>();
            for (Db.User u : Db.USERS.values()) {
                rank.add(map("name", u.name, "nickname", nick(u), "img", text(u.img),
                        "num", brought.getOrDefault(u.name, 0)));
            }
            rank.sort(Comparator.comparingInt((Map<String, Object> r) -> (Integer) r.get("num")).reversed());
            return map("status", 1, "spread_rank", rank.subList(0, Math.min(RANK_SIZE, rank.size())));
        }
    }

    /**
     * yestdayobtaingame?id&type: {yesterdaygame:[{name,nickname,img,score}]} the game's results of yesterday
     * (type 0) or of last week, Monday to Sunday (otherwise), best first; results from seed "gameScores".
     */
    static Object gameRank(Req req) {
        int id = req.getInt("id", 0);
        LocalDate today = LocalDate.now();
        LocalDate from, to;
        if (req.getInt("type", 0) == 0) {
            from = to = today.minusDays(1);
        } else {
            from = today.with(DayOfWeek.MONDAY).minusWeeks(1);
            to = from.plusDays(6);
        }
        Map<String, Long> best = new LinkedHashMap<>();
        for (JsonElement e : array("gameScores")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate day = today.minusDays(o.get("daysAgo").getAsInt());
            if (o.get("id").getAsInt() == id && !day.isBefore(from) && !day.isAfter(to)) {
                best.merge(o.get("name").getAsString(), o.get("score").getAsLong(), Math::max);
            }
        }
        List<Map<String, Object>> rank = new ArrayList<>();
        synchronized (Db.class) {
            for (Map.Entry<String, Long> e : best.entrySet()) {
                Db.User u = Db.user(e.getKey());
                rank.add(map("name", e.getKey(), "nickname", u == null ? "" : nick(u), "img", u == null ? "" : text(u.img),
                        "score", e.getValue()));
            }
        }
        rank.sort(Comparator.comparingLong((Map<String, Object> r) -> (Long) r.get("score")).reversed());
        return map("status", 1, "yesterdaygame", rank.subList(0, Math.min(RANK_SIZE, rank.size())));
    }
}
