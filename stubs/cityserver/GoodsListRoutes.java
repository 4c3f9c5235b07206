// Stand-in for the app's backend server (which can't be had): the goods lists, the filtered search, my goods and a goods item's pictures.
package cityserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every list is computed from the goods store (server.goods), newest first: the tc lists by page
 * (on sale only; the random one in an order drawn again on each first page; the favourites from
 * server.goodsDetail), the search by title, the owner's province, city, sex and age, and the plain
 * lists (search and my goods) after the row last_id.
 */
public class GoodsListRoutes {
    /** Age bands of the search filter: "1" 20-30, "2" 30-40, "3" 40-50. */
    static final List<String> AGES = Arrays.asList("0", "1", "2", "3");

    final CityServer server;
    final Map<String, Long> randomSeeds = new HashMap<>();

    GoodsListRoutes(CityServer server) {
        this.server = server;
        Map<String, CityServer.Route> r = server.routes;
        r.put("/tc_goods/getList", q -> tcPage(q, onSale(q.f("word"))));
        r.put("/tc_goods/getRandList", q -> {
            String who = q.f("auth_code");
            if (q.f("page").equals("1") || !randomSeeds.containsKey(who)) randomSeeds.put(who, new Random().nextLong());
            List<Map<String, String>> all = onSale(q.f("word"));
            Collections.shuffle(all, new Random(randomSeeds.get(who)));
            return tcPage(q, all);
        });
        r.put("/tc_goods/getFavList", q -> {
            List<String> favs = server.goodsDetail.favsOf(q.me());
            List<Map<String, String>> mine = new ArrayList<>();
            for (int i = favs.size() - 1; i >= 0; i--) {
                Map<String, String> g = GoodsRoutes.find(server.goods.goods, favs.get(i));
                if (g != null) mine.add(g);
            }
            return tcPage(q, mine);
        });
        r.put("/tc_goods/getSearchList", q -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> g : onSale(q.f("words"))) {
                Map<String, String> u = server.find("uid", g.get("uid"));
                int age = Integer.parseInt(MemberOrderRoutes.age(u.get("birthday")));
                int band = AGES.indexOf(q.f("age").isEmpty() ? "0" : q.f("age"));
                if (u.get("province").startsWith(q.f("province")) && u.get("city").startsWith(q.f("city"))
                        && (q.f("sex").isEmpty() || q.f("sex").equals("0") || q.f("sex").equals(u.get("sex")))
                        && (band <= 0 || age >= 10 + band * 10 && age < 20 + band * 10)) found.add(g);
            }
            return tcPage(q, found);
        });
        r.put("/goods/getList", q -> plainPage(q, onSale(q.f("word"))));
        r.put("/my_goods/getList", q -> {
            String me = q.me().get("uid");
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> g : newest()) {
                if (g.get("uid").equals(me) && g.get("status").equals("1") == q.f("is_publish").equals("1")) mine.add(g);
            }
            return plainPage(q, mine);
        });
        r.put("/goods/getImages", q -> {
            Map<String, String> g = server.goodsDetail.goods(q);
            List<String> pics = server.goods.urls(g.get("pic_list"));
            pics.addAll(server.goods.urls(g.get("pic_2_list")));
            return MemberOrderRoutes.listOf(pics);
        });
    }

    List<Map<String, String>> newest() {
        List<Map<String, String>> all = new ArrayList<>(server.goods.goods);
        Collections.reverse(all);
        return all;
    }

    /** The goods on sale whose title holds word, newest first. */
    List<Map<String, String>> onSale(String word) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> g : newest()) if (g.get("status").equals("1") && g.get("title").contains(word)) list.add(g);
        return list;
    }

    /** A page of goods as GoodsListItemBean rows. */
    Object tcPage(CityServer.Req q, List<Map<String, String>> goods) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> g : MemberOrderRoutes.page(goods, q)) {
            Map<String, Object> row = new HashMap<>(GoodsRoutes.row("id", g.get("id"), "tag", g.get("tag"), "title", g.get("title"),
                    "price", g.get("price"), "create_at", g.get("create_at"), "pic", firstPic(g), "status", g.get("status")));
            row.put("user", server.goods.cityUser(g.get("uid")));
            rows.add(row);
        }
        return MemberOrderRoutes.listOf(rows);
    }

    /** The goods after the row last_id ("" or "0": from the first), at most limit, as GoodsItemBean rows. */
    Object plainPage(CityServer.Req q, List<Map<String, String>> goods) {
        int from = 0;
        for (int i = 0; i < goods.size(); i++) if (goods.get(i).get("id").equals(q.f("last_id"))) from = i + 1;
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> g : goods.subList(from, Math.min(goods.size(), from + q.limit()))) {
            rows.add(GoodsRoutes.row("id", g.get("id"), "title", g.get("title"), "price", g.get("price"), "pic", firstPic(g),
                    "file_count", String.valueOf(server.goods.urls(g.get("pic_list")).size()), "status", g.get("status")));
        }
        return MemberOrderRoutes.listOf(rows);
    }

    String firstPic(Map<String, String> g) {
        List<String> pics = server.goods.urls(g.get("pic_list"));
        return pics.isEmpty() ? "" : pics.get(0);
    }
}
