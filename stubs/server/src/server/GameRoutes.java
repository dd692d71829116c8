package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Games and red packets: the lucky wheel (game/zhuanpan), the game lists (game/getgameList), 壕猜拳 rounds
 * (game/cquan), red packets (redcontroller/newgetRed, getRed), game/app visits (rank/game, rank/soft),
 * games played today (user/actTimes) and the H5 game pages (game_ws/...). Per-user state in User.data
 * under "game.*" and "red.*"; games and pages from seed/game.json.
 */
public class GameRoutes {
    static final Random RANDOM = new Random();
    /** the wheel's prizes (Circleview places 1-6) */
    static final int[] PRIZES = {0, 100, 300, 500, 1000, 10000};
    static final long HOUR = 3600 * 1000L;
    /** rounds of 猜拳 and plays of a channel's game a day */
    static final int DAY_LIMIT = 10;
    static final int CQ_SCORE = 100;
    static final int NEW_RED = 10000;
    /** a red packet for new users: registered at most this many days ago */
    static final int NEW_DAYS = 7;
    private static JsonObject seed = new JsonObject();
    /** phone numbers that took the new-user red packet, and by whom */
    private static final Map<String, String> RED_PHONES = new LinkedHashMap<>();

    static void register() {
        seed = Db.seed("game");
        Server.route("game/zhuanpan", GameRoutes::zhuanpan);
        Server.route("game/getgameList", GameRoutes::gameList);
        Server.route("game/cquan", GameRoutes::cquan);
        Server.route("redcontroller/newgetRed", GameRoutes::newRed);
        Server.route("redcontroller/getRed", GameRoutes::getRed);
        Server.route("rank/game", req -> visit(req, "game.visits.game"));
        Server.route("rank/soft", req -> visit(req, "game.visits.soft"));
        Server.route("user/actTimes", GameRoutes::actTimes);
        if (seed.has("pages")) {
            for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("pages").entrySet()) {
                final String title = p.getValue().getAsString();
                Server.route(p.getKey(), req -> page(title));
            }
        }
    }

    static Map<String, Object> status(int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        return m;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /** how many times the key was counted today for the user, after adding n */
    static int today(Db.User u, String key, int n) {
        String day = LocalDate.now().toString();
        if (!day.equals(u.data.get(key + ".day"))) {
            u.data.put(key + ".day", day);
            u.data.put(key, 0);
        }
        int count = (Integer) u.data.get(key) + n;
        u.data.put(key, count);
        return count;
    }

    /** name, score, zkg = MD5(imei + "zkgame" + lo), lo: 1 = refused (within the hour), 2 = lost, 0 = won */
    static Object zhuanpan(Req req) throws Exception {
        Db.User u = Db.user(req.get("name"));
        if (u == null || !md5(u.imei + "zkgame" + req.get("lo")).equalsIgnoreCase(req.get("zkg"))) {
            return status(1);
        }
        synchronized (u) {
            Long last = (Long) u.data.get("game.zhuanpan");
            long now = System.currentTimeMillis();
            if (last != null && now - last < HOUR) {
                return status(1);
            }
            u.data.put("game.zhuanpan", now);
            int score = req.getInt("score", 0);
            boolean prize = false;
            for (int p : PRIZES) {
                prize |= p == score;
            }
            if (!prize || score == 0) {
                return status(2);
            }
            Db.award(u, score, "zhuanpan");
            return status(0);
        }
    }

    /** type 0: the daily games, 1: the weekly ones; time: the day or the week they run */
    static Object gameList(Req req) {
        int type = req.getInt("type", 0);
        LocalDate day = LocalDate.now();
        String time = type == 0 ? day.toString()
                : day.with(DayOfWeek.MONDAY) + "至" + day.with(DayOfWeek.SUNDAY);
        List<JsonObject> list = new ArrayList<>();
        if (seed.has("games")) {
            for (JsonElement e : seed.getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("type").getAsInt() == type) {
                    JsonObject o = g.deepCopy();
                    o.remove("type");
                    o.addProperty("time", time);
                    list.add(o);
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gamelist", list);
        return m;
    }

    /**
     * 壕猜拳: name, imsi, quan (1 石头, 2 剪刀, 3 布); the server throws its own hand (quan) and settles:
     * 0 draw, 1 won (CQ_SCORE e币), 2 lost, 3 no rounds left today (or unknown user / hand).
     */
    static Object cquan(Req req) {
        Db.User u = Db.user(req.get("name"));
        int q = req.getInt("quan", 0);
        if (u == null || q < 1 || q > 3) {
            return status(3);
        }
        synchronized (u) {
            if (today(u, "game.cquan", 0) >= DAY_LIMIT) {
                return status(3);
            }
            today(u, "game.cquan", 1);
            int s = 1 + RANDOM.nextInt(3);
            Map<String, Object> m;
            if (s == q) {
                m = status(0);
            } else if (q % 3 + 1 == s) {
                Db.award(u, CQ_SCORE, "cquan");
                m = status(1);
                m.put("score", CQ_SCORE);
            } else {
                m = status(2);
            }
            m.put("quan", s);
            return m;
        }
    }

    /**
     * The new-user red packet: name, phone, imsi. 0 = granted NEW_RED e币, 1 = already received,
     * 2 = not eligible (unknown user, another device, not a new user, bad phone), 3 = the phone was used.
     */
    static Object newRed(Req req) {
        Db.User u = Db.user(req.get("name"));
        String phone = req.get("phone");
        if (u == null) {
            return status(2);
        }
        synchronized (GameRoutes.class) {
            if (u.data.containsKey("red.new")) {
                return status(1);
            }
            if (!req.get("imsi").equals(u.imei) || !phone.matches("1\\d{10}")
                    || System.currentTimeMillis() - u.created > NEW_DAYS * 24 * HOUR) {
                return status(2);
            }
            if (RED_PHONES.containsKey(phone)) {
                return status(3);
            }
            RED_PHONES.put(phone, u.name);
            u.data.put("red.new", phone);
            Db.award(u, NEW_RED, "newRed");
            return status(0);
        }
    }

    /** 抢红包: name, imsi; once a day, 100-1000 e币: 0 with score, 1 = already today (or unknown user) */
    static Object getRed(Req req) {
        Db.User u = Db.user(req.get("name"));
        if (u == null || !req.get("imsi").equals(u.imei)) {
            return status(1);
        }
        synchronized (u) {
            if (today(u, "red.day", 1) > 1) {
                return status(1);
            }
            int score = 100 + RANDOM.nextInt(901);
            Db.award(u, score, "getRed");
            Map<String, Object> m = status(0);
            m.put("score", String.valueOf(score));
            return m;
        }
    }

    /** a visit to a game or an app (rank/game, rank/soft): counted per user and day */
    static Object visit(Req req, String key) {
        Db.User u = Db.user(req.get("name"));
        if (u == null) {
            return status(0);
        }
        synchronized (u) {
            Map<String, Object> m = status(1);
            m.put("times", today(u, key, 1));
            return m;
        }
    }

    /** games played today on a channel: this play counted, status 1 while within DAY_LIMIT, else 0 */
    static Object actTimes(Req req) {
        Db.User u = Db.user(req.get("name"));
        String channel = req.get("channel");
        if (u == null || channel.isEmpty()) {
            return status(0);
        }
        synchronized (u) {
            return status(today(u, "game.times." + channel, 1) <= DAY_LIMIT ? 1 : 0);
        }
    }

    /** an H5 game's page (the games run in the app's WebView) */
    static String page(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body style=\"background:#fff;color:#333\"><h3>" + title + "</h3>"
                + "<canvas id=\"game\" width=\"320\" height=\"320\" style=\"border:1px solid #999\"></canvas>"
                + "</body></html>";
    }
}
