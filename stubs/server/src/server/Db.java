package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's state, in memory: users, their points and records, and each part's seed data. */
public class Db {

    public static class User {
        public String name;
        public String password;
        public String imei;
        public String nickname = "";
        public String realname = "";
        public String qq = "";
        public String alipay = "";
        public String tel = "";
        public String email = "";
        public String img = "";
        /** who brought this user in (the "line" sent at registration), or "" */
        public String line = "";
        public long total;
        public long surplus;
        public long created = System.currentTimeMillis();
        /** points records: channel, points, time (ms) */
        public final List<Map<String, Object>> records = new ArrayList<>();
        /** what a part keeps per user (its own keys) */
        public final Map<String, Object> data = new HashMap<>();
    }

    public static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, JsonObject> SEED = new HashMap<>();

    public static synchronized User user(String name) {
        return name == null ? null : USERS.get(name);
    }

    public static synchronized User byImei(String imei) {
        for (User u : USERS.values()) {
            if (imei != null && imei.equals(u.imei)) {
                return u;
            }
        }
        return null;
    }

    public static synchronized User add(User u) {
        USERS.put(u.name, u);
        return u;
    }

    /** Adds points to a user and records them under a channel. */
    public static synchronized void award(User u, long points, String channel) {
        u.total += points;
        u.surplus += points;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("channel", channel);
        r.put("points", points);
        r.put("time", System.currentTimeMillis());
        u.records.add(r);
    }

    /** A part's seed data: stubs/server/seed/PART.json. */
    public static synchronized JsonObject seed(String part) {
        JsonObject o = SEED.get(part);
        return o == null ? new JsonObject() : o;
    }

    static synchronized void load() throws java.io.IOException {
        File dir = new File(System.getProperty("stub.seed", "stubs/server/seed"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            SEED.put(f.getName().replace(".json", ""), JsonParser.parseString(text).getAsJsonObject());
        }
        UserRoutes.loadUsers(seed("users"));
    }
}
