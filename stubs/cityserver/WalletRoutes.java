// Stand-in for the app's backend server: the wallet (/my_wallet/*, delegate recharge /dc/*, the payment services' orders
// /alipay3/createOrder and /wxpay3/createOrder). The balance lives on the user ("0.00"); every change of it is a record of its flow.
package cityserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WalletRoutes {
    /** Membership bought from the balance, per day: the config's month1 (30) over 30 days. */
    static final BigDecimal DAY_PRICE = BigDecimal.ONE;
    static final String RULE = "<p>1、余额可用于代充和兑换会员，每天会员1元</p><p>2、提现将扣除2%手续费，24小时内到账</p>"
            + "<p>3、每次提现金额不能小于¥100</p>";

    final CityServer s;
    /** id, uid, kind (withdraw, exchange, vip, dc, goods, video, share), title, money (signed), create_at; oldest first. */
    public final List<Map<String, String>> records = new ArrayList<>();
    /** order_no, uid, price, biz_type, status ("unpaid": the payment SDKs can't be had). */
    public final List<Map<String, String>> payOrders = new ArrayList<>();

    WalletRoutes(CityServer s) {
        this.s = s;
        s.routes.put("/my_wallet/index", q -> {
            Map<String, String> me = q.me();
            return GoodsRoutes.row("balance", balance(me).toString(), "today_goods_income", sum(me, "goods", 0),
                    "today_share_income", sum(me, "share", 0));
        });
        s.routes.put("/my_wallet/getCanExchangeVipDay", q -> GoodsRoutes.row("day", days(q.me()).toString()));
        s.routes.put("/my_wallet/exchangeVip", q -> {
            Map<String, String> me = q.me();
            int num;
            try {
                num = Integer.parseInt(q.f("num").trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num <= 0) throw new CityServer.Fail(400, "请输入正确的兑换天数");
            if (num > days(me).intValue()) throw new CityServer.Fail(400, "余额不足");
            change(me, "exchange", "兑换会员" + num + "天", DAY_PRICE.multiply(new BigDecimal(num)).negate());
            MemberOrderRoutes.extendVip(me, Calendar.DAY_OF_MONTH, num);
            return GoodsRoutes.row("vip_end", me.get("vip_end"));
        });
        s.routes.put("/my_wallet/extractIndex", q -> GoodsRoutes.row("balance", balance(q.me()).toString(), "zfb", zfb(q.me())));
        s.routes.put("/my_wallet/setExtract", q -> {
            if (q.f("zfb").trim().isEmpty()) throw new CityServer.Fail(400, "请输入支付宝账号");
            q.me().put("zfb", q.f("zfb").trim());
            return CityServer.OK;
        });
        s.routes.put("/my_wallet/applyExtract", q -> {
            Map<String, String> me = q.me();
            BigDecimal money = money(q.f("money"), "请输入提现金额");
            if (zfb(me).isEmpty()) throw new CityServer.Fail(400, "请先设置提现账号");
            if (money.compareTo(new BigDecimal(100)) < 0) throw new CityServer.Fail(400, "每次提现金额不能小于¥100");
            if (money.compareTo(balance(me)) > 0) throw new CityServer.Fail(400, "提现金额不能大于用户余额");
            change(me, "withdraw", "提现到" + zfb(me), money.negate());
            return CityServer.OK;
        });
        s.routes.put("/my_wallet/rule", q -> GoodsRoutes.row("html", RULE));
        list("/my_wallet/flowList", "/my_wallet/flowStat", null);
        list("/my_wallet/goodsIncomeList", "/my_wallet/goodsIncomeStat", "goods");
        list("/my_wallet/videoIncomeList", "/my_wallet/videoIncomeStat", "video");

        s.routes.put("/dc/getRule", q -> GoodsRoutes.row("html", "<p>代充金额从您的余额中扣除，即时到账对方账户</p>"));
        s.routes.put("/dc/getInfo", q -> {
            Map<String, String> user = s.user(q.f("uid"));
            return GoodsRoutes.row("uid", user.get("uid"), "username", user.get("username"), "avatar", s.url(user.get("avatar")),
                    "my_balance", balance(q.me()).toString());
        });
        s.routes.put("/dc/create", q -> {
            Map<String, String> me = q.me(), user = s.user(q.f("uid"));
            BigDecimal price = money(q.f("price"), "请输入代充金额");
            if (user == me) throw new CityServer.Fail(400, "不能给自己代充");
            if (price.compareTo(balance(me)) > 0) throw new CityServer.Fail(400, "余额不足");
            change(me, "dc", "代充给" + user.get("username"), price.negate());
            change(user, "dc", me.get("username") + "代充", price);
            return CityServer.OK;
        });

        s.routes.put("/alipay3/createOrder", q -> GoodsRoutes.row("payInfo",
                "out_trade_no=" + payOrder(q, "请输入充值金额") + "&total_amount=" + q.f("price"), "url", ""));
        s.routes.put("/wxpay3/createOrder", q -> GoodsRoutes.row("prepayid", payOrder(q, "金额不正确")));
    }

    /** Keeps the signed-in user's order of a payment service, unpaid; its number. */
    String payOrder(CityServer.Req q, String msg) {
        String orderNo = CityServer.token();
        payOrders.add(GoodsRoutes.row("order_no", orderNo, "uid", q.me().get("uid"), "price", money(q.f("price"), msg).toString(),
                "biz_type", q.f("biz_type"), "status", "unpaid"));
        return orderNo;
    }

    /** A list of the user's records of one kind (null: all) newest first after last_id, and its sums for today and yesterday. */
    void list(String listPath, String statPath, String kind) {
        s.routes.put(listPath, q -> {
            Map<String, String> me = q.me();
            String lastId = q.f("last_id");
            int limit = q.limit();
            List<Map<String, String>> rows = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0 && rows.size() < limit; i--) {
                Map<String, String> r = records.get(i);
                boolean after = lastId.isEmpty() || lastId.equals("0") || Integer.parseInt(r.get("id")) < Integer.parseInt(lastId);
                if (after && mine(r, me, kind)) rows.add(r);
            }
            return MemberOrderRoutes.listOf(rows);
        });
        s.routes.put(statPath, q -> GoodsRoutes.row("today", sum(q.me(), kind, 0), "yesterday", sum(q.me(), kind, 1)));
    }

    /** Adds money (negative: takes it) to the user's balance and writes the record; other areas' income comes in here. */
    public void change(Map<String, String> user, String kind, String title, BigDecimal money) {
        user.put("balance", balance(user).add(money).setScale(2).toString());
        records.add(GoodsRoutes.row("id", String.valueOf(records.size() + 1), "uid", user.get("uid"), "kind", kind, "title", title,
                "money", money.setScale(2).toString(), "create_at", GoodsRoutes.now()));
    }

    static boolean mine(Map<String, String> r, Map<String, String> me, String kind) {
        return r.get("uid").equals(me.get("uid")) && (kind == null || kind.equals(r.get("kind")));
    }

    /** The user's income of today: the goods, video and share records. */
    String todayIncome(Map<String, String> me) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (String kind : new String[]{"goods", "video", "share"}) sum = sum.add(new BigDecimal(sum(me, kind, 0)));
        return sum.toString();
    }

    /** The sum of the user's records of the kind made daysAgo days ago. */
    String sum(Map<String, String> me, String kind, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Map<String, String> r : records) {
            if (mine(r, me, kind) && r.get("create_at").startsWith(date)) sum = sum.add(new BigDecimal(r.get("money")));
        }
        return sum.toString();
    }

    static BigDecimal balance(Map<String, String> user) {
        return new BigDecimal(user.get("balance")).setScale(2);
    }

    static BigDecimal days(Map<String, String> user) {
        return balance(user).divideToIntegralValue(DAY_PRICE).setScale(0);
    }

    static String zfb(Map<String, String> user) {
        return user.get("zfb") == null ? "" : user.get("zfb");
    }

    /** A positive amount with at most two decimals, or the message. */
    static BigDecimal money(String text, String msg) {
        try {
            BigDecimal m = new BigDecimal(text.trim());
            if (m.signum() > 0 && m.scale() <= 2) return m.setScale(2);
        } catch (NumberFormatException ignored) {
            // not a number: refused below
        }
        throw new CityServer.Fail(400, msg);
    }
}
