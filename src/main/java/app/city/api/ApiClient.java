package app.city.api;

import android.content.Context;

import com.peltemex.city.beans.AliYunStsInfoBean;
import com.peltemex.city.beans.AlipayResultBean;
import com.peltemex.city.beans.BannerList;
import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.ChargeInfoBean;
import com.peltemex.city.beans.CityHomeBean;
import com.peltemex.city.beans.CommentsStatBean;
import com.peltemex.city.beans.ConfigBean;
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
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.beans.GroupFileItemBean;
import com.peltemex.city.beans.GroupSessionItemBean;
import com.peltemex.city.beans.MemberRightsItemBean;
import com.peltemex.city.beans.MessageBean;
import com.peltemex.city.beans.OrderItemBean;
import com.peltemex.city.beans.PersonalPhotoItemBean;
import com.peltemex.city.beans.RuleBean;
import com.peltemex.city.beans.SendMessageBean;
import com.peltemex.city.beans.SessionItemBean;
import com.peltemex.city.beans.ShareInfoBean;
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

import app.ui.widgets.AppPrefs;
import oss.upload.DeviceInfo;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

/**
 * API requests.
 */
public class ApiClient {

    /**
     * Every method here has the same shape. It picks a service, passes the arguments in order,
     * sends the result through ResponseTransformer with the caller's context, then subscribes the
     * callback. The raw cast to ObservableTransformer<Object, Object> turns off generic checks, so
     * the compiler never confirms that a callback's type matches what the endpoint emits. A
     * mismatch shows up only when a result is delivered. Nothing is returned, so results and
     * errors reach the caller only through the callback.
     */
    public static void fetchAliyunSts(Context context, HttpCallback<AliYunStsInfoBean> callback) {
        ApiService.getApi().fetchAliyunSts().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * payId and payType are both strings and go out in this order. The compiler cannot catch a
     * swap, so the order must match ApiService.fetchAlipayPayInfo.
     */
    public static void fetchAlipayPayInfo(Context context, String payId, String payType, HttpCallback<AlipayResultBean> callback) {
        ApiService.getApi().fetchAlipayPayInfo(payId, payType).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchAlbumDetail(Context context, String id, HttpCallback<UserAlbumDetailBean> callback) {
        ApiService.getApi().fetchAlbumDetail(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * latitude, longitude and page are all strings and are forwarded exactly as given. This class
     * does not check number format or page range.
     */
    public static void fetchAlbumList(Context context, String latitude, String longitude, String page, HttpCallback<BaseListBean<UserAlbumItemBean>> callback) {
        ApiService.getApi().fetchAlbumList(latitude, longitude, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * The callback is raw, so the result arrives untyped. The receiving code has to know the shape
     * this endpoint returns.
     */
    public static void fetchAccountDetail(Context context, String payId, HttpCallback callback) {
        ApiService.getApi().fetchAccountDetail(payId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchAreaInfo(Context context, String areaId, HttpCallback callback) {
        ApiService.getApi().fetchAreaInfo(areaId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Config requests use handleConfigResponse instead of handleResponse, so their responses
     * follow different rules from the main API. This method reads the secondary config service;
     * the primary one is read by fetchAppConfigB, not by this method.
     */
    public static void fetchAppConfig(Context context, HttpCallback<ConfigBean> callback) {
        ApiService.getSecondaryConfigApi().getConfig().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Same request as fetchAppConfig, sent to the primary config service. Both deliver a
     * ConfigBean, so a caller using both cannot tell from the type which service answered.
     */
    public static void fetchAppConfigB(Context context, HttpCallback<ConfigBean> callback) {
        ApiService.getPrimaryConfigApi().getConfig().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchBannerDetail(
        Context context, String bannerId, HttpCallback callback) {
        ApiService.getApi().fetchBannerDetail(bannerId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchBannerList(Context context, HttpCallback<BannerList> callback) {
        ApiService.getApi().fetchBannerList().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchBindStatus(Context context, String uid, HttpCallback callback) {
        ApiService.getApi().fetchBindStatus(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchByCode(Context context, String code, HttpCallback callback) {
        ApiService.getApi().fetchByCode(code).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Reverse-geocodes a coordinate through the separate geocode service, not the main API. The
     * observer receives the raw response body after the shared transformer, and the caller has to
     * parse it.
     */
    public static void fetchByLocation(
        Context context,
        double latitude,
        double longitude,
        Observer<ResponseBody> observer) {
        // The service takes one "latitude,longitude" string. Swapping the two double arguments
        // queries a different place and raises no error.
        StringBuilder location = new StringBuilder();

        // append(double) uses Double.toString, so (39.9, 116.4) becomes "39.9,116.4". A value
        // below 0.001 in magnitude prints in exponent form, for example 0.0001 becomes "1.0E-4".
        location.append(latitude);
        location.append(",");
        location.append(longitude);

        ApiService.getGeocodeApi()
            .reverseGeocode("json",
                location.toString(),
                "YOUR_GEOCODE_API_KEY")
            .compose((ObservableTransformer<Object, Object>) obj -> {
                return ResponseTransformer.handleResponse(context, obj);
            })
            .subscribe(observer);
    }

    /**
     * adCode comes before the coordinates. Passing the coordinates first still compiles, because
     * every argument is a string.
     */
    public static void fetchCityHome(Context context, String adCode,
        String latitude, String longitude, HttpCallback<CityHomeBean> callback) {
        ApiService.getApi().fetchCityHome(adCode, latitude, longitude).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchChargeInfo(Context context, String goodId, HttpCallback<ChargeInfoBean> callback) {
        ApiService.getApi().fetchChargeInfo(goodId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchCommentsStat(Context context, String uid,
        HttpCallback<CommentsStatBean> callback) {
        ApiService.getApi().fetchCommentsStat(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Keyed lookup on the primary config service, with the group string as the key.
     */
    public static void fetchConfigByKey(Context context, String group, HttpCallback<ConfigBean> callback) {
        ApiService.getPrimaryConfigApi().getConfigByKey(group).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Keyed lookup on the secondary config service. The argument is called channel here, but it
     * fills the same key slot as group does in fetchConfigByKey.
     */
    public static void fetchConfigByKeyB(Context context, String channel, HttpCallback<ConfigBean> callback) {
        ApiService.getSecondaryConfigApi().getConfigByKey(channel).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Keyed lookup on the tertiary config service, with the namespace string as the key.
     */
    public static void fetchConfigByKeyC(
        Context context, String namespace, HttpCallback<ConfigBean> callback) {
        ApiService.getTertiaryConfigApi().getConfigByKey(namespace).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Unkeyed config from the tertiary service. Together with fetchAppConfig and fetchAppConfigB,
     * this reads each of the three config services once.
     */
    public static void fetchConfigD(Context context, HttpCallback<ConfigBean> callback) {
        ApiService.getTertiaryConfigApi().getConfig().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchCouponList(Context context, String uid, HttpCallback callback) {
        ApiService.getApi().fetchCouponList(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchCustomerServices(
        Context context, HttpCallback<BaseListBean<CustomerServiceItemBean>> callback) {
        ApiService.getApi().fetchCustomerServices().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchDelegateRule(
        Context context, HttpCallback<DelegateChargeRuleBean> callback) {
        ApiService.getApi().fetchDelegateRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchExchangeVipDay(Context context, HttpCallback<ExchangeVipDayBean> callback) {
        ApiService.getApi().fetchExchangeVipDay().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchExpireDate(
        Context context, String uid, HttpCallback<ExpireDateBean> callback) {
        ApiService.getApi().fetchExpireDate(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Same positional order as fetchAlbumList: latitude, longitude, then page.
     */
    public static void fetchFamilyMembers(Context context, String latitude, String longitude, String page,
        HttpCallback<BaseListBean<FamilyMemberItemBean>> callback) {
        ApiService.getApi().fetchFamilyMembers(latitude, longitude, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Fans and follows take identical arguments and deliver the same item type. Only the endpoint
     * tells the two lists apart.
     */
    public static void fetchFansList(Context context, String uid, String page, String keyword,
        HttpCallback<BaseListBean<FansFollowItemBean>> callback) {
        ApiService.getApi().fetchFansList(uid, page, keyword).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchFollowList(Context context, String uid, String page, String keyword,
        HttpCallback<BaseListBean<FansFollowItemBean>> callback) {
        ApiService.getApi().fetchFollowList(uid, page, keyword).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodRule(Context context, HttpCallback<GoodRuleBean> callback) {
        ApiService.getApi().fetchGoodRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsComments(
        Context context, String uid, HttpCallback<GoodsCommentsInfoBean> callback) {
        ApiService.getApi().fetchGoodsComments(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsCommentList(Context context, String uid, String goodId, String page,
        HttpCallback<BaseListBean<GoodsCommentsItemBean>> callback) {
        ApiService.getApi().fetchGoodsCommentList(uid, goodId, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsList(Context context, String uid, String page,
        HttpCallback<BaseListBean<GoodsItemBean>> callback) {
        ApiService.getApi().fetchGoodsList(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * page and page1 are separate values and are forwarded in this order.
     */
    public static void fetchGoodsListB(Context context, String cateId, String uid,
        String page, String page1,
        HttpCallback<BaseListBean<GoodsListItemBean>> callback) {
        ApiService.getApi().fetchGoodsListB(cateId, uid, page, page1).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Adds keyword and sort after page1, keeping the first four arguments as in fetchGoodsListB.
     */
    public static void fetchGoodsListC(Context context, String cateId, String uid,
        String page, String page1, String keyword, String sort,
        HttpCallback<BaseListBean<GoodsListItemBean>> callback) {
        ApiService.getApi().fetchGoodsListC(cateId, uid, page, page1, keyword, sort).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * deliveryWay sits between keyword and sort. Code moving from fetchGoodsListC must insert it
     * there, not append it at the end.
     */
    public static void fetchGoodsListD(Context context, String cateId, String uid,
        String page, String page1, String keyword,
        String deliveryWay,
        String sort,
        HttpCallback<BaseListBean<GoodsListItemBean>> callback) {
        ApiService.getApi().fetchGoodsListD(cateId, uid, page, page1, keyword,
            deliveryWay, sort).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGroupFiles(Context context, String uid, String page,
        HttpCallback<BaseListBean<GroupFileItemBean>> callback) {
        ApiService.getApi().fetchGroupFiles(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * role comes between uid and page. The same role argument also appears in fetchOrderList,
     * after uid.
     */
    public static void fetchGroupSessions(Context context, String uid, String role,
        String page,
        HttpCallback<BaseListBean<GroupSessionItemBean>> callback) {
        ApiService.getApi().fetchGroupSessions(uid, role, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemA3(Context context, String uid, String page, String channel,
        String lot, HttpCallback callback) {
        ApiService.getApi().fetchItemA3(uid, page, channel, lot).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * columnId is the only int argument here. It is forwarded as given, with no range check.
     */
    public static void fetchItemA4(Context context, String uid, String page, int columnId,
        String channel, String lot, HttpCallback callback) {
        ApiService.getApi().fetchItemA4(uid, page, columnId, channel, lot).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemA5(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemA5(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemB(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemB(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Four strings in a fixed order: uid, nickname, tips, remark. An empty or null value is passed
     * on unchanged.
     */
    public static void fetchItemB2(Context context, String uid, String nickname,
        String tips, String remark, HttpCallback callback) {
        ApiService.getApi().fetchItemB2(uid, nickname, tips, remark).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemC(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemC(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemD(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemD(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * lat comes before lng, the same order used by fetchItemE2 and fetchSendChat.
     */
    public static void fetchItemD2(Context context, String id, String channel,
        String lat, String lng, HttpCallback callback) {
        ApiService.getApi().fetchItemD2(id, channel, lat, lng).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemE(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemE(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemE2(Context context, String uid, String channel,
        String lat, String lng, HttpCallback callback) {
        ApiService.getApi().fetchItemE2(uid, channel, lat, lng).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemF(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemF(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemG(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemG(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemH(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemH(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemI(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemI(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemJ(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemJ(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemL(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemL(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemM(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemM(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * uid, commentId, commentType in this order; all three are strings.
     */
    public static void fetchItemN(Context context, String uid, String commentId,
        String commentType,
        HttpCallback callback) {
        ApiService.getApi().fetchItemN(uid, commentId, commentType).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemN2(Context context, String uid,
        HttpCallback callback) {
        ApiService.getApi().fetchItemN2(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemO(Context context, String uid, String channel,
        String page, HttpCallback callback) {
        ApiService.getApi().fetchItemO(uid, channel, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemO2(Context context, String uid,
        HttpCallback callback) {
        ApiService.getApi().fetchItemO2(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemP(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemP(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemQ(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemQ(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemR(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemR(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemS(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemS(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemZ(Context context, String id, HttpCallback callback) {
        ApiService.getApi().fetchItemZ(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchKeyedItem(Context context, String key, HttpCallback callback) {
        ApiService.getApi().fetchKeyedItem(key).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchLevelInfo(Context context, String adCode, HttpCallback callback) {
        ApiService.getApi().fetchLevelInfo(adCode).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * The map endpoints send whatever keys the caller puts in params. This class adds none, so
     * every required field must already be in the map.
     */
    public static void fetchMapA(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapA(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapB(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapB(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapC(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapC(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapD(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapD(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapE(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapE(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapF(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapF(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapG(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapG(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapH(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapH(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapI(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapI(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapJ(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapJ(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapK(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapK(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapL(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapL(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapM(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapM(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapN(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapN(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapO(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapO(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapP(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapP(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapQ(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapQ(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapR(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapR(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapS(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapS(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapT(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapT(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapU(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapU(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapV(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapV(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapW(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapW(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapX(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapX(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapY(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapY(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapZ(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().fetchMapZ(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMemberInfo(
        Context context, HttpCallback<DsMemberInfoBean> callback) {
        ApiService.getApi().fetchMemberInfo().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMemberRights(Context context,
        HttpCallback<BaseListBean<MemberRightsItemBean>> callback) {
        ApiService.getApi().fetchMemberRights().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * messageId comes first and uid last. This differs from most methods here, where uid leads.
     */
    public static void fetchMessageDetail(Context context, String messageId, String messageType,
        String uid,
        HttpCallback<MessageBean> callback) {
        ApiService.getApi().fetchMessageDetail(messageId, messageType, uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * The json string is forwarded unchanged. It is neither built nor validated here.
     */
    public static void fetchOffsetItem(Context context, String json, HttpCallback callback) {
        ApiService.getApi().fetchOffsetItem(json).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchOrderList(Context context, String uid, String role,
        HttpCallback<BaseListBean<OrderItemBean>> callback) {
        ApiService.getApi().fetchOrderList(uid, role).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairB(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().fetchPairB(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairC(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().fetchPairC(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * The second argument is a time string, not an id like in the neighbouring pair calls. Its
     * format is whatever the caller supplies.
     */
    public static void fetchPairD(Context context, String uid, String time, HttpCallback callback) {
        ApiService.getApi().fetchPairD(uid, time).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairE(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().fetchPairE(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairF(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().fetchPairF(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairG(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().fetchPairG(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairH(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().fetchPairH(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * time comes before adCode. This is the reverse of fetchPairD, where time is second.
     */
    public static void fetchPairI(Context context, String time, String adCode, HttpCallback callback) {
        ApiService.getApi().fetchPairI(time, adCode).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * type comes before page.
     */
    public static void fetchPairJ(Context context, String type, String page, HttpCallback callback) {
        ApiService.getApi().fetchPairJ(type, page).compose((ObservableTransformer<Object, Object>) obj -> {

            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPagedA(Context context, String uid, String page, HttpCallback callback) {
        ApiService.getApi().fetchPagedA(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPagedB(Context context, String uid, String page, HttpCallback callback) {
        ApiService.getApi().fetchPagedB(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPayInfo(Context context, String name, HttpCallback callback) {
        ApiService.getApi().fetchPayInfo(name).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * tag is the last string before the callback and is sent as given, even when empty.
     */
    public static void fetchPhotoList(Context context, String uid, String page, String tag,
        HttpCallback<BaseListBean<PersonalPhotoItemBean>> callback) {
        ApiService.getApi().fetchPhotoList(uid, page, tag).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchRedeemInfo(Context context, String uid, HttpCallback callback) {
        ApiService.getApi().fetchRedeemInfo(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchRegionList(Context context, String content, HttpCallback callback) {
        ApiService.getApi().fetchRegionList(content).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchRule(Context context, HttpCallback<RuleBean> callback) {
        ApiService.getApi().fetchRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchSessionList(Context context, String uid, String page,
        HttpCallback<BaseListBean<SessionItemBean>> callback) {
        ApiService.getApi().fetchSessionList(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchSessionListB(Context context, String uid, String page, String keyword,
        HttpCallback<BaseListBean<SessionItemBean>> callback) {
        ApiService.getApi().fetchSessionListB(uid, page, keyword).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchShareInfo(Context context, HttpCallback<ShareInfoBean> callback) {
        ApiService.getApi().fetchShareInfo().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchShopInfo(Context context, String uid, HttpCallback callback) {
        ApiService.getApi().fetchShopInfo(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchSignInfo(Context context, String uid, HttpCallback callback) {
        ApiService.getApi().fetchSignInfo(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Named as a setter, but it takes the same path as the fetch calls. Success or failure arrives
     * only through the callback.
     */
    public static void setUsername(Context context, String username, HttpCallback callback) {
        ApiService.getApi().setUsername(username).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchTagList(Context context, String content, HttpCallback callback) {
        ApiService.getApi().fetchTagList(content).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchTopicInfo(Context context, String topicId, HttpCallback callback) {
        ApiService.getApi().fetchTopicInfo(topicId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchTradeRecord(Context context, String payId, HttpCallback callback) {
        ApiService.getApi().fetchTradeRecord(payId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * code, tpo and customerId are three strings in a fixed order.
     */
    public static void fetchTripleK(
        Context context, String code, String tpo, String customerId, HttpCallback callback) {
        ApiService.getApi().fetchTripleK(code, tpo, customerId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Builds a multipart body with the common fields plus one file part, but does not send it. The
     * caller can add more parts, then calls build(); the request itself is made elsewhere.
     */
    public static MultipartBody.Builder uploadFile(String filePath) {
        // The file is not opened here. OkHttp reads a file-backed body only when the request is
        // written, so a missing or unreadable path fails at send time, not in this method.
        File file = new File(filePath);
        // The type comes only from the last path segment through resolveMediaType, so
        // "/sdcard/a/b.png" is typed from "b.png".
        RequestBody reqBody = RequestBody.create(
            resolveMediaType(file.getName()), file
        );
        // The common fields are added first, so they come before "file" in the body. The part's
        // filename is the whole filePath as given, not file.getName(), so a server reading the
        // filename sees the full path.
        return buildCommonParams().addFormDataPart("file", filePath, reqBody);
    }

    /**
     * message, lat and lng are all strings. lat comes before lng, and the callback receives
     * SendMessageBean.
     */
    public static void fetchSendChat(
        Context context,
        String uid,
        String fromId,
        String message,
        String lat, String lng,
        HttpCallback<SendMessageBean> callback) {
        ApiService.getApi().fetchSendChat(uid, fromId, message, lat, lng).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * fId comes before mainId, and both are strings.
     */
    public static void fetchUserByPair(Context context, String fId, String mainId, HttpCallback<UserBean> callback) {
        ApiService.getApi().fetchUserByPair(fId, mainId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Has the same arguments as fetchUserByTripleB. Only the endpoint differs, so picking the
     * wrong method compiles without complaint.
     */
    public static void fetchUserByTriple(Context context, String uid, String channel, String referrer, HttpCallback<UserBean> callback) {
        ApiService.getApi().fetchUserByTriple(uid, channel, referrer).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserByTripleB(Context context, String uid, String channel, String referrer, HttpCallback<UserBean> callback) {
        ApiService.getApi().fetchUserByTripleB(uid, channel, referrer).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserInfo(Context context, HttpCallback<UserBean> callback) {
        ApiService.getApi().fetchUserInfo().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * page and page1 come before adCode, unlike fetchCityHome where adCode leads.
     */
    public static void fetchUserPics(Context context, String page, String page1, String adCode,
        HttpCallback<BaseListBean<UserPicItemBean>> callback) {
        ApiService.getApi().fetchUserPics(page, page1, adCode).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserPrivate(Context context, HttpCallback<UserPrivateBean> callback) {
        ApiService.getApi().fetchUserPrivate().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserRule(Context context, HttpCallback<UserRuleBean> callback) {
        ApiService.getApi().fetchUserRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchVoucherInfo(Context context, String uid, HttpCallback callback) {
        ApiService.getApi().fetchVoucherInfo(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchWalletHome(Context context, HttpCallback<WalletHomeBean> callback) {
        ApiService.getApi().fetchWalletHome().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Same argument order as the Alipay call, payId then payType. The result type differs, so each
     * payment channel needs its own callback.
     */
    public static void fetchWxPayResult(Context context, String payId, String payType, HttpCallback<WxPayResultBean> callback) {
        ApiService.getApi().fetchWxPayResult(payId, payType).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchWalletIncomeStat(Context context, String uid, HttpCallback<WalletIncomeStatBean> callback) {
        ApiService.getApi().fetchWalletIncomeStat(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * channel comes after page, the reverse of fetchItemO where channel comes before page.
     */
    public static void fetchWalletList(Context context, String uid, String page, String channel,
        HttpCallback<BaseListBean<WalletListItemBean>> callback) {
        ApiService.getApi().fetchWalletList(uid, page, channel).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchWithdrawHome(
        Context context, HttpCallback<WalletWithdrawHomeBean> callback) {
        ApiService.getApi().fetchWithdrawHome().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * params is forwarded unchanged. Unlike uploads built with buildCommonParams, no device id or
     * auth code is added here.
     */
    public static void submitFormData(
        Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().submitFormData(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Maps a file name to the MIME type used for its upload part. The name must not be null,
     * because replace is called on it before any check.
     */
    public static MediaType resolveMediaType(String name) {
        // Every "#" is removed before the lookup, so "pic#1.png" is looked up as "pic1.png". The
        // platform file-name map decides by extension, for example "photo.jpg" gives "image/jpeg".
        String contentType = URLConnection.getFileNameMap()
            .getContentTypeFor(name.replace("#", ""));
        // The map returns null for an unknown or missing extension, such as "notes" or "data.xyz".
        // In that case the part is sent as generic binary rather than with no type at all.
        if (contentType == null) {
            contentType = "application/octet-stream";
        }

        return MediaType.a(contentType);
    }

    /**
     * Each call returns a new form builder, so parts from one upload never carry over into
     * another. The device id and auth code are read at call time, so a changed auth code is used
     * by the next upload. The "sign" and "pro_id" values are fixed literals and are the same on
     * every upload.
     */
    public static MultipartBody.Builder buildCommonParams() {
        // FORM makes the body multipart/form-data, which a file field needs.
        return new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("device_id", DeviceInfo.getDeviceId())
            .addFormDataPart("auth_code", AppPrefs.getString(AppPrefs.KEY_AUTH_CODE))
            .addFormDataPart("sign", "sign")
            .addFormDataPart("pro_id", "3");
    }
}
