/*
 * Declares the app's HTTP client contract as a Retrofit interface, in which each method maps to
 * one POST endpoint and returns an RxJava Observable of a BaseBean wrapper typed by the payload
 * the caller expects. A Retrofit instance built elsewhere turns the interface into a working
 * implementation, and an RxJava call adapter registered there is what lets these methods return
 * Observable. A request is sent only when the returned Observable is subscribed, and each further
 * subscription sends it again. Arguments travel as form-encoded fields, named one by one or handed
 * over as a whole map, and a few methods take the URL path itself as an argument. The interface
 * keeps no state between calls and imposes no order on them.
 */
package app.city.api;

import com.peltemex.city.beans.AliVideoUrlBean;
import com.peltemex.city.beans.AliYunStsInfoBean;
import com.peltemex.city.beans.AlipayResultBean;
import com.peltemex.city.beans.BannerItem;
import com.peltemex.city.beans.BannerList;
import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.ChargeInfoBean;
import com.peltemex.city.beans.CityGoodsEditBean;
import com.peltemex.city.beans.CityGoodsInfoBean;
import com.peltemex.city.beans.CityHomeBean;
import com.peltemex.city.beans.CommentsStatBean;
import com.peltemex.city.beans.CustomerServiceItemBean;
import com.peltemex.city.beans.DelegateChargeRuleBean;
import com.peltemex.city.beans.DsMemberInfoBean;
import com.peltemex.city.beans.ExchangeVipDayBean;
import com.peltemex.city.beans.ExpireDateBean;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.beans.GoodRuleBean;
import com.peltemex.city.beans.GoodsCommentsInfoBean;
import com.peltemex.city.beans.GoodsCommentsItemBean;
import com.peltemex.city.beans.GoodsInfoBean;
import com.peltemex.city.beans.GoodsInfoEditBean;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.beans.GoodsUploadImgBean;
import com.peltemex.city.beans.GroupFileItemBean;
import com.peltemex.city.beans.GroupSessionItemBean;
import com.peltemex.city.beans.HomeIndexBean;
import com.peltemex.city.beans.HomeInfoBean;
import com.peltemex.city.beans.HomeUserInfoBean;
import com.peltemex.city.beans.HotVideoListItemBean;
import com.peltemex.city.beans.MemberRightsItemBean;
import com.peltemex.city.beans.MessageBean;
import com.peltemex.city.beans.OrderContainerBean;
import com.peltemex.city.beans.OrderItemBean;
import com.peltemex.city.beans.PersonalPhotoItemBean;
import com.peltemex.city.beans.RuleBean;
import com.peltemex.city.beans.SendMessageBean;
import com.peltemex.city.beans.SessionItemBean;
import com.peltemex.city.beans.ShareInfoBean;
import com.peltemex.city.beans.TaskItemBean;
import com.peltemex.city.beans.UserAlbumDetailBean;
import com.peltemex.city.beans.UserAlbumItemBean;
import com.peltemex.city.beans.UserBean;
import com.peltemex.city.beans.UserPicItemBean;
import com.peltemex.city.beans.UserPrivateBean;
import com.peltemex.city.beans.UserRuleBean;
import com.peltemex.city.beans.WalletHomeBean;
import com.peltemex.city.beans.WalletIncomeStatBean;
import com.peltemex.city.beans.WalletListItemBean;
import com.peltemex.city.beans.WalletWithdrawHomeBean;
import com.peltemex.city.beans.WxPayResultBean;
import com.peltemex.city.network.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CityApi {

    /**
     * 登录 POST /my/login
     */
    @FormUrlEncoded
    @POST("/my/login")
    Observable<BaseBean<UserBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 重置密码 POST /my/reset
     */
    @FormUrlEncoded
    @POST("/my/reset")
    Observable<BaseBean<UserBean>> resetPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * 发送验证码 POST /my/sendVerifyCode
     */
    @FormUrlEncoded
    @POST("/my/sendVerifyCode")
    Observable<BaseBean> sendVerifyCode(@Field("type") String type, @Field("mobile") String mobile);

    /**
     * 用户注册 POST /my/reg
     */
    @FormUrlEncoded
    @POST("/my/reg")
    Observable<BaseBean<UserBean>> register(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * 获取微信支付串 POST /wxpay3/createOrder
     */
    @FormUrlEncoded
    @POST("/wxpay3/createOrder")
    Observable<BaseBean<WxPayResultBean>> createWxPayOrder(@Field("price") String price, @Field("biz_type") String bizType);


    /**
     * 获取支付宝支付串 POST /alipay3/createOrder
     */
    @FormUrlEncoded
    @POST("/alipay3/createOrder")
    Observable<BaseBean<AlipayResultBean>> createAlipayOrder(@Field("price") String price, @Field("biz_type") String bizType);

    /**
     * 获取会员列表 POST /vip/getList
     */
    @POST("/vip/getList")
    Observable<BaseBean<DsMemberInfoBean>> getVipList();

    /**
     * 获取登录人员信息 POST /my/index
     */
    @POST("/my/index")
    Observable<BaseBean<UserBean>> getMyIndex();

    /**
     * 开通vip POST /user/openVip
     */
    @FormUrlEncoded
    @POST("/user/openVip")
    Observable<BaseBean> openVip(@Field("price") String price);

    /**
     * 会员权益列表 POST /vip/getRight3
     */
    @POST("/vip/getRight3")
    Observable<BaseBean<BaseListBean<MemberRightsItemBean>>> getVipRights();

    /**
     * 直播列表 POST /live/getList
     */
    @POST("/live/getList")
    Observable<BaseBean<BannerList>> getLiveList();

    /**
     * 电视直播列表 POST /live/getTvList
     */
    @FormUrlEncoded
    @POST("/live/getTvList")
    Observable<BaseBean<BaseListBean<BannerItem>>> getLiveTvList(@Field("page") String page, @Field("limit") String limit);

    /**
     * 热门视频列表 POST {path}
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<BaseBean<BaseListBean<HotVideoListItemBean>>> getHotVideoListByPath(@Path("path") String path, @Field("page") String page, @Field("limit") String limit);

    /**
     * 词条搜索 POST /tc_goods/getSearchList
     */
    @FormUrlEncoded
    @POST("/tc_goods/getSearchList")
    Observable<BaseBean<BaseListBean<GoodsListItemBean>>> searchGoodsList(@Field("page") String page,
                                                                 @Field("limit") String limit,
                                                                 @Field("words") String words,
                                                                 @Field("province") String province,
                                                                 @Field("city") String city,
                                                                 @Field("sex") String sex,
                                                                 @Field("age") String age);

    /**
     * 按路径获取词条列表 POST /tc_goods/{path}
     */
    @FormUrlEncoded
    @POST("/tc_goods/{path}")
    Observable<BaseBean<BaseListBean<GoodsListItemBean>>> getGoodsListByPath(@Path("path") String path,
                                                                    @Field("page") String page,
                                                                    @Field("limit") String limit,
                                                                    @Field("word") String word,
                                                                    @Field("province") String province,
                                                                    @Field("city") String city);

    /**
     * 词条详情 POST /tc_goods/getInfo
     */
    @FormUrlEncoded
    @POST("/tc_goods/getInfo")
    Observable<BaseBean<CityGoodsInfoBean>> getCityGoodsInfo(@Field("id") String id);

    /**
     * 词条编辑详情 POST /tc_goods/getFormData
     */
    @FormUrlEncoded
    @POST("/tc_goods/getFormData")
    Observable<BaseBean<CityGoodsEditBean>> getCityGoodsFormData(@Field("id") String id);

    /**
     * 编辑保存词条 POST /tc_goods/update
     */
    @FormUrlEncoded
    @POST("/tc_goods/update")
    Observable<BaseBean> updateTcGoods(@FieldMap Map<String, String> data);

    /**
     * 删除词条 POST /tc_goods/delete
     */
    @FormUrlEncoded
    @POST("/tc_goods/delete")
    Observable<BaseBean> deleteTcGoods(@Field("id") String id);

    /**
     * 按参数删除词条 POST /tc_goods/delete
     */
    @FormUrlEncoded
    @POST("/tc_goods/delete")
    Observable<BaseBean> deleteTcGoodsByParams(@FieldMap Map<String, String> data);

    /**
     * 新建保存词条 POST /tc_goods/create
     */
    @FormUrlEncoded
    @POST("/tc_goods/create")
    Observable<BaseBean> createTcGoods(@FieldMap Map<String, String> data);

    /**
     * 词条收藏 POST /tc_goods/createFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/createFav")
    Observable<BaseBean> createTcGoodsFav(@Field("id") String id);

    /**
     * 词条收藏 POST /tc_goods/createFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/createFav")
    Observable<BaseBean> addTcGoodsFav(@Field("id") String id);

    /**
     * 取消词条收藏 POST /tc_goods/deleteFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/deleteFav")
    Observable<BaseBean> deleteTcGoodsFav(@Field("id") String id);

    /**
     * 取消词条收藏 POST /tc_goods/deleteFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/deleteFav")
    Observable<BaseBean> removeTcGoodsFav(@Field("id") String id);


    /**
     * 点击收藏 POST /fav/create
     */
    @FormUrlEncoded
    @POST("/fav/create")
    Observable<BaseBean> createFav(@Field("type") String type, @Field("vid") String vid);

    /**
     * 我的收藏 POST /my_fav/getGoodsList
     */
    @FormUrlEncoded
    @POST("/my_fav/getGoodsList")
    Observable<BaseBean<BaseListBean<GoodsItemBean>>> getFavGoodsList(@Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 收藏的商品列表 POST /goods/getFavList
     */
    @FormUrlEncoded
    @POST("/goods/getFavList")
    Observable<BaseBean<BaseListBean<GoodsItemBean>>> getFavGoodsByParams(@FieldMap Map<String, String> data);

    /**
     * Reads the /my_fav video list with a cursor rather than a page number: lastId and limit go
     * out as last_id and limit, the same pair getFavGoodsList sends. Rows are parsed as
     * GroupFileItemBean, the row type getVideoList also uses. A null lastId removes the last_id
     * field from the body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("/my_fav/getVideoList")
    Observable<BaseBean<BaseListBean<GroupFileItemBean>>> getFavVideoList(@Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * Keys the comment list on gid, the same field getGoodsCommentsStat sends, and pages by page
     * number. page and limit are strings, so a request for the second page of ten goes out as
     * gid=…&page=2&limit=10, with the numbers formatted by the caller.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/getList")
    Observable<BaseBean<BaseListBean<GoodsCommentsItemBean>>> getGoodsCommentsList(@Field("gid") String gid, @Field("page") String page, @Field("limit") String limit);

    /**
     * 评论统计 POST /tc_goods_cmt/getStat
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/getStat")
    Observable<BaseBean<CommentsStatBean>> getGoodsCommentsStat(@Field("gid") String gid);

    /**
     * Loads one comment by its own id, unlike the list and stat calls, which key on the item's
     * gid.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/getInfo")
    Observable<BaseBean<GoodsCommentsInfoBean>> getGoodsCommentInfo(@Field("id") String id);

    /**
     * Sends the comment id and the report text as body. Form encoding percent-encodes any & or =
     * in the text, so the text cannot split into extra fields. The response data is declared as
     * UserAlbumDetailBean, so a subscriber receives that type on success.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/report")
    Observable<BaseBean<UserAlbumDetailBean>> reportGoodsComment(@Field("id") String id, @Field("body") String body);

    /**
     * Posts to the same /tc_goods_cmt/delete route as deleteGoodsComment below, but this variant
     * also sends a body field and declares a typed UserAlbumDetailBean payload. Choose between
     * them by what the caller needs to read back, because the request differs only by that extra
     * field.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/delete")
    Observable<BaseBean<UserAlbumDetailBean>> deleteGoodsCommentBody(@Field("id") String id, @Field("body") String body);

    /**
     * Sends only the comment id and expects no typed payload. It shares its route with
     * deleteGoodsCommentBody above.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/delete")
    Observable<BaseBean> deleteGoodsComment(@Field("id") String id);

    /**
     * Edits an existing comment addressed by its own id. star travels as a string, and the whole
     * picture list travels in the single pic_list field, so any joining of several entries into
     * one string must happen before this call. A null picList or body drops that field from the
     * request.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/update")
    Observable<BaseBean> updateGoodsComment(@Field("id") String id, @Field("star") String star, @Field("body") String body, @Field("pic_list") String picList);

    /**
     * Takes the same fields as updateGoodsComment except that the first one is gid, the item being
     * commented on, rather than a comment id. A new comment is therefore attached to an item, not
     * to another comment.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/create")
    Observable<BaseBean> createGoodsComment(@Field("gid") String gid, @Field("star") String star, @Field("body") String body, @Field("pic_list") String picList);

    /**
     * from and from_id name the source and id of what is being reported, and desc and pic_list
     * carry the text and pictures. type is a primitive int that Retrofit converts with its string
     * converter, so 3 goes out as type=3. Because an int can never be null, type is always sent,
     * while any of the String fields may be dropped when null.
     */
    @FormUrlEncoded
    @POST("/report/create")
    Observable<BaseBean> createReport(@Field("from") String from, @Field("from_id") String fromId, @Field("type") int type, @Field("desc") String desc, @Field("pic_list") String picList);

    /**
     * 个人空间的相册列表 POST /user_pic/getList
     */
    @FormUrlEncoded
    @POST("/user_pic/getList")
    Observable<BaseBean<BaseListBean<PersonalPhotoItemBean>>> getUserPicList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);

    /**
     * Uses the same /user_pic/getList route as getUserPicList but filters by aid instead of uid
     * and parses rows as UserPicItemBean instead of PersonalPhotoItemBean. Which row type arrives
     * depends on which of the two methods the caller picks, not on the server.
     */
    @FormUrlEncoded
    @POST("/user_pic/getList")
    Observable<BaseBean<BaseListBean<UserPicItemBean>>> getAlbumPicList(@Field("aid") String aid, @Field("page") String page, @Field("limit") String limit);

    /**
     * 上传相册图片 POST /user_pic/create
     */
    @FormUrlEncoded
    @POST("/user_pic/create")
    Observable<BaseBean> createUserPic(@Field("aid") String aid, @Field("pic_list") String picList);

    /**
     * 删除相册图片 POST /user_pic/delete
     */
    @FormUrlEncoded
    @POST("/user_pic/delete")
    Observable<BaseBean> deleteUserPic(@Field("id") String id);

    /**
     * 置顶或取消置顶图片 POST /user_pic/setTop
     */
    @FormUrlEncoded
    @POST("/user_pic/setTop")
    Observable<BaseBean> setUserPicTop(@Field("id") String id, @Field("is_top") String isTop);

    /**
     * Fetches one album by id and parses it as UserAlbumDetailBean, the same type the comment
     * report and delete calls declare.
     */
    @FormUrlEncoded
    @POST("/user_album/getInfo")
    Observable<BaseBean<UserAlbumDetailBean>> getUserAlbumInfo(@Field("id") String id);

    /**
     * 个人空间的视频列表 POST /video/getList
     */
    @FormUrlEncoded
    @POST("/video/getList")
    Observable<BaseBean<BaseListBean<GroupFileItemBean>>> getVideoList(@FieldMap Map<String, String> data);

    /**
     * 个人空间的相册列表 POST /user_album/getList
     */
    @FormUrlEncoded
    @POST("/user_album/getList")
    Observable<BaseBean<BaseListBean<UserAlbumItemBean>>> getUserAlbumList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);

    /**
     * 创建相册 POST /user_album/create
     */
    @FormUrlEncoded
    @POST("/user_album/create")
    Observable<BaseBean> createUserAlbum(@Field("name") String name, @Field("src") String src, @Field("is_top") String isTop);

    /**
     * 更新相册 POST /user_album/update
     */
    @FormUrlEncoded
    @POST("/user_album/update")
    Observable<BaseBean> updateUserAlbum(@Field("id") String id, @Field("name") String name, @Field("src") String src, @Field("is_top") String isTop);

    /**
     * 删除相册 POST /user_album/delete
     */
    @FormUrlEncoded
    @POST("/user_album/delete")
    Observable<BaseBean> deleteUserAlbum(@Field("id") String id);


    /**
     * 获取首页数据 POST /home/index
     */
    @FormUrlEncoded
    @POST("/home/index")
    Observable<BaseBean<HomeIndexBean>> getHomeIndex(@FieldMap Map<String, String> data);

    /**
     * 店铺首页 POST /home/tcIndex
     */
    @FormUrlEncoded
    @POST("/home/tcIndex")
    Observable<BaseBean<CityHomeBean>> getHomeTcIndex(@Field("uid") String uid, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * 词条列表 POST /home/getTcGoodsList
     */
    @FormUrlEncoded
    @POST("/home/getTcGoodsList")
    Observable<BaseBean<BaseListBean<GoodsListItemBean>>> getHomeTcGoodsList(@Field("uid") String uid,
                                                                    @Field("page") String page,
                                                                    @Field("limit") String limit,
                                                                    @Field("word") String word);

    /**
     * 商品列表 POST /home/getGoodsList
     */
    @FormUrlEncoded
    @POST("/home/getGoodsList")
    Observable<BaseBean<BaseListBean<GoodsItemBean>>> getHomeGoodsList(@FieldMap Map<String, String> data);

    /**
     * 获取城市用户基本信息 POST /home/getTcInfo
     */
    @FormUrlEncoded
    @POST("/home/getTcInfo")
    Observable<BaseBean<HomeUserInfoBean>> getHomeTcInfo(@Field("uid") String uid);

    /**
     * POST /page/userPrivite
     */
    @POST("/page/userPrivite")
    Observable<BaseBean<UserPrivateBean>> getUserPrivateInfo();

    /**
     * POST /page/userRule
     */
    @POST("/page/userRule")
    Observable<BaseBean<UserRuleBean>> getUserRule();

    /**
     * 获取订单数据 POST /my_order_c/getList
     */
    @FormUrlEncoded
    @POST("/my_order_c/getList")
    Observable<BaseBean<OrderContainerBean>> getMyOrderCList(@FieldMap Map<String, String> data);

    /**
     * 完成订单 POST /my_order_c/finish
     */
    @FormUrlEncoded
    @POST("/my_order_c/finish")
    Observable<BaseBean<OrderContainerBean>> finishMyOrderC(@FieldMap Map<String, String> data);

    /**
     * 取消订单 POST /my_order_c/cancel
     */
    @FormUrlEncoded
    @POST("/my_order_c/cancel")
    Observable<BaseBean<OrderContainerBean>> cancelMyOrderC(@FieldMap Map<String, String> data);

    /**
     * 删除订单 POST /my_order_c/delete
     */
    @FormUrlEncoded
    @POST("/my_order_c/delete")
    Observable<BaseBean<OrderContainerBean>> deleteMyOrderC(@FieldMap Map<String, String> data);

    /**
     * 我的订单（B端） POST /my_order_b/getList
     */
    @FormUrlEncoded
    @POST("/my_order_b/getList")
    Observable<BaseBean<OrderContainerBean>> getMyOrderList(@FieldMap Map<String, String> data);

    /**
     * 钱包首页 POST /my_wallet/index
     */
    @POST("/my_wallet/index")
    Observable<BaseBean<WalletHomeBean>> getWalletIndex();

    /**
     * 钱包收入统计 POST {path}
     */
    @POST("{path}")
    Observable<BaseBean<WalletIncomeStatBean>> getWalletIncomeStat(@Path("path") String path);


    /**
     * Takes no arguments and so carries no form-encoded marker. Its ExchangeVipDayBean result can
     * feed the num argument of exchangeWalletVip.
     */
    @POST("/my_wallet/getCanExchangeVipDay")
    Observable<BaseBean<ExchangeVipDayBean>> getWalletCanExchangeVipDay();

    /**
     * num is a string, so a day count of 7 must be formatted by the caller and goes out as num=7.
     * The reply is parsed as ExpireDateBean rather than a raw BaseBean, so the subscriber gets a
     * typed result back.
     */
    @FormUrlEncoded
    @POST("/my_wallet/exchangeVip")
    Observable<BaseBean<ExpireDateBean>> exchangeWalletVip(@Field("num") String num);

    /**
     * Sends the same single price field as openVip, but to the /my_wallet route instead of /user.
     * The two differ only by path.
     */
    @FormUrlEncoded
    @POST("/my_wallet/openVip")
    Observable<BaseBean> openWalletVip(@Field("price") String price);

    /**
     * Sends one zfb field and expects no typed payload. A null argument leaves the body empty
     * rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("/my_wallet/setExtract")
    Observable<BaseBean> setWalletExtract(@Field("zfb") String zfb);

    /**
     * money goes out exactly as the caller formats it, for example "12.50", changed only by form
     * encoding.
     */
    @FormUrlEncoded
    @POST("/my_wallet/applyExtract")
    Observable<BaseBean> applyWalletExtract(@Field("money") String money);

    /**
     * Has no fields, so it is sent with no form-encoded marker, and the reply is parsed as
     * WalletWithdrawHomeBean.
     */
    @POST("/my_wallet/extractIndex")
    Observable<BaseBean<WalletWithdrawHomeBean>> getWalletExtractIndex();

    /**
     * Returns RuleBean, which is a separate type from the GoodRuleBean of getGoodsRule and the
     * DelegateChargeRuleBean of getDcRule. Each rule call parses its own shape.
     */
    @POST("/my_wallet/rule")
    Observable<BaseBean<RuleBean>> getWalletRule();

    /**
     * Returns a BaseListBean but sends no page, limit or cursor fields, so the client has no way
     * to ask for a further page through this method.
     */
    @POST("/my_wallet/serviceList")
    Observable<BaseBean<BaseListBean<CustomerServiceItemBean>>> getWalletServiceList();

    /**
     * 随机获取商品列表 POST /goods/getRandList
     */
    @FormUrlEncoded
    @POST("/goods/getRandList")
    Observable<BaseBean<BaseListBean<GoodsItemBean>>> getGoodsRandList(@FieldMap Map<String, String> data);

    /**
     * 商品列表 POST /goods/getList
     */
    @FormUrlEncoded
    @POST("/goods/getList")
    Observable<BaseBean<BaseListBean<GoodsItemBean>>> getGoodsList(@FieldMap Map<String, String> data);

    /**
     * Reads /goods/getBuyList from a caller-built map. Its rows are parsed as GoodsListItemBean,
     * while the other /goods list calls use GoodsItemBean.
     */
    @FormUrlEncoded
    @POST("/goods/getBuyList")
    Observable<BaseBean<BaseListBean<GoodsListItemBean>>> getGoodsBuyList(@FieldMap Map<String, String> data);

    /**
     * Has the same route, map parameter and return type as getGoodsList above, so the two build
     * identical requests for the same map.
     */
    @FormUrlEncoded
    @POST("/goods/getList")
    Observable<BaseBean<BaseListBean<GoodsItemBean>>> getGoodsListByParams(@FieldMap Map<String, String> data);

    /**
     * Has no fields and is sent without a body. The reply is parsed as GoodRuleBean.
     */
    @POST("/goods/rule")
    Observable<BaseBean<GoodRuleBean>> getGoodsRule();

    /**
     * Sends only the item id to /goods/buy. buyTcGoods below differs only by its /tc_goods route,
     * and createGoodsOrder takes a whole map instead.
     */
    @FormUrlEncoded
    @POST("/goods/buy")
    Observable<BaseBean> buyGoods(@Field("id") String id);

    /**
     * 创建商品订单 POST /goods/createOrder
     */
    @FormUrlEncoded
    @POST("/goods/createOrder")
    Observable<BaseBean> createGoodsOrder(@FieldMap Map<String, String> data);

    /**
     * Sends the same lone id field as buyGoods, but under /tc_goods.
     */
    @FormUrlEncoded
    @POST("/tc_goods/buy")
    Observable<BaseBean> buyTcGoods(@Field("id") String id);

    /**
     * Returns GoodsInfoEditBean for the edit form, while getGoodsInfo below returns GoodsInfoBean
     * for the same id. The two calls parse different shapes.
     */
    @FormUrlEncoded
    @POST("/goods/getFormData")
    Observable<BaseBean<GoodsInfoEditBean>> getGoodsFormData(@Field("id") String id);

    /**
     * Looks up one item by id and parses the reply as GoodsInfoBean.
     */
    @FormUrlEncoded
    @POST("/goods/getInfo")
    Observable<BaseBean<GoodsInfoBean>> getGoodsInfo(@Field("id") String id);

    /**
     * Each entry of the returned list is a plain String rather than a bean, so callers read image
     * entries directly from BaseListBean<String>.
     */
    @FormUrlEncoded
    @POST("/goods/getImages")
    Observable<BaseBean<BaseListBean<String>>> getGoodsImages(@Field("id") String id);

    /**
     * All filtering and paging keys come from the caller's map. Any key whose value is null must
     * be removed before the call, or Retrofit throws instead of sending the request.
     */
    @FormUrlEncoded
    @POST("/my_goods/getList")
    Observable<BaseBean<BaseListBean<GoodsItemBean>>> getMyGoodsList(@FieldMap Map<String, String> data);

    /**
     * Takes no fixed parameters, so the field names the server needs must already be present in
     * the map. Retrofit sends the entries as form fields without checking them.
     */
    @FormUrlEncoded
    @POST("/my_goods/create")
    Observable<BaseBean> createMyGoods(@FieldMap Map<String, String> data);

    /**
     * Which item gets deleted is decided entirely by the entries in the map. An empty map still
     * sends a request, just with an empty body.
     */
    @FormUrlEncoded
    @POST("/my_goods/delete")
    Observable<BaseBean> deleteMyGoods(@FieldMap Map<String, String> data);

    /**
     * Shares the map-only contract of createMyGoods. Any identifier of the item to update must be
     * placed in the map by the caller.
     */
    @FormUrlEncoded
    @POST("/my_goods/update")
    Observable<BaseBean> updateMyGoods(@FieldMap Map<String, String> data);

    /**
     * The request is form-encoded, not multipart, so every value in the map is text. Any image
     * reference or data must be converted to a string before the call. The reply is parsed as
     * GoodsUploadImgBean.
     */
    @FormUrlEncoded
    @POST("/my_goods/uploadImage")
    Observable<BaseBean<GoodsUploadImgBean>> uploadGoodsImage(@FieldMap Map<String, String> data);

    /**
     * Returns OrderContainerBean, the same type getMyOrderList reads, so a subscriber can handle
     * the reply with the same model as the order list.
     */
    @FormUrlEncoded
    @POST("/my_order_b/confirm")
    Observable<BaseBean<OrderContainerBean>> confirmMyOrderB(@FieldMap Map<String, String> data);

    /**
     * Follows the map-in, OrderContainerBean-out pattern of the other /my_order_b calls. The
     * cancel target is whatever keys the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/my_order_b/cancel")
    Observable<BaseBean<OrderContainerBean>> cancelMyOrderB(@FieldMap Map<String, String> data);

    /**
     * Completes the /my_order_b group of list, confirm, cancel and delete, all of which take a map
     * and return OrderContainerBean.
     */
    @FormUrlEncoded
    @POST("/my_order_b/delete")
    Observable<BaseBean<OrderContainerBean>> deleteMyOrderB(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/my/setHomeImg")
    Observable<BaseBean> setHomeImg(@Field("home_img") String path);

    /**
     * As with setHomeImg, the parameter named path is sent as the avatar form field and does not
     * change the URL.
     */
    @FormUrlEncoded
    @POST("/my/setAvatar")
    Observable<BaseBean> setAvatar(@Field("avatar") String path);

    /**
     * 设置城市 POST /my/setAddress
     */
    @FormUrlEncoded
    @POST("/my/setAddress")
    Observable<BaseBean> setAddress(@Field("province") String provice, @Field("city") String city);

    /**
     * ##### 设置简介 POST /my/setIntro
     */
    @FormUrlEncoded
    @POST("/my/setIntro")
    Observable<BaseBean> setIntro(@Field("intro") String intro);

    /**
     * ##### 设置身高 POST /my/setHeight
     */
    @FormUrlEncoded
    @POST("/my/setHeight")
    Observable<BaseBean> setHeight(@Field("height") String height);

    /**
     * ##### 设置体重 POST /my/setWeight
     */
    @FormUrlEncoded
    @POST("/my/setWeight")
    Observable<BaseBean> setWeight(@Field("weight") String weight);

    /**
     * ##### 设置生日 POST /my/setBirthday
     */
    @FormUrlEncoded
    @POST("/my/setBirthday")
    Observable<BaseBean> setBirthday(@Field("birthday") String birthday);

    /**
     * ##### 设置性别 POST /my/setSex
     */
    @FormUrlEncoded
    @POST("/my/setSex")
    Observable<BaseBean> setSex(@Field("sex") String sex);

    /**
     * ##### 设置dc POST /my/setDc
     */
    @FormUrlEncoded
    @POST("/my/setDc")
    Observable<BaseBean> setDc(@Field("is_dc") String isDc);

    /**
     * ##### 检测昵称是否已经被用 POST /my/userNameExists
     */
    @FormUrlEncoded
    @POST("/my/userNameExists")
    Observable<BaseBean> checkUserNameExists(@FieldMap Map<String, String> data);

    /**
     * ##### 设置昵称 POST /my/setUsername
     */
    @FormUrlEncoded
    @POST("/my/setUsername")
    Observable<BaseBean> setUsername(@Field("username") String username);

    /**
     * ##### 设置认证相关图片 POST /my/setAuthPic
     */
    @FormUrlEncoded
    @POST("/my/setAuthPic")
    Observable<BaseBean> setAuthPic(@FieldMap Map<String, String> data);

    /**
     * ##### 保存头像 POST /my/saveFacePic
     */
    @FormUrlEncoded
    @POST("/my/saveFacePic")
    Observable<BaseBean> saveFacePic(@Field("pic") String pic);

    /**
     * 搜索群 POST /qun_session/search
     */
    @FormUrlEncoded
    @POST("/qun_session/search")
    Observable<BaseBean<BaseListBean<GroupSessionItemBean>>> searchQunSessions(@Field("word") String word, @Field("page") String page, @Field("limit") String limit);

    /**
     * ##### 取消收藏 POST /fav/delete
     */
    @FormUrlEncoded
    @POST("/fav/delete")
    Observable<BaseBean> deleteFav(@Field("type") String type, @Field("vid") String vid);

    /**
     * ##### 删除群 POST /my_qun/delete
     */
    @FormUrlEncoded
    @POST("/my_qun/delete")
    Observable<BaseBean> deleteQun(@Field("id") String qunId);

    /**
     * ##### 更新群密码 POST /my_qun/updateIsPwd
     */
    @FormUrlEncoded
    @POST("/my_qun/updateIsPwd")
    Observable<BaseBean> updateQunIsPwd(@Field("id") String qunId, @Field("is_pwd") String isPwd, @Field("password") String password);

    /**
     * ##### 更新群名 POST /my_qun/updateName
     */
    @FormUrlEncoded
    @POST("/my_qun/updateName")
    Observable<BaseBean> updateQunName(@Field("id") String qunId, @Field("name") String name);

    /**
     * ##### 更新群公告 POST /my_qun/updateNotice
     */
    @FormUrlEncoded
    @POST("/my_qun/updateNotice")
    Observable<BaseBean> updateQunNotice(@Field("id") String qunId, @Field("notice") String notice);

    /**
     * ##### 更新群是否收费 POST /my_qun/updateIsPay
     */
    @FormUrlEncoded
    @POST("/my_qun/updateIsPay")
    Observable<BaseBean> updateQunIsPay(@Field("id") String qunId, @Field("is_pay") String isPay, @Field("price") String price);

    /**
     * ##### 钱包明细列表 POST {path}
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<BaseBean<BaseListBean<WalletListItemBean>>> getWalletList(@Path("path") String path, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 获取粉丝列表 POST /my_fans/getList
     */
    @FormUrlEncoded
    @POST("/my_fans/getList")
    Observable<BaseBean<BaseListBean<FansFollowItemBean>>> getFansList(@Field("word") String word, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 粉丝列表的用户卡片，按页 POST /my_fans/getList
     */
    @FormUrlEncoded
    @POST("/my_fans/getList")
    Observable<BaseBean<BaseListBean<HomeInfoBean>>> getFansPage(@Field("type") String type, @Field("page") String page, @Field("limit") String limit);

    /**
     * 获取关注列表 POST /my_follow/getList
     */
    @FormUrlEncoded
    @POST("/my_follow/getList")
    Observable<BaseBean<BaseListBean<FansFollowItemBean>>> getFollowList(@Field("word") String word, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 获取黑名单列表 POST /black/getList
     */
    @FormUrlEncoded
    @POST("/black/getList")
    Observable<BaseBean<BaseListBean<FamilyMemberItemBean>>> getBlackList(@Field("word") String word, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 创建关注 POST /follow/create
     */
    @FormUrlEncoded
    @POST("/follow/create")
    Observable<BaseBean> createFollow(@Field("target_uid") String uid);

    /**
     * 取消关注 POST /follow/delete
     */
    @FormUrlEncoded
    @POST("/follow/delete")
    Observable<BaseBean> deleteFollow(@Field("target_uid") String uid);

    /**
     * ##### 拉黑 POST /black/create
     */
    @FormUrlEncoded
    @POST("/black/create")
    Observable<BaseBean> createBlack(@Field("type") String type, @Field("gid") String gid, @Field("uid") String uid, @Field("num") String num);

    /**
     * ##### 解除拉黑 POST /black/delete
     */
    @FormUrlEncoded
    @POST("/black/delete")
    Observable<BaseBean> deleteBlack(@Field("uid") String uid);

    /**
     * 获取最近聊天列表 POST /msg/sessionList
     */
    @FormUrlEncoded
    @POST("/msg/sessionList")
    Observable<BaseBean<BaseListBean<SessionItemBean>>> getSessionList(@Field("page") String page, @Field("limit") String limit);

    /**
     * 搜索聊天列表 POST /msg/sessionSearch
     */
    @FormUrlEncoded
    @POST("/msg/sessionSearch")
    Observable<BaseBean<BaseListBean<SessionItemBean>>> searchSessions(@Field("word") String word, @Field("page") String page, @Field("limit") String limit);

    /**
     * ### 获取聊天列表 POST /msg/getList
     */
    @FormUrlEncoded
    @POST("/msg/getList")
    Observable<BaseBean<MessageBean>> getMessageList(@Field("sid") String sid, @Field("mid") String mid, @Field("limit") String limit);

    /**
     * ### 发送消息 POST /msg/send
     */
    @FormUrlEncoded
    @POST("/msg/send")
    Observable<BaseBean<SendMessageBean>> sendMessage(@Field("target_uid") String uid, @Field("msg") String msg, @Field("msg_type") String msgType, @Field("seq") String seq, @Field("duration") String duration);

    /**
     * ### 阿里云oss stsInfo POST /oss/getStsInfo
     */
    @POST("/oss/getStsInfo")
    Observable<BaseBean<AliYunStsInfoBean>> getOssStsInfo();

    /**
     * ### 获取视频源 POST /hot_video/getSource
     */
    @FormUrlEncoded
    @POST("/hot_video/getSource")
    Observable<BaseBean<AliVideoUrlBean>> getHotVideoSource(@Field("id") String id);

    /**
     * ### 删除消息 POST /msg/delete
     */
    @FormUrlEncoded
    @POST("/msg/delete")
    Observable<BaseBean> deleteMsg(@Field("id") String id);

    /**
     * ### 删除会话 POST /msg/deleteSession
     */
    @FormUrlEncoded
    @POST("/msg/deleteSession")
    Observable<BaseBean> deleteMessageSession(@Field("sid") String sid);

    /**
     * ### 福利任务列表 POST /fuli/getList
     */
    @FormUrlEncoded
    @POST("/fuli/getList")
    Observable<BaseBean<BaseListBean<TaskItemBean>>> getFuliList(@Field("words") String words, @Field("page") String page, @Field("limit") String limit);

    /**
     * ### 填写邀请码 POST /share/writeCode
     */
    @FormUrlEncoded
    @POST("/share/writeCode")
    Observable<BaseBean> writeShareCode(@Field("code") String code);

    /**
     * ### 委托收费信息 POST /dc/getInfo
     */
    @FormUrlEncoded
    @POST("/dc/getInfo")
    Observable<BaseBean<ChargeInfoBean>> getChargeInfo(@Field("uid") String uid);

    /**
     * ### 委托收费 POST /dc/create
     */
    @FormUrlEncoded
    @POST("/dc/create")
    Observable<BaseBean> createDc(@Field("uid") String uid, @Field("price") String price);

    /**
     * ### 确认订单 POST /tc_order/confirm
     */
    @FormUrlEncoded
    @POST("/tc_order/confirm")
    Observable<BaseBean> confirmTcOrder(@Field("id") String id);

    /**
     * ### 分享页面 POST /share/tcIndex
     */
    @POST("/share/tcIndex")
    Observable<BaseBean<ShareInfoBean>> getShareTcIndex();

    /**
     * ### 委托收费规则 POST /dc/getRule
     */
    @POST("/dc/getRule")
    Observable<BaseBean<DelegateChargeRuleBean>> getDcRule();

    /**
     * ### 订单列表 POST /tc_order/getList
     */
    @FormUrlEncoded
    @POST("/tc_order/getList")
    Observable<BaseBean<BaseListBean<OrderItemBean>>> getTcOrderList(@Field("page") String page, @Field("limit") String limit);

    /**
     * ### 取消订单 POST /tc_order/cancel
     */
    @FormUrlEncoded
    @POST("/tc_order/cancel")
    Observable<BaseBean> cancelTcOrder(@Field("id") String id);

    /**
     * ### 完成订单 POST /tc_order/finish
     */
    @FormUrlEncoded
    @POST("/tc_order/finish")
    Observable<BaseBean> finishTcOrder(@Field("id") String id);

}
