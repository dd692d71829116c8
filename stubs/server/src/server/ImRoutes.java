package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages: the IM relay behind the Yuntongxun stand-in (im/*), the community groups a user joined
 * (User.data "groups", a List<String> of group ids, also read by find_shequ_group1), floor replies (read by
 * CommunityRoutes.find_reply) and the "replies to me" list (reads CommunityRoutes' posts and comments under its
 * lock order: Db, then CommunityRoutes, never while holding this class), and system messages (seed/im.json) with
 * read flags per user (User.data "readMsgs").
 *
 * IM paths (form or query parameters; answers carry "code", 200 = ok):
 *   im/login?userid, im/logout?userid
 *   im/send?from&to&text&userData   to a user, or to a group's members (the sender must be one); a test
 *                                    sends a message to a user through this same path with another "from"
 *   im/poll?userid                   {"code":200,"messages":[{from,to,sessionId,text,userData,time}]}, then empties the inbox
 *   im/joinGroup?userid&groupid&declare (590017 already a member), im/quitGroup?userid&groupid,
 *   im/createGroup?userid&name&declare  {"code":200,"groupId":…}
 */
public class ImRoutes {
    static final int OK = 200;
    static final int NO_TARGET = 170002;
    static final int NO_GROUP = 590010;
    static final int NOT_MEMBER = 590016;
    static final int ALREADY_MEMBER = 590017;
    static final int PAGE = 10;

    /** group id → {groupid,name,img,introduce} */
    private static final Map<String, Map<String, Object>> GROUPS = new LinkedHashMap<>();
    /** IM group membership: group id → user ids */
    private static final Map<String, Set<String>> MEMBERS = new HashMap<>();
    /** user id → messages waiting to be fetched */
    private static final Map<String, List<Map<String, Object>>> INBOX = new HashMap<>();
    /** floor replies: postId, floor, username (who wrote it), reply (to whom), content, time */
    private static final List<Map<String, Object>> REPLIES = new ArrayList<>();
    private static final List<Map<String, Object>> SYSMSGS = new ArrayList<>();
    private static int groupSeq = 1;

    static void register() {
        JsonObject seed = Db.seed("im");
        if (seed.has("groups")) {
            for (JsonElement e : seed.getAsJsonArray("groups")) {
                Map<String, Object> g = Server.GSON.fromJson(e, LinkedHashMap.class);
                GROUPS.put((String) g.get("groupid"), g);
            }
        }
        if (seed.has("sysmsgs")) {
            for (JsonElement e : seed.getAsJsonArray("sysmsgs")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.get("id").getAsInt());
                m.put("contentsname", o.get("contentsname").getAsString());
                m.put("contents", o.get("contents").getAsString());
                m.put("time", o.get("time").getAsString());
                m.put("flag", o.get("flag").getAsInt());
                SYSMSGS.add(0, m);
            }
        }
        Server.route("im/login", req -> code(req.get("userid").isEmpty() ? NO_TARGET : OK));
        Server.route("im/logout", req -> code(OK));
        Server.route("im/send", ImRoutes::send);
        Server.route("im/poll", ImRoutes::poll);
        Server.route("im/joinGroup", ImRoutes::joinGroup);
        Server.route("im/quitGroup", ImRoutes::quitGroup);
        Server.route("im/createGroup", ImRoutes::createGroup);
        Server.route("shequController/find_shequ_group", req -> groups(req, true));
        Server.route("shequController/find_no_group", req -> groups(req, false));
        Server.route("shequController/add_shequ_group", req -> joined(req, true));
        Server.route("shequController/dele_shequ_group", req -> joined(req, false));
        Server.route("shequController/add_replyfloor", ImRoutes::addReplyfloor);
        Server.route("shequController/find_shequ_related", ImRoutes::findRelated);
        Server.route("points/tuisong", ImRoutes::tuisong);
        Server.route("points/kanxj", ImRoutes::kanxj);
    }

    private static Map<String, Object> code(int code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        return m;
    }

    private static Map<String, Object> statue(int statue) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statue", statue);
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- IM relay ----

    static synchronized Object send(Req req) {
        String from = req.get("from");
        String to = req.get("to");
        if (from.isEmpty() || to.isEmpty()) {
            return code(NO_TARGET);
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("from", from);
        msg.put("to", to);
        msg.put("text", req.get("text"));
        msg.put("userData", req.get("userData"));
        msg.put("time", System.currentTimeMillis());
        if (GROUPS.containsKey(to)) {
            Set<String> members = MEMBERS.getOrDefault(to, new HashSet<>());
            if (!members.contains(from)) {
                return code(NOT_MEMBER);
            }
            for (String m : members) {
                if (!m.equals(from)) {
                    deliver(m, msg, to);
                }
            }
        } else {
            deliver(to, msg, from);
        }
        return code(OK);
    }

    /** a copy into the user's inbox; the session is the group, or the peer who sent it */
    private static void deliver(String user, Map<String, Object> msg, String sessionId) {
        Map<String, Object> copy = new LinkedHashMap<>(msg);
        copy.put("sessionId", sessionId);
        INBOX.computeIfAbsent(user, k -> new ArrayList<>()).add(copy);
    }

    static synchronized Object poll(Req req) {
        List<Map<String, Object>> list = INBOX.remove(req.get("userid"));
        Map<String, Object> out = code(OK);
        out.put("messages", list == null ? new ArrayList<>() : list);
        return out;
    }

    static synchronized Object joinGroup(Req req) {
        String user = req.get("userid");
        String group = req.get("groupid");
        if (!GROUPS.containsKey(group) || user.isEmpty()) {
            return code(NO_GROUP);
        }
        return code(MEMBERS.computeIfAbsent(group, k -> new HashSet<>()).add(user) ? OK : ALREADY_MEMBER);
    }

    static synchronized Object quitGroup(Req req) {
        String group = req.get("groupid");
        if (!GROUPS.containsKey(group)) {
            return code(NO_GROUP);
        }
        MEMBERS.computeIfAbsent(group, k -> new HashSet<>()).remove(req.get("userid"));
        return code(OK);
    }

    static synchronized Object createGroup(Req req) {
        String user = req.get("userid");
        if (user.isEmpty()) {
            return code(NO_TARGET);
        }
        String id = String.format("gg9%011d", groupSeq++);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("groupid", id);
        g.put("name", req.get("name"));
        g.put("img", "");
        g.put("introduce", req.get("declare"));
        GROUPS.put(id, g);
        MEMBERS.computeIfAbsent(id, k -> new HashSet<>()).add(user);
        Map<String, Object> out = code(OK);
        out.put("groupId", id);
        return out;
    }

    // ---- community groups ----

    /** the user's joined group ids (User.data "groups"), made on first use */
    @SuppressWarnings("unchecked")
    static List<String> groupsOf(Db.User u) {
        Object g = u.data.get("groups");
        if (!(g instanceof List)) {
            g = new ArrayList<String>();
            u.data.put("groups", g);
        }
        return (List<String>) g;
    }

    /** {"date":[Group]}: the groups the user joined, or those not joined */
    static Object groups(Req req, boolean joined) {
        List<Object> date = new ArrayList<>();
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            List<String> mine = u == null ? new ArrayList<>() : groupsOf(u);
            synchronized (ImRoutes.class) {
                if (joined) {
                    for (String id : mine) {
                        if (GROUPS.containsKey(id)) {
                            date.add(GROUPS.get(id));
                        }
                    }
                } else {
                    for (Map.Entry<String, Map<String, Object>> e : GROUPS.entrySet()) {
                        if (!mine.contains(e.getKey())) {
                            date.add(e.getValue());
                        }
                    }
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("date", date);
        return out;
    }

    /** add_shequ_group / dele_shequ_group ?username&groupid → statue 1 done, 0 no such user or group */
    static Object joined(Req req, boolean add) {
        String id = req.get("groupid");
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("username"));
            boolean known;
            synchronized (ImRoutes.class) {
                known = GROUPS.containsKey(id);
            }
            if (u == null || !known) {
                return statue(0);
            }
            List<String> mine = groupsOf(u);
            if (add && !mine.contains(id)) {
                mine.add(id);
            } else if (!add) {
                mine.remove(id);
            }
            return statue(1);
        }
    }

    // ---- replies ----

    /** add_replyfloor?updcomtentid&floor&username&reply&content: username answers reply on a floor of a post */
    static Object addReplyfloor(Req req) {
        int post = req.getInt("updcomtentid", 0);
        String username = req.get("username");
        String content = req.get("content").trim();
        if (post <= 0 || Db.user(username) == null || content.isEmpty()) {
            return statue(0);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("postId", post);
        r.put("floor", req.get("floor"));
        r.put("username", username);
        r.put("reply", req.get("reply"));
        r.put("content", content);
        r.put("time", now());
        synchronized (ImRoutes.class) {
            REPLIES.add(r);
        }
        return statue(1);
    }

    /** The floor replies on one floor of a post, oldest first, as {username, reply, content}: for the post's comment list. */
    public static synchronized List<Map<String, Object>> replyfloor(int postId, String floor) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : REPLIES) {
            if (r.get("postId").equals(postId) && r.get("floor").equals(floor)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("username", r.get("username"));
                m.put("reply", r.get("reply"));
                m.put("content", r.get("content"));
                list.add(m);
            }
        }
        return list;
    }

    /**
     * find_shequ_related?username&page=offset → {"date":[DtMessage]}, newest first: others' comments on the user's
     * posts (posts and comments are kept by CommunityRoutes) and floor replies on the user's posts or to the user.
     */
    static Object findRelated(Req req) {
        String name = req.get("username");
        int from = Math.max(0, req.getInt("page", 0));
        // {username, content, time, floor, postId}, oldest first
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (Db.class) {
            synchronized (CommunityRoutes.class) {
                Map<Integer, Integer> floors = new HashMap<>();
                for (CommunityRoutes.Comment c : CommunityRoutes.COMMENTS) {
                    int floor = floors.merge(c.post, 1, Integer::sum);
                    CommunityRoutes.Post p = CommunityRoutes.post(c.post);
                    if (p != null && name.equals(p.username) && !name.equals(c.username)) {
                        Map<String, Object> r = new LinkedHashMap<>();
                        r.put("postId", c.post);
                        r.put("floor", String.valueOf(floor));
                        r.put("username", c.username);
                        r.put("content", c.content);
                        r.put("time", c.time);
                        all.add(r);
                    }
                }
            }
        }
        List<Map<String, Object>> floorReplies;
        synchronized (ImRoutes.class) {
            floorReplies = new ArrayList<>(REPLIES);
        }
        for (Map<String, Object> r : floorReplies) {
            if (!name.equals(r.get("username")) && (name.equals(r.get("reply"))
                    || name.equals(CommunityRoutes.postInfo((Integer) r.get("postId")).get("username")))) {
                all.add(r);
            }
        }
        all.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
        List<Object> date = new ArrayList<>();
        for (Map<String, Object> r : all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            Db.User u = Db.user((String) r.get("username"));
            m.put("username", r.get("username"));
            m.put("img", u == null ? "" : u.img);
            m.put("time", r.get("time"));
            m.put("content", r.get("content"));
            m.put("floor", r.get("floor"));
            m.put("updcomtentid", r.get("postId"));
            Map<String, Object> post = CommunityRoutes.postInfo((Integer) r.get("postId"));
            m.put("updcomtentname", post.get("name"));
            m.put("updcomtentuser", post.get("username"));
            m.put("url", post.get("url"));
            m.put("image", post.get("image"));
            date.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("date", date);
        return out;
    }

    // ---- system messages ----

    @SuppressWarnings("unchecked")
    private static Set<Integer> readBy(Db.User u) {
        Object s = u.data.get("readMsgs");
        if (!(s instanceof Set)) {
            s = new HashSet<Integer>();
            u.data.put("readMsgs", s);
        }
        return (Set<Integer>) s;
    }

    /** points/tuisong?name → {"tuisong":[MessageBean]} newest first, iskan 1 where the user has read it */
    static Object tuisong(Req req) {
        List<Object> list = new ArrayList<>();
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            for (Map<String, Object> m : SYSMSGS) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.put("iskan", u != null && readBy(u).contains(m.get("id")) ? 1 : 0);
                list.add(copy);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tuisong", list);
        return out;
    }

    /** points/kanxj?name&id&flag: the user has read the message → statue 1 */
    static Object kanxj(Req req) {
        int id = req.getInt("id", 0);
        synchronized (Db.class) {
            Db.User u = Db.user(req.get("name"));
            boolean known = false;
            for (Map<String, Object> m : SYSMSGS) {
                known |= m.get("id").equals(id);
            }
            if (u == null || !known) {
                return statue(0);
            }
            readBy(u).add(id);
            return statue(1);
        }
    }
}
