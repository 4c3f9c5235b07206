// Stand-in for the app's backend server (which can't be had): a goods item's detail, favourites, buying it and the service rules.
package cityserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The detail of a goods item of the store (server.goods) as CityGoodsInfoBean reads it, each user's
 * favourite goods ids, and buying: an order of the item in the order store (server.memberOrders),
 * paid between buyer and seller, so no money moves here.
 */
public class GoodsDetailRoutes {
    static final String RULE = "<h3>服务说明</h3><p>消费者保障：商品与描述不符可申请退单。</p>"
            + "<p>平台保障：交易纠纷由平台客服介入处理。</p><p>退单保障：卖家确认前买家可随时取消订单。</p>";

    final CityServer server;
    /** Each user's favourite goods ids, in the order they were added. */
    public final Map<String, List<String>> favs = new HashMap<>();

    GoodsDetailRoutes(CityServer server) {
        this.server = server;
        Map<String, CityServer.Route> r = server.routes;
        r.put("/tc_goods/getInfo", q -> {
            Map<String, String> g = goods(q);
            Map<String, Object> info = new LinkedHashMap<>(g);
            info.put("desc", g.get("detail"));
            info.put("pic_list", server.goods.urls(g.get("pic_list")));
            info.put("pic_2_list", server.goods.urls(g.get("pic_2_list")));
            info.put("publish_at", g.get("create_at"));
            info.put("pay_type", "当面交易");
            info.put("share_url", server.baseUrl() + "/tc_goods/share?id=" + g.get("id"));
            info.put("is_fav", !q.f("auth_code").isEmpty() && favsOf(q.me()).contains(g.get("id")) ? "1" : "0");
            info.put("cmt_stat", server.goods.stat(g.get("id")));
            info.put("user", server.goods.cityUser(g.get("uid")));
            return info;
        });
        r.put("/tc_goods/createFav", q -> {
            List<String> mine = favsOf(q.me());
            String id = goods(q).get("id");
            if (!mine.contains(id)) mine.add(id);
            return CityServer.OK;
        });
        r.put("/tc_goods/deleteFav", q -> {
            favsOf(q.me()).remove(q.f("id"));
            return CityServer.OK;
        });
        r.put("/tc_goods/buy", q -> {
            Map<String, String> me = q.me(), g = goods(q);
            if (g.get("uid").equals(me.get("uid"))) throw new CityServer.Fail(400, "不能购买自己的商品");
            server.memberOrders.addOrder(g.get("id"), me.get("uid"), g.get("uid"), g.get("title"), g.get("tag"), g.get("price"),
                    g.get("pic_list").split(",")[0]);
            return CityServer.OK;
        });
        r.put("/goods/rule", q -> GoodsRoutes.row("html", RULE));
    }

    public List<String> favsOf(Map<String, String> user) {
        return favs.computeIfAbsent(user.get("uid"), k -> new ArrayList<>());
    }

    Map<String, String> goods(CityServer.Req q) {
        Map<String, String> g = GoodsRoutes.find(server.goods.goods, q.f("id"));
        if (g == null) throw new CityServer.Fail(400, "商品不存在");
        return g;
    }
}
