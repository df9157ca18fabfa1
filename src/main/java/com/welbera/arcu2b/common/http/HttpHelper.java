/*
 * Central place for the app's HTTP endpoints and its shared OkHttp client. The server root is read
 * once, when the class loads, from the system property arcu2b.server with a built-in fallback, and
 * three base URLs (merchant, adapter, data) are built from it. Each path constant is relative, and
 * callers join it to a base through getMerchantUrl, getAdapterUrl or getDataUrl, since the bases
 * are private. getOkHttpClient lazily builds one client whose requests pass first through
 * NetworkInterceptor and then TokenInterceptor, and TokenInterceptor calls getMerchantUrl to
 * recognise the token refresh request.
 */
package com.welbera.arcu2b.common.http;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Every member except type is static, so code reaches it through the class name. Several constants
 * share one value: QR_CODE_PAY and RECEIPT_QR_CODE, SHOPS and MERCHANT_DEVICE_MANAGE, and
 * SEND_NEWS_SYSREMS and SHOW_ADVICE_DETAIL.
 */
public class HttpHelper {

    /**
     * 请求头中携带Token，用于验证身份等功能
     */
    public static final String HEADER_TOKEN = "token";

    /**
     * 服务端地址
     */
    public static final String EPAYTEST_AHRCU = System.getProperty("arcu2b.server", "https://pay.bank.example:1443");

    /**
     * 商户端 URL
     */
    private static final String BASE_URL_MERCHANT = EPAYTEST_AHRCU+"/end/merchant";

    /**
     * 适配端 URL
     */
    private static final String BASE_URL_ADAPTER = EPAYTEST_AHRCU+"/end/adapter";

    /**
     * 其他功能 URL
     */
    private static final String BASE_URL_DATA = EPAYTEST_AHRCU+"/end/data";

    /**
     * Json 格式的文本
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    String type="sit";

    /**
     * 获取验证码
     *
     */
    public static final String GET_VERIFICATION_CODE = "/appLogin/getVerify";


    /**
     * Like the other path constants, this is a relative path with a leading slash and no base, so
     * pass it to one of the get*Url methods before use.
     */
    public static final String ADS = "/advert/showAdvert";

    /**
     * 密码登录
     */
    public static final String SIGN_IN = "/appLogin/login";


    /**
     * 找回密码
     */
    public static final String FORGET_PASSWORD = "/login/forgetPwd";

    /**
     * 强制修改密码或初始密码更改
     */
    public static final String FORCE_CHANGE_PASSWORD = "/login/forceChangePassword";

    /**
     * 微信授权登录
     */
    public static final String SIGN_IN_BY_WECHAT = "/appLogin/getWxAuth";

    /**
     * 刷新token
     */
    public static final String REFRESH_TOKEN = "/auth/refreshToken";

    /**
     * 检测是否绑定用户
     */
    public static final String CHECK_BIND = "/wechatbind/checkBind";

    /**
     * 用户登录后选择账户
     */
    public static final String CHOOSE_USER_LOGIN = "/appLogin/chooseUserLogin";

    /**
     * 微信登录后选择账户
     */
    public static final String CHOOSE_WX_LOGIN = "/appLogin/chooseWxLogin";


    /**
     * 首页统计信息
     */
    public static final String STATISTICS = "/BusinessAnalysis/merchantAppHomePage";

    /**
     * 设备查询
     */
    public static final String DEVICES = "/merchantDeviceManage/showDeviceAPPPage";

    /**
     * 查询实时交易流水
     */
    public static final String TRANFLW_QUERY_REALMERL_APP = "/tranFlw/queryRealMerchantApp";

    /**
     * 获取商户信息
     */
    public static final String MERCHANT_QUERY_INFO = "/merchant/queryInfo";

    /**
     * 获取商户网点信息
     */
    public static final String MERCHANT_DEVICE_MANAGE = "/merchantDeviceManage/queryShop";

    /**
     * 根据商户网点ID查询商户网点的详细信息
     */
    public static final String SHOP_QUERY_SHOP_INFO_BYID = "/shop/queryShopInfoById";

    /**
     * 查询网点预生成的二维码图片
     */
    public static final String SHOP_SEE_PREQRCODE = "/shop/seePreQrCode";

    /**
     * 查询商户的商品规则信息
     */
    public static final String PRODUCT_DETAIL = "/productDetail/getProductDetails";

