// Stand-in for the app's backend server (which can't be had): users' home pages, follows and fans, albums and their pictures.
package cityserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A home page is the user's record (cover home_img, intro) with counts: fans and follows from the
 * follow edges (id, uid = the follower, target = the followed), goods from the goods store, albums.
 * Albums: id, uid, name, src (the cover's key), is_top; pictures: id, aid, src. Only the owner
 * changes an album or its pictures; deleting an album deletes its pictures.
 */
public class HomeRoutes {
    final CityServer server;
    public final List<Map<String, String>> follows = new ArrayList<>();
    public final List<Map<String, String>> albums = new ArrayList<>();
    public final List<Map<String, String>> pics = new ArrayList<>();
    int lastId;

    HomeRoutes(CityServer server) {
        this.server = server;
        Map<String, CityServer.Route> r = server.routes;
        r.put("/home/tcIndex", q -> {
            Map<String, String> u = server.user(q.f("uid"));
            Map<String, Object> home = new LinkedHashMap<>();
            for (String k : new String[]{"uid", "username", "intro"}) home.put(k, u.get(k));
            home.put("avatar", server.url(u.get("avatar")));
            home.put("home_img", server.url(u.get("home_img")));
            home.put("fans_count", "" + edges("target", u.get("uid")).size());
            home.put("follow_count", "" + edges("uid", u.get("uid")).size());
            home.put("goods_count", "" + goodsOf(u.get("uid")).size());
            home.put("image_count", "" + albumsOf(u.get("uid")).size());
            Map<String, String> me = q.f("auth_code").isEmpty() ? null : server.find("auth_code", q.f("auth_code"));
            home.put("is_follow", me != null && edge(me.get("uid"), u.get("uid")) != null ? "1" : "0");
            home.put("tags", new ArrayList<>());
            home.put("share_url", server.baseUrl() + "/share/tcIndex?uid=" + u.get("uid"));
            return home;
        });
        r.put("/home/getTcGoodsList", q -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> g : goodsOf(server.user(q.f("uid")).get("uid"))) if (g.get("title").contains(q.f("word"))) list.add(g);
            return server.goodsLists.tcPage(q, list);
        });
        r.put("/follow/create", q -> {
            String me = q.me().get("uid"), target = server.user(q.f("target_uid")).get("uid");
            if (me.equals(target)) throw new CityServer.Fail(400, "不能关注自己");
            if (edge(me, target) == null) follows.add(GoodsRoutes.row("id", "" + ++lastId, "uid", me, "target", target));
            return CityServer.OK;
        });
        r.put("/follow/delete", q -> {
            if (!follows.remove(edge(q.me().get("uid"), q.f("target_uid")))) throw new CityServer.Fail(400, "你没有关注该用户");
            return CityServer.OK;
        });
        r.put("/my_fans/getList", q -> people(q, "target", "uid"));
        r.put("/my_follow/getList", q -> people(q, "uid", "target"));
        r.put("/user_album/create", q -> {
            albums.add(GoodsRoutes.put(GoodsRoutes.row("id", "" + ++lastId, "uid", q.me().get("uid")), q, "name", "src", "is_top"));
            return CityServer.OK;
        });
        r.put("/user_album/update", q -> GoodsRoutes.put(GoodsRoutes.mine(albums, q, "只能修改自己的相册"), q, "name", "src", "is_top"));
        r.put("/user_album/delete", q -> {
            Map<String, String> a = GoodsRoutes.mine(albums, q, "只能删除自己的相册");
            albums.remove(a);
            pics.removeIf(p -> p.get("aid").equals(a.get("id")));
            return CityServer.OK;
        });
        r.put("/user_album/getInfo", q -> {
            Map<String, String> a = GoodsRoutes.find(albums, q.f("id"));
            if (a == null) throw new CityServer.Fail(400, "相册不存在");
            return GoodsRoutes.row("id", a.get("id"), "name", a.get("name"), "is_top", a.get("is_top"), "src", server.url(a.get("src")));
        });
        r.put("/user_album/getList", q -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> a : albumsOf(q.f("uid"))) {
                list.add(GoodsRoutes.row("id", a.get("id"), "name", a.get("name"), "is_top", a.get("is_top"), "src", server.url(a.get("src"))));
            }
            list.sort((a, b) -> b.get("is_top").compareTo(a.get("is_top")));
            return MemberOrderRoutes.listOf(MemberOrderRoutes.page(list, q));
        });
        r.put("/user_pic/create", q -> {
            Map<String, String> a = GoodsRoutes.find(albums, q.f("aid"));
            if (a == null || !a.get("uid").equals(q.me().get("uid"))) throw new CityServer.Fail(400, "只能上传到自己的相册");
            if (q.f("pic_list").isEmpty()) throw new CityServer.Fail(400, "照片上传失败");
            for (String key : q.f("pic_list").split(",")) {
                if (!key.isEmpty()) pics.add(GoodsRoutes.row("id", "" + ++lastId, "aid", a.get("id"), "uid", a.get("uid"), "src", key));
            }
            return CityServer.OK;
        });
        r.put("/user_pic/delete", q -> {
            pics.remove(GoodsRoutes.mine(pics, q, "只能删除自己的照片"));
            return CityServer.OK;
        });
        r.put("/user_pic/getList", q -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = pics.size() - 1; i >= 0; i--) {
                Map<String, String> p = pics.get(i);
                if (p.get("aid").equals(q.f("aid"))) list.add(GoodsRoutes.row("id", p.get("id"), "src", server.url(p.get("src"))));
            }
            return MemberOrderRoutes.listOf(MemberOrderRoutes.page(list, q));
        });
    }

    Map<String, String> edge(String uid, String target) {
        for (Map<String, String> e : follows) if (e.get("uid").equals(uid) && e.get("target").equals(target)) return e;
        return null;
    }

    /** The follow edges whose field (uid or target) is uid, newest first. */
    List<Map<String, String>> edges(String field, String uid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) if (follows.get(i).get(field).equals(uid)) list.add(follows.get(i));
        return list;
    }

    /**
     * My fans (edges to me, the other side is the follower) or follows whose name contains word: the
     * rows after the one whose id or uid is last_id, or, when a page is asked for, that page.
     */
    Object people(CityServer.Req q, String mine, String other) {
        List<Map<String, String>> list = new ArrayList<>();
        boolean started = q.f("last_id").isEmpty() || q.f("last_id").equals("0");
        for (Map<String, String> e : edges(mine, q.me().get("uid"))) {
            Map<String, String> u = server.find("uid", e.get(other));
            if (!started) {
                started = q.f("last_id").equals(e.get("id")) || q.f("last_id").equals(u.get("uid"));
            } else if (u.get("username").contains(q.f("word"))) {
                list.add(GoodsRoutes.row("id", e.get("id"), "uid", u.get("uid"), "username", u.get("username"), "avatar", server.url(u.get("avatar")),
                        "sex", u.get("sex"), "age", MemberOrderRoutes.age(u.get("birthday")), "province", u.get("province"), "city", u.get("city"),
                        "intro", u.get("intro"), "is_online", server.online(u) ? "1" : "0"));
            }
        }
        return MemberOrderRoutes.listOf(q.f("page").isEmpty() ? list.subList(0, Math.min(q.limit(), list.size())) : MemberOrderRoutes.page(list, q));
    }

    /** The goods of uid, newest first. */
    List<Map<String, String>> goodsOf(String uid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = server.goods.goods.size() - 1; i >= 0; i--) if (server.goods.goods.get(i).get("uid").equals(uid)) list.add(server.goods.goods.get(i));
        return list;
    }

    /** The albums of uid, newest first. */
    List<Map<String, String>> albumsOf(String uid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = albums.size() - 1; i >= 0; i--) if (albums.get(i).get("uid").equals(uid)) list.add(albums.get(i));
        return list;
    }
}
