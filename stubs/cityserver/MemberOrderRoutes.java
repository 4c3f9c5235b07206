// Stand-in for the app's backend server (which can't be had): membership, orders, the block list and the service list.
package cityserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders live in one store: addOrder puts an order of a goods item in it ("0" new), the seller
 * confirms it ("2") and finishes it ("3"), either side cancels it ("1"). Membership is bought from
 * the balance at a price of the list, which gives its months.
 */
public class MemberOrderRoutes {
    /** Membership prices, the config's and /vip/getList's price table: the key gives the months bought. */
    static final String[] PRICES = {"month1", "30", "month2", "58", "month3", "85", "month6", "168", "month7", "196",
            "month8", "224", "month9", "252", "year1", "328", "year2", "618", "year3", "888", "year6", "1688"};
    static final String[][] RIGHTS = {{"群聊", "100条/天", "不限制", "不限制"}, {"私聊", "10条/天", "不限制", "不限制"},
            {"建群", "0个群", "3个群", "9个群"}, {"视频上传", "100个", "不限制", "不限制"}};

    final CityServer server;
    public final List<Map<String, String>> orders = new ArrayList<>();
    /** Blocked uids per user, in the order they were blocked. */
    public final Map<String, List<String>> blocks = new HashMap<>();
    final Map<String, String> service;

