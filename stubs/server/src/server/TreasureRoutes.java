package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The treasure vault (treasureController/*, points/exchangeSign): each user's cards (User.data "cards"), the
 * vault's rules from seed/treasure.json (prices, stock, recipes, rewards), coins through the user's points.
 */
public class TreasureRoutes {
    static final int TYPES = 19;
    static final int TREASURE = 5;
    static final int FRAGMENT = 6;
    static final int MAKEUP = 19;
    static final Random RANDOM = new Random();
    private static JsonObject rules = new JsonObject();
    /** cards the vault still has to sell, by type */
    private static final int[] STOCK = new int[TYPES + 1];

    static void register() {
        rules = Db.seed("treasure");
        for (JsonElement e : array("cards")) {
            JsonObject c = e.getAsJsonObject();
            STOCK[c.get("type").getAsInt()] = c.get("stock").getAsInt();
        }
        Server.route("treasureController/find_mytre", TreasureRoutes::findMytre);
        Server.route("treasureController/find_comp", TreasureRoutes::findComp);
        Server.route("treasureController/compose", TreasureRoutes::compose);
        Server.route("treasureController/buy", TreasureRoutes::buy);
        Server.route("treasureController/sale", TreasureRoutes::sale);
        Server.route("treasureController/treasure", TreasureRoutes::openTreasure);
        Server.route("treasureController/timesp", TreasureRoutes::timesp);
        Server.route("points/exchangeSign", TreasureRoutes::exchangeSign);
    }

    private static JsonArray array(String key) {
        return rules.has(key) ? rules.getAsJsonArray(key) : new JsonArray();
    }

    private static int rule(int type, String key) {
        for (JsonElement e : array("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsInt() == type) {
                return c.get(key).getAsInt();
            }
        }
        return 0;
    }

    /** a user's cards by type (index 1-19), made on first use */
    static int[] cards(Db.User u) {
        Object c = u.data.get("cards");
        if (!(c instanceof int[])) {
            c = new int[TYPES + 1];
            u.data.put("cards", c);
        }
        return (int[]) c;
    }

    private static int type(Req req) {
        int t = req.getInt("id", 0);
        return t >= 1 && t <= TYPES ? t : 0;
    }

    private static Map<String, Object> statue(int statue) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statue", statue);
        return m;
    }

    /** {"trlist":[{haveNum,buyPrice,salePrice,maxNum}×19]} in card-type order; maxNum is how many may be bought now */
    static Object findMytre(Req req) {
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            int[] have = u == null ? new int[TYPES + 1] : cards(u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int t = 1; t <= TYPES; t++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("haveNum", have[t]);
                m.put("buyPrice", rule(t, "buyPrice"));
                m.put("salePrice", rule(t, "salePrice"));
                m.put("maxNum", rule(t, "salePrice") > 0 ? Math.max(0, Math.min(STOCK[t], rule(t, "maxHold") - have[t])) : 0);
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("trlist", list);
            return out;
        }
    }

    private static boolean has(int[] have, JsonObject needs) {
        for (Map.Entry<String, JsonElement> e : needs.entrySet()) {
            if (have[Integer.parseInt(e.getKey())] < e.getValue().getAsInt()) {
                return false;
            }
        }
        return true;
    }

    /** {"complist":[{statue}×7]}: 1 where the user holds what the recipe needs */
    static Object findComp(Req req) {
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            int[] have = u == null ? new int[TYPES + 1] : cards(u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : array("compose")) {
                list.add(statue(has(have, e.getAsJsonObject().getAsJsonObject("needs")) ? 1 : 0));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("complist", list);
            return out;
        }
    }

    /** compose?username&id=recipe: takes the materials; on success adds the card. CompCard{statue,id,xzType} */
    static Object compose(Req req) {
        int id = req.getInt("id", 0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("statue", 0);
        out.put("xzType", 0);
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            JsonArray recipes = array("compose");
            if (u == null || id < 1 || id > recipes.size()) {
                return out;
            }
            JsonObject recipe = recipes.get(id - 1).getAsJsonObject();
            int[] have = cards(u);
            JsonObject needs = recipe.getAsJsonObject("needs");
            if (!has(have, needs)) {
                return out;
            }
            for (Map.Entry<String, JsonElement> e : needs.entrySet()) {
                have[Integer.parseInt(e.getKey())] -= e.getValue().getAsInt();
            }
            // 合成有风险：按成功率，失败时材料也扣掉
            if (RANDOM.nextDouble() < recipe.get("rate").getAsDouble()) {
                int gives = recipe.get("gives").getAsInt();
                if (gives == 0) {
                    int xz = 1 + RANDOM.nextInt(12);
                    out.put("xzType", xz);
                    gives = FRAGMENT + xz;
                }
                have[gives]++;
                out.put("statue", 1);
            }
            return out;
        }
    }

    /** buy?username&id&nuySum&takeMoney: 1 ok, 2 the vault has too few, 3 points under the minimum or the cost, 4 over the most one may hold, 0 not for sale */
    static Object buy(Req req) {
        int t = type(req);
        int n = req.getInt("nuySum", 0);
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            int price = rule(t, "salePrice");
            if (u == null || price <= 0 || n <= 0) {
                return statue(0);
            }
            int[] have = cards(u);
            long cost = (long) n * price;
            if (n > STOCK[t]) {
                return statue(2);
            }
            if (have[t] + n > rule(t, "maxHold")) {
                return statue(4);
            }
            if (u.surplus < rules.get("buyMinPoints").getAsLong() || u.surplus < cost) {
                return statue(3);
            }
            u.surplus -= cost;
            STOCK[t] -= n;
            have[t] += n;
            return statue(1);
        }
    }

    /** POST sale{username,id,saleSum,getMoney}: 1 ok (points added), 3 a card the vault does not buy, 0 too few held */
    static Object sale(Req req) {
        int t = type(req);
        int n = req.getInt("saleSum", 0);
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            if (u == null) {
                return statue(0);
            }
            int price = rule(t, "buyPrice");
            if (price <= 0) {
                return statue(3);
            }
            int[] have = cards(u);
            if (n <= 0 || n > have[t]) {
                return statue(0);
            }
            have[t] -= n;
            if (rule(t, "salePrice") > 0) {
                STOCK[t] += n;
            }
            Db.award(u, (long) n * price, "treasure");
            return statue(1);
        }
    }

    /** treasure?username: opens one treasure; statue 1-4 is the reward (points added), 0 none held */
    static Object openTreasure(Req req) {
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            JsonArray rewards = array("treasureRewards");
            if (u == null || cards(u)[TREASURE] == 0 || rewards.size() == 0) {
                return statue(0);
            }
            cards(u)[TREASURE]--;
            int r = RANDOM.nextInt(rewards.size());
            Db.award(u, rewards.get(r).getAsLong(), "treasure");
            return statue(r + 1);
        }
    }

    /** timesp?username: a time fragment dropped while browsing; 1 given, 0 over today's limit */
    static Object timesp(Req req) {
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            if (u == null) {
                return statue(0);
            }
            String today = LocalDate.now().toString();
            if (!today.equals(u.data.get("timespDay"))) {
                u.data.put("timespDay", today);
                u.data.put("timespCount", 0);
            }
            int count = (Integer) u.data.get("timespCount");
            if (count >= rules.get("timespPerDay").getAsInt()) {
                return statue(0);
            }
            u.data.put("timespCount", count + 1);
            cards(u)[FRAGMENT]++;
            return statue(1);
        }
    }

    /** exchangeSign?name: turns the make-up cards held into make-up sign-ins. {status 0 ok/1 none, dcard, kcard, yscard} */
    static Object exchangeSign(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            if (u == null) {
                out.put("status", 1);
                return out;
            }
            int[] have = cards(u);
            int n = have[MAKEUP];
            int done = u.data.get("signCards") instanceof Integer ? (Integer) u.data.get("signCards") : 0;
            if (n > 0) {
                have[MAKEUP] = 0;
                done += n;
                u.data.put("signCards", done);
            }
            out.put("status", n > 0 ? 0 : 1);
            out.put("dcard", String.valueOf(n));
            out.put("kcard", String.valueOf(have[MAKEUP]));
            out.put("yscard", String.valueOf(done));
            return out;
        }
    }
}
