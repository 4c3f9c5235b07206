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

import e.a.C;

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
    C<BaseBean<UserBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 重置密码 POST /my/reset
     */
    @FormUrlEncoded
    @POST("/my/reset")
    C<BaseBean<UserBean>> resetPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * 发送验证码 POST /my/sendVerifyCode
     */
    @FormUrlEncoded
    @POST("/my/sendVerifyCode")
    C<BaseBean> sendVerifyCode(@Field("type") String type, @Field("mobile") String mobile);

    /**
     * 用户注册 POST /my/reg
     */
    @FormUrlEncoded
    @POST("/my/reg")
    C<BaseBean<UserBean>> register(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * 获取微信支付串 POST /wxpay3/createOrder
     */
    @FormUrlEncoded
    @POST("/wxpay3/createOrder")
    C<BaseBean<WxPayResultBean>> createWxPayOrder(@Field("price") String price, @Field("biz_type") String bizType);


    /**
     * 获取支付宝支付串 POST /alipay3/createOrder
     */
    @FormUrlEncoded
    @POST("/alipay3/createOrder")
    C<BaseBean<AlipayResultBean>> createAlipayOrder(@Field("price") String price, @Field("biz_type") String bizType);

    /**
     * 获取会员列表 POST /vip/getList
     */
    @POST("/vip/getList")
    C<BaseBean<DsMemberInfoBean>> getVipList();

    /**
     * 获取登录人员信息 POST /my/index
     */
    @POST("/my/index")
    C<BaseBean<UserBean>> getMyIndex();

    /**
     * 开通vip POST /user/openVip
     */
    @FormUrlEncoded
    @POST("/user/openVip")
    C<BaseBean> openVip(@Field("price") String price);

    /**
     * 会员权益列表 POST /vip/getRight3
     */
    @POST("/vip/getRight3")
    C<BaseBean<BaseListBean<MemberRightsItemBean>>> getVipRights();

    /**
     * 直播列表 POST /live/getList
     */
    @POST("/live/getList")
    C<BaseBean<BannerList>> getLiveList();

    /**
     * 电视直播列表 POST /live/getTvList
     */
    @FormUrlEncoded
    @POST("/live/getTvList")
    C<BaseBean<BaseListBean<BannerItem>>> getLiveTvList(@Field("page") String page, @Field("limit") String limit);

    /**
     * 热门视频列表 POST {path}
     */
    @FormUrlEncoded
    @POST("{path}")
    C<BaseBean<BaseListBean<HotVideoListItemBean>>> getHotVideoListByPath(@Path("path") String path, @Field("page") String page, @Field("limit") String limit);

    /**
     * 词条搜索 POST /tc_goods/getSearchList
     */
    @FormUrlEncoded
    @POST("/tc_goods/getSearchList")
    C<BaseBean<BaseListBean<GoodsListItemBean>>> searchGoodsList(@Field("page") String page,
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
    C<BaseBean<BaseListBean<GoodsListItemBean>>> getGoodsListByPath(@Path("path") String path,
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
    C<BaseBean<CityGoodsInfoBean>> getCityGoodsInfo(@Field("id") String id);

    /**
     * 词条编辑详情 POST /tc_goods/getFormData
     */
    @FormUrlEncoded
    @POST("/tc_goods/getFormData")
    C<BaseBean<CityGoodsEditBean>> getCityGoodsFormData(@Field("id") String id);

    /**
     * 编辑保存词条 POST /tc_goods/update
     */
    @FormUrlEncoded
    @POST("/tc_goods/update")
    C<BaseBean> updateTcGoods(@FieldMap Map<String, String> data);

    /**
     * 删除词条 POST /tc_goods/delete
     */
    @FormUrlEncoded
    @POST("/tc_goods/delete")
    C<BaseBean> deleteTcGoods(@Field("id") String id);

    /**
     * 按参数删除词条 POST /tc_goods/delete
     */
    @FormUrlEncoded
    @POST("/tc_goods/delete")
    C<BaseBean> deleteTcGoodsByParams(@FieldMap Map<String, String> data);

    /**
     * 新建保存词条 POST /tc_goods/create
     */
    @FormUrlEncoded
    @POST("/tc_goods/create")
    C<BaseBean> createTcGoods(@FieldMap Map<String, String> data);

    /**
     * 词条收藏 POST /tc_goods/createFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/createFav")
    C<BaseBean> createTcGoodsFav(@Field("id") String id);

    /**
     * 词条收藏 POST /tc_goods/createFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/createFav")
    C<BaseBean> addTcGoodsFav(@Field("id") String id);

    /**
     * 取消词条收藏 POST /tc_goods/deleteFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/deleteFav")
    C<BaseBean> deleteTcGoodsFav(@Field("id") String id);

    /**
     * 取消词条收藏 POST /tc_goods/deleteFav
     */
    @FormUrlEncoded
    @POST("/tc_goods/deleteFav")
    C<BaseBean> removeTcGoodsFav(@Field("id") String id);


    /**
     * 点击收藏 POST /fav/create
     */
    @FormUrlEncoded
    @POST("/fav/create")
    C<BaseBean> createFav(@Field("type") String type, @Field("vid") String vid);

    /**
     * 我的收藏 POST /my_fav/getGoodsList
     */
    @FormUrlEncoded
    @POST("/my_fav/getGoodsList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getFavGoodsList(@Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 收藏的商品列表 POST /goods/getFavList
     */
    @FormUrlEncoded
    @POST("/goods/getFavList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getFavGoodsByParams(@FieldMap Map<String, String> data);

    /**
     * Favourited videos, paged by the cursor last_id rather than a page number. Each call passes
     * the id of the last item already shown, together with limit.
     */
    @FormUrlEncoded
    @POST("/my_fav/getVideoList")
    C<BaseBean<BaseListBean<GroupFileItemBean>>> getFavVideoList(@Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * Comments on one goods entry, gid, paged by page number and limit.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/getList")
    C<BaseBean<BaseListBean<GoodsCommentsItemBean>>> getGoodsCommentsList(@Field("gid") String gid, @Field("page") String page, @Field("limit") String limit);

    /**
     * 评论统计 POST /tc_goods_cmt/getStat
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/getStat")
    C<BaseBean<CommentsStatBean>> getGoodsCommentsStat(@Field("gid") String gid);

    /**
     * One comment's details by id.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/getInfo")
    C<BaseBean<GoodsCommentsInfoBean>> getGoodsCommentInfo(@Field("id") String id);

    /**
     * Report a comment with a text body. The reply is read as a UserAlbumDetailBean.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/report")
    C<BaseBean<UserAlbumDetailBean>> reportGoodsComment(@Field("id") String id, @Field("body") String body);

    /**
     * Delete a comment, also sending a body text. It shares its path with deleteGoodsComment; the
     * only difference is the extra body field and the typed reply.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/delete")
    C<BaseBean<UserAlbumDetailBean>> deleteGoodsCommentBody(@Field("id") String id, @Field("body") String body);

    /**
     * Delete a comment by id only. It posts to the same path as deleteGoodsCommentBody but sends
     * no body field and reads no payload type from the reply.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/delete")
    C<BaseBean> deleteGoodsComment(@Field("id") String id);

    /**
     * Update an existing comment by id. star, body and pic_list are all sent as strings, so the
     * caller formats the star count as text.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/update")
    C<BaseBean> updateGoodsComment(@Field("id") String id, @Field("star") String star, @Field("body") String body, @Field("pic_list") String picList);

    /**
     * Create a comment on the goods entry gid. The fields match updateGoodsComment, except that
     * gid takes the place of id.
     */
    @FormUrlEncoded
    @POST("/tc_goods_cmt/create")
    C<BaseBean> createGoodsComment(@Field("gid") String gid, @Field("star") String star, @Field("body") String body, @Field("pic_list") String picList);

    /**
     * Create a report against the item given by from and from_id. type is an int and goes out as
     * its decimal text, so 3 is posted as "3". pic_list is a single string field, so several
     * pictures must already be joined into one value by the caller.
     */
    @FormUrlEncoded
    @POST("/report/create")
    C<BaseBean> createReport(@Field("from") String from, @Field("from_id") String fromId, @Field("type") int type, @Field("desc") String desc, @Field("pic_list") String picList);

    /**
     * 个人空间的相册列表 POST /user_pic/getList
     */
    @FormUrlEncoded
    @POST("/user_pic/getList")
    C<BaseBean<BaseListBean<PersonalPhotoItemBean>>> getUserPicList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);

    /**
     * Pictures of one album, keyed by aid. It posts to the same path as getUserPicList, which keys
     * by uid and reads a different item type. Which key is sent decides what the server lists.
     */
    @FormUrlEncoded
    @POST("/user_pic/getList")
    C<BaseBean<BaseListBean<UserPicItemBean>>> getAlbumPicList(@Field("aid") String aid, @Field("page") String page, @Field("limit") String limit);

    /**
     * 上传相册图片 POST /user_pic/create
     */
    @FormUrlEncoded
    @POST("/user_pic/create")
    C<BaseBean> createUserPic(@Field("aid") String aid, @Field("pic_list") String picList);

    /**
     * 删除相册图片 POST /user_pic/delete
     */
    @FormUrlEncoded
    @POST("/user_pic/delete")
    C<BaseBean> deleteUserPic(@Field("id") String id);

    /**
     * 置顶或取消置顶图片 POST /user_pic/setTop
     */
    @FormUrlEncoded
    @POST("/user_pic/setTop")
    C<BaseBean> setUserPicTop(@Field("id") String id, @Field("is_top") String isTop);

    /**
     * One album's details by id.
     */
    @FormUrlEncoded
    @POST("/user_album/getInfo")
    C<BaseBean<UserAlbumDetailBean>> getUserAlbumInfo(@Field("id") String id);

    /**
     * 个人空间的视频列表 POST /video/getList
     */
    @FormUrlEncoded
    @POST("/video/getList")
    C<BaseBean<BaseListBean<GroupFileItemBean>>> getVideoList(@FieldMap Map<String, String> data);

    /**
     * 个人空间的相册列表 POST /user_album/getList
     */
    @FormUrlEncoded
    @POST("/user_album/getList")
    C<BaseBean<BaseListBean<UserAlbumItemBean>>> getUserAlbumList(@Field("uid") String uid, @Field("page") String page, @Field("limit") String limit);

    /**
     * 创建相册 POST /user_album/create
     */
    @FormUrlEncoded
    @POST("/user_album/create")
    C<BaseBean> createUserAlbum(@Field("name") String name, @Field("src") String src, @Field("is_top") String isTop);

    /**
     * 更新相册 POST /user_album/update
     */
    @FormUrlEncoded
    @POST("/user_album/update")
    C<BaseBean> updateUserAlbum(@Field("id") String id, @Field("name") String name, @Field("src") String src, @Field("is_top") String isTop);

    /**
     * 删除相册 POST /user_album/delete
     */
    @FormUrlEncoded
    @POST("/user_album/delete")
    C<BaseBean> deleteUserAlbum(@Field("id") String id);


    /**
     * 获取首页数据 POST /home/index
     */
    @FormUrlEncoded
    @POST("/home/index")
    C<BaseBean<HomeIndexBean>> getHomeIndex(@FieldMap Map<String, String> data);

    /**
     * 店铺首页 POST /home/tcIndex
     */
    @FormUrlEncoded
    @POST("/home/tcIndex")
    C<BaseBean<CityHomeBean>> getHomeTcIndex(@Field("uid") String uid, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * 词条列表 POST /home/getTcGoodsList
     */
    @FormUrlEncoded
    @POST("/home/getTcGoodsList")
    C<BaseBean<BaseListBean<GoodsListItemBean>>> getHomeTcGoodsList(@Field("uid") String uid,
                                                                    @Field("page") String page,
                                                                    @Field("limit") String limit,
                                                                    @Field("word") String word);

    /**
     * 商品列表 POST /home/getGoodsList
     */
    @FormUrlEncoded
    @POST("/home/getGoodsList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getHomeGoodsList(@FieldMap Map<String, String> data);

    /**
     * 获取城市用户基本信息 POST /home/getTcInfo
     */
    @FormUrlEncoded
    @POST("/home/getTcInfo")
    C<BaseBean<HomeUserInfoBean>> getHomeTcInfo(@Field("uid") String uid);

    /**
     * POST /page/userPrivite
     */
    @POST("/page/userPrivite")
    C<BaseBean<UserPrivateBean>> getUserPrivateInfo();

    /**
     * POST /page/userRule
     */
    @POST("/page/userRule")
    C<BaseBean<UserRuleBean>> getUserRule();

    /**
     * 获取订单数据 POST /my_order_c/getList
     */
    @FormUrlEncoded
    @POST("/my_order_c/getList")
    C<BaseBean<OrderContainerBean>> getMyOrderCList(@FieldMap Map<String, String> data);

    /**
     * 完成订单 POST /my_order_c/finish
     */
    @FormUrlEncoded
    @POST("/my_order_c/finish")
    C<BaseBean<OrderContainerBean>> finishMyOrderC(@FieldMap Map<String, String> data);

    /**
     * 取消订单 POST /my_order_c/cancel
     */
    @FormUrlEncoded
    @POST("/my_order_c/cancel")
    C<BaseBean<OrderContainerBean>> cancelMyOrderC(@FieldMap Map<String, String> data);

    /**
     * 删除订单 POST /my_order_c/delete
     */
    @FormUrlEncoded
    @POST("/my_order_c/delete")
    C<BaseBean<OrderContainerBean>> deleteMyOrderC(@FieldMap Map<String, String> data);

    /**
     * 我的订单（B端） POST /my_order_b/getList
     */
    @FormUrlEncoded
    @POST("/my_order_b/getList")
    C<BaseBean<OrderContainerBean>> getMyOrderList(@FieldMap Map<String, String> data);

    /**
     * 钱包首页 POST /my_wallet/index
     */
    @POST("/my_wallet/index")
    C<BaseBean<WalletHomeBean>> getWalletIndex();

    /**
     * 钱包收入统计 POST {path}
     */
    @POST("{path}")
    C<BaseBean<WalletIncomeStatBean>> getWalletIncomeStat(@Path("path") String path);


    @POST("/my_wallet/getCanExchangeVipDay")
    C<BaseBean<ExchangeVipDayBean>> getWalletCanExchangeVipDay();

    /**
     * Exchange num days of VIP from the wallet. num is posted as text, and the reply holds the
     * resulting expire date.
     */
    @FormUrlEncoded
    @POST("/my_wallet/exchangeVip")
    C<BaseBean<ExpireDateBean>> exchangeWalletVip(@Field("num") String num);

    /**
     * Open VIP paid from the wallet. It differs from openVip, which posts to /user/openVip.
     */
    @FormUrlEncoded
    @POST("/my_wallet/openVip")
    C<BaseBean> openWalletVip(@Field("price") String price);

    /**
     * Set the withdrawal account, posted in the field zfb.
     */
    @FormUrlEncoded
    @POST("/my_wallet/setExtract")
    C<BaseBean> setWalletExtract(@Field("zfb") String zfb);

    /**
     * Apply to withdraw money. The amount is sent exactly as the given string, with no number
     * formatting applied here.
     */
    @FormUrlEncoded
    @POST("/my_wallet/applyExtract")
    C<BaseBean> applyWalletExtract(@Field("money") String money);

    @POST("/my_wallet/extractIndex")
    C<BaseBean<WalletWithdrawHomeBean>> getWalletExtractIndex();

    @POST("/my_wallet/rule")
    C<BaseBean<RuleBean>> getWalletRule();

    /**
     * Wallet customer service contacts, returned as a list.
     */
    @POST("/my_wallet/serviceList")
    C<BaseBean<BaseListBean<CustomerServiceItemBean>>> getWalletServiceList();

    /**
     * 随机获取商品列表 POST /goods/getRandList
     */
    @FormUrlEncoded
    @POST("/goods/getRandList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getGoodsRandList(@FieldMap Map<String, String> data);

    /**
     * 商品列表 POST /goods/getList
     */
    @FormUrlEncoded
    @POST("/goods/getList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getGoodsList(@FieldMap Map<String, String> data);

    /**
     * Goods list from /goods/getBuyList. All filters and paging go in the map.
     */
    @FormUrlEncoded
    @POST("/goods/getBuyList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getGoodsBuyList(@FieldMap Map<String, String> data);

    /**
     * Posts to the same path as getGoodsList with the same map-only signature. Either can be used,
     * but both must stay in step if the endpoint changes.
     */
    @FormUrlEncoded
    @POST("/goods/getList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getGoodsListByParams(@FieldMap Map<String, String> data);

    @POST("/goods/rule")
    C<BaseBean<GoodRuleBean>> getGoodsRule();

    /**
     * Buy goods by id at /goods/buy. This is a different endpoint from buyTcGoods at
     * /tc_goods/buy.
     */
    @FormUrlEncoded
    @POST("/goods/buy")
    C<BaseBean> buyGoods(@Field("id") String id);

    /**
     * 创建商品订单 POST /goods/createOrder
     */
    @FormUrlEncoded
    @POST("/goods/createOrder")
    C<BaseBean> createGoodsOrder(@FieldMap Map<String, String> data);

    /**
     * Buy an entry by id at /tc_goods/buy. This is a different endpoint from buyGoods at
     * /goods/buy.
     */
    @FormUrlEncoded
    @POST("/tc_goods/buy")
    C<BaseBean> buyTcGoods(@Field("id") String id);

    /**
     * Goods data for the edit form, by id.
     */
    @FormUrlEncoded
    @POST("/goods/getFormData")
    C<BaseBean<GoodsInfoEditBean>> getGoodsFormData(@Field("id") String id);

    /**
     * Goods details by id.
     */
    @FormUrlEncoded
    @POST("/goods/getInfo")
    C<BaseBean<GoodsInfoBean>> getGoodsInfo(@Field("id") String id);

    /**
     * Image list of one goods item, returned as plain strings.
     */
    @FormUrlEncoded
    @POST("/goods/getImages")
    C<BaseBean<BaseListBean<String>>> getGoodsImages(@Field("id") String id);

    /**
     * The current user's own goods. Paging and filters go in the map.
     */
    @FormUrlEncoded
    @POST("/my_goods/getList")
    C<BaseBean<BaseListBean<GoodsItemBean>>> getMyGoodsList(@FieldMap Map<String, String> data);

    /**
     * Create one of the user's goods from the map fields.
     */
    @FormUrlEncoded
    @POST("/my_goods/create")
    C<BaseBean> createMyGoods(@FieldMap Map<String, String> data);

    /**
     * Delete one of the user's goods. The id and any other keys go in the map.
     */
    @FormUrlEncoded
    @POST("/my_goods/delete")
    C<BaseBean> deleteMyGoods(@FieldMap Map<String, String> data);

    /**
     * Update one of the user's goods from the map fields.
     */
    @FormUrlEncoded
    @POST("/my_goods/update")
    C<BaseBean> updateMyGoods(@FieldMap Map<String, String> data);

    /**
     * Upload a goods image through form fields. The reply carries the upload result.
     */
    @FormUrlEncoded
    @POST("/my_goods/uploadImage")
    C<BaseBean<GoodsUploadImgBean>> uploadGoodsImage(@FieldMap Map<String, String> data);

    /**
     * Confirm a B-side order. The map holds the order keys, and the reply is the order container.
     */
    @FormUrlEncoded
    @POST("/my_order_b/confirm")
    C<BaseBean<OrderContainerBean>> confirmMyOrderB(@FieldMap Map<String, String> data);

    /**
     * Cancel a B-side order. The map holds the order keys, and the reply is the order container.
     */
    @FormUrlEncoded
    @POST("/my_order_b/cancel")
    C<BaseBean<OrderContainerBean>> cancelMyOrderB(@FieldMap Map<String, String> data);

    /**
     * Delete a B-side order. The map holds the order keys, and the reply is the order container.
     */
    @FormUrlEncoded
    @POST("/my_order_b/delete")
    C<BaseBean<OrderContainerBean>> deleteMyOrderB(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/my/setHomeImg")
    C<BaseBean> setHomeImg(@Field("home_img") String path);

    @FormUrlEncoded
    @POST("/my/setAvatar")
    C<BaseBean> setAvatar(@Field("avatar") String path);

    /**
     * 设置城市 POST /my/setAddress
     */
    @FormUrlEncoded
    @POST("/my/setAddress")
    C<BaseBean> setAddress(@Field("province") String provice, @Field("city") String city);

    /**
     * ##### 设置简介 POST /my/setIntro
     */
    @FormUrlEncoded
    @POST("/my/setIntro")
    C<BaseBean> setIntro(@Field("intro") String intro);

    /**
     * ##### 设置身高 POST /my/setHeight
     */
    @FormUrlEncoded
    @POST("/my/setHeight")
    C<BaseBean> setHeight(@Field("height") String height);

    /**
     * ##### 设置体重 POST /my/setWeight
     */
    @FormUrlEncoded
    @POST("/my/setWeight")
    C<BaseBean> setWeight(@Field("weight") String weight);

    /**
     * ##### 设置生日 POST /my/setBirthday
     */
    @FormUrlEncoded
    @POST("/my/setBirthday")
    C<BaseBean> setBirthday(@Field("birthday") String birthday);

    /**
     * ##### 设置性别 POST /my/setSex
     */
    @FormUrlEncoded
    @POST("/my/setSex")
    C<BaseBean> setSex(@Field("sex") String sex);

    /**
     * ##### 设置dc POST /my/setDc
     */
    @FormUrlEncoded
    @POST("/my/setDc")
    C<BaseBean> setDc(@Field("is_dc") String isDc);

    /**
     * ##### 检测昵称是否已经被用 POST /my/userNameExists
     */
    @FormUrlEncoded
    @POST("/my/userNameExists")
    C<BaseBean> checkUserNameExists(@FieldMap Map<String, String> data);

    /**
     * ##### 设置昵称 POST /my/setUsername
     */
    @FormUrlEncoded
    @POST("/my/setUsername")
    C<BaseBean> setUsername(@Field("username") String username);

    /**
     * ##### 设置认证相关图片 POST /my/setAuthPic
     */
    @FormUrlEncoded
    @POST("/my/setAuthPic")
    C<BaseBean> setAuthPic(@FieldMap Map<String, String> data);

    /**
     * ##### 保存头像 POST /my/saveFacePic
     */
    @FormUrlEncoded
    @POST("/my/saveFacePic")
    C<BaseBean> saveFacePic(@Field("pic") String pic);

    /**
     * 搜索群 POST /qun_session/search
     */
    @FormUrlEncoded
    @POST("/qun_session/search")
    C<BaseBean<BaseListBean<GroupSessionItemBean>>> searchQunSessions(@Field("word") String word, @Field("page") String page, @Field("limit") String limit);

    /**
     * ##### 取消收藏 POST /fav/delete
     */
    @FormUrlEncoded
    @POST("/fav/delete")
    C<BaseBean> deleteFav(@Field("type") String type, @Field("vid") String vid);

    /**
     * ##### 删除群 POST /my_qun/delete
     */
    @FormUrlEncoded
    @POST("/my_qun/delete")
    C<BaseBean> deleteQun(@Field("id") String qunId);

    /**
     * ##### 更新群密码 POST /my_qun/updateIsPwd
     */
    @FormUrlEncoded
    @POST("/my_qun/updateIsPwd")
    C<BaseBean> updateQunIsPwd(@Field("id") String qunId, @Field("is_pwd") String isPwd, @Field("password") String password);

    /**
     * ##### 更新群名 POST /my_qun/updateName
     */
    @FormUrlEncoded
    @POST("/my_qun/updateName")
    C<BaseBean> updateQunName(@Field("id") String qunId, @Field("name") String name);

    /**
     * ##### 更新群公告 POST /my_qun/updateNotice
     */
    @FormUrlEncoded
    @POST("/my_qun/updateNotice")
    C<BaseBean> updateQunNotice(@Field("id") String qunId, @Field("notice") String notice);

    /**
     * ##### 更新群是否收费 POST /my_qun/updateIsPay
     */
    @FormUrlEncoded
    @POST("/my_qun/updateIsPay")
    C<BaseBean> updateQunIsPay(@Field("id") String qunId, @Field("is_pay") String isPay, @Field("price") String price);

    /**
     * ##### 钱包明细列表 POST {path}
     */
    @FormUrlEncoded
    @POST("{path}")
    C<BaseBean<BaseListBean<WalletListItemBean>>> getWalletList(@Path("path") String path, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 获取粉丝列表 POST /my_fans/getList
     */
    @FormUrlEncoded
    @POST("/my_fans/getList")
    C<BaseBean<BaseListBean<FansFollowItemBean>>> getFansList(@Field("word") String word, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 获取关注列表 POST /my_follow/getList
     */
    @FormUrlEncoded
    @POST("/my_follow/getList")
    C<BaseBean<BaseListBean<FansFollowItemBean>>> getFollowList(@Field("word") String word, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 获取黑名单列表 POST /black/getList
     */
    @FormUrlEncoded
    @POST("/black/getList")
    C<BaseBean<BaseListBean<FamilyMemberItemBean>>> getBlackList(@Field("word") String word, @Field("last_id") String lastId, @Field("limit") String limit);

    /**
     * 创建关注 POST /follow/create
     */
    @FormUrlEncoded
    @POST("/follow/create")
    C<BaseBean> createFollow(@Field("target_uid") String uid);

    /**
     * 取消关注 POST /follow/delete
     */
    @FormUrlEncoded
    @POST("/follow/delete")
    C<BaseBean> deleteFollow(@Field("target_uid") String uid);

    /**
     * ##### 拉黑 POST /black/create
     */
    @FormUrlEncoded
    @POST("/black/create")
    C<BaseBean> createBlack(@Field("type") String type, @Field("gid") String gid, @Field("uid") String uid, @Field("num") String num);

    /**
     * ##### 解除拉黑 POST /black/delete
     */
    @FormUrlEncoded
    @POST("/black/delete")
    C<BaseBean> deleteBlack(@Field("uid") String uid);

    /**
     * 获取最近聊天列表 POST /msg/sessionList
     */
    @FormUrlEncoded
    @POST("/msg/sessionList")
    C<BaseBean<BaseListBean<SessionItemBean>>> getSessionList(@Field("page") String page, @Field("limit") String limit);

    /**
     * 搜索聊天列表 POST /msg/sessionSearch
     */
    @FormUrlEncoded
    @POST("/msg/sessionSearch")
    C<BaseBean<BaseListBean<SessionItemBean>>> searchSessions(@Field("word") String word, @Field("page") String page, @Field("limit") String limit);

    /**
     * ### 获取聊天列表 POST /msg/getList
     */
    @FormUrlEncoded
    @POST("/msg/getList")
    C<BaseBean<MessageBean>> getMessageList(@Field("sid") String sid, @Field("mid") String mid, @Field("limit") String limit);

    /**
     * ### 发送消息 POST /msg/send
     */
    @FormUrlEncoded
    @POST("/msg/send")
    C<BaseBean<SendMessageBean>> sendMessage(@Field("target_uid") String uid, @Field("msg") String msg, @Field("msg_type") String msgType, @Field("seq") String seq, @Field("duration") String duration);

    /**
     * ### 阿里云oss stsInfo POST /oss/getStsInfo
     */
    @POST("/oss/getStsInfo")
    C<BaseBean<AliYunStsInfoBean>> getOssStsInfo();

    /**
     * ### 获取视频源 POST /hot_video/getSource
     */
    @FormUrlEncoded
    @POST("/hot_video/getSource")
    C<BaseBean<AliVideoUrlBean>> getHotVideoSource(@Field("id") String id);

    /**
     * ### 删除消息 POST /msg/delete
     */
    @FormUrlEncoded
    @POST("/msg/delete")
    C<BaseBean> deleteMsg(@Field("id") String id);

    /**
     * ### 删除会话 POST /msg/deleteSession
     */
    @FormUrlEncoded
    @POST("/msg/deleteSession")
    C<BaseBean> deleteMessageSession(@Field("sid") String sid);

    /**
     * ### 福利任务列表 POST /fuli/getList
     */
    @FormUrlEncoded
    @POST("/fuli/getList")
    C<BaseBean<BaseListBean<TaskItemBean>>> getFuliList(@Field("words") String words, @Field("page") String page, @Field("limit") String limit);

    /**
     * ### 填写邀请码 POST /share/writeCode
     */
    @FormUrlEncoded
    @POST("/share/writeCode")
    C<BaseBean> writeShareCode(@Field("code") String code);

    /**
     * ### 委托收费信息 POST /dc/getInfo
     */
    @FormUrlEncoded
    @POST("/dc/getInfo")
    C<BaseBean<ChargeInfoBean>> getChargeInfo(@Field("uid") String uid);

    /**
     * ### 委托收费 POST /dc/create
     */
    @FormUrlEncoded
    @POST("/dc/create")
    C<BaseBean> createDc(@Field("uid") String uid, @Field("price") String price);

    /**
     * ### 确认订单 POST /tc_order/confirm
     */
    @FormUrlEncoded
    @POST("/tc_order/confirm")
    C<BaseBean> confirmTcOrder(@Field("id") String id);

    /**
     * ### 分享页面 POST /share/tcIndex
     */
    @POST("/share/tcIndex")
    C<BaseBean<ShareInfoBean>> getShareTcIndex();

    /**
     * ### 委托收费规则 POST /dc/getRule
     */
    @POST("/dc/getRule")
    C<BaseBean<DelegateChargeRuleBean>> getDcRule();

    /**
     * ### 订单列表 POST /tc_order/getList
     */
    @FormUrlEncoded
    @POST("/tc_order/getList")
    C<BaseBean<BaseListBean<OrderItemBean>>> getTcOrderList(@Field("page") String page, @Field("limit") String limit);

    /**
     * ### 取消订单 POST /tc_order/cancel
     */
    @FormUrlEncoded
    @POST("/tc_order/cancel")
    C<BaseBean> cancelTcOrder(@Field("id") String id);

    /**
     * ### 完成订单 POST /tc_order/finish
     */
    @FormUrlEncoded
    @POST("/tc_order/finish")
    C<BaseBean> finishTcOrder(@Field("id") String id);

}
