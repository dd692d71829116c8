package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Community: editor registrations, posts ("精彩内容") with their comments, likes and collections, follows,
 * the private circle (posts with up to three pictures and replies), and the LeKan jokes, videos and pictures
 * with their comments, likes, the reading reward and the share page. Seed: seed/community.json.
 *
 * Paths (GET query or form; "page" is an offset, PAGE items a page):
 *   shequController/is_register?name, register?name&password, reset_pwd?name&password   {"statue"}
 *   shequController/find_wonderful_content?type&page             {"date":[GoodContent]} approved posts of a channel
 *   shequController/find_contents?username&type(1 approved, 0 not)&page, find_contents1?username
 *   shequController/find_shequ_group1?username                  the groups in User.data "groups" (details: seed im)
 *   shequController/content_page?id                             a post's page (the url a post carries)
 *   shequController/find_reply?updcontentid&username, add_reply?updcontentid&username&content,
 *                   add_reply_clickzan?id&username              a post's comments; floor replies come from ImRoutes
 *   shequController/add_collection?username&updcontentid&type, del_collection?username&updcontentid,
 *                   find_collection?username&page
 *   shequController/is_attention|add_attention|delete_attention?username&object,
 *                   find_attention?username&page (my fans), find_attention_byusername?username&page (whom I follow)
 *   shequController/find_user_data?username&name                UserInfo of username as seen by name
 *   shequController/find_shequ_simi?username&page, find_user_simi?username&page, simi_img?id&n,
 *                   shequ_simi_reply?username&reply&content&simiid, add_simi (multipart: username, content, img1..3)
 *   tasksystemcontroller/lekanxiaohua|lekanshipin?page  {"date":[[LeKanVideo]]} groups by day; lekanmeitu?page {"data":[…]}
 *   tasksystemcontroller/lekan_page?id, recordClicknum?id, presComments?id&name {"pinglun":[CommentBean]},
 *                   isClickhtml?id&name, htmlClickzan?id&name, clickzan?id&name&hid {"status","zannum"},
 *                   comments?name&content&id (GET or POST), addContent?name&typelekan&contentname (reading reward)
 *   points/pageContent?name&id                                  the shared page; the sharer earns once a day per item
 */
public class CommunityRoutes {
    static final int PAGE = 10;
    /** LeKan joke/video lists: day groups a page */
    static final int GROUPS = 5;
    static final String POST_HOST = "http://www.app-server.example/shequController/";
    static final String LEKAN_HOST = "http://www.taskhub.example/tasksystemcontroller/";

    static int readReward = 20;
    static int shareReward = 50;

    /** name → editor password */
    static final Map<String, String> EDITORS = new HashMap<>();
    static final List<Post> POSTS = new ArrayList<>();
    static final List<Comment> COMMENTS = new ArrayList<>();
    /** username → its collections, in the order made */
    static final Map<String, List<Integer>> COLLECTIONS = new HashMap<>();
    /** follower → the users followed, in the order followed */
    static final Map<String, Set<String>> FOLLOWS = new HashMap<>();
    static final List<Simi> SIMIS = new ArrayList<>();
    static final List<LeKan> LEKANS = new ArrayList<>();
    /** rewards given: "read|user|type|name|day", "share|user|id|day" */
    static final Set<String> REWARDED = new HashSet<>();
    static int seq = 1;

    static class Post {
        int id;
        String name, username, time, content, image1;
        int typelekan, status;
    }

    static class Comment {
        int id, post;
        String username, content, time;
        Set<String> zan = new HashSet<>();
    }

    static class Simi {
        int id;
        String username, content;
        long time;
        List<byte[]> imgs = new ArrayList<>();
        List<Map<String, Object>> reply = new ArrayList<>();
    }