    /**
     * 查询回显人员（老）
     */
    public static final String STAFF_QUERY_STAFFOLD = "/staff/queryStaffOld";

    /**
     * 绑定修改回显人员（老）
     */
    public static final String STAFF_BAND_STAFFOLD = "/staff/bandStaffOld";

    /**
     * 添加终端
     */
    public static final String ADD_DEVICE = "/merchantDeviceManage/addDeviceInMch";

    /**
     * 终端绑定网点
     */
    public static final String UPDATE_DEVICE_STATUS = "/merchantDeviceManage/updateDeviceStatus";

    /**
     * 网点列表
     */
    public static final String SHOPS = "/merchantDeviceManage/queryShop";

    /**
     * 查看审批状态
     */
    public static final String AlIPAY_QUERY_ALIPAYCUSTOME_SATTE = "/alipay/queryAlipayCustomerState";

    /**
     * 微信授权绑定
     */
    public static final String APP_LOGN_WXAUTHBIND = "/appLogin/wxAuthBind";

    /**
     * 查看审批状态
     */
    public static final String AlIPAY_QUERY_WXCUSTOMER_STOMER = "/alipay/querywxCustomerStateMerchant";

    /**
     * 获取商家通知
     */
    public static final String ADVICE_SHOPAPP_TWOADVICE = "/advice/showAppTwoAdvice";

    /**
     * 一次性二维码生成(收款)
     */
    public static final String QR_CODE_PAY = "/qrcodePay";

    /**
     * 二维码收款
     */
    public static final String RECEIPT_QR_CODE = "/qrcodePay";

    /**
     * 下载网点预生成的二维码
     */
    public static final String DOWN_LOADPRE_QRCODE = "/shop/downloadPreQrCode";

    /**
     * 微信解绑
     */
    public static final String WECHECK_UNBIND = "/wechatbind/weChatUnBind";

    /**
     * 查看通知详情
     */
    public static final String SEND_NEWS_SYSREMS = "/advice/showAppAdviceDetail";

    /**
     * 修改密码
     */
    public static final String UP_DATA_PWD = "/login/updatePwd";

    /**
     * 查看公告
     */
    public static final String SHOW_ADVICE = "/advice/showAppAdvice";

    /**
     * 查看系统公告详情
     */
    public static final String SHOW_ADVICE_DETAIL = "/advice/showAppAdviceDetail";


    /**
     * 下载交易流水详情PDF
     */
    public static final String DOWN_LOAD_TRANS_PDF = "/tranFlw/downLoadTransDetailPdf";

    /**
     * 修改商户信息
     */
    public static final String SUBMIT_INFORMATION = "/merchant/update";

    /**
     * 图片上传
     */
    public static final String UPLOAD_PICTURE = "/merchant/savePic";


    /**
     * 发送短信验证码
     */
    public static final String SEND_SMS_CODE = "/login/sendSmsCode";

    /**
     * Joins by plain string concatenation, so path must begin with "/" and is not checked. For
     * example, getAdapterUrl(QR_CODE_PAY) gives the server root followed by
     * "/end/adapter/qrcodePay". A null path yields a URL ending in "null" rather than an
     * exception.
     */
    public static String getAdapterUrl(String path) {
        return BASE_URL_ADAPTER + path;
    }

    /**
     * Uses the same concatenation under the merchant base. For example, REFRESH_TOKEN becomes the
     * root plus "/end/merchant/auth/refreshToken", and TokenInterceptor compares request URLs
     * against exactly this string.
     */
    public static String getMerchantUrl(String path) {
        return BASE_URL_MERCHANT + path;
    }
    public static String getDataUrl(String path) {
        return BASE_URL_DATA + path;
    }

    /**
     * Created on the first call to getOkHttpClient and then returned to every caller, so all
     * requests share its connection pool and interceptors.
     */
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Only one thread at a time builds the client, and a thread that waited here checks
            // the field again so that a second client is not created.
            synchronized (HttpHelper.class) {
                if (okHttpClient == null) {
                    // Application interceptors run in the order added, so NetworkInterceptor fails
                    // an offline request with an IOException before TokenInterceptor adds the
                    // token or reads any response.
                    okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new NetworkInterceptor())
                            .addInterceptor(new TokenInterceptor())
                            .build();
                }
            }
        }
        return okHttpClient;
    }
}
