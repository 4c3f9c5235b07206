// Stand-in for the app's backend server (which can't be had): goods (tc_goods) with their form data, their comments and reports, and the terms pages.
package cityserver;

import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods store keeps one record per item, every field a string: id, uid (the owner), title,
 * detail, price, tag, pic_list and pic_2_list (the uploaded keys, comma-joined), isTop, status
 * ("1" on sale) and create_at; only the owner edits or deletes it. Comments: id, gid, uid, star
 * ("3" good, "2" middle, "1" bad), body, pic_list, create_at; only the author edits or deletes
 * one. Reports: the comment id, the reporting uid and the text.
 */
public class GoodsRoutes {
    static final List<String> TAGS = Arrays.asList("全新", "二手", "急售", "包邮");
    static final String TIPS = "请如实填写商品信息，禁止发布违法违规商品";

    final CityServer server;
    public final List<Map<String, String>> goods = new ArrayList<>();
    public final List<Map<String, String>> comments = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    int lastId;

    GoodsRoutes(CityServer server) {
        this.server = server;
        Map<String, CityServer.Route> r = server.routes;
        r.put("/tc_goods/create", q -> {
            Map<String, String> g = row("id", String.valueOf(++lastId), "uid", q.me().get("uid"), "isTop", "0", "status", "1", "create_at", now());
            goods.add(put(g, q, "title", "detail", "price", "tag", "pic_list", "pic_2_list"));
            return CityServer.OK;
        });
        r.put("/tc_goods/update", q -> put(mine(goods, q, "只能修改自己发布的商品"), q, "title", "detail", "price", "tag", "pic_list", "pic_2_list"));
        r.put("/tc_goods/delete", q -> {
            goods.remove(mine(goods, q, "只能删除自己发布的商品"));
            comments.removeIf(c -> c.get("gid").equals(q.f("id")));
            return CityServer.OK;
        });
        r.put("/tc_goods/getFormData", q -> {
            Map<String, String> g = q.f("id").isEmpty() ? row("title", "", "detail", "", "price", "", "isTop", "0", "pic_list", "", "pic_2_list", "")
                    : mine(goods, q, "只能修改自己发布的商品");
            Map<String, Object> form = new LinkedHashMap<>(g);
            form.put("tips", TIPS);
            form.put("tags", TAGS);
            form.put("pic_list", urls(g.get("pic_list")));
            form.put("pic_2_list", urls(g.get("pic_2_list")));
            return form;
        });
        r.put("/tc_goods_cmt/create", q -> {
            if (find(goods, q.f("gid")) == null) throw new CityServer.Fail(400, "商品不存在");
            comments.add(put(row("id", String.valueOf(++lastId), "gid", q.f("gid"), "uid", q.me().get("uid"), "create_at", now()), q, "star", "body", "pic_list"));
            return CityServer.OK;
        });
        r.put("/tc_goods_cmt/update", q -> put(mine(comments, q, "只能修改自己的评论"), q, "star", "body", "pic_list"));
        r.put("/tc_goods_cmt/delete", q -> {
            comments.remove(mine(comments, q, "只能删除自己的评论"));
            return CityServer.OK;
        });
        r.put("/tc_goods_cmt/report", q -> {
            if (find(comments, q.f("id")) == null) throw new CityServer.Fail(400, "评论不存在");
            reports.add(row("id", q.f("id"), "uid", q.me().get("uid"), "body", q.f("body")));
            return CityServer.OK;
        });
        r.put("/tc_goods_cmt/getInfo", q -> {
            Map<String, String> c = find(comments, q.f("id"));
            if (c == null) throw new CityServer.Fail(400, "评论不存在");
            Map<String, Object> info = new LinkedHashMap<>(c);
            info.put("pic_list", urls(c.get("pic_list")));
            return info;
        });
        r.put("/tc_goods_cmt/getList", q -> {
            List<Object> list = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                Map<String, String> c = comments.get(i);
                if (!c.get("gid").equals(q.f("gid"))) continue;
                Map<String, Object> item = new LinkedHashMap<>(c);
                item.put("order_date", c.get("create_at").substring(0, 10));
                item.put("pic_list", urls(c.get("pic_list")));
                item.put("user", cityUser(c.get("uid")));
                list.add(item);
            }
            return MemberOrderRoutes.listOf(MemberOrderRoutes.page(list, q));
        });
        r.put("/tc_goods_cmt/getStat", q -> stat(q.f("gid")));
        HttpHandler page = ex -> CityServer.send(ex, 200, "text/html; charset=utf-8", (ex.getRequestURI().getPath().startsWith("/page/")
                ? "<html><head><title>承诺书</title></head><body><h3>承诺书</h3><p>本人承诺所发布的商品信息真实、合法，如有违规愿承担相应责任。</p></body></html>"
                : "<html><head><title>用户协议</title></head><body>" + MineRoutes.USER_RULE + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
        server.http.createContext("/user/standard", page);
        server.http.createContext("/page/h5", page);
    }

    /** The rating counts of a goods item's comments, as CommentsStatBean (and the detail's cmt_stat) reads them. */
    public Map<String, String> stat(String gid) {
        int[] n = new int[4];
        for (Map<String, String> c : comments) if (c.get("gid").equals(gid)) n[Integer.parseInt(c.get("star"))]++;
        int total = n[1] + n[2] + n[3];
        return row("total_num", "" + total, "good_num", "" + n[3], "mid_num", "" + n[2], "bad_num", "" + n[1],
                "good_rate", (total == 0 ? 0 : n[3] * 100 / total) + "%");
    }

    /** A user as the app's CityUser reads it. */
    public Map<String, String> cityUser(String uid) {
        Map<String, String> u = server.find("uid", uid);
        if (u == null) return null; // a user no longer there: the item shows without one
        return row("uid", uid, "username", u.get("username"), "avatar", server.url(u.get("avatar")), "online", server.online(u) ? "在线" : "离线",
                "province", u.get("province"), "city", u.get("city"));
    }

    /** Comma-joined keys as the URLs they are served at. */
    public List<String> urls(String keys) {
        List<String> list = new ArrayList<>();
        for (String k : keys.split(",")) if (!k.isEmpty()) list.add(server.url(k));
        return list;
    }

    public static Map<String, String> find(List<Map<String, String>> list, String id) {
        for (Map<String, String> m : list) if (m.get("id").equals(id)) return m;
        return null;
    }

    /** The record of the request's id, which must be the caller's own. */
    static Map<String, String> mine(List<Map<String, String>> list, CityServer.Req q, String notMine) {
        Map<String, String> m = find(list, q.f("id"));
        if (m == null) throw new CityServer.Fail(400, "内容不存在");
        if (!m.get("uid").equals(q.me().get("uid"))) throw new CityServer.Fail(400, notMine);
        return m;
    }

    static Map<String, String> put(Map<String, String> m, CityServer.Req q, String... names) {
        for (String n : names) m.put(n, q.f(n));
        return m;
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