    static class LeKan {
        int id, clicknum;
        String kind, name, abstracts, time;
        Set<String> zan = new HashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static synchronized void register() {
        load(Db.seed("community"));
        r("shequController/is_register", req -> statue(EDITORS.containsKey(req.get("name")) ? 1 : 0));
        r("shequController/register", CommunityRoutes::registerEditor);
        r("shequController/reset_pwd", CommunityRoutes::resetPwd);
        r("shequController/find_wonderful_content", CommunityRoutes::wonderful);
        r("shequController/find_contents", CommunityRoutes::contents);
        r("shequController/find_contents1", CommunityRoutes::contents1);
        r("shequController/find_shequ_group1", CommunityRoutes::groups1);
        r("shequController/content_page", req -> postPage(req.getInt("id", 0)));
        r("shequController/find_reply", CommunityRoutes::findReply);
        r("shequController/add_reply", CommunityRoutes::addReply);
        r("shequController/add_reply_clickzan", CommunityRoutes::replyZan);
        r("shequController/add_collection", CommunityRoutes::addCollection);
        r("shequController/del_collection", CommunityRoutes::delCollection);
        r("shequController/find_collection", CommunityRoutes::findCollection);
        r("shequController/is_attention", req -> statue(follows(req.get("username"), req.get("object")) ? 1 : 0));
        r("shequController/add_attention", req -> follow(req, true));
        r("shequController/delete_attention", req -> follow(req, false));
        r("shequController/find_attention", CommunityRoutes::fans);
        r("shequController/find_attention_byusername", CommunityRoutes::followed);
        r("shequController/find_user_data", CommunityRoutes::userData);
        r("shequController/find_shequ_simi", req -> simis(req, null));
        r("shequController/find_user_simi", req -> simis(req, req.get("username")));
        r("shequController/simi_img", CommunityRoutes::simiImg);
        r("shequController/shequ_simi_reply", CommunityRoutes::simiReply);
        r("shequController/add_simi", CommunityRoutes::addSimi);
        r("tasksystemcontroller/lekanxiaohua", req -> lekanGroups("xiaohua", req));
        r("tasksystemcontroller/lekanshipin", req -> lekanGroups("shipin", req));
        r("tasksystemcontroller/lekanmeitu", CommunityRoutes::lekanPictures);
        r("tasksystemcontroller/lekan_page", req -> lekanPage(req.getInt("id", 0)));
        r("tasksystemcontroller/recordClicknum", CommunityRoutes::recordClick);
        r("tasksystemcontroller/presComments", CommunityRoutes::presComments);
        r("tasksystemcontroller/isClickhtml", req -> lekanZan(req, false));
        r("tasksystemcontroller/htmlClickzan", req -> lekanZan(req, true));
        r("tasksystemcontroller/clickzan", CommunityRoutes::commentZan);
        r("tasksystemcontroller/comments", CommunityRoutes::lekanComment);
        r("tasksystemcontroller/addContent", CommunityRoutes::addContent);
        r("points/pageContent", CommunityRoutes::pageContent);
    }

    /** every handler runs under this class's lock, and reads users under Db's */
    private static void r(String path, Server.Route route) {
        Server.route(path, req -> {
            synchronized (Db.class) {
                synchronized (CommunityRoutes.class) {
                    return route.handle(req);
                }
            }
        });
    }

    // ---- seed ----

    private static void load(JsonObject seed) {
        if (seed.has("rewards")) {
            JsonObject rw = seed.getAsJsonObject("rewards");
            readReward = rw.get("read").getAsInt();
            shareReward = rw.get("share").getAsInt();
        }
        for (JsonElement e : list(seed, "editors")) {
            JsonObject o = e.getAsJsonObject();
            EDITORS.put(s(o, "name"), s(o, "password"));
        }
        Map<Integer, Integer> postIds = new HashMap<>();
        for (JsonElement e : list(seed, "posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = seq++;
            p.name = s(o, "name");
            p.username = s(o, "username");
            p.time = s(o, "time");
            p.content = s(o, "content");
            p.image1 = o.has("image1") ? s(o, "image1") : null;
            p.typelekan = o.get("typelekan").getAsInt();
            p.status = o.get("status").getAsInt();
            postIds.put(o.get("id").getAsInt(), p.id);
            POSTS.add(p);
        }
        for (JsonElement e : list(seed, "comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = seq++;
            c.post = postIds.get(o.get("post").getAsInt());
            c.username = s(o, "username");
            c.content = s(o, "content");
            c.time = s(o, "time");
            COMMENTS.add(c);
        }
        for (JsonElement e : list(seed, "follows")) {
            FOLLOWS.computeIfAbsent(e.getAsJsonArray().get(0).getAsString(), k -> new LinkedHashSet<>())
                    .add(e.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement e : list(seed, "circles")) {
            JsonObject o = e.getAsJsonObject();
            Simi m = new Simi();
            m.id = seq++;
            m.username = s(o, "username");
            m.content = s(o, "content");
            try {
                m.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s(o, "time")).getTime();
            } catch (java.text.ParseException ex) {
                m.time = System.currentTimeMillis();
            }
            SIMIS.add(0, m);
        }
        for (JsonElement e : list(seed, "lekan")) {
            JsonObject o = e.getAsJsonObject();
            LeKan k = new LeKan();
            k.id = seq++;
            k.kind = s(o, "kind");
            k.name = s(o, "name");
            k.abstracts = s(o, "abstracts");
            k.time = s(o, "time");
            LEKANS.add(k);
        }
    }

    private static Iterable<JsonElement> list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new ArrayList<>();
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    // ---- helpers ----

    static Map<String, Object> statue(int statue) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statue", statue);
        return m;
    }

    private static Map<String, Object> date(String key, Object list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, list);
        return m;
    }