    MemberOrderRoutes(CityServer server) {
        this.server = server;
        Map<String, String> s = new HashMap<>();
        s.put("uid", "100100");
        s.put("username", "平台客服");
        s.put("tags", "售前咨询,售后服务");
        service = server.addUser(s);
        Map<String, CityServer.Route> r = server.routes;
        r.put("/tc_order/getList", q -> orderList(q, "uid", "b_uid"));
        r.put("/my_order_b/getList", q -> orderList(q, "b_uid"));
        r.put("/my_order_c/getList", q -> orderList(q, "uid"));
        r.put("/goods/getBuyList", this::buyList);
        r.put("/tc_order/confirm", q -> move(q, "2", "0"));
        r.put("/tc_order/finish", q -> move(q, "3", "2"));
        r.put("/tc_order/cancel", q -> move(q, "1", "0", "2"));
        r.put("/vip/getList", q -> {
            Map<String, Object> info = new LinkedHashMap<>();
            Map<String, String> me = q.me();
            info.put("vip_level", me.get("vip_level"));
            info.put("vip_end", me.get("vip_end"));
            info.put("price", prices());
            return info;
        });
        r.put("/vip/getRight3", q -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] row : RIGHTS) list.add(GoodsRoutes.row("n", row[0], "a", row[1], "m", row[2], "y", row[3]));
            return listOf(list);
        });
        r.put("/user/openVip", this::openVip);
        r.put("/my_wallet/openVip", this::openVip);
        r.put("/my_wallet/serviceList", q -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", service.get("uid"));
            row.put("username", service.get("username"));
            row.put("avatar", server.url(service.get("avatar")));
            row.put("tags", service.get("tags").split(","));
            List<Object> list = new ArrayList<>();
            list.add(row);
            return listOf(list);
        });
        r.put("/black/create", q -> {
            List<String> mine = blocksOf(q.me());
            server.user(q.f("uid"));
            if (!mine.contains(q.f("uid"))) mine.add(q.f("uid"));
            return CityServer.OK;
        });
        r.put("/black/delete", q -> {
            if (!blocksOf(q.me()).remove(q.f("uid"))) throw new CityServer.Fail(400, "该用户不在黑名单中");
            return CityServer.OK;
        });
        r.put("/black/getList", this::blockList);
    }

    /** A new order ("0") of a goods item: buyer and seller uids and the goods fields the order rows show. */
    public Map<String, String> addOrder(String gid, String buyer, String seller, String title, String tag, String price, String pic) {
        Map<String, String> o = GoodsRoutes.row("id", String.valueOf(orders.size() + 1), "gid", gid, "uid", buyer, "b_uid", seller, "status", "0",
                "create_at", GoodsRoutes.now(), "title", title, "tag", tag, "price", price, "pic", pic);
        orders.add(o);
        return o;
    }

    /** The orders where I am on one of the sides (uid: the buyer, b_uid: the seller), newest first, a page of them. */
    Object orderList(CityServer.Req q, String... sides) {
        String me = q.me().get("uid");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, String> o = orders.get(i);
            if (Arrays.stream(sides).noneMatch(side -> me.equals(o.get(side)))) continue;
            Map<String, Object> row = new LinkedHashMap<>(o);
            row.put("pic", server.url(o.get("pic")));
            // the other side of the order: the seller for the buyer, the buyer for the seller
            row.put("user", server.goods.cityUser(me.equals(o.get("uid")) ? o.get("b_uid") : o.get("uid")));
            mine.add(row);
        }
        return listOf(page(mine, q));
    }

    /** The goods of the orders I placed that were not cancelled, as the goods lists' rows, newest first. */
    Object buyList(CityServer.Req q) {
        String me = q.me().get("uid");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, String> o = orders.get(i);
            if (!me.equals(o.get("uid")) || o.get("status").equals("1")) continue;
            Map<String, Object> row = new LinkedHashMap<>(GoodsRoutes.row("id", o.get("gid"), "tag", o.get("tag"), "title", o.get("title"),
                    "price", o.get("price"), "create_at", o.get("create_at"), "pic", server.url(o.get("pic")), "status", "1"));
            row.put("user", server.goods.cityUser(o.get("b_uid")));
            mine.add(row);
        }
        return listOf(page(mine, q));
    }

    /** The seller moves an order from one of the states it is in to the next; the buyer may only cancel a new one. */
    Object move(CityServer.Req q, String to, String... from) {
        String me = q.me().get("uid");
        Map<String, String> o = null;
        for (Map<String, String> each : orders) if (each.get("id").equals(q.f("id"))) o = each;
        if (o == null) throw new CityServer.Fail(400, "订单不存在");
        boolean seller = me.equals(o.get("b_uid")), buyer = me.equals(o.get("uid"));
        if (!seller && !(buyer && to.equals("1"))) throw new CityServer.Fail(400, "无权操作该订单");
        if (!Arrays.asList(seller ? from : new String[]{"0"}).contains(o.get("status"))) {
            throw new CityServer.Fail(400, "订单状态已改变");
        }
        o.put("status", to);
        return CityServer.OK;
    }

    /** Buys membership from the balance: the price must be one of the list; its months are added to the end date. */
    Object openVip(CityServer.Req q) {
        Map<String, String> me = q.me();
        int months = monthsFor(q.f("price"));
        BigDecimal price = new BigDecimal(q.f("price"));
        if (WalletRoutes.balance(me).compareTo(price) < 0) throw new CityServer.Fail(400, "余额不足");
        server.wallet.change(me, "vip", "开通会员", price.negate());
        extendVip(me, Calendar.MONTH, months);
        return CityServer.OK;
    }

    /** Adds days or months (the Calendar field) to the user's membership, from its end date or from now when it has ended. */
    static void extendVip(Map<String, String> user, int field, int amount) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar end = Calendar.getInstance();
        try {
            Date old = user.get("vip_end").isEmpty() ? null : f.parse(user.get("vip_end"));
            if (old != null && old.after(end.getTime())) end.setTime(old);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        end.add(field, amount);
        user.put("vip_end", f.format(end.getTime()));
        if (user.get("vip_level").compareTo("1") < 0) user.put("vip_level", "1");
    }

    static Map<String, String> prices() {
        Map<String, String> price = new LinkedHashMap<>();
        for (int i = 0; i < PRICES.length; i += 2) price.put(PRICES[i], PRICES[i + 1]);
        return price;
    }

    int monthsFor(String price) {
        for (int i = 0; i < PRICES.length; i += 2) {
            if (PRICES[i + 1].equals(price)) {
                int n = Integer.parseInt(PRICES[i].substring(PRICES[i].length() - 1));
                return PRICES[i].startsWith("year") ? n * 12 : n;
            }
        }
        throw new CityServer.Fail(400, "价格不正确");
    }

    Object blockList(CityServer.Req q) {
        List<String> mine = blocksOf(q.me());
        int start = q.f("last_id").isEmpty() ? 0 : mine.indexOf(q.f("last_id")) + 1;
        int limit = q.limit();
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = start; i < mine.size() && list.size() < limit; i++) {
            Map<String, String> u = server.find("uid", mine.get(i));
            if (!u.get("username").contains(q.f("word"))) continue;
            list.add(GoodsRoutes.row("uid", u.get("uid"), "username", u.get("username"), "avatar", server.url(u.get("avatar")),
                    "sex", u.get("sex").equals("1") ? "男" : u.get("sex").equals("2") ? "女" : "", "age", age(u.get("birthday")),
                    "province", u.get("province"), "city", u.get("city")));
        }
        return listOf(list);
    }

    List<String> blocksOf(Map<String, String> user) {
        return blocks.computeIfAbsent(user.get("uid"), k -> new ArrayList<>());
    }

    static String age(String birthday) {
        if (birthday.length() < 4) return "0";
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
    }

    static <T> List<T> page(List<T> all, CityServer.Req q) {
        int page = q.f("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(q.f("page")));
        int limit = q.limit();
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static Map<String, Object> listOf(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }
}
