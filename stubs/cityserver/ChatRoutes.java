// Stand-in for the app's backend server (which can't be had): chat messages and sessions, and reports.
package cityserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat between two users: their session's id is their two uids, the smaller first ("100024_100025"),
 * and a message sent is in both users' history. Recall removes a message; deleting a session hides
 * what it held so far from the user who deleted it (a new message brings it back). Type codes are
 * the app's MessageConverter ones: "1" text, "2" image, "3" video, "4" file, "5" audio.
 */
public class ChatRoutes {
    static final String[] KINDS = {"", "", "[图片]", "[视频]", "[文件]", "[语音]"};

    final CityServer server;
    public final List<Map<String, String>> messages = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    /** "sid/uid": the id of the last message when that user deleted the session. */
    final Map<String, Integer> cleared = new HashMap<>();
    int lastId;

    ChatRoutes(CityServer server) {
        this.server = server;
        Map<String, CityServer.Route> r = server.routes;
        r.put("/msg/send", q -> {
            Map<String, String> m = send(q.me().get("uid"), q.f("target_uid"), q.f("msg"), q.f("msg_type"), q.f("duration"));
            m.put("seq", q.f("seq"));
            server.sockets.push(m);
            return GoodsRoutes.row("id", m.get("id"), "sid", m.get("sid"), "seq", m.get("seq"), "create_at", m.get("create_at"));
        });
        r.put("/msg/getList", q -> {
            String me = q.me().get("uid");
            if (!q.f("sid").isEmpty() && !q.f("sid").contains(me)) throw new CityServer.Fail(400, "无权查看该会话");
            List<Map<String, String>> older = new ArrayList<>();
            for (Map<String, String> m : visible(me)) {
                if (m.get("sid").equals(q.f("sid")) && (q.f("mid").isEmpty() || id(m) < Integer.parseInt(q.f("mid")))) older.add(bean(m));
            }
            int limit = q.limit();
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", older.subList(Math.max(0, older.size() - limit), older.size()));
            page.put("is_end", older.size() <= limit ? "1" : "0");
            return page;
        });
        r.put("/msg/delete", q -> {
            Map<String, String> m = GoodsRoutes.find(messages, q.f("id"));
            if (m == null) throw new CityServer.Fail(400, "消息不存在");
            if (!m.get("uid").equals(q.me().get("uid"))) throw new CityServer.Fail(400, "只能撤回自己的消息");
            messages.remove(m);
            return CityServer.OK;
        });
        r.put("/msg/deleteSession", q -> {
            cleared.put(q.f("sid") + "/" + q.me().get("uid"), lastId);
            return CityServer.OK;
        });
        r.put("/msg/sessionSearch", q -> sessions(q, q.f("word")));
        r.put("/report/create", q -> {
            reports.add(GoodsRoutes.row("uid", q.me().get("uid"), "from", q.f("from"), "from_id", q.f("from_id"), "type", q.f("type"),
                    "desc", q.f("desc"), "pic_list", q.f("pic_list")));
            return CityServer.OK;
        });
    }

    /** Puts a message from one user to another in their session (tests seed chats with it). */
    public Map<String, String> send(String from, String to, String msg, String type, String duration) {
        if (server.find("uid", to) == null || to.equals(from)) throw new CityServer.Fail(400, "用户不存在");
        if (msg.isEmpty()) throw new CityServer.Fail(400, "消息不能为空");
        String sid = Integer.parseInt(from) < Integer.parseInt(to) ? from + "_" + to : to + "_" + from;
        Map<String, String> m = GoodsRoutes.row("id", String.valueOf(++lastId), "sid", sid, "uid", from, "target_uid", to, "msg", msg,
                "msg_type", type, "duration", duration, "seq", "", "create_at", GoodsRoutes.now());
        messages.add(m);
        return m;
    }

    /** The messages of the user's sessions that the user has not deleted, oldest first. */
    List<Map<String, String>> visible(String uid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : messages) {
            Integer from = cleared.get(m.get("sid") + "/" + uid);
            if ((m.get("uid").equals(uid) || m.get("target_uid").equals(uid)) && (from == null || id(m) > from)) list.add(m);
        }
        return list;
    }

    /** The user's sessions whose other user's name holds word, the latest first, a page of them. */
    Object sessions(CityServer.Req q, String word) {
        String me = q.me().get("uid");
        Map<String, Map<String, Object>> bySid = new LinkedHashMap<>();
        List<Map<String, String>> mine = visible(me);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, String> m = mine.get(i);
            Map<String, String> other = server.find("uid", m.get("uid").equals(me) ? m.get("target_uid") : m.get("uid"));
            if (bySid.containsKey(m.get("sid")) || !other.get("username").contains(word)) continue;
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("sid", m.get("sid"));
            s.put("target", GoodsRoutes.row("uid", other.get("uid"), "username", other.get("username"), "avatar", server.url(other.get("avatar"))));
            s.put("msg", m.get("msg_type").equals("1") ? m.get("msg") : KINDS[Integer.parseInt(m.get("msg_type"))]);
            s.put("update_at", m.get("create_at"));
            bySid.put(m.get("sid"), s);
        }
        return MemberOrderRoutes.listOf(MemberOrderRoutes.page(new ArrayList<>(bySid.values()), q));
    }

    /** A message as the app reads it, with its sender's avatar. */
    Map<String, String> bean(Map<String, String> m) {
        Map<String, String> b = new LinkedHashMap<>(m);
        b.put("avatar", server.url(server.find("uid", m.get("uid")).get("avatar")));
        return b;
    }

    static int id(Map<String, String> m) {
        return Integer.parseInt(m.get("id"));
    }
}