    private static <T> List<T> page(List<T> all, Req req) {
        int from = Math.min(Math.max(0, req.getInt("page", 0)), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** a user's avatar address, or null (the app's Picasso calls refuse an empty one) */
    private static String avatar(String name) {
        Db.User u = Db.user(name);
        return u == null || u.img == null || u.img.isEmpty() ? null : u.img;
    }

    private static void putIf(Map<String, Object> m, String key, Object v) {
        if (v != null) {
            m.put(key, v);
        }
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- editors ----

    static Object registerEditor(Req req) {
        String name = req.get("name");
        String pwd = req.get("password");
        if (Db.user(name) == null || EDITORS.containsKey(name) || pwd.length() < 6 || pwd.length() > 10) {
            return statue(0);
        }
        EDITORS.put(name, pwd);
        return statue(1);
    }

    static Object resetPwd(Req req) {
        String pwd = req.get("password");
        if (!EDITORS.containsKey(req.get("name")) || pwd.length() < 6 || pwd.length() > 10) {
            return statue(0);
        }
        EDITORS.put(req.get("name"), pwd);
        return statue(1);
    }

    // ---- posts ----

    static Post post(int id) {
        for (Post p : POSTS) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /**
     * A post's name (title), username (author), url and image, for the "replies to me" list (ImRoutes).
     * Locks Db, then this class, as the handlers do: call it without holding ImRoutes' lock.
     */
    public static Map<String, Object> postInfo(int id) {
        synchronized (Db.class) {
            synchronized (CommunityRoutes.class) {
                Post p = post(id);
                Map<String, Object> m = new LinkedHashMap<>();
                if (p != null) {
                    m.put("name", p.name);
                    m.put("username", p.username);
                    m.put("url", POST_HOST + "content_page?id=" + p.id);
                    putIf(m, "image", avatar(p.username));
                }
                return m;
            }
        }
    }

    private static int commentCount(int post) {
        int n = 0;
        for (Comment c : COMMENTS) {
            if (c.post == post) {
                n++;
            }
        }
        return n;
    }

    /** GoodContent: id, name, url, username, image (author avatar), image1 (picture), time, commentnum, typelekan */
    private static Map<String, Object> goodContent(Post p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("url", POST_HOST + "content_page?id=" + p.id);
        m.put("username", p.username);
        putIf(m, "image", avatar(p.username));
        putIf(m, "image1", p.image1);
        m.put("time", p.time);
        m.put("commentnum", commentCount(p.id));
        m.put("typelekan", p.typelekan);
        return m;
    }

    /** newest first */
    private static List<Object> posts(String user, int type, int status) {
        List<Object> out = new ArrayList<>();
        for (int i = POSTS.size() - 1; i >= 0; i--) {
            Post p = POSTS.get(i);
            if ((user == null || user.equals(p.username)) && (type < 0 || p.typelekan == type) && p.status == status) {
                out.add(goodContent(p));
            }
        }
        return out;
    }

    static Object wonderful(Req req) {
        return date("date", page(posts(null, req.getInt("type", 0), 1), req));
    }

    static Object contents(Req req) {
        return date("date", page(posts(req.get("username"), -1, req.getInt("type", 1) == 1 ? 1 : 0), req));
    }

    static Object contents1(Req req) {
        List<Object> mine = posts(req.get("username"), -1, 1);
        Map<String, Object> m = date("find_contents1", mine);
        m.put("count", mine.size());
        return m;
    }

    /** the groups the user joined (User.data "groups", kept by ImRoutes), with their details from seed/im.json */
    static Object groups1(Req req) {
        List<Object> out = new ArrayList<>();
        Db.User u = Db.user(req.get("username"));
        Object ids = u == null ? null : u.data.get("groups");
        if (ids instanceof List) {
            Map<String, JsonElement> known = new HashMap<>();
            for (JsonElement e : list(Db.seed("im"), "groups")) {
                known.put(e.getAsJsonObject().get("groupid").getAsString(), e);
            }
            for (Object id : (List<?>) ids) {
                out.add(known.containsKey(id) ? Server.GSON.fromJson(known.get(id), LinkedHashMap.class)
                        : date("groupid", id));
            }
        }
        Map<String, Object> m = date("find_shequ_group1", out);
        m.put("count", out.size());
        return m;
    }

    static Object postPage(int id) {
        Post p = post(id);
        return p == null ? "<html><body>该帖子不存在</body></html>" : html(p.name, p.content);
    }

    static Object findReply(Req req) {
        String me = req.get("username");
        List<Object> out = new ArrayList<>();
        int floor = 0;
        for (Comment c : COMMENTS) {
            if (c.post != req.getInt("updcontentid", 0)) {
                continue;
            }
            floor++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("username", c.username);
            putIf(m, "img", avatar(c.username));
            m.put("jltime", c.time);
            m.put("content", c.content);
            m.put("flag", c.zan.contains(me) ? 1 : 0);
            m.put("replyfloor", ImRoutes.replyfloor(c.post, String.valueOf(floor)));
            out.add(m);
        }
        return date("date", out);
    }

    static Object addReply(Req req) {
        String content = req.get("content").trim();
        Post p = post(req.getInt("updcontentid", 0));
        if (p == null || Db.user(req.get("username")) == null || content.isEmpty()) {
            return statue(0);
        }
        Comment c = new Comment();
        c.id = seq++;
        c.post = p.id;
        c.username = req.get("username");
        c.content = content;
        c.time = now();
        COMMENTS.add(c);
        return statue(1);
    }

    static Object replyZan(Req req) {
        for (Comment c : COMMENTS) {
            if (c.id == req.getInt("id", 0) && Db.user(req.get("username")) != null) {
                return statue(c.zan.add(req.get("username")) ? 1 : 0);
            }
        }
        return statue(0);
    }

    // ---- collections ----

    static Object addCollection(Req req) {
        Post p = post(req.getInt("updcontentid", 0));
        if (p == null || Db.user(req.get("username")) == null) {
            return statue(0);
        }
        List<Integer> mine = COLLECTIONS.computeIfAbsent(req.get("username"), k -> new ArrayList<>());
        if (mine.contains(p.id)) {
            return statue(0);
        }
        mine.add(p.id);
        return statue(1);
    }

    static Object delCollection(Req req) {
        List<Integer> mine = COLLECTIONS.get(req.get("username"));
        return statue(mine != null && mine.remove(Integer.valueOf(req.getInt("updcontentid", 0))) ? 1 : 0);
    }

    /** Collection: updcontentid, updcontentname, type (channel), url, image, time, username; newest first */
    static Object findCollection(Req req) {
        List<Object> out = new ArrayList<>();
        List<Integer> mine = COLLECTIONS.getOrDefault(req.get("username"), new ArrayList<>());
        for (int i = mine.size() - 1; i >= 0; i--) {
            Post p = post(mine.get(i));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("updcontentid", p.id);
            m.put("updcontentname", p.name);
            m.put("type", p.typelekan);
            m.put("url", POST_HOST + "content_page?id=" + p.id);
            putIf(m, "image", avatar(p.username));
            m.put("time", p.time);
            m.put("username", p.username);
            out.add(m);
        }
        return date("date", page(out, req));
    }

    // ---- follows ----

    static boolean follows(String a, String b) {
        Set<String> s = FOLLOWS.get(a);
        return s != null && s.contains(b);
    }

    static Object follow(Req req, boolean add) {
        String me = req.get("username");
        String other = req.get("object");
        if (Db.user(me) == null || Db.user(other) == null || me.equals(other)) {
            return statue(0);
        }
        if (add) {
            FOLLOWS.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(other);
            return statue(1);
        }
        return statue(FOLLOWS.containsKey(me) && FOLLOWS.get(me).remove(other) ? 1 : 0);
    }

    private static Map<String, Object> attention(String username, String object, String img, boolean flag) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", username);
        m.put("object", object);
        putIf(m, "img", img);
        m.put("flag", flag ? 1 : 0);
        return m;
    }

    /** my fans: username = the fan, object = me, flag = 1 when I follow the fan back */
    static Object fans(Req req) {
        String me = req.get("username");
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : FOLLOWS.entrySet()) {
            if (e.getValue().contains(me)) {
                out.add(attention(e.getKey(), me, avatar(e.getKey()), follows(me, e.getKey())));
            }
        }
        return date("date", page(out, req));
    }

    /** whom I follow: object = the one followed */
    static Object followed(Req req) {
        String me = req.get("username");
        List<Object> out = new ArrayList<>();
        for (String o : FOLLOWS.getOrDefault(me, new LinkedHashSet<>())) {
            out.add(attention(me, o, avatar(o), true));
        }
        return date("date", page(out, req));
    }

    /** UserInfo: img, img1..3 (the latest circle pictures), realname, isattention (name follows username) */
    static Object userData(Req req) {
        String other = req.get("username");
        Db.User u = Db.user(other);
        Map<String, Object> m = new LinkedHashMap<>();
        if (u == null) {
            return m;
        }
        putIf(m, "img", avatar(other));
        int n = 1;
        for (Simi s : SIMIS) {
            for (int i = 0; s.username.equals(other) && i < s.imgs.size() && n <= 3; i++) {
                m.put("img" + n++, simiImgUrl(s, i));
            }
        }
        m.put("realname", u.realname);
        m.put("isattention", follows(req.get("name"), other) ? 1 : 0);
        return m;
    }

    // ---- private circle ----

    private static String simiImgUrl(Simi s, int i) {
        return POST_HOST + "simi_img?id=" + s.id + "&n=" + (i + 1);
    }

    /** Circle: id, username, img (avatar), img1..3, content, time ("dd" + "M月"), commentnum, reply */
    private static Map<String, Object> circle(Simi s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("username", s.username);
        putIf(m, "img", avatar(s.username));
        for (int i = 0; i < s.imgs.size(); i++) {
            m.put("img" + (i + 1), simiImgUrl(s, i));
        }
        m.put("content", s.content);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(s.time);
        m.put("time", String.format("%02d%d月", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1));
        m.put("commentnum", s.reply.size());
        m.put("reply", new ArrayList<>(s.reply));
        return m;
    }

    /** newest first; all users' posts, or one user's */
    static Object simis(Req req, String user) {
        List<Object> out = new ArrayList<>();
        for (Simi s : SIMIS) {
            if (user == null || user.equals(s.username)) {
                out.add(circle(s));
            }
        }
        return date("date", page(out, req));
    }

    static Object simiImg(Req req) {
        for (Simi s : SIMIS) {
            int n = req.getInt("n", 0);
            if (s.id == req.getInt("id", 0) && n >= 1 && n <= s.imgs.size()) {
                return s.imgs.get(n - 1);
            }
        }
        return "<html><body>no image</body></html>";
    }

    static Object simiReply(Req req) {
        String content = req.get("content").trim();
        for (Simi s : SIMIS) {
            if (s.id == req.getInt("simiid", 0) && Db.user(req.get("username")) != null && !content.isEmpty()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("username", req.get("username"));
                r.put("reply", req.get("reply"));
                r.put("content", content);
                s.reply.add(r);
                return statue(1);
            }
        }
        return statue(0);
    }

    static Object addSimi(Req req) {
        String content = req.get("content").trim();
        if (Db.user(req.get("username")) == null) {
            return statue(0);
        }
        Simi s = new Simi();
        for (int i = 1; i <= 3; i++) {
            byte[] img = req.files.get("img" + i);
            if (img != null && img.length > 0) {
                s.imgs.add(img);
            }
        }
        if (content.isEmpty() && s.imgs.isEmpty()) {
            return statue(0);
        }
        s.id = seq++;
        s.username = req.get("username");
        s.content = content;
        s.time = System.currentTimeMillis();
        SIMIS.add(0, s);
        return statue(1);
    }

    // ---- LeKan ----

    static LeKan lekan(int id) {
        for (LeKan k : LEKANS) {
            if (k.id == id) {
                return k;
            }
        }
        return null;
    }

    private static Map<String, Object> lekanItem(LeKan k) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", k.id);
        m.put("name", k.name);
        m.put("url", LEKAN_HOST + "lekan_page?id=" + k.id);
        m.put("abstracts", k.abstracts);
        m.put("time", k.time);
        m.put("typelekan", k.kind);
        m.put("commentnum", k.comments.size());
        m.put("hclickzan", k.zan.size());
        return m;
    }

