/*
 * Thin static wrappers over the app's HTTP services; the class holds no state of its own. Most
 * methods fetch a service from ApiService (the main API, three config services or a geocode
 * service) and call one endpoint with the caller's arguments unchanged. The resulting observable
 * goes through ResponseTransformer, using handleConfigResponse for config calls and handleResponse
 * for the rest, and is then subscribed with the caller's callback, so results only ever reach the
 * caller through that callback. Separately, buildCommonParams, resolveMediaType and uploadFile
 * build a multipart form for file uploads. They put the shared device and auth fields first and
 * then the file part, typed from its name.
 */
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
import com.peltemex.city.beans.HomeInfoBean;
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
     * Every endpoint wrapper below follows this shape: call the service method, compose it with a
     * ResponseTransformer handler that receives the caller's Context, then subscribe the callback.
     * Here the response is delivered to the callback as AliYunStsInfoBean.
     */
    public static void fetchStsToken(Context context, HttpCallback<AliYunStsInfoBean> callback) {
        // The cast to ObservableTransformer<Object, Object> lets one untyped lambda fit any
        // service result. In exchange, the compiler never checks that the callback's bean type
        // matches what the service emits, so a mismatch shows up only at run time.
        ApiService.getApi().getOssStsInfo().compose((ObservableTransformer<Object, Object>) obj -> {
            // compose invokes this lambda right away, while the chain is being assembled, and
            // passes context into handleResponse; what that handler keeps of the Context is
            // decided there.
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * payId and payType are both strings and go out in this order. The compiler cannot catch a
     * swap, so the order must match CityApi.createAlipayOrder.
     */
    public static void createAlipayOrder(Context context, String payId, String payType, HttpCallback<AlipayResultBean> callback) {
        // The result arrives as AlipayResultBean. createWechatOrder takes the same payId, payType
        // pair in the same order but calls createWxPayOrder and yields WxPayResultBean.
        ApiService.getApi().createAlipayOrder(payId, payType).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchAlbumDetail(Context context, String id, HttpCallback<UserAlbumDetailBean> callback) {
        // id is forwarded as-is to getUserAlbumInfo; an empty or null id is not caught here.
        ApiService.getApi().getUserAlbumInfo(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * uid, page and limit are all strings and are forwarded exactly as given. This class
     * does not check number format or page range.
     */
    public static void fetchAlbumList(Context context, String uid, String page, String limit, HttpCallback<BaseListBean<UserAlbumItemBean>> callback) {
        // This lists albums for a user; fetchAlbumPics pages the pictures inside one album by its
        // aid.
        ApiService.getApi().getUserAlbumList(uid, page, limit).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Despite the name, this calls openWalletVip with payId. The callback is a raw HttpCallback,
     * so the signature fixes no result type.
     */
    public static void payByBalance(Context context, String payId, HttpCallback callback) {
        ApiService.getApi().openWalletVip(payId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setWeight(Context context, String weight, HttpCallback callback) {
        // The profile setters (setWeight, setHeight, setBirthday, setIntro, updateUsername,
        // updateGender, setAvatar, setAddress) each pass their strings unchanged to a same-named
        // or close service call. Units, formats and length limits are left to the server.
        ApiService.getApi().setWeight(weight).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchAppConfig(Context context, HttpCallback<ConfigBean> callback) {
        // Uses the secondary config service, while fetchAppConfigB uses the primary one. The
        // suffix does not follow the service order, so check which getter a caller needs.
        ApiService.getSecondaryConfigApi().getConfig().compose((ObservableTransformer<Object, Object>) obj -> {
            // Config responses go through handleConfigResponse instead of handleResponse, so they
            // are unwrapped by a separate path from the main API.
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchAppConfigB(Context context, HttpCallback<ConfigBean> callback) {
        // The same getConfig call as fetchAppConfig, sent to the primary config service.
        ApiService.getPrimaryConfigApi().getConfig().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setHomeImg(
        Context context, String bannerId, HttpCallback callback) {
        // bannerId is sent to setHomeImg; the ids come from the BannerList that fetchBannerList
        // returns.
        ApiService.getApi().setHomeImg(bannerId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchBannerList(Context context, HttpCallback<BannerList> callback) {
        // The service method called is getLiveList, yet the callback expects a BannerList; the two
        // must agree at run time because of the unchecked cast.
        ApiService.getApi().getLiveList().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void requestUpdateZfbAccount(Context context, String uid, HttpCallback callback) {
        // Only uid is sent, to setWalletExtract; no account fields are passed from here.
        ApiService.getApi().setWalletExtract(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void writeShareCode(Context context, String code, HttpCallback callback) {
        // code is forwarded unchanged; no trimming or case change happens here.
        ApiService.getApi().writeShareCode(code).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Unlike the other wrappers, this one takes a plain Observer<ResponseBody>. The caller gets
     * the unparsed body and must read and close it itself.
     */
    public static void fetchByLocation(
        Context context,
        double latitude,
        double longitude,
        Observer<ResponseBody> observer) {
        // Builds the location as "latitude,longitude" with latitude first, e.g. 31.5 and 121.25
        // give "31.5,121.25".
        StringBuilder location = new StringBuilder();

        // append(double) uses Double.toString, so a magnitude below 0.001 comes out in exponent
        // form, for example 0.0001 becomes "1.0E-4", and that text goes into the request
        // unchanged.
        location.append(latitude);
        location.append(",");
        location.append(longitude);

        // Goes to the separate geocode service rather than getApi(). The literal "json" is passed
        // as the first argument, followed by the location string and the key string.
        ApiService.getGeocodeApi()
            .reverseGeocode("json",
                location.toString(),
                "YOUR_GEOCODE_API_KEY")
            .compose((ObservableTransformer<Object, Object>) obj -> {
                // The geocode reply is still run through the same handleResponse as app API calls
                // before it reaches the observer.
                return ResponseTransformer.handleResponse(context, obj);
            })
            .subscribe(observer);
    }

    /**
     * uid comes before the coordinates, lng before lat. Passing them in another order still
     * compiles, because every argument is a string.
     */
    public static void getCityHome(Context context, String uid,
        String lng, String lat, HttpCallback<CityHomeBean> callback) {
        // Forwards to getHomeTcIndex in the order uid, lng, lat. A swap of lng and lat is not
        // detectable here.
        ApiService.getApi().getHomeTcIndex(uid, lng, lat).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchChargeInfo(Context context, String goodId, HttpCallback<ChargeInfoBean> callback) {
        // goodId goes to getChargeInfo, and the reply is read as ChargeInfoBean.
        ApiService.getApi().getChargeInfo(goodId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchCommentsStat(Context context, String uid,
        HttpCallback<CommentsStatBean> callback) {
        // Comment statistics for the given uid, from getGoodsCommentsStat; fetchGoodsCommentInfo
        // and fetchGoodsCommentList read the same comments in other shapes.
        ApiService.getApi().getGoodsCommentsStat(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchConfigByKey(Context context, String group, HttpCallback<ConfigBean> callback) {
        // Keyed config lookup on the primary service. B targets the secondary service and C the
        // tertiary, matching fetchAppConfigB, fetchAppConfig and fetchConfigD for the unkeyed
        // calls.
        ApiService.getPrimaryConfigApi().getConfigByKey(group).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchConfigByKeyB(Context context, String channel, HttpCallback<ConfigBean> callback) {
        // Same keyed lookup as fetchConfigByKey, on the secondary config service.
        ApiService.getSecondaryConfigApi().getConfigByKey(channel).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchConfigByKeyC(
        Context context, String namespace, HttpCallback<ConfigBean> callback) {
        // Same keyed lookup, on the tertiary config service.
        ApiService.getTertiaryConfigApi().getConfigByKey(namespace).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchConfigD(Context context, HttpCallback<ConfigBean> callback) {
        // Unkeyed getConfig on the tertiary service, which is also used by fetchConfigByKeyC.
        ApiService.getTertiaryConfigApi().getConfig().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleConfigResponse(context, obj);
        }).subscribe(callback);
    }

    public static void getUserInfo(Context context, String uid, HttpCallback callback) {
        // Calls getHomeTcInfo with uid and reports through a raw HttpCallback, so callers cast the
        // result themselves. fetchUserInfo, by contrast, loads the signed-in user's own record via
        // getMyIndex.
        ApiService.getApi().getHomeTcInfo(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchCustomerServices(
        Context context, HttpCallback<BaseListBean<CustomerServiceItemBean>> callback) {
        // Reads the customer service list from getWalletServiceList, which is part of the wallet
        // endpoints.
        ApiService.getApi().getWalletServiceList().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchDelegateRule(
        Context context, HttpCallback<DelegateChargeRuleBean> callback) {
        // The rule text for delegated charges. createDelegateCharge and setDc send the related
        // writes.
        ApiService.getApi().getDcRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchExchangeableVipDays(Context context, HttpCallback<ExchangeVipDayBean> callback) {
        // Reads how many VIP days can be exchanged. requestExchangeVip then performs the exchange
        // and returns the new expiry as ExpireDateBean.
        ApiService.getApi().getWalletCanExchangeVipDay().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void requestExchangeVip(
        Context context, String uid, HttpCallback<ExpireDateBean> callback) {
        // uid is forwarded to exchangeWalletVip, and the callback receives ExpireDateBean.
        ApiService.getApi().exchangeWalletVip(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * word filters the list by name; lastId is the last item already shown.
     */
    public static void fetchBlockList(Context context, String word, String lastId, String limit,
        HttpCallback<BaseListBean<FamilyMemberItemBean>> callback) {
        // Paged by cursor (lastId) rather than page number. To start from the top, the caller
        // supplies whatever lastId value the server takes for "no previous item".
        ApiService.getApi().getBlackList(word, lastId, limit).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchFansList(Context context, String uid, String page, String keyword,
        HttpCallback<BaseListBean<FansFollowItemBean>> callback) {
        // Fans and follows share FansFollowItemBean and the order uid, page, keyword; here the
        // keyword comes last, while in fetchBlockList the search word comes first.
        ApiService.getApi().getFansList(uid, page, keyword).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchFollowList(Context context, String uid, String page, String keyword,
        HttpCallback<BaseListBean<FansFollowItemBean>> callback) {
        // Same argument order as fetchFansList, sent to getFollowList.
        ApiService.getApi().getFollowList(uid, page, keyword).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * A page of the user cards of a user list (BaseUserListActivity); type is the list's request type.
     */
    public static void fetchUserList(Context context, String type, String page, String limit,
        HttpCallback<BaseListBean<HomeInfoBean>> callback) {
        // The service call is getFansPage, with type selecting which user list the server returns.
        ApiService.getApi().getFansPage(type, page, limit).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsRule(Context context, HttpCallback<GoodRuleBean> callback) {
        // Reads GoodRuleBean from getGoodsRule, with no arguments.
        ApiService.getApi().getGoodsRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsCommentInfo(
        Context context, String uid, HttpCallback<GoodsCommentsInfoBean> callback) {
        // Summary comment information for uid; fetchGoodsCommentList pages the individual
        // comments.
        ApiService.getApi().getGoodsCommentInfo(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsCommentList(Context context, String uid, String goodId, String page,
        HttpCallback<BaseListBean<GoodsCommentsItemBean>> callback) {
        // Order is uid, goodId, page, which the service call receives unchanged.
        ApiService.getApi().getGoodsCommentsList(uid, goodId, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsList(Context context, String uid, String page,
        HttpCallback<BaseListBean<GoodsItemBean>> callback) {
        // Calls getFavGoodsList, so the list returned is the user's favourites, paged by page.
        ApiService.getApi().getFavGoodsList(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserGoodsList(Context context, String cateId, String uid,
        String page, String page1,
        HttpCallback<BaseListBean<GoodsListItemBean>> callback) {
        // page and page1 are both forwarded, as the third and fourth arguments to
        // getHomeTcGoodsList. Their order after cateId and uid must match that method.
        ApiService.getApi().getHomeTcGoodsList(cateId, uid, page, page1).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * path is the list's name under /tc_goods/, such as getList, getFavList or getRandList.
     */
    public static void fetchGoodsListByPath(Context context, String path, String page,
        String limit, String word, String province, String city,
        HttpCallback<BaseListBean<GoodsListItemBean>> callback) {
        // path is passed as a value, so one method serves several lists; an unknown path is only
        // rejected by the server.
        ApiService.getApi().getGoodsListByPath(path, page, limit, word, province, city).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * sex and age come after the place, province then city.
     */
    public static void searchGoodsList(Context context, String page, String limit,
        String words, String province, String city,
        String sex,
        String age,
        HttpCallback<BaseListBean<GoodsListItemBean>> callback) {
        // Seven strings go out in this fixed order: page, limit, words, province, city, sex, age.
        ApiService.getApi().searchGoodsList(page, limit, words, province, city,
            sex, age).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGroupFiles(Context context, String uid, String page,
        HttpCallback<BaseListBean<GroupFileItemBean>> callback) {
        // This calls getFavVideoList, even though the callback is typed for GroupFileItemBean.
        ApiService.getApi().getFavVideoList(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGroupSessions(Context context, String uid, String role,
        String page,
        HttpCallback<BaseListBean<GroupSessionItemBean>> callback) {
        // uid, role, page are forwarded unchanged to searchQunSessions.
        ApiService.getApi().searchQunSessions(uid, role, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void blockUser(Context context, String uid, String page, String channel,
        String lot, HttpCallback callback) {
        // Blocking sends four strings to createBlack, but removeBlockedUser later needs only uid.
        ApiService.getApi().createBlack(uid, page, channel, lot).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void createReport(Context context, String uid, String page, int columnId,
        String channel, String lot, HttpCallback callback) {
        // columnId is the one int among the arguments here, and it sits between page and channel;
        // the other arguments are strings.
        ApiService.getApi().createReport(uid, page, columnId, channel, lot).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchCityGoodsFormData(Context context, String id, HttpCallback callback) {
        // Form data for a goods item by id; fetchItemR reads the same kind of data through
        // getGoodsFormData.
        ApiService.getApi().getCityGoodsFormData(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void deleteGoods(Context context, String id, HttpCallback callback) {
        // This overload takes a String id and calls deleteTcGoods, while the Map overload below
        // calls deleteTcGoodsByParams. Passing a bare null literal as the second argument does not
        // compile, because it matches both overloads.
        ApiService.getApi().deleteTcGoods(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void editAlbum(Context context, String uid, String nickname,
        String tips, String remark, HttpCallback callback) {
        // Four strings in the order uid, nickname, tips, remark go to updateUserAlbum.
        ApiService.getApi().updateUserAlbum(uid, nickname, tips, remark).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void addFavorite(Context context, String id, HttpCallback callback) {
        // addFavorite and cancelFavorite take the same id, calling createTcGoodsFav and
        // deleteTcGoodsFav. Repeated calls are not deduplicated here.
        ApiService.getApi().createTcGoodsFav(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void cancelFavorite(Context context, String id, HttpCallback callback) {
        ApiService.getApi().deleteTcGoodsFav(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * star, body and picList are the same fields, in the same order, as in publishGoodsComment.
     */
    public static void editGoodsComment(Context context, String id, String star,
        String body, String picList, HttpCallback callback) {
        // An edit is keyed by the comment's id, whereas publishGoodsComment is keyed by the goods
        // id gid.
        ApiService.getApi().updateGoodsComment(id, star, body, picList).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void buyGoods(Context context, String id, HttpCallback callback) {
        // Sends only the goods id to buyTcGoods; payment details are not part of this call.
        ApiService.getApi().buyTcGoods(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void publishGoodsComment(Context context, String gid, String star,
        String body, String picList, HttpCallback callback) {
        // picList is a single string, so the caller joins multiple pictures into one value before
        // calling.
        ApiService.getApi().createGoodsComment(gid, star, body, picList).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void deleteGoodsComment(Context context, String id, HttpCallback callback) {
        // Removes a comment by id via deleteGoodsComment. deleteComment, further down, sends uid
        // and id to deleteGoodsCommentBody instead.
        ApiService.getApi().deleteGoodsComment(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void deletePhoto(Context context, String id, HttpCallback callback) {
        // deletePhoto removes one picture and deleteAlbum removes an album, each by id alone.
        ApiService.getApi().deleteUserPic(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void deleteAlbum(Context context, String id, HttpCallback callback) {
        ApiService.getApi().deleteUserAlbum(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void confirmOrder(Context context, String id, HttpCallback callback) {
        // confirmOrder, cancelOrder and finishOrder each move one order by id through a separate
        // service call. Nothing here enforces which step may follow which.
        ApiService.getApi().confirmTcOrder(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void cancelOrder(Context context, String id, HttpCallback callback) {
        ApiService.getApi().cancelTcOrder(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void finishOrder(Context context, String id, HttpCallback callback) {
        ApiService.getApi().finishTcOrder(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void recallMessage(Context context, String id, HttpCallback callback) {
        // The service call is deleteMsg, keyed by the message id.
        ApiService.getApi().deleteMsg(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void createAlbum(Context context, String uid, String commentId,
        String commentType,
        HttpCallback callback) {
        // Creates an album with uid, commentId, commentType passed in that order.
        ApiService.getApi().createUserAlbum(uid, commentId, commentType).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void follow(Context context, String uid,
        HttpCallback callback) {
        // follow and unfollow take only the target uid, calling createFollow and deleteFollow.
        ApiService.getApi().createFollow(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void updateQunIsPwd(Context context, String uid, String channel,
        String page, HttpCallback callback) {
        // Arguments go to updateQunIsPwd in the order uid, channel, page.
        ApiService.getApi().updateQunIsPwd(uid, channel, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void unfollow(Context context, String uid,
        HttpCallback callback) {
        ApiService.getApi().deleteFollow(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void deleteSession(Context context, String id, HttpCallback callback) {
        // Removes a whole message session by id, in contrast to recallMessage, which removes one
        // message.
        ApiService.getApi().deleteMessageSession(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemQ(Context context, String id, HttpCallback callback) {
        // fetchItemQ, fetchItemR, fetchGoodsImages and fetchItemZ all take one id and differ only
        // in the service call: getGoodsInfo, getGoodsFormData, getGoodsImages and
        // getHotVideoSource.
        ApiService.getApi().getGoodsInfo(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemR(Context context, String id, HttpCallback callback) {
        ApiService.getApi().getGoodsFormData(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchGoodsImages(Context context, String id, HttpCallback callback) {
        ApiService.getApi().getGoodsImages(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchItemZ(Context context, String id, HttpCallback callback) {
        ApiService.getApi().getHotVideoSource(id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setAvatar(Context context, String key, HttpCallback callback) {
        // key is sent as the avatar value; it is not a file, so any upload has to happen before
        // this call.
        ApiService.getApi().setAvatar(key).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setBirthday(Context context, String birthday, HttpCallback callback) {
        ApiService.getApi().setBirthday(birthday).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void editGoods(Context context, Map<String, String> params, HttpCallback callback) {
        // The Map-based wrappers from here on forward the caller's map whole. Keys and values are
        // chosen by the caller, and this class adds no fields, so every required parameter has to
        // be in the map.
        ApiService.getApi().updateTcGoods(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void deleteGoods(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().deleteTcGoodsByParams(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void publishGoods(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().createTcGoods(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapD(Context context, Map<String, String> params, HttpCallback callback) {
        // Calls getFavGoodsByParams, the map-based counterpart of fetchGoodsList.
        ApiService.getApi().getFavGoodsByParams(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMyGoodsList(Context context, Map<String, String> params, HttpCallback callback) {
        // Reads the caller's own goods list; publishGoods, editGoods and deleteGoods change
        // entries in it.
        ApiService.getApi().getMyGoodsList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapF(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().getVideoList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapG(Context context, Map<String, String> params, HttpCallback callback) {
        // The map is sent to getHomeIndex; fetchMapH sends a map to getHomeGoodsList.
        ApiService.getApi().getHomeIndex(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapH(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().getHomeGoodsList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchBuyerOrders(Context context, Map<String, String> params, HttpCallback callback) {
        // Reads the MyOrderC list; fetchMapJ, fetchMapK and fetchMapL call finish, cancel and
        // delete on that same MyOrderC family.
        ApiService.getApi().getMyOrderCList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapJ(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().finishMyOrderC(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapK(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().cancelMyOrderC(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapL(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().deleteMyOrderC(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchSellerOrders(Context context, Map<String, String> params, HttpCallback callback) {
        // Reads getMyOrderList; fetchMapX, fetchMapY and fetchMapZ act through the MyOrderB calls
        // for confirm, cancel and delete.
        ApiService.getApi().getMyOrderList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapN(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().getGoodsRandList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setAuthPic(Context context, Map<String, String> params, HttpCallback callback) {
        // Picture data for auth goes in as a string map, so any upload has already happened and
        // only references are sent.
        ApiService.getApi().setAuthPic(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void searchGoods(Context context, Map<String, String> params, HttpCallback callback) {
        // searchGoods uses getGoodsList and fetchMapR uses getGoodsListByParams; both take the
        // same map type.
        ApiService.getApi().getGoodsList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchBoughtGoods(Context context, Map<String, String> params, HttpCallback callback) {
        // Sends the map to getGoodsBuyList; paging keys, if any, belong in the map.
        ApiService.getApi().getGoodsBuyList(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapR(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().getGoodsListByParams(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapS(Context context, Map<String, String> params, HttpCallback callback) {
        // Creates an order from the caller's map via createGoodsOrder; the result type is left
        // unchecked by the raw callback.
        ApiService.getApi().createGoodsOrder(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapT(Context context, Map<String, String> params, HttpCallback callback) {
        // fetchMapT, fetchMapU and fetchMapV create, delete and update through the MyGoods calls.
        ApiService.getApi().createMyGoods(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapU(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().deleteMyGoods(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapV(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().updateMyGoods(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapW(Context context, Map<String, String> params, HttpCallback callback) {
        // Despite the image in the service name, this sends a string map and no multipart body;
        // uploadFile is what builds multipart content.
        ApiService.getApi().uploadGoodsImage(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapX(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().confirmMyOrderB(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapY(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().cancelMyOrderB(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchMapZ(Context context, Map<String, String> params, HttpCallback callback) {
        ApiService.getApi().deleteMyOrderB(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void getMemberConfig(
        Context context, HttpCallback<DsMemberInfoBean> callback) {
        // Membership options come from getVipList as DsMemberInfoBean, and getMemberRights lists
        // the rights that go with them.
        ApiService.getApi().getVipList().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void getMemberRights(Context context,
        HttpCallback<BaseListBean<MemberRightsItemBean>> callback) {
        ApiService.getApi().getVipRights().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * The session's messages older than the message lastId (all when it is empty), at most limit.
     */
    public static void fetchMessageList(Context context, String sessionId, String lastId,
        String limit,
        HttpCallback<MessageBean> callback) {
        // Order is sessionId, lastId, limit, forwarded as given.
        ApiService.getApi().getMessageList(sessionId, lastId, limit).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchOffsetItem(Context context, String json, HttpCallback callback) {
        // json is sent as one string to deleteQun; this class neither builds nor checks it.
        ApiService.getApi().deleteQun(json).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchOrderList(Context context, String uid, String role,
        HttpCallback<BaseListBean<OrderItemBean>> callback) {
        // uid and role select the order list; there is no page argument, unlike most list calls
        // here.
        ApiService.getApi().getTcOrderList(uid, role).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void reportComment(Context context, String uid, String id, HttpCallback callback) {
        // reportComment and deleteComment both send uid then id.
        ApiService.getApi().reportGoodsComment(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void deleteComment(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().deleteGoodsCommentBody(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * The second argument is the price, sent in whatever format the caller supplies.
     */
    public static void createDelegateCharge(Context context, String uid, String price, HttpCallback callback) {
        ApiService.getApi().createDc(uid, price).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void addPhotos(Context context, String uid, String id, HttpCallback callback) {
        // Calls createUserPic with uid and id; the pictures are referenced by id, not uploaded
        // here.
        ApiService.getApi().createUserPic(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void updateQunName(Context context, String uid, String id, HttpCallback callback) {
        // updateQunName and updateQunNotice take the same two strings and differ only in the
        // service call.
        ApiService.getApi().updateQunName(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void updateQunNotice(Context context, String uid, String id, HttpCallback callback) {
        ApiService.getApi().updateQunNotice(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairH(Context context, String uid, String id, HttpCallback callback) {
        // Forwards uid and id to setUserPicTop.
        ApiService.getApi().setUserPicTop(uid, id).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * province comes before city.
     */
    public static void setAddress(Context context, String province, String city, HttpCallback callback) {
        ApiService.getApi().setAddress(province, city).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPairJ(Context context, String type, String page, HttpCallback callback) {
        // Forwards type and page to createFav in that order.
        ApiService.getApi().createFav(type, page).compose((ObservableTransformer<Object, Object>) obj -> {

            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPagedA(Context context, String uid, String page, HttpCallback callback) {
        // fetchPagedA calls getLiveTvList; fetchPagedB below sends the same two strings to
        // sendVerifyCode.
        ApiService.getApi().getLiveTvList(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPagedB(Context context, String uid, String page, HttpCallback callback) {
        ApiService.getApi().sendVerifyCode(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void buyMember(Context context, String name, HttpCallback callback) {
        // name is passed to openVip; payByBalance uses the separate openWalletVip call.
        ApiService.getApi().openVip(name).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchPhotoList(Context context, String uid, String page, String tag,
        HttpCallback<BaseListBean<PersonalPhotoItemBean>> callback) {
        // Arguments are uid, page, tag, with tag last.
        ApiService.getApi().getUserPicList(uid, page, tag).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void saveFacePic(Context context, String pic, HttpCallback callback) {
        // pic is forwarded as a string to saveFacePic.
        ApiService.getApi().saveFacePic(pic).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setDc(Context context, String content, HttpCallback callback) {
        // content goes to setDc, the write that pairs with fetchDelegateRule.
        ApiService.getApi().setDc(content).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchRule(Context context, HttpCallback<RuleBean> callback) {
        // The rule comes from getWalletRule and is parsed as RuleBean.
        ApiService.getApi().getWalletRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchSessionList(Context context, String uid, String page,
        HttpCallback<BaseListBean<SessionItemBean>> callback) {
        // fetchSessionList pages with uid, page; searchSessions adds keyword after page.
        ApiService.getApi().getSessionList(uid, page).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void searchSessions(Context context, String uid, String page, String keyword,
        HttpCallback<BaseListBean<SessionItemBean>> callback) {
        ApiService.getApi().searchSessions(uid, page, keyword).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchShareInfo(Context context, HttpCallback<ShareInfoBean> callback) {
        // Reads the share data from getShareTcIndex with no arguments.
        ApiService.getApi().getShareTcIndex().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void getGoodsInfo(Context context, String uid, HttpCallback callback) {
        // This wrapper calls getCityGoodsInfo, not the service's getGoodsInfo, which fetchItemQ
        // uses.
        ApiService.getApi().getCityGoodsInfo(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setIntro(Context context, String intro, HttpCallback callback) {
        ApiService.getApi().setIntro(intro).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void updateUsername(Context context, String username, HttpCallback callback) {
        ApiService.getApi().setUsername(username).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void updateGender(Context context, String content, HttpCallback callback) {
        // content is the gender value, passed unchanged to setSex.
        ApiService.getApi().setSex(content).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void setHeight(Context context, String height, HttpCallback callback) {
        ApiService.getApi().setHeight(height).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void requestWithdraw(Context context, String payId, HttpCallback callback) {
        // Sends payId to applyWalletExtract; fetchWithdrawHome loads the screen data that precedes
        // it.
        ApiService.getApi().applyWalletExtract(payId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void updateQunIsPay(
        Context context, String code, String tpo, String customerId, HttpCallback callback) {
        // Three strings go to updateQunIsPay in the order code, tpo, customerId.
        ApiService.getApi().updateQunIsPay(code, tpo, customerId).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Returns an unbuilt builder, so the caller can add parts and must call build(). The file's
     * existence is not checked here.
     */
    public static MultipartBody.Builder uploadFile(String filePath) {
        File file = new File(filePath);
        // OkHttp reads a file-backed body when it is written, not at this point. A missing or
        // unreadable path fails during the request, not during this call.
        RequestBody reqBody = RequestBody.create(
            resolveMediaType(file.getName()), file
        );
        // The common fields are added first, so they come before "file" in the body. The part's
        // filename is file.getName(), the last path segment.
        return buildCommonParams().addFormDataPart("file", file.getName(), reqBody);
    }

    /**
     * uid is the receiver; seq and duration are strings too, and the callback receives
     * SendMessageBean.
     */
    public static void sendChatMessage(
        Context context,
        String uid,
        String msg,
        String msgType,
        String seq, String duration,
        HttpCallback<SendMessageBean> callback) {
        // Five strings in the order uid, msg, msgType, seq, duration reach sendMessage unchanged.
        ApiService.getApi().sendMessage(uid, msg, msgType, seq, duration).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * mobile comes before password, and both are strings.
     */
    public static void login(Context context, String mobile, String password, HttpCallback<UserBean> callback) {
        // The signed-in user comes back as UserBean; any storing of it is left to the callback.
        ApiService.getApi().login(mobile, password).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserByTriple(Context context, String uid, String channel, String referrer, HttpCallback<UserBean> callback) {
        // The two triple methods take identical arguments and both return UserBean: this one calls
        // register, and the B variant calls resetPassword.
        ApiService.getApi().register(uid, channel, referrer).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserByTripleB(Context context, String uid, String channel, String referrer, HttpCallback<UserBean> callback) {
        ApiService.getApi().resetPassword(uid, channel, referrer).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserInfo(Context context, HttpCallback<UserBean> callback) {
        // Loads the current user through getMyIndex; no uid is passed, so the server identifies
        // the user from the session.
        ApiService.getApi().getMyIndex().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * The pictures of the album aid, by page.
     */
    public static void fetchAlbumPics(Context context, String aid, String page, String limit,
        HttpCallback<BaseListBean<UserPicItemBean>> callback) {
        // Arguments are aid, page, limit in that order.
        ApiService.getApi().getAlbumPicList(aid, page, limit).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserPrivate(Context context, HttpCallback<UserPrivateBean> callback) {
        // fetchUserPrivate and fetchUserRule take no arguments besides the callback.
        ApiService.getApi().getUserPrivateInfo().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchUserRule(Context context, HttpCallback<UserRuleBean> callback) {
        ApiService.getApi().getUserRule().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void removeBlockedUser(Context context, String uid, HttpCallback callback) {
        // Undoes blockUser using uid alone.
        ApiService.getApi().deleteBlack(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void requestWalletHome(Context context, HttpCallback<WalletHomeBean> callback) {
        // requestWalletHome, fetchWalletIncomeStat, fetchWalletList and fetchWithdrawHome all read
        // wallet data, each through a different service call.
        ApiService.getApi().getWalletIndex().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void createWechatOrder(Context context, String payId, String payType, HttpCallback<WxPayResultBean> callback) {
        // Mirrors createAlipayOrder with the same two strings, sent to createWxPayOrder.
        ApiService.getApi().createWxPayOrder(payId, payType).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchWalletIncomeStat(Context context, String uid, HttpCallback<WalletIncomeStatBean> callback) {
        ApiService.getApi().getWalletIncomeStat(uid).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * path is the list's route; lastId is the last item already shown.
     */
    public static void fetchWalletList(Context context, String path, String lastId, String limit,
        HttpCallback<BaseListBean<WalletListItemBean>> callback) {
        // Like fetchBlockList, this pages by lastId, while path chooses the list.
        ApiService.getApi().getWalletList(path, lastId, limit).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void fetchWithdrawHome(
        Context context, HttpCallback<WalletWithdrawHomeBean> callback) {
        // Returns WalletWithdrawHomeBean and takes no arguments.
        ApiService.getApi().getWalletExtractIndex().compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    public static void checkUsername(
        Context context, Map<String, String> params, HttpCallback callback) {
        // The name to check travels inside params, so the key must be one checkUserNameExists
        // expects.
        ApiService.getApi().checkUserNameExists(params).compose((ObservableTransformer<Object, Object>) obj -> {
            return ResponseTransformer.handleResponse(context, obj);
        }).subscribe(callback);
    }

    /**
     * Chooses the Content-Type for an upload part from the file name alone; the file's contents
     * are never examined.
     */
    public static MediaType resolveMediaType(String name) {
        // Every '#' is removed before the lookup, so "a#b.png" is looked up as "ab.png".
        // getContentTypeFor returns null when it has no entry.
        String contentType = URLConnection.getFileNameMap()
            .getContentTypeFor(name.replace("#", ""));
        if (contentType == null) {
            // Unknown names fall back to a generic binary type, so the lookup never reaches
            // MediaType.get as null.
            contentType = "application/octet-stream";
        }

        // MediaType.get throws IllegalArgumentException on a malformed type string.
        return MediaType.get(contentType);
    }

    /**
     * A new builder is created on each call, and device_id and auth_code are read at that moment.
     * A builder made before the auth code changes still carries the old value.
     */
    public static MultipartBody.Builder buildCommonParams() {
        // FORM makes the body multipart/form-data. The parts go out in the order they are added,
        // so device_id, auth_code, sign and pro_id precede anything the caller appends, such as
        // uploadFile's file part.
        return new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("device_id", DeviceInfo.getDeviceId())
            .addFormDataPart("auth_code", AppPrefs.getString(AppPrefs.KEY_AUTH_CODE))
            .addFormDataPart("sign", "sign")
            .addFormDataPart("pro_id", "3");
    }
}
