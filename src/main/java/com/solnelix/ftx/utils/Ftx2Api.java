/*
 * Declares the HTTP endpoints the app calls on its shop backend as a Retrofit service: sign-in and
 * signup, SMS captchas, recharge, cart, orders, after-sale, favorites, addresses, messages,
 * balances, commissions and store management. Retrofit builds an implementation from these
 * annotations and joins each relative path to its base URL. Most methods return a Call, which is
 * run with execute or enqueue. getWelcomeAd and getVersionCheck instead return an RxJava 1
 * Observable, which needs an RxJava call adapter on the builder. The session token is sent as an
 * ordinary form field or query parameter, never as a header, so each authenticated call must be
 * given it.
 */
package com.solnelix.ftx.utils;

import com.solnelix.ftx.models.Article;
import com.solnelix.ftx.models.Config;
import com.solnelix.ftx.models.FtxAddCartBean;
import com.solnelix.ftx.models.FtxAddressBean;
import com.solnelix.ftx.models.FtxAfterSaleBean;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.models.FtxCategory;
import com.solnelix.ftx.models.FtxGoodsComment;
import com.solnelix.ftx.models.FtxCommentBean;
import com.solnelix.ftx.models.FtxCommissionBean;
import com.solnelix.ftx.models.FtxCommissionInfo;
import com.solnelix.ftx.models.FtxDistributor;
import com.solnelix.ftx.models.FtxExpress;
import com.solnelix.ftx.models.FtxExpressDetailBean;
import com.solnelix.ftx.models.FtxFavoriteBean;
import com.solnelix.ftx.models.FtxFavoriteResultBean;
import com.solnelix.ftx.models.FtxFileInfo;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.models.FtxGoodsManageInfo;
import com.solnelix.ftx.models.FtxLoanBean;
import com.solnelix.ftx.models.FtxOrderDetail;
import com.solnelix.ftx.models.FtxOrderSubmit;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.models.FtxRecharge;
import com.solnelix.ftx.models.FtxRechargeOil;
import com.solnelix.ftx.models.FtxRechargePhone;
import com.solnelix.ftx.models.FtxReseller;
import com.solnelix.ftx.models.FtxResellerOrder;
import com.solnelix.ftx.models.FtxSearchHot;
import com.solnelix.ftx.models.FtxSeckillBean;
import com.solnelix.ftx.models.FtxSelfWayBean;
import com.solnelix.ftx.models.FtxShop;
import com.solnelix.ftx.models.FtxShopIntro;
import com.solnelix.ftx.models.FtxSoreCommentBean;
import com.solnelix.ftx.models.FtxSpecialBean;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.models.FtxUserOrderBean;
import com.solnelix.ftx.models.FtxUserService;
import com.solnelix.ftx.models.FtxUserUnapplication;
import com.solnelix.ftx.models.LocalArea;
import com.solnelix.ftx.models.Message;
import com.solnelix.ftx.models.MessageCount;
import com.solnelix.ftx.models.Splash;
import com.solnelix.ftx.models.Upgrade;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.models.Wealth;
import com.solnelix.ftx.models.WealthResultModel;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Ftx2Api {

    // errno
    enum ERRNO {
        /**
         * Has one constant, so SUCCESS.ordinal() is 0 and SUCCESS.name() is "SUCCESS". No method
         * signature in this interface takes or returns ERRNO, because every endpoint returns a
         * wrapper type instead. Any check of a result against this enum therefore works on a value
         * taken out of such a wrapper. A constant added after SUCCESS leaves its ordinal and name
         * unchanged. One inserted before it would move SUCCESS off ordinal 0 and break any
         * comparison made by ordinal.
         */
        SUCCESS
    }

    /**
     * Holds seven constants and is reached as Ftx2Api.CaptchaSendType, because an enum nested in
     * an interface is implicitly public and static. postCaptchaSend and postCaptchaSendNew take
     * their type argument as a plain int, not as this enum. Retrofit therefore never sees a
     * CaptchaSendType value, and turning a constant into the int that goes out as the type form
     * field is up to the caller.
     */
    enum CaptchaSendType {
        /**
         * Declaration order fixes each ordinal: UNKNOWN is 0, RESETLOGINPASSWD is 1, SIGNUP is 2
         * and ORDERPAY is 6. Inserting or reordering constants shifts the ordinal of every later
         * one, so any stored or transmitted ordinal would change meaning. Appending at the end
         * keeps existing values stable. The trailing semicolon is legal here but is only required
         * once fields or methods follow the constants.
         */
        UNKNOWN, RESETLOGINPASSWD, SIGNUP, WECHATBIND, RESETPAYPASSWD, ORDERSUBMIT, ORDERPAY;
    }

    @interface SMSType {
        /**
         * A compile-time constant, so javac copies the value 11 into every class that reads it.
         * Changing it here has no effect on such a class until that class is recompiled as well.
         * As a field of an annotation type it is final and cannot be reassigned at runtime.
         */
        int SMS_SIGN_IN = 11;
    }

    @interface READ_Type {
        /**
         * Passing this sends is_read=2 in the query string. Paired with TYPE_SYSTEM on the first
         * page of 20, the request is message/list?token=…&is_read=2&type=1&page=1&page_size=20.
         */
        int TYPE_READ = 2;
        /**
         * Unread is 1 and read is 2, so neither constant is 0. An int left at its Java default of
         * 0 and passed to getMessageList goes out as is_read=0, which matches neither value here.
         * getUnreadCount takes only the token and returns its counts through MessageCount, so it
         * does not use these constants.
         */
        int TYPE_UNREAD = 1;
    }

    @interface MESSAGE_Type {
        /**
         * Sent as type=1; together with TYPE_UNREAD the query carries is_read=1&type=1.
         */
        int TYPE_SYSTEM = 1;
        /**
         * Sent as type=2. Because the values are plain ints, a caller can pass 2 directly and get
         * the same request as passing this constant.
         */
        int TYPE_WEALTH = 2;
        /**
         * Sent as type=3, the highest value here. A loop over 1 to 3 therefore requests each of
         * the three types once, and a value of 4 or more matches none of them.
         */
        int TYPE_ORDER = 3;
    }

    // 获取广告
    @GET("ad/list")
    Call<ListResponse<Splash>> getAdList(@Query("type") Integer type);

    // 获取欢迎页广告
    @GET("welcome/ad")
    Observable<DictResponse<Upgrade>> getWelcomeAd();

    // 检查版本信息
    @GET("version/check")
    Observable<DictResponse<Upgrade>> getVersionCheck(@Query("version") String version, @Query("platform") String platform);

    // 通用配置信息
    @POST("user/config")
    Call<DictResponse<Config>> getConfig();

    // 登录
    @FormUrlEncoded
    @POST("user/signin")
    Call<DictResponse<UserInfo>> postUserSignin(@Field("mobile") String mobile,
                                                @Field("passwd") String passwd,
                                                @Field("login_type") String login_type);

    // 手机号+验证码 登陆/注册
    @FormUrlEncoded
    @POST("user/smsLoginOrRegister")
    Call<DictResponse<UserInfo>> codeSignIn(@Field("mobile") String mobile,
                                            @Field("sms_captcha") String sms_captcha,
                                            @Field("login_type") String login_type);

    /**
     * Posts mobile, login_type, platform and token as form fields to user/changelogintype. It
     * returns a BaseResponse with no typed payload, unlike postUserSignin and codeSignIn, which
     * also send login_type but return DictResponse<UserInfo>. All four arguments are Strings, so
     * any passed as null is dropped from the form body rather than sent empty. Unlike
     * postUserBind, which also posts token, platform and login_type, this call sends mobile and no
     * push_user_id.
     */
    @FormUrlEncoded
    @POST("user/changelogintype")
    Call<BaseResponse> changelogintype(@Field("mobile") String mobile,
                                       @Field("login_type") String login_type,
                                       @Field("platform") String platform,
                                       @Field("token") String token);

    // 注册新用户
    @FormUrlEncoded
    @POST("user/signup")
    Call<DictResponse<UserInfo>> postUserSignup(@Field("mobile") String mobile,
                                                @Field("passwd") String passwd,
                                                @Field("captcha") String captcha);

    // 注册新用户,输入邀请码
    @FormUrlEncoded
    @POST("user/signup")
    Call<DictResponse<UserInfo>> postUserSignup(@Field("mobile") String mobile,
                                                @Field("passwd") String passwd,
                                                @Field("captcha") String captcha,
                                                @Field("invitation") String invitation,
                                                @Field("dist_parent") String dist_parent);

    // 注册新用户,输入邀请码,带参数host
    @FormUrlEncoded
    @POST("user/signup")
    Call<DictResponse<UserInfo>> postUserSignup(@Field("mobile") String mobile,
                                                @Field("passwd") String passwd,
                                                @Field("captcha") String captcha,
                                                @Field("host") String host,
                                                @Field("invitation") String invitation,
                                                @Field("dist_parent") String dist_parent);

    // 注册/绑定 用户
    @FormUrlEncoded
    @POST("user/bind")
    Call<BaseResponse> postUserBind(@Field("token") String token,
                                    @Field("push_user_id") String push_user_id,
                                    @Field("platform") String platform,
                                    @Field("login_type") String login_type);

    // 解除绑定
    @FormUrlEncoded
    @POST("user/unbind")
    Call<BaseResponse> postUserUnbind(@Field("token") String token,
                                      @Field("push_user_id") String push_user_id,
                                      @Field("platform") String platform);

    // 绑定分销商host
    @FormUrlEncoded
    @POST("dist/bind")
    Call<BaseResponse> postDistBind(@Field("token") String token,
                                    @Field("host") String host);

    // 获取用户信息
    @FormUrlEncoded
    @POST("user/info")
    Call<DictResponse<UserInfo>> getUserInfo(@Field("token") String token);

    // 可申请售后的列表
    @GET("user/unapplication")
    Call<ListResponse<FtxUserUnapplication>> getUserUnapplication(@Query("token") String token,
                                                                  @Query("page") int page);

    // 售后服务列表
    @GET("user/service")
    Call<ListResponse<FtxUserService>> getUserService(@Query("token") String token,
                                                      @Query("page") int page,
                                                      @Query("status") int status);

    /*
    *    社交关系
    */
    // 分销订单列表
    @GET("dist/orderlist")
    Call<ListResponse<FtxResellerOrder>> getDistOrderlist(@Query("token") String token,
                                                          @Query("page") int page,
                                                          @Query("time_type") int time_type);

    // 获取下级分销商列表
    @GET("dist/sub")
    Call<ListResponse<FtxReseller>> getDistSub(@Query("token") String token,
                                               @Query("page") int page,
                                               @Query("user_id") String user_id);

    // 热门分销商列表
    @GET("distributor/hot")
    Call<ListResponse<FtxDistributor>> getDistributorHot(@Query("page") int page,
                                                         @Query("page_size") int page_size);

    /*
    *    商品购买流程
    */
    // 发送验证码
    @FormUrlEncoded
    @POST("sms/send")
    Call<BaseResponse> postCaptchaSend(@Field("mobile") String mobile,
                                       @Field("type") int type,
                                       @Field("point") String point);

    // 发送验证码
    @FormUrlEncoded
    @POST("sms/send")
    Call<BaseResponse> postCaptchaSendNew(@Field("mobile") String mobile,
                                          @Field("type") int type,
                                          @Field("point") String point,
                                          @Field("sign") String sign);

    // 充值商品列表
    @GET("recharge/list")
    Call<ListResponse<FtxRecharge>> getRechargeList(@Query("type") int type);

    // 充值号码列表
    @GET("recharge/list")
    Call<ListResponse<FtxRechargePhone>> getRechargeListPhone(@Query("type") int type);

    // 油卡号码列表
    @GET("recharge/list")
    Call<ListResponse<FtxRechargeOil>> getRechargeListOil(@Query("type") int type);

    // 充值订单提交
    @FormUrlEncoded
    @POST("recharge/submit")
    Call<DictResponse<FtxOrderSubmit>> postRechargeSubmit(@Field("token") String token,
                                                          @Field("mobile") String mobile,
                                                          @Field("goods_id") String goods_id,
                                                          @Field("fu_amount") float fu_amount,
                                                          @Field("point_amount") float point_amount,
                                                          @Field("pay_password") String pay_password,
                                                          @Field("pay_type") int pay_type,
                                                          @Field("captcha") String captcha,
                                                          @Field("type") int type);

    // 查询信息
    @FormUrlEncoded
    @POST("recharge/check")
    Call<StringResponse> postRechargeCheck(@Field("mobile") String mobile,
                                           @Field("amount") String amount);

    //商品评价
    @GET("goods/comment")
    Call<ExtraListResponse<FtxGoodsComment>> getGoodsComment(@Query("id") String id,
                                                        @Query("level") int level,
                                                        @Query("page") int page,
                                                        @Query("page_size") int page_size);

    // 热门搜索
    @GET("search/hot")
    Call<ListResponse<FtxSearchHot>> getSearchHot(@Query("page_size") int page_size);

    // 取消退款申请
    @GET("order/cacelrefund")
    Call<BaseResponse> getNoRefund(@Query("token") String token,
                                   @Query("id") String id);

    // 申请退款
    @GET("order/refund")
    Call<BaseResponse> getOrderRefund(@Query("token") String token,
                                      @Query("id") String id);

    //获取发货方式
    @GET("ship/way")
    Call<ListResponse<FtxExpress>> getShipWay();

    // 获取自提方式
    @GET("ship/selfway")
    Call<DictResponse<FtxSelfWayBean>> getShipSelfway();

    // 订单提交
    @FormUrlEncoded
    @POST("order/submit")
    Call<DictResponse<FtxOrderSubmit>> postOderSubmit(@Field("token") String token,
                                                      @Field("ship_name") String shipname,
                                                      @Field("ship_phone") String shipPhone,
                                                      @Field("ship_address") String shipAddress,
                                                      @FieldMap HashMap<String, String> extra,
                                                      @Field("pay_type") int pay_type,
                                                      @Field("fu_amount") float fu_amount,
                                                      @Field("point_amount") float point_amount,
                                                      @Field("order_id") String order_id,
                                                      @Field("use_balance") int use_balance,
                                                      @Field("pay_password") String paypassword,
                                                      @Field("need_invoice") int need_invoice,
                                                      @Field("invoice_title") String invoiceTitle,
                                                      @FieldMap HashMap<String, String> invoiceExtra,
                                                      @Field("captcha") String captcha,
                                                      @FieldMap HashMap<String, String> captchaExtra,
                                                      @Field("ic_number") String ic_number,
                                                      @Field("address_id") String addressId,
                                                      @Field("is_need_captcha") int is_need_captcha);

    // 订单评论: 订单id, 商品id, 评价等级, 评价内容
    @FormUrlEncoded
    @POST("order/comment")
    Call<BaseResponse> postOrderComment(@Field("token") String token,
                                        @Field("order_id") String order_id,
                                        @Field("order_goods_id") String order_goods_id,
                                        @Field("level") int level,
                                        @Field("content") String content);

    //订单的类型和状态
    @GET("order/list")
    Call<ListResponse<FtxOrdinaryOrder>> getOrdinaryOrder(@Query("token") String token,
                                                          @Query("page") int page,
                                                          @Query("status") int status);

    //订单的详情
    @GET("order/detail")
    Call<DictResponse<FtxOrderDetail>> getOrderDetail(@Query("token") String token,
                                                      @Query("id") String id);

    //订单类型物流
    @FormUrlEncoded
    @POST("order/express")
    Call<DictResponse<FtxExpressDetailBean>> getShipDetail(@Field("order_id") String order_id);

    //确认收货
    @FormUrlEncoded
    @POST("order/sign")
    Call<BaseResponse> postOrderSign(@Field("token") String token,
                                     @Field("id") String id);

    //删除订单
    @GET("order/deleted")
    Call<BaseResponse> getDeleteOrder(@Query("token") String token,
                                      @Query("id") String id);

    //获取全部商品
    @GET("goods/list")
    Call<ListResponse<FtxGoods>> getGoodsList(@QueryMap HashMap<String, String> map);

    //获取图片上传返回的路径地址
    @Multipart
    @POST("file/upload")
    Call<DictResponse<FtxFileInfo>> postFileUpload(@Part("file\"; filename=\"avatar.png") RequestBody file);

    // 获取指定分类下所有商品
    @GET("goods/getimportgoods")
    Call<ListResponse<FtxGoods>> getImportGoods(@QueryMap HashMap<String, String> map);

    // 获取购物车商品
    @GET("cart/list")
    Call<ExtraListResponse<FtxStoreBean>> getCart(@Query("token") String token);

    // 批量删除购物车商品
    @GET("cart/deleted")
    Call<BaseResponse> getCartDelete(@Query("token") String token,
                                     @QueryMap HashMap<String, String> map);

    // 商品分类
    @GET("category/list")
    Call<ListResponse<FtxCategory>> getCategoryList();

    // 获取商品详情
    @GET("goods/detail")
    Call<DictResponse<FtxGoodsDetail>> getGoodsDetail(@Query("id") String id,
                                                      @Query("token") String token,
                                                      @Query("goods_type") int goods_type);

    // 收藏列表
    @GET("favorite/list")
    Call<ListResponse<FtxFavoriteBean>> getFavoriteList(@Query("token") String token,
                                                        @Query("type") int type);

    // 加入收藏
    @FormUrlEncoded
    @POST("favorite/add")
    Call<DictResponse<FtxFavoriteResultBean>> postAddFavorite(@Field("token") String token,
                                                              @Field("id") String id,
                                                              @Field("type") int type);

    // 批量删除取消收藏
    @GET("favorite/deleted")
    Call<BaseResponse> getDeleteFavorite(@Query("token") String token,
                                         @QueryMap HashMap<String, String> map);

    // 计算订单
    @FormUrlEncoded
    @POST("cart/calculate")
    Call<DictResponse<FtxCartCalculate>> postCartCalculate(@Field("token") String token,
                                                           @FieldMap HashMap<String, String> params,
                                                           @Field("point") float point,
                                                           @Field("fu") float fu,
                                                           @Field("address_id") String addressId);

    // 充值计算订单
    @FormUrlEncoded
    @POST("cart/calculate")
    Call<DictResponse<FtxCartCalculate>> postCartCalculate(@Field("token") String token,
                                                           @FieldMap HashMap<String, String> params,
                                                           @Field("point") float point,
                                                           @Field("fu") float fu,
                                                           @Field("address_id") String addressId,
                                                           @Field("type") int type);

    // 充值计算订单
    @FormUrlEncoded
    @POST("cart/calculate")
    Call<DictResponse<FtxCartCalculate>> postCartCalculateCharge(@Field("token") String token,
                                                                 @FieldMap HashMap<String, String> params,
                                                                 @Field("point") float point,
                                                                 @Field("fu") float fu,
                                                                 @Field("address_id") String addressId,
                                                                 @Field("type") int type,
                                                                 @Field("pay_type") int pay_type,
                                                                 @Field("mobile") String mobile);

    // 登录密码检查
    @FormUrlEncoded
    @POST("user/checkpassword")
    Call<ExtraBaseResponse> postCheckpassword(@Field("token") String token,
                                              @Field("password") String password);

    // 加入购物车
    @FormUrlEncoded
    @POST("cart/add")
    Call<DictResponse<FtxAddCartBean>> postAddCart(@Field("token") String token,
                                                   @Field("goods_id") String goods_id,
                                                   @Field("quantity") int quantity,
                                                   @Field("spec_id") String spec_id,
                                                   @Field("goods_type") int goods_type,
                                                   @Field("share") String share,
                                                   @Field("pay_assemble") int pay_assemble);

    // 秒杀列表
    @GET("seckill/list")
    Call<ListResponse<FtxSeckillBean>> getSeckillList(@Query("page") int page,
                                                      @Query("page_size") int page_size);

    // app动态商品分类
    @GET("group/category")
    Call<ListResponse<LocalArea>> getGroupCategory();

    // 获取该分类下的商品
    @GET("group/list")
    Call<ListResponse<FtxGoods>> getGroupList(@Query("category_id") String category_id,
                                              @Query("page") int page,
                                              @Query("page_size") int page_size);

    // 用户地址列表
    @GET("address/list")
    Call<ListResponse<FtxAddressBean>> getAddressList(@Query("token") String token);

    // 用户地址新增
    @FormUrlEncoded
    @POST("address/add")
    Call<BaseResponse> PostAddressAdd(@Field("token") String token,
                                      @Field("name") String name,
                                      @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("area") String area,
                                      @Field("address") String address,
                                      @Field("mobile") String mobile,
                                      @Field("is_main") int is_main,
                                      @Field("sid") String sid,
                                      @Field("province_id") String province_id,
                                      @Field("city_id") String city_id,
                                      @Field("area_id") String area_id);

    // 用户地址删除
    @GET("address/deleted")
    Call<ListResponse<FtxAddressBean>> getAddressDeleted(@Query("token") String token,
                                                         @Query("id") String id);

    // 文章列表
    @GET("article/list")
    Call<ListResponse<Article>> getArticleList(@Query("page") int page,
                                               @Query("page_size") int page_size,
                                               @Query("type") String type);

    // 修改用户资料
    @FormUrlEncoded
    @POST("user/update")
    Call<BaseResponse> postUserSetpasswd(@Field("token") String token,
                                         @Field("name") String name,
                                         @Field("gender") String gender,
                                         @Field("email") String email,
                                         @Field("avatar") String avatar);

    // 反馈
    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postFeedback(@Field("name") String name,
                                    @Field("content") String content,
                                    @Field("contact") String contact);

    // 用户服务申请
    @FormUrlEncoded
    @POST("user/application")
    Call<BaseResponse> postUserApplication(@Field("token") String token,
                                           @Field("order_id") String order_id,
                                           @Field("goods_id") String goods_id,
                                           @Field("spec_id") String spec_id,
                                           @Field("type") int type,
                                           @Field("note") String note,
                                           @FieldMap HashMap<String, String> map);

    // 店铺商品列表
    @GET("store/goodslist")
    Call<ListResponse<FtxGoodsDetail>> getStoreGoodsList(@Query("token") String token,
                                                         @Query("page") int page);

    // 店铺信息
    @GET("store/info")
    Call<DictResponse<FtxStoreBean>> getStoreInfo(@Query("token") String token);

    // 消息列表
    @GET("message/list")
    Call<ListResponse<Message>> getMessageList(@Query("token") String token,
                                               @Query("is_read") @READ_Type int is_read,
                                               @Query("type") @MESSAGE_Type int type,
                                               @Query("page") int page,
                                               @Query("page_size") int page_size);

    // 未读消息
    @GET("message/getUnreadCount")
    Call<DictResponse<MessageCount>> getUnreadCount(@Query("token") String token);

    // 标记消息已读
    @GET("message/markAsRead")
    Call<ListResponse<Message>> markAsRead(@Query("token") String token,
                                           @Query("id") String id);

    // 平台交易列表
    @GET("store/sales")
    Call<ExtraListResponse<FtxUserOrderBean>> getStoreSales(@Query("token") String token,
                                                            @Query("page") int page,
                                                            @Query("time_type") int time_type);

    // 商品销量列表
    @GET("store/goodsamount")
    Call<ListResponse<FtxUserOrderBean>> getStoreGoodsamount(@Query("token") String token,
                                                             @Query("page") int page,
                                                             @Query("status") int status);

    // 提现列表
    @GET("store/takelog")
    Call<ExtraListResponse<FtxLoanBean>> getStoreTakelog(@Query("token") String token,
                                                         @Query("page") int page);

    // 提现
    @FormUrlEncoded
    @POST("store/take")
    Call<BaseResponse> postStoreTake(@Field("token") String token,
                                     @Field("value") String value);

    // 售后处理
    @GET("store/service")
    Call<ListResponse<FtxAfterSaleBean>> getStoreService(@Query("token") String token,
                                                         @Query("page") int page,
                                                         @Query("status") int status);

    // 售后处理
    @FormUrlEncoded
    @POST("store/servicenote")
    Call<BaseResponse> postServicenote(@Field("token") String token,
                                       @Field("id") String id,
                                       @Field("note") String note);

    // 售后处理
    @FormUrlEncoded
    @POST("store/servicestatus")
    Call<BaseResponse> postStoreCheckstatus(@Field("token") String token,
                                            @Field("id") String id,
                                            @Field("status") int status,
                                            @Field("note") String note);

    // 店铺订单列表
    @GET("store/order")
    Call<ListResponse<FtxUserOrderBean>> getStoreOrder(@Query("token") String token,
                                                       @Query("page") int page,
                                                       @Query("status") int status);

    // 发货
    @FormUrlEncoded
    @POST("store/orderstatus")
    Call<BaseResponse> postStoreOrderstatus(@Field("token") String token,
                                            @Field("order_id") String order_id,
                                            @Field("status") int status,
                                            @Field("express_id") String express_id,
                                            @Field("ship_way_id") int ship_way_id);

    // 商品评论列表
    @GET("store/comment")
    Call<ListResponse<FtxSoreCommentBean>> getStoreComment(@Query("token") String token,
                                                           @Query("page") int page);

    // 商品评论列表-----二级页面
    @GET("store/commentdetail")
    Call<ExtraListResponse<FtxCommentBean>> getStoreCommentdetail(@Query("token") String token,
                                                                  @Query("goods_id") String goods_id,
                                                                  @Query("page") int page,
                                                                  @Query("status") int status);

    // 回复商品评论
    @FormUrlEncoded
    @POST("store/replay")
    Call<BaseResponse> postStoreReplay(@Field("token") String token,
                                       @Field("comment_id") String comment_id,
                                       @Field("content") String content);

    // 特产列表
    @GET("speciality/list")
    Call<DictResponse<FtxSpecialBean>> getSpecialList(@Query("page") int page,
                                                      @Query("page_size") int page_size,
                                                      @Query("province_id") String province_id,
                                                      @Query("city_id") String city_id);

    // 特产省份
    @GET("speciality/province")
    Call<ListResponse<LocalArea>> getProvince();

    // 用户余额
    @GET("user/getwealth")
    Call<ListResponse<Wealth>> getWealth(@Query("token") String token, @Query("nocache") int number);

    // 用户余额详情
    @GET("user/account")
    Call<DictResponse<WealthResultModel>> getWealthDetail(@Query("token") String token,
                                                          @Query("type") int type,
                                                          @Query("page") int page);

    // 店铺列表
    @GET("shop/list")
    Call<ListResponse<FtxShopIntro>> getShopList(@Query("page") int page,
                                                 @Query("keyword") String keyword);

    // 店铺详细信息
    @GET("shop/detail")
    Call<DictResponse<FtxShop>> getShopDetail(@Query("token") String token,
                                              @Query("id") String id);


    // 删除商品
    @FormUrlEncoded
    @POST("goods/DelGoods")
    Call<BaseResponse> getGoodsDelete(@Field("platform") String platform,
                                      @Field("goods_id") String goods_id);

    // 商品下架
    @FormUrlEncoded
    @POST("goods/OffShelf")
    Call<BaseResponse> getGoodsOffShelf(@Field("token") String token,
                                        @Field("goods_id") String goods_id);

    // 商品上架
    @FormUrlEncoded
    @POST("goods/OnShelf")
    Call<BaseResponse> getGoodsOnShelf(@Field("token") String token,
                                       @Field("goods_id") String goods_id);

    // 商品管理列表
    @FormUrlEncoded
    @POST("goods/ManageGoodsList")
    Call<ListResponse<FtxGoodsManageInfo>> getGoodsManageList(@Field("token") String token,
                                                              @Field("list_type") int list_type,
                                                              @Field("page") int page,
                                                              @Field("page_size") int page_size);


    // 佣金余额
    @FormUrlEncoded
    @POST("user/FuBeiBalance")
    Call<DictResponse<FtxCommissionBean>> getCommission(@Field("token") String token);

    // 佣金余额收入详情
    @FormUrlEncoded
    @POST("user/FuBeiList")
    Call<ListResponse<FtxCommissionInfo>> getCommissionList(@Field("token") String token,
                                                            @Field("list_type") int list_type,
                                                            @Field("page") int page,
                                                            @Field("page_size") int page_size);
}