    /** {"date":[[LeKanVideo]]}: one group a day, newest day first, GROUPS groups from the offset */
    static Object lekanGroups(String kind, Req req) {
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (int i = LEKANS.size() - 1; i >= 0; i--) {
            LeKan k = LEKANS.get(i);
            if (k.kind.equals(kind)) {
                days.computeIfAbsent(k.time, d -> new ArrayList<>()).add(lekanItem(k));
            }
        }
        List<List<Object>> all = new ArrayList<>(days.values());
        int from = Math.min(Math.max(0, req.getInt("page", 0)), all.size());
        return date("date", all.subList(from, Math.min(from + GROUPS, all.size())));
    }

    /** {"data":[LeKanPictureBean]}: id is text here */
    static Object lekanPictures(Req req) {
        List<Object> out = new ArrayList<>();
        for (int i = LEKANS.size() - 1; i >= 0; i--) {
            LeKan k = LEKANS.get(i);
            if (k.kind.equals("meitu")) {
                Map<String, Object> m = lekanItem(k);
                m.put("id", String.valueOf(k.id));
                m.put("clicknum", k.clicknum);
                out.add(m);
            }
        }
        return date("data", page(out, req));
    }

    static Object lekanPage(int id) {
        LeKan k = lekan(id);
        return k == null ? "<html><body>内容不存在</body></html>" : html(k.name, k.abstracts);
    }

