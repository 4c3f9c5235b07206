// Stand-in for the app's backend server (which can't be had): the mine tab's pages (user agreement, privacy policy, invite page).
package cityserver;

/**
 * The agreement and the privacy policy are fixed HTML pages; the invite page gives the signed-in
 * user's invite code (its uid) and the link that carries it.
 */
public class MineRoutes {
    public static final String USER_RULE = "<h3>用户协议</h3><p>使用本应用即表示您同意遵守本协议。</p>";
    public static final String USER_PRIVATE = "<h3>隐私政策</h3><p>我们只收集提供服务所需的信息。</p>";

    MineRoutes(CityServer server) {
        server.routes.put("/page/userRule", q -> GoodsRoutes.row("html", USER_RULE));
        server.routes.put("/page/userPrivite", q -> GoodsRoutes.row("html", USER_PRIVATE));
        server.routes.put("/share/tcIndex", q -> {
            String code = q.me().get("uid");
            return GoodsRoutes.row("code", code, "share_url", "http://" + q.host + "/share?code=" + code);
        });
    }
}
