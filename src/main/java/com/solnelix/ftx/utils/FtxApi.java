/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, along with enums and
 * Integer constants for the coded values some requests carry. Retrofit builds the implementation
 * from the annotations. Each method's relative path is resolved against the base URL of the
 * Retrofit instance, @Field values go into a form-encoded POST body, and @Query or @QueryMap
 * values are appended to the URL. Calling a method sends nothing: it returns a Call that the
 * caller must execute or enqueue exactly once, and the reply is decoded into the wrapper type in
 * the return signature. No session state is shared, so every authenticated call takes the token as
 * an explicit field or query parameter.
 */
package com.solnelix.ftx.utils;

import com.solnelix.ftx.models.Address;
import com.solnelix.ftx.models.AgentShopAuditOrder;
import com.solnelix.ftx.models.AgentShopOrder;
import com.solnelix.ftx.models.Article;
import com.solnelix.ftx.models.Cart;
import com.solnelix.ftx.models.CartCalculate;
import com.solnelix.ftx.models.Category;
import com.solnelix.ftx.models.ChargeSubmit;
import com.solnelix.ftx.models.City;
import com.solnelix.ftx.models.Comment;
import com.solnelix.ftx.models.CommentIntro;
import com.solnelix.ftx.models.Favorite;
import com.solnelix.ftx.models.FavoriteId;
import com.solnelix.ftx.models.File;
import com.solnelix.ftx.models.GoodsDetail;
import com.solnelix.ftx.models.MakeOnlineOrder;
import com.solnelix.ftx.models.Merchant;
import com.solnelix.ftx.models.MerchantCenter;
import com.solnelix.ftx.models.Message;
import com.solnelix.ftx.models.OrderSubmit;
import com.solnelix.ftx.models.SaleDetail;
import com.solnelix.ftx.models.SaleShop;
import com.solnelix.ftx.models.ShopCategory;
import com.solnelix.ftx.models.ShopOrder;
import com.solnelix.ftx.models.ShopUser;
import com.solnelix.ftx.models.Splash;
import com.solnelix.ftx.models.Upgrade;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.models.UserOrderInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FtxApi {
    enum ERRNO {
        SUCCESS
    }

    /**
     * Constants are numbered by declaration order from UNKNOWN = 0, so a caller converting with
     * ordinal() gets BALANCE = 1 and LOAD = 4. Inserting or reordering constants shifts every
     * later number.
     */
    enum WealthType {
        UNKNOWN,
        BALANCE,
        POINT,
        FUBI,
        LOAD
    }

    /**
     * ALL, GOODS and SHOP have ordinals 0, 1 and 2. postFavoriteAdd and getFavoriteList take their
     * type as a plain int, so nothing ties them to this enum at compile time.
     */
    enum FavoriteType {
        ALL,
        GOODS,
        SHOP
    }

    /**
     * ACCEPT has ordinal 2 and REJECT has ordinal 3, because UNKNOWN and UNKNOWN2 occupy 0 and 1.
     * postAgentCheckorder takes its status as a plain int.
     */
    enum OrderAuditStatus {
        UNKNOWN,
        UNKNOWN2,
        ACCEPT,
        REJECT
    }

    /**
     * By ordinal, ORDERSUBMIT is 3 and SIGNUP is 4. The captcha calls take type as a plain int,
     * and only one postCaptchaSend overload also carries an order_id.
     */
    enum CaptchaSendType {
        UNKNOWN,
        RESETLOGINPASSWD,
        RESETPAYPASSWD,
        ORDERSUBMIT,
        SIGNUP
    }

    /**
     * The three constants have the same names and ordinals (0, 1, 2) as the first three of
     * CaptchaSendType, so RESETLOGINPASSWD and RESETPAYPASSWD map to the same numbers in either
     * enum.
     */
    enum UserResetpasswdType {
        UNKNOWN,
        RESETLOGINPASSWD,
        RESETPAYPASSWD
    }

    /**
     * Mobile and password travel in the POST body as form fields rather than in the URL.
     */
    @FormUrlEncoded
    @POST("user/signin")
    Call<DictResponse<UserInfo>> postUserSignin(@Field("mobile") String mobile, @Field("passwd") String passwd);

    /**
     * Both signup overloads post to the same path. This one leaves the invitation field out
     * entirely instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("user/signup")
    Call<DictResponse<UserInfo>> postUserSignup(@Field("mobile") String mobile, @Field("passwd") String passwd,
                                                @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("user/signup")
    Call<DictResponse<UserInfo>> postUserSignup(@Field("mobile") String mobile, @Field("passwd") String passwd,
                                                @Field("captcha") String captcha, @Field("invitation") String invitation);

    /**
     * type is a raw int. Using UserResetpasswdType ordinals would give 1 for a login password and
     * 2 for a pay password.
     */
    @FormUrlEncoded
    @POST("user/reset_passwd")
    Call<BaseResponse> postUserResetPasswd(@Field("mobile") String mobile, @Field("captcha") String captcha,
                                           @Field("passwd") String passwd, @Field("type") int type);

    /**
     * Sends only mobile and type. The next overload adds an order_id field to the same request.
     */
    @FormUrlEncoded
    @POST("captcha/send")
    Call<BaseResponse> postCaptchaSend(@Field("mobile") String mobile, @Field("type") int type);

    @FormUrlEncoded
    @POST("captcha/send")
    Call<BaseResponse> postCaptchaSend(@Field("mobile") String mobile, @Field("type") int type,
                                       @Field("order_id") String orderId);

    /**
     * The part name closes the name attribute early, so the part's Content-Disposition header
     * reads name="file"; filename="avatar.png". Every upload through this overload therefore
     * carries that fixed file name.
     */
    @Multipart
    @POST("file/upload")
    Call<DictResponse<File>> postFileUpload(@Part("file\"; filename=\"avatar.png") RequestBody file);

    /**
     * Each map key becomes a part name. A caller can put the same filename suffix in a key to
     * choose its own file name, or send several parts in one request.
     */
    @Multipart
    @POST("file/upload")
    Call<DictResponse<File>> postFileUpload(@PartMap Map<String, RequestBody> parts);

    /**
     * A plain GET with version and platform as query parameters. A null value drops that parameter
     * from the URL.
     */
    @GET("version/check")
    Call<DictResponse<Upgrade>> getVersionCheck(@Query("version") String version, @Query("platform") String platform);

    /**
     * Despite the get prefix this is a form POST, with the token in the body rather than in the
     * URL.
     */
    @FormUrlEncoded
    @POST("user/info")
    Call<DictResponse<UserInfo>> getUserInfo(@Field("token") String token);

    /**
     * The old and new passwords are sent together with the token in a single form body.
     */
    @FormUrlEncoded
    @POST("user/update_passwd")
    Call<BaseResponse> postUserUpdatePasswd(@Field("token") String token, @Field("old_passwd") String oldPasswd,
                                            @Field("new_passwd") String newPasswd);

    @FormUrlEncoded
    @POST("user/modify_avatar")
    Call<BaseResponse> postUserModifyAvatar(@Field("token") String token, @Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("user/modify_name")
    Call<BaseResponse> postUserModifyName(@Field("token") String token, @Field("name") String name);


    /**
     * Like getUserInfo, this is a form POST despite its name.
     */
    @FormUrlEncoded
    @POST("user/address")
    Call<DictResponse<Address>> getUserAddress(@Field("token") String token);

    /**
     * The two order/submit overloads differ in encoding. Here Retrofit form-encodes order_id and
     * pay_type itself.
     */
    @FormUrlEncoded
    @POST("order/submit")
    Call<DictResponse<OrderSubmit>> postOrderSubmit(@Field("token") String token, @Field("order_id") String orderId,
                                                    @Field("pay_type") String payType);

    /**
     * With encoded = true the map's keys and values are written as given, so callers must
     * percent-encode them first. The token field is still encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("order/submit")
    Call<DictResponse<OrderSubmit>> postOrderSubmit(@Field("token") String token,
                                                    @FieldMap(encoded = true) Map<String, String> fields);

    @GET("order/refund")
    Call<BaseResponse> getOrderRefund(@Query("token") String token, @Query("id") String id);

    /**
     * Each map entry becomes a form field next to token. Retrofit rejects a null key or null value
     * in the map by throwing.
     */
    @FormUrlEncoded
    @POST("order/comment")
    Call<BaseResponse> postOrderComment(@Field("token") String token, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("order/sign")
    Call<BaseResponse> postOrderSign(@Field("token") String token, @Field("id") String id);

    @GET("order/deleted")
    Call<BaseResponse> getOrderDeleted(@Query("token") String token, @Query("id") String id);

    @FormUrlEncoded
    @POST("user/setpasswd")
    Call<BaseResponse> postUserSetpasswd(@Field("token") String token, @Field("pay_password") String payPassword);

    /**
     * Returns only a BaseResponse, with no typed payload.
     */
    @FormUrlEncoded
    @POST("user/checkpassword")
    Call<BaseResponse> postCheckpassword(@Field("token") String token, @Field("password") String password);

    /**
     * page is a primitive int, so it is always sent and cannot be omitted.
     */
    @GET("message/list")
    Call<ListResponse<Message>> getMessageList(@Query("token") String token, @Query("page") int page);

    /**
     * Sends no token and no parameters. The ratio is decoded as a Float inside DictResponse.
     */
    @GET("wealth/pointratio")
    Call<DictResponse<Float>> getWealthPointratio();

    /**
     * amount is a float here, so it is written in its default string form: 10f goes out as 10.0.
     * The other wealth calls take amount as a String.
     */
    @FormUrlEncoded
    @POST("wealth/pointchange")
    Call<DictResponse<Float>> postWealthPointchange(@Field("token") String token, @Field("amount") float amount,
                                                    @Field("pay_passwd") String payPasswd);

    /**
     * type is an int here, while postWealthTakeout sends type as a String. Both end up as text in
     * the form body, so only the Java signature differs.
     */
    @FormUrlEncoded
    @POST("wealth/use")
    Call<BaseResponse> postWealthUse(@Field("token") String token, @Field("amount") String amount,
                                                    @Field("type") int type, @Field("pay_passwd") String payPasswd,
                                                    @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("wealth/takeout")
    Call<BaseResponse> postWealthTakeout(@Field("token") String token, @Field("amount") String amount,
                                         @Field("type") String type, @Field("pay_passwd") String payPasswd,
                                         @Field("statement_type") int statementType);

    /**
     * Unlike the other wealth calls, which return BaseResponse, this one returns a ChargeSubmit
     * inside DictResponse.
     */
    @FormUrlEncoded
    @POST("blance/recharge")
    Call<DictResponse<ChargeSubmit>> postBlanceRecharge(@Field("token") String token, @Field("amount") String amount,
                                                        @Field("pay_type") String payType, @Field("pay_passwd") String payPasswd);

    /**
     * Both page and page_size are primitives and are always sent, so the caller chooses the batch
     * size.
     */
    @GET("article/list")
    Call<ListResponse<Article>> getArticleList(@Query("page") int page, @Query("page_size") int page_size);

    @GET("order/list")
    Call<ListResponse<UserOrderInfo>> getOrderList(@Query("token") String token, @QueryMap Map<String, String> query);

    @GET("order/detail")
    Call<DictResponse<UserOrderInfo>> getOrderDetail(@Query("token") String token, @Query("id") String id);

    /**
     * Cities and areas (see getAreaList) both decode into the same City model. A null keyword
     * omits the filter.
     */
    @GET("city/list")
    Call<ListResponse<City>> getCityList(@Query("keyword") String keyword);

    @GET("area/list")
    Call<ListResponse<City>> getAreaList(@Query("city_id") String cityId);

    /**
     * A GET that carries a change: area_id, city_id and the token all go in the URL.
     */
    @GET("city/update")
    Call<BaseResponse> getCityUpdate(@Query("token") String token, @Query("area_id") String areaId, @Query("city_id") String cityId);

    /**
     * Together with postsend, this is one of only two calls here that return a StringResponse.
     */
    @FormUrlEncoded
    @POST("user/getname")
    Call<StringResponse> postUserGetname(@Field("mobile") String mobile);

    //获取购物车列表
    @GET("cart/list")
    Call<ExtraListResponse<Cart>> getCartList(@Query("token") String token);

    //移除购物车
    @GET("cart/deleted")
    Call<BaseResponse> getCartDeleted(@Query("token") String token, @Query("shop_id") String shopId);

    //移除购物车中单个商品
    @GET("cart/deleted")
    Call<BaseResponse> getCartDeleted(@Query("token") String token, @Query("goods_id") String goodsId, @Query("spec_id") String specId);

    /**
     * No parameters; the whole category list comes back in one response.
     */
    @GET("category/list")
    Call<ListResponse<Category>> getCategoryList();

    /**
     * Every filter comes from the map, so an empty map requests shop/list with no query string.
     */
    @GET("shop/list")
    Call<ListResponse<Merchant>> getShopList(@QueryMap Map<String, String> query);

    /**
     * longitude and latitude are Strings. Passing null for any of the four parameters omits it
     * from the URL.
     */
    @GET("shop/detail")
    Call<DictResponse<Merchant>> getShopDetail(
            @Query("id") String id, @Query("longitude") String longitude, @Query("latitude") String latitude,
            @Query("token") String token);

    @GET("goods/detail")
    Call<DictResponse<GoodsDetail>> getGoodsDetail(@Query("id") String id,@Query("token") String token );

    /**
     * type is an int; for example, FavoriteType.GOODS.ordinal() would be 1. The id of the created
     * favorite comes back in FavoriteId.
     */
    @FormUrlEncoded
    @POST("favorite/add")
    Call<DictResponse<FavoriteId>> postFavoriteAdd(@Field("token") String token, @Field("id") String id,
                                                   @Field("type") int type);

    /**
     * keyword may be null, which drops it from the query. type and page are primitives and are
     * always sent.
     */
    @GET("favorite/list")
    Call<ExtraListResponse<Favorite>> getFavoriteList(@Query("token") String token, @Query("keyword") String keyword,
                                                      @Query("type") int type, @Query("page") int page);

    @GET("favorite/deleted")
    Call<BaseResponse> getFavoriteDeleted(@Query("token") String token, @Query("id") String id);

    /**
     * No token is sent, so the request carries only what the caller puts in name, content and
     * contact.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postFeedback(@Field("name") String name, @Field("content") String content, @Field("contact") String contact);

    /**
     * quantity is a primitive and is always sent. A null spec_id is left out of the body.
     */
    @FormUrlEncoded
    @POST("cart/add")
    Call<BaseResponse> postCartAdd(@Field("token") String token, @Field("goods_id") String goodsId, @Field("quantity") int quantity,
                                   @Field("spec_id") String specId);

    /**
     * With encoded = false Retrofit percent-encodes each key and value. The parameter is declared
     * as HashMap, so other Map implementations cannot be passed.
     */
    @FormUrlEncoded
    @POST("cart/calculate")
    Call<DictResponse<CartCalculate>> postCartCalculate(@Field("token") String token, @Field("province") String province,
                                                        @FieldMap(encoded = false) HashMap<String, String> fields);

    /**
     * Named get but sent as a form POST. It carries no token, only mobile, captcha and order_id.
     */
    @FormUrlEncoded
    @POST("shop/checkpoint")
    Call<BaseResponse> getShopCheckpoint(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("order_id") String orderId);

    /**
     * type is an Integer, so passing null omits it. The Integer constants below are values of that
     * same type.
     */
    @GET("ad/list")
    Call<ListResponse<Splash>> getAdList(@Query("type") Integer type, @Query("category_id") String categoryId);

    /**
     * Interface fields are implicitly public, static and final, so these are read as FtxApi.AD_ALL
     * and so on, with values running from 0 to 4.
     */
    Integer AD_ALL = 0;
    Integer AD_HOT = 1;
    Integer AD_SLIDER = 2;
    Integer AD_LOW = 3;
    Integer AD_THEME = 4;

    //获取商家分类列表
    @GET("shop/categorylist")
    Call<ListResponse<ShopCategory>> getShopCategoryList();

    //获取代理点订单
    @GET("agent/shoporder")
    Call<ListResponse<AgentShopOrder>> getAgentShoporder(@Query("token") String token, @Query("page") int page);

    //获取代理点审核订单
    @GET("agent/orderlist")
    Call<ListResponse<AgentShopAuditOrder>> getAgentOrderlist(@Query("token") String token, @Query("page") int page);

    //代理商审核订单
    @FormUrlEncoded
    @POST("agent/checkorder")
    Call<BaseResponse> postAgentCheckorder(@Field("token") String token, @Field("order_id") String orderId, @Field("status") int status,
                                           @Field("content") String content);

    //绑定商家与用户
    @FormUrlEncoded
    @POST("shop/binduser")
    Call<BaseResponse> postShopBindUser(@Field("token") String token, @Field("mobile") String mobile, @Field("captcha") String captcha,
                                        @Field("name") String name, @Field("password") String password, @Field("repassword") String repassword,
                                        @Field("pay_password") String payPassword, @Field("repay_password") String repayPassword);


    //获取商家绑定的用户
    @GET("shop/userlist")
    Call<ExtraListResponse<ShopUser>> getShopUserlist(@Query("token") String token, @Query("page") Integer page, @Query("type") Integer type);

    //创建线上订单
    @FormUrlEncoded
    @POST("shop/onlineorder")
    Call<ExtraBaseResponse> postShopOnlineorder(@Field("token") String token, @Field("name") String name, @Field("quantity") int quantity,
                                                @Field("amount") Float amount, @Field("type") String type, @Field("phone") String phone,
                                                @Field("note") String note, @Field("user_check_type") int user_check_type,
                                                @Field("user_pay_type") int user_pay_type, @Field("shop_pay_type") int shop_pay_type,
                                                @Field("shop_pay_way") int shop_pay_way, @Field("shop_pay_point") Float shop_pay_point,
                                                @Field("pay_passwd") String pay_passwd);

    /**
     * 发送验证码
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("captcha/send")
    Call<StringResponse> postsend(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * 绑定用户token 与推送id
     *
     * @param token
     * @param pushUserId
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST("user/bind")
    Call<BaseResponse> postUserBind(@Field("token") String token, @Field("push_user_id") String pushUserId,
                                    @Field("platform") String platform);

    /**
     * 补全地址信息
     *
     * @param token
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("user/updateaddress")
    Call<BaseResponse> postUserupdateaddress(@Field("token") String token, @FieldMap Map<String, String> fields);

    /**
     * 绑定商家
     *
     * @param token
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("user/bindshop")
    Call<BaseResponse> getUserBindshop(@Field("token") String token, @Field("mobile") String mobile);

    /**
     * 确认付款
     *
     * @param token
     * @param id
     * @param payPassword
     * @return
     */
    @FormUrlEncoded
    @POST("shop/orderpay")
    Call<BaseResponse> postShopOrderpay(@Field("token") String token, @Field("order_id") String id,
                                        @Field("pay_password") String payPassword);

    /**
     * 回复评论
     *
     * @param token
     * @param commentId
     * @param id
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("shop/replycomment")
    Call<BaseResponse> postShopReplycomment(@Field("token") String token, @Field("comment_id") String commentId,
                                            @Field("order_id") String id, @Field("content") String content);

    /**
     * 获取咨询列表
     *
     * @param token
     * @return
     */
    @GET("shop/consultlist")
    Call<BaseResponse> getShopConsultlist(@Query("token") String token, @Query("page") int page);

    /**
     * @param token
     * @param page
     * @param userId
     * @return
     */
    @GET("shop/consultdetail")
    Call<BaseResponse> getShopConsultdetail(@Query("token") String token, @Query("page") int page,
                                            @Query("user_id") String userId);

    /**
     * @param token
     * @param consult_id
     * @param userId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("shop/replyconsult")
    Call<BaseResponse> getShopReplyconsult(@Field("token") String token, @Field("consult_id") int consult_id,
                                           @Field("user_id") int userId, @Field("content") String content);

    /**
     * 加载商品评论详情
     *
     * @param token
     * @param page
     * @param goodId
     * @return
     */
    @GET("shop/commentlist")
    Call<ExtraListResponse<Comment>> getShopCommentlist(@Query("token") String token, @Query("page") int page,
                                                        @Query("goods_id") String goodId, @Query("level") int level);

    /**
     * 加载评论管理列表
     *
     * @param token
     * @param page
     * @return
     */
    @GET("shop/commentmanager")
    Call<ExtraListResponse<CommentIntro>> getShopCommentmanager(@Query("token") String token, @Query("page") int page);

    /**
     * Unlike getShopCommentlist, this takes no token and selects comments by goods id, level and
     * page. All three are always sent.
     */
    @GET("goods/comment")
    Call<ExtraListResponse<Comment>> getGoodsComment(@Query("id") String id, @Query("level") int level, @Query("page") int page);

    //商家中心信息
    @GET("shop/center")
    Call<DictResponse<MerchantCenter>> getShopCenter(@Query("token") String token);

    //获取线上订单列表
    @GET("shop/onlinelist")
    Call<ListResponse<MakeOnlineOrder>> getShopOnlinelist(@Query("token") String token, @Query("page") int page, @Query("status") int status);

    //解绑设备
    @FormUrlEncoded
    @POST("user/unbind")
    Call<BaseResponse> postUserUnbind(@Field("token") String token, @Field("push_user_id") String push_user_id,
                                      @Field("platform") String platform);

    //获取订单列表
    @GET("shop/orderlist")
    Call<ListResponse<ShopOrder>> getShopOrderList(@Query("token") String token, @QueryMap Map<String, String> query);

    /**
     * Hits the same shop/orderlist path as getShopOrderList, whose name differs only by a capital
     * L. This one takes each filter as a separate String, where null omits it, and decodes into
     * BaseResponse instead of a typed ShopOrder list.
     */
    @GET("shop/orderlist")
    Call<BaseResponse> getShopOrderlist(@Query("token") String token, @Query("page") String page,
                                        @Query("keyword") String keyword, @Query("time") String time,
                                        @Query("status") String status);

    //获取推销员商家列表
    @GET("salesman/shoplist")
    Call<ListResponse<SaleShop>> getSalesmanShoplist(@Query("token") String token, @Query("page") int page);

    //订单状态
    @GET("shop/orderstatus")
    Call<BaseResponse> getShopOrderstatus(@Query("token") String token, @Query("order_id") String orderId, @Query("status") int status);

    //查看推销员销售详情
    @GET("salesman/saledetail")
    Call<ListResponse<SaleDetail>> getSalesmanSaledetail(@Query("token") String token, @Query("page") int page);

}