    static Object recordClick(Req req) {
        LeKan k = lekan(req.getInt("id", 0));
        if (k == null) {
            return statue(0);
        }
        k.clicknum++;
        return statue(1);
    }

    /** {"pinglun":[CommentBean]} newest first; iszan 0 = name liked it, 1 = not yet */
    static Object presComments(Req req) {
        LeKan k = lekan(req.getInt("id", 0));
        List<Object> out = new ArrayList<>();
        for (int i = k == null ? -1 : k.comments.size() - 1; i >= 0; i--) {
            Comment c = k.comments.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(c.id));
            m.put("name", c.username);
            m.put("content", c.content);
            putIf(m, "img", avatar(c.username));
            m.put("time", c.time);
            m.put("clickzan", String.valueOf(c.zan.size()));
            m.put("iszan", c.zan.contains(req.get("name")) ? 0 : 1);
            out.add(m);
        }
        return date("pinglun", out);
    }

    private static Map<String, Object> zan(int status, int zannum) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("zannum", zannum);
        return m;
    }

    /**
     * isClickhtml: status 0 when name has liked the item, 1 when not;
     * htmlClickzan: likes it, status 0 when the like is new, 1 when it was there already
     */
    static Object lekanZan(Req req, boolean like) {
        LeKan k = lekan(req.getInt("id", 0));
        String name = req.get("name");
        if (k == null || Db.user(name) == null) {
            return zan(1, k == null ? 0 : k.zan.size());
        }
        if (like) {
            return zan(k.zan.add(name) ? 0 : 1, k.zan.size());
        }
        return zan(k.zan.contains(name) ? 0 : 1, k.zan.size());
    }

    /** clickzan?id (comment)&name&hid (item): status 0 new like, 1 already liked */
    static Object commentZan(Req req) {
        LeKan k = lekan(req.getInt("hid", 0));
        for (Comment c : k == null ? new ArrayList<Comment>() : k.comments) {
            if (c.id == req.getInt("id", 0) && Db.user(req.get("name")) != null) {
                return zan(c.zan.add(req.get("name")) ? 0 : 1, c.zan.size());
            }
        }
        return zan(1, 0);
    }

    static Object lekanComment(Req req) {
        LeKan k = lekan(req.getInt("id", 0));
        String content = req.get("content").trim();
        if (k == null || Db.user(req.get("name")) == null || content.isEmpty()) {
            return statue(0);
        }
        Comment c = new Comment();
        c.id = seq++;
        c.post = k.id;
        c.username = req.get("name");
        c.content = content;
        c.time = now();
        k.comments.add(c);
        return statue(1);
    }

    /** the reading reward: once a day for each item a user reads (typelekan + contentname) */
    static Object addContent(Req req) {
        Db.User u = Db.user(req.get("name"));
        String key = "read|" + req.get("name") + "|" + req.get("typelekan") + "|" + req.get("contentname") + "|" + today();
        if (u == null || req.get("contentname").isEmpty() || !REWARDED.add(key)) {
            return statue(0);
        }
        Db.award(u, readReward, "read");
        return statue(1);
    }

    /** the page a share links to; the sharer earns once a day for each item shared */
    static Object pageContent(Req req) {
        LeKan k = lekan(req.getInt("id", 0));
        Db.User u = Db.user(req.get("name"));
        if (k != null && u != null && REWARDED.add("share|" + u.name + "|" + k.id + "|" + today())) {
            Db.award(u, shareReward, "share");
        }
        return lekanPage(req.getInt("id", 0));
    }
}
