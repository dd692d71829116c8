package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The start of the app: sign-in by device (user/getName, saveUser, findBackPwd, checkPoint), the
 * startup data (tasksystemcontroller/lunbo, lunboimg, ioController/bd_ids), the seeded users
 * (seed/users.json) and the images the seed names (avatars, carousel pictures).
 */
public class UserRoutes {
    /** the constant the app puts into the signed data of saveUser: MD5(longl + ACCESS_KEY + imsi + line) */
    static final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    private static final Random RANDOM = new Random();

    static void register() {
        Server.route("user/getName", UserRoutes::getName);
        Server.route("user/saveUser", UserRoutes::saveUser);
        Server.route("user/findBackPwd", UserRoutes::findBackPwd);
        Server.route("user/checkPoint", UserRoutes::checkPoint);
        Server.route("tasksystemcontroller/lunbo", UserRoutes::lunbo);
        Server.route("tasksystemcontroller/lunboimg", UserRoutes::lunboImg);
        Server.route("ioController/bd_ids", req -> Db.seed("users").getAsJsonObject("bd_ids"));
        // the pictures the seed names: one solid picture each, its colour from its path
        for (Db.User u : Db.USERS.values()) {
            servePicture(u.img);
        }
        for (JsonElement e : seedArray("lunbo")) {
            servePicture(e.getAsString());
        }
    }

    /** Db.load(): the seeded users, with their points records (time = days before now) */
    static void loadUsers(JsonObject seed) {
        long now = System.currentTimeMillis();
        JsonArray users = seed.getAsJsonArray("users");
        if (users == null) {
            return;
        }
        for (JsonElement e : users) {
            JsonObject o = e.getAsJsonObject();
            Db.User u = new Db.User();
            u.name = o.get("name").getAsString();
            u.password = str(o, "password");
            u.imei = str(o, "imei");
            u.nickname = str(o, "nickname");
            u.realname = str(o, "realname");
            u.qq = str(o, "qq");
            u.alipay = str(o, "alipay");
            u.tel = str(o, "tel");
            u.email = str(o, "email");
            u.img = str(o, "img");
            u.line = str(o, "line");
            u.created = now - o.get("daysAgo").getAsLong() * 86400000L;
            for (JsonElement r : o.getAsJsonArray("records")) {
                JsonArray a = r.getAsJsonArray();
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("channel", a.get(0).getAsString());
                rec.put("points", a.get(1).getAsLong());
                rec.put("time", now - (long) (a.get(2).getAsDouble() * 86400000L));
                u.records.add(rec);
                u.total += a.get(1).getAsLong();
            }
            u.surplus = u.total - (o.has("spent") ? o.get("spent").getAsLong() : 0);
            Db.add(u);
        }
    }

    /** getName?imsi: {status 1, name} of the account on this device, or {status 0, name ""} */
    static Object getName(Req req) {
        Db.User u = req.get("imsi").isEmpty() ? null : Db.byImei(req.get("imsi"));
        return map("status", u == null ? 0 : 1, "name", u == null ? "" : u.name);
    }

    /**
     * saveUser?imsi&appkey&aid&line&longl&data&eumtor: registers the device. status 1 = a new account
     * (name and password given by the server), 0 = this device has an account already (its name),
     * 2 = refused (no device id or the data is not MD5(longl + key + imsi + line)).
     */
    static Object saveUser(Req req) {
        String imsi = req.get("imsi");
        String line = req.get("line");
        String data = md5(req.get("longl") + ACCESS_KEY + imsi + line);
        synchronized (Db.class) {
            if (imsi.isEmpty() || !data.equalsIgnoreCase(req.get("data"))) {
                return map("name", "", "password", "", "status", 2, "score", 0);
            }
            Db.User old = Db.byImei(imsi);
            if (old != null) {
                return map("name", old.name, "password", "", "status", 0, "score", old.total);
            }
            Db.User u = new Db.User();
            u.name = newName();
            u.password = newPassword();
            u.imei = imsi;
            // the line names the user who brought this one in
            u.line = Db.user(line.trim()) != null ? line.trim() : "";
            Db.add(u);
            return map("name", u.name, "password", u.password, "status", 1, "score", u.total);
        }
    }

    /**
     * findBackPwd?name&imsi: the account named (or with that phone number) on this device gets a new
     * password: {status 1, name, newPwd}; another device's or an unknown name: {status 0}.
     */
    static Object findBackPwd(Req req) {
        String name = req.get("name").trim();
        String imsi = req.get("imsi");
        synchronized (Db.class) {
            Db.User u = Db.user(name);
            if (u == null && !name.isEmpty()) {
                for (Db.User x : Db.USERS.values()) {
                    if (name.equals(x.tel)) {
                        u = x;
                    }
                }
            }
            if (u == null || imsi.isEmpty() || !imsi.equals(u.imei)) {
                return map("status", 0, "name", "", "newPwd", "");
            }
            u.password = newPassword();
            return map("status", 1, "name", u.name, "newPwd", u.password);
        }
    }

    /** checkPoint?imsi&appkey: the device's account points {points_total, points_surplus, status} */
    static Object checkPoint(Req req) {
        Db.User u = req.get("imsi").isEmpty() ? null : Db.byImei(req.get("imsi"));
        return map("points_total", u == null ? 0 : u.total, "points_surplus", u == null ? 0 : u.surplus,
                "status", u == null ? 0 : 1);
    }

    /** lunbo: the broadcast line about the user who earned most lately, and the seeded star / red packet switches */
    static Object lunbo(Req req) {
        JsonObject b = Db.seed("users").getAsJsonObject("broadcast");
        Db.User best = null;
        long bestPoints = 0;
        long since = System.currentTimeMillis() - 7 * 86400000L;
        synchronized (Db.class) {
            for (Db.User u : Db.USERS.values()) {
                long p = 0;
                for (Map<String, Object> r : u.records) {
                    if (((Number) r.get("time")).longValue() >= since) {
                        p += ((Number) r.get("points")).longValue();
                    }
                }
                if (p > bestPoints) {
                    best = u;
                    bestPoints = p;
                }
            }
        }
        String content = best == null ? "欢迎来到e赚，做任务赚e币！"
                : "恭喜 " + (best.nickname.isEmpty() ? best.name : best.nickname) + " 本周赚得 " + bestPoints + " e币！";
        return map("content", content, "star", b.get("star").getAsInt(), "isred", b.get("isred").getAsInt());
    }

    /** lunboimg: {imgs:[urls]} the carousel pictures */
    static Object lunboImg(Req req) {
        return map("imgs", seedArray("lunbo"));
    }

    // ---- helpers ----

    private static JsonArray seedArray(String key) {
        JsonArray a = Db.seed("users").getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    /** serves a seeded picture URL's path with a solid PNG */
    private static void servePicture(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        String path = URI.create(url).getPath().replaceAll("^/+", "");
        Server.route(path, req -> png(path));
    }

    static byte[] png(String key) throws java.io.IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String newName() {
        int n = 100001 + Db.USERS.size();
        while (Db.user("ez" + n) != null) {
            n++;
        }
        return "ez" + n;
    }

    private static String newPassword() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
