/*
 * Holds this ad code's numeric and string error codes and converts them into short report strings.
 * returnErrorCode takes a category (1, 2 or 3) and a numeric code, picks one of three switch
 * tables, and returns a three-character string such as "001". The same string means different
 * errors in different categories, so a result is only meaningful together with its category.
 * getNum pulls every digit out of a text and parses them as one int, falling back to ZERO.
 * backPoint maps a small count to a fixed nine-character string. Nothing is stateful: the
 * constants are the only shared data, and the switch tables read them as case labels.
 */
package com.seldenix.ssp.ad.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static and the class keeps no instance state. The int constants serve as case
 * labels in returnErrorCode, so each one must stay a static final field with a constant
 * initializer. That is also why a label can name a field, such as SUCCESS or INVALID_OS, that is
 * declared further down the class.
 */
public class ErrorCodeUtil {
    /**
     * ZERO is the value getNum returns when it finds no digits or cannot parse them. A caller
     * therefore cannot tell that fallback apart from a text whose digits really are "0". ONE, TWO
     * and FIVE sit here beside it; the other small numbers are declared near the end of the class.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int FIVE = 5;

    /**
     * NO_ERROR has the same value 0 as ZERO, so a getNum result of 0 compares equal to NO_ERROR
     * even when the text held no digits at all.
     */
    public static final int NO_ERROR = 0;
    public static final String ASK_PPAD_HTTP = "0"; //向PPad请求http

    /*SDK初始化*/
    public static final int INIT_ERROR = 2001; //初始化失败（Application下先调用初始化接口）
    /**
     * With errorType 2, returnErrorCode turns INIT_ERROR (2001) into "001", INSIDE_ERROR into
     * "002", NETWORK_ERROR into "003" and NETWORK_TYPE_ERROE into "004". Under errorType 1 or 3
     * these four fall to "000".
     */
    public static final int INSIDE_ERROR = 2002; //内部异常（待定）
    public static final int NETWORK_ERROR = 3001; //网络错误
    public static final int NETWORK_TYPE_ERROE = 3003; //网络类型错误
    /**
     * The negative codes from -1 down to -12 are matched only in the errorType 3 table of
     * returnErrorCode. There -1 gives "030" and each step down adds one, ending with
     * NO_SPALSH_IN_CACHE (-12) at "041". Passed with errorType 1 or 2 they all return "000".
     */
    public static final int FAILUER_DEAL_DATA = -1;//数据处理失败
    public static final int FALIYER_NETWORK = -2;  //网络失败
    public static final int DEAL_DATA_NO_AD = -3; //数据处理后没有广告
    public static final int DEAL_DATA_WITHOUT_NEED_DATA = -4; //数据处理时取不到图片数据等
    public static final int BANNERAD_LOAD_PICKURE_FAILURE = -5;//Banner图片下载失败
    public static final int PLUGIN_PICKURE_LOAD_FAILED = -6;//插屏图片下载失败
    public static final int SPALSH_PICKURE_LOAD_FAILURED = -7;//开屏图片下载失败
    public static final int REQUEST_MUCH_TIMES = -8; //重复请求
    public static final int NOT_EMPTY_REQUEST_BODY = -9; //请求内容为空
    public static final int DEAL_CACHE_FAILURE = -10;//处理缓存失败
    /**
     * At -11 this gives "040" under errorType 3, one below DEAL_CACHE_FAILURE at "039".
     */
    public static final int CACHE_OUTDATE=-11;//缓存过期
    public static final int NO_SPALSH_IN_CACHE = -12; //缓存中没有开屏广告


    /*业务相关错误*/
    public static final int DEAL_DATA_RESULT_FAILED = 101;//数据处理结果为失败
    /**
     * DEAL_DATA_RESULT_FAILED (101) through DEAL_MODEL_DATA_EXCEPTION (105) map under errorType 3
     * to "042" through "046" in numeric order, so INVALID_MAIN_MODEL (102) gives "043" and
     * INVALID_MODEL_DIF (103) gives "044".
     */
    public static final int INVALID_MAIN_MODEL = 102;//使用了错误的主要模块
    public static final int INVALID_MODEL_DIF = 103;//使用了错误的子模块
    public static final int EXCEPTION_DATA = 104;//处理数据异常
    public static final int DEAL_MODEL_DATA_EXCEPTION = 105;//处理每个模块数据时异常
    /**
     * Holds 107 but is declared before EXCEPTION_RENDER (106). The errorType 3 table lists 106
     * first, giving "047", and this one second, giving "048"; declaration order here has no effect
     * on the mapping.
     */
    public static final int RENDER_TIMEOUT_NO_BACK = 107; //渲染超时
    public static final int EXCEPTION_RENDER = 106;//渲染异常导致没有广告回调
    /**
     * These request-type values are two-digit strings. REQUEST_TYPE_00 holds "10", the same text
     * as AD_STATUE_1 and AD_SPACE_10 below, so an equals comparison on the value cannot tell the
     * three apart.
     */
    public static final String REQUEST_TYPE_00 = "10";//数据处理失败
    public static final String REQUEST_TYPE_10 = "20";//其他异常（数据服务端返回成功，sdk判断没有广告）
    public static final String REQUEST_TYPE_20 = "30";//网络失败
    public static final String REQUEST_TYPE_31 = "41";//重复请求
    public static final String REQUEST_TYPE_32 = "42";//缓存过期
    public static final String REQUEST_TYPE_33 = "43";//缓存清除

    /*请求相关：服务端返回*/
    public static final int NO_AD = 200000;//服务端返回没有广告
    /**
     * The reason strings come in three lengths: two characters ("11" to "13"), three characters
     * ("000") and five characters ("00000", then "14000" upward). "000" is also what
     * returnErrorCode returns both for an unmatched code and for SUCCESS.
     */
    public static final String EXCEPTIN_RESON_00 = "000";//数据处理失败
    public static final String EXCEPTIN_RESON_000 = "00000";
    public static final String EXCEPTIN_RESON_11 = "11";//没有广告
    public static final String EXCEPTIN_RESON_12 = "12";//服务端返回超过请求次数限制
    public static final String EXCEPTIN_RESON_13 = "13";//其他异常（数据服务端返回成功，sdk判断没有广告）
    public static final String EXCEPTIN_RESON_14 = "14000";//渲染失败
    public static final String EXCEPTIN_RESON_15 = "15000";//没有物料
    public static final String EXCEPTIN_RESON_16 = "16000";//重复请求
    public static final String EXCEPTIN_RESON_1601 = "16001";//重复请求

    /**
     * Matched only in the errorType 1 table, where 107051 gives "062"; the other two tables return
     * "000" for it.
     */
    public static final int VIDEO_TITLE_OVER_LIMIT = 107051;//标题超过长度限制

    /*广告数见底*/
    public static final int REQUEST_AD_AFTER_TOMORROW = 5005;//Banner，插屏，(暂无广告)请明天再来
    /**
     * Under errorType 2 the 50xx codes are not mapped in numeric order. REQUEST_AD_AFTER_TOMORROW
     * (5005) gives "024" and this 5009 gives "027", while 5008 gives "028", and 5011 gives "031"
     * after 5012 at "030". Look each one up in the table rather than computing it from the number.
     */
    public static final int REQUEST_AFTER_AN_HOUR = 5009;//开屏(暂无广告)请一个小时后再试试
    public static final int CHECK_FAILED_AD_STYLED = 5010;//服务端下发的广告样式有问题
    /**
     * 5004 gives "023" under errorType 2. The server's NO_AD (200000) is a separate code matched
     * only under errorType 1, where it gives "064".
     */
    public static final int NO_MATCH_AD = 5004;//服务端没有下发广告
    /**
     * SERVER_DATA_FAILED is 5001 and gives "020" under errorType 2. ERROR_SERVER, declared further
     * down, is 50001 and gives "026" only under errorType 3; the two numbers differ by one digit
     * but belong to different tables.
     */
    public static final int SERVER_DATA_FAILED = 5001;//服务端数据错误
    /**
     * 5002 and 5003 follow SERVER_DATA_FAILED in the errorType 2 table, giving "021" and "022".
     */
    public static final int DOWONLOAD_VIDEO_FAILED = 5002;//下载视频失败
    public static final int PLAY_VIDEO_FAILED = 5003;//播放视频失败
    public static final int LOAD_RESOURCE_FAILED = 5007;//下载资源失败
    public static final int LOAD_PICTURE_FAILED = 5008;//加载图片失败
    /**
     * 5012 gives "030" under errorType 2; it is listed before PRIMITIVE_TEMPLATE_RENDER_FAILED
     * (5011), which gives "031".
     */
    public static final int AD_DATA_OUTDATE = 5012;//广告数据过期

    /*重大错误*/
    public static final int SHOW_AD_FIRST = 4014; //要使用广告，需要先调用showAd
    /**
     * Together with SHOW_AD_FIRST (4014), this 4015 maps under errorType 2 to "018", with
     * SHOW_AD_FIRST at "017".
     */
    public static final int AD_NOT_SHOW_MUCH_TIMES = 4015;
    public static final int PLEACE_CHECK_MANIFEST = 4002;//请检查Manifest
    /**
     * This is the five-digit 40014, not 4014. It is matched only under errorType 3, where it gives
     * "015"; 4014 is SHOW_AD_FIRST and belongs to errorType 2.
     */
    public static final int INCORREDT_DEDIRECT_PARMES = 40014;

    /**
     * 40019, 40021, 40022 and 40023 map under errorType 3 to "020", "022", "023" and "024". The
     * 40020 between them is EXCEEDING_DAILY_REQUEST_LIMIT and gives "021".
     */
    public static final int NOT_SAME_MEDIA_SET = 40019;
    public static final int NOT_SAME_APK_SIGN = 40021;
    public static final int NOT_SAME_MEDIA_MATERIAL = 40022;
    public static final int INCORRECT_OS = 40023;

    /**
     * Two-character status strings. AD_STATUE_0 is "00", and AD_STATUE_1 shares its text "10" with
     * AD_SPACE_10 and REQUEST_TYPE_00.
     */
    public static final String AD_STATUE_0 = "00";
    public static final String AD_STATUE_1 = "10";
    public static final String AD_SPACE_10 = "10";
    /**
     * AD_SPACE_11 through AD_SPACE_13 hold the same text as EXCEPTIN_RESON_11 through
     * EXCEPTIN_RESON_13. A string taken from one family therefore also equals the matching member
     * of the other.
     */
    public static final String AD_SPACE_11 = "11";
    public static final String AD_SPACE_12 = "12";
    public static final String AD_SPACE_13 = "13";
    public static final String AD_SPACE_14 = "14";
    public static final String AD_SPACE_15 = "15";
    public static final String AD_SPACE_16 = "16";
    /**
     * 107040 gives "060" under errorType 1 and "000" under errorType 2 or 3.
     */
    public static final int MISSING_ADSLOT = 107040;//ADSLOT不能为空
    /**
     * 4004 gives "008" under errorType 2, directly after ERROR_AD_SPACE (4003) at "007".
     */
    public static final int INVIISABLE_SPLASH_AD = 4004;//不可见的开屏广告
    /**
     * 4009 gives "013" under errorType 2, right after NO_MATCH_DEVICE_DIRECTION (4008) at "012".
     */
    public static final int NO_MATCH_AD_SIZE = 4009;//没有对应广告类型，广告尺寸

    /*广告策略处理相关*/
    public static final int INIT_ALL_FAILED = 4001;//广告事件处理，请先调用init初始化
    /**
     * Under errorType 2 the 40xx client codes map in order from INIT_ALL_FAILED (4001) at "005" up
     * to SUPPORT_DIRECTION_NO_MATCH (4016) at "019". 4010 is skipped and returns "000", so this
     * 4005 gives "009".
     */
    public static final int NO_MATCH_HEIGHT = 4005;//请求用于匹配模板的大图片以及logo这两图片有一张没有获取到，没有匹配结果
    /**
     * The two call-order codes map to different results under errorType 2: 4006 gives "010" and
     * CONTENT_AD_INTERFACE_CALL_SEQUENCE_FAILED (4012) gives "015".
     */
    public static final int OLD_AD_INTERFACE_CALL_SEQUENCE_FAILED = 4006; //老版本接口调用顺序问题
    public static final int CONTENT_AD_INTERFACE_CALL_SEQUENCE_FAILED = 4012; //信息流接口调用顺序问题
    public static final int NO_MATCH_DEVICE_DIRECTION = 4008;//广告模板支持的方向与设备方向不匹配
    /**
     * 40024 is matched only under errorType 3, where it gives "025", the last of that table's
     * 400xx codes. It is not among the four-digit 40xx client codes of errorType 2.
     */
    public static final int LOW_SDK_LEVEL = 40024; //版本过低
    public static final int NO_SUPPORT_CURRENT_DEVICE = 4007; //广告模板不适合当前设备
    public static final int SUPPORT_DIRECTION_NO_MATCH = 4016; //广告方向不匹配
    /**
     * 4011 gives "014" under errorType 2, and NEED_UPGRADE_SDK (4013) gives "016".
     */
    public static final int REQUEST_SPLASH_AD_TIMEOUT = 4011; //请求开屏广告超时
    public static final int NEED_UPGRADE_SDK = 4013; //需要版本升级
    /**
     * 112003 and ERROR_AD_SPACE_TYPE (112004) give "072" and "073" under errorType 2, following
     * REQUEST_NO_CONTENT (112001) at "071".
     */
    public static final int INCALID_CHANNEL = 112003; //无效渠道
    public static final int ERROR_AD_SPACE_TYPE = 112004; //广告位类型不支持
    /**
     * 5011 gives "031", the last of the 50xx entries in the errorType 2 table.
     */
    public static final int PRIMITIVE_TEMPLATE_RENDER_FAILED = 5011; //广告模板渲染失败
    /*形式不满足（缺少比对条件等）*/
    public static final int LACK_EFFECTIVE_EQUIPMENT_IDENTIFICATION=107033;//广告没有返回有效的设备标识，曝光上报宏替换无效
    /**
     * The 1070xx numbers are split across tables. This 107028 gives "062" under errorType 2, as do
     * INVALID_MANUFACTURER (107031, "063") and the three 10703x codes below. MISSING_ADSLOT_ID
     * (107000), NOT_MATCH_ADSLOT_ID (107003) and the slot-size checks are read under errorType 1
     * instead.
     */
    public static final int INVAILD_MEDIA = 107028; //无效媒体类型
    public static final int INVALID_MANUFACTURER = 107031; //无效的manufacturer
    /**
     * 5006 gives "025" under errorType 2, between REQUEST_AD_AFTER_TOMORROW at "024" and
     * LOAD_RESOURCE_FAILED at "026".
     */
    public static final int CHECK_PACKERT_FAILED = 5006;//验证广告完整性失败
    /**
     * Under errorType 2, 107034 gives "066" and USED_TEMPLATE_VIDEO_AD_IN_OLD_SDK (107035) gives
     * "067". LACK_EFFECTIVE_EQUIPMENT_IDENTIFICATION (107033) comes just before them at "065".
     */
    public static final int AD_STYLE_CHECK_FAILED = 107034;//广告样式校验失败
    public static final int USED_TEMPLATE_VIDEO_AD_IN_OLD_SDK = 107035;//旧版SDK使用了模板视频广告


    /**
     * The request-check codes from here to MISSING_IMAGE_SRC are read by the errorType 1 table.
     * That table numbers its results from "001" for ERROR_FORMAT_REQUEST (100000) upward, so
     * MISSING_REQUEST_ID gives "002".
     */
    public static final int MISSING_REQUEST_ID = 101000;//请求中缺少请求 ID
    /**
     * Although it is declared among errorType 1 codes, 40020 is matched only under errorType 3,
     * where it gives "021".
     */
    public static final int EXCEEDING_DAILY_REQUEST_LIMIT = 40020;//超过每日请求上限
    /**
     * 103010 gives "012" under errorType 1. ERROR_APP_ID (103011) and DISABLED_APP_ID (103012)
     * follow it at "013" and "014".
     */
    public static final int MISSING_APP_ID = 103010;//应用 ID为必填
    /**
     * Under errorType 1, 201080 gives "075" and MISSING_APP_SIZE (201090) gives "076".
     */
    public static final int MISSING_APP_PACKAGE = 201080;//原生广告中App Package 为必填字段，当原生广告类型为应用下载时
    public static final int MISSING_APP_SIZE = 201090;//原生广告中App Size 为必填字段，当原生广告类型为应用下载时

    /**
     * 101001 through 101005 give "003" through "007" under errorType 1, in numeric order.
     */
    public static final int ERROR_FORMAT_REQUEST_ID = 101001;//请求 ID 格式错误
    public static final int MISSING_REQUEST_TRFTP = 101002;//缺少请求 request_trf_tp
    public static final int ERROR_REQUEST_SDK_V = 101003;//段号为必传字段；当开发者未正确设置段号时返回此错误
    public static final int ERROR_REQUEST_REFERER = 101004;//referer 信息与上传的信息不一致
    public static final int ERROR_REQUEST_APPSID = 101005;//媒体 id 为必传字段
    /**
     * 102000, 102010 and 102011 give "008", "009" and "010" under errorType 1.
     */
    public static final int MISSING_API_VERSION = 102000;//缺少字段 api、sdk、msg
    public static final int MISSING_API_VERSION_MAJOR = 102010;//缺少字段 major
    public static final int ERROR_API_VERSION = 102011;//major 字段错误
    /**
     * 103000 gives "011" under errorType 1. After the three app-ID codes, 103020 through 103060
     * give "015" through "019".
     */
    public static final int MISSING_APP_INFO = 103000;//缺少应用字段 app
    public static final int ERROR_CHANNEL_ID = 103020;//渠道 ID 格式错误
    public static final int MISSING_APP_VERSION = 103030;//version 为必填字段
    public static final int MISSING_APP_VERSION_MAJOR = 103040;//major 字段缺失
    public static final int ERROR_APP_OS_INFO = 103050;//APP 所属操作系统
    public static final int ERROR_APP_PKG_INFO = 103060;//APP 包名
    /**
     * The device codes 104000 through 104110 give "020" through "035" under errorType 1, in
     * exactly the order they are declared here. For example, MISSING_UDID (104070) gives "029".
     */
    public static final int MISSING_DEVICE_INFO = 104000;//未检测到设备字段 device
    public static final int MISSING_DEVICE_TYPE = 104010;//设备类型字段为必填字段
    public static final int ERROR_DEVICE_TYPE = 104011;//设备类型枚举值超出范围
    public static final int MISSING_OS_TYPE = 104020;//未检测到设备所属操作系统字段 os_tp
    public static final int ERROR_OS_TYPE = 104021;//操作系统类型枚举值超出范围 （android）
    public static final int MISSING_OS_VERSION = 104030;//除 PC、STB 类型以外，device.os_ver 为必填字段
    public static final int MISSING_OS_VERSION_MAJOR = 104040;//请求中缺少系统版本具体信息 major
    public static final int MISSING_VENDOR = 104050;//该设备必填字段 vendor
    public static final int MISSING_MODEL = 104060;//设备型号字段 model 为必填字段
    public static final int MISSING_UDID = 104070;//设备 IMEI、IDFA、AndroidID 至少填写一个
    public static final int ERROR_UDID = 104071;//设备之 IMEI、IDFA、AndroidID 格式错误
    public static final int MISSING_ANDROID_ID = 104080;//缺少 device.android_id 字段，或该字段为空字符串
    public static final int ERROR_FORMAT_ANDROID_ID = 104081;//android_id 格式错误
    public static final int MISSING_SCREEN_SIZE = 104090;//未检测到终端屏幕尺寸字段 screen_size
    public static final int MISSING_SCREEN_SIZE_WIDTH = 104100;//缺少终端屏幕宽度字段 w
    public static final int MISSING_SCREEN_SIZE_HEIGHT = 104110;//缺少终端屏幕高度字段 h
    /**
     * The network codes 105000 through 105070 give "036" through "047" under errorType 1, in
     * declaration order. For example, ERROR_FORMAT_AP_MAC (105041) gives "044".
     */
    public static final int MISSING_NETWORK_INFO = 105000;//未检测到终端网络信息字段 network
    public static final int MISSING_IPV4 = 105010;//缺少设备 IPV4 字段 ip
    public static final int ERROR_FORMAT_IPV4 = 105011;//network.ip 格式与 ipv4 不符
    public static final int MISSING_CONNECTION_TYPE = 105020;//必填字段 connection_t
    public static final int ERROR_CONNECTION_TYPE = 105021;//联网类型枚举值超出范围
    public static final int MISSING_OPERATOR_TYPE = 105030;//缺少运营商类型
    public static final int ERROR_OPERATOR_TYPE = 105031;//运营商类型枚举值超出范围
    public static final int MISSING_AP_MAC = 105040;//缺少网络 mac 地址字段 ap_mac
    public static final int ERROR_FORMAT_AP_MAC = 105041;//mac 地址格式错误
    public static final int MISSING_RSSI = 105050;//缺少信号强度字段 rssi
    public static final int MISSING_AP_NAME = 105060;//缺少网络名称字段 ap_name
    public static final int MISSING_AP_CONNECTION = 105070;//缺少是否已连接网络字段 ap_conn
    /**
     * The coordinate codes 106000 through 106030 give "048" through "052" under errorType 1.
     */
    public static final int MISSING_COORDINATE_TYPE = 106000;//缺少设备坐标类型字段 crdn_tp
    public static final int ERROR_COORDINATE_TYPE = 106001;//坐标类型不存在
    public static final int MISSING_LONGITUDE = 106010;//缺少字段 lon
    public static final int MISSING_LATITUDE = 106020;//缺少字段 lat
    public static final int MISSING_GPS_TIMESTAMP = 106030;//缺少时间戳字段 gps_ts
    /**
     * Under errorType 1, 107000 gives "053" and 107001 gives "054". DISABLED_ADSLOT_ID (107002)
     * follows at "055", and 107003, 107010, 107020 and 107030 continue from "056" to "059".
     */
    public static final int MISSING_ADSLOT_ID = 107000;//广告位 ID 为必填字段
    public static final int ERROR_ADSLOT_ID = 107001;//广告位 ID 格式错误
    public static final int NOT_MATCH_ADSLOT_ID = 107003;//素材广告位和请求广告位不匹配
    public static final int MISSING_ADSLOT_SIZE = 107010;//广告位尺寸为必填字段
    /**
     * Shares 107020 with INVALID_LAT. returnErrorCode(1, 107020) gives "058" but
     * returnErrorCode(2, 107020) gives "054", so the category decides which meaning applies.
     */
    public static final int MISSING_ADSLOT_SIZE_WIDTH = 107020;//广告位宽度为必填字段
    /**
     * Shares 107030 with INVALID_APP_BUNDLE_ID_TWO. Under errorType 1 it gives "059"; under
     * errorType 2 the same number gives "046".
     */
    public static final int MISSING_ADSLOT_SIZE_HEIGHT = 107030;//广告位高度为必填字段
    /**
     * 107052 gives "063", the last of the 1070xx entries in the errorType 1 table.
     */
    public static final int NOT_MEET_MSSP_ADSLOT_RATE = 107052;//广告位匹配率不符合请求设备信息
    /**
     * 201000 and AD_NO_SIGN (201010) give "065" and "066" under errorType 1, directly after NO_AD
     * (200000) at "064".
     */
    public static final int AD_NO_DATA = 201000;
    public static final int AD_NO_SIGN = 201010;
    /**
     * The creative, interaction and text-field codes 201020 through 201070 give "067" through
     * "074" under errorType 1, in declaration order.
     */
    public static final int MISSING_CRETIVE_TYPE = 201020;//缺少创意类型字段 crt_t
    public static final int ERROR_CRETIVE_TYPE = 201021;//创意类型枚举值超出范围
    public static final int MISSING_INTERATION_TYPE = 201030;//缺少交互类型字段 int_t
    public static final int ERROR_INTERATION_TYPE = 201031;//交互类型枚举值超出范围
    public static final int MISSING_WIN_NOTICE_URL = 201040;//原生广告中 win_notice 为必填字段
    public static final int MISSING_CLICK_URL = 201050;//原生广告中 Click URL 为必填字段
    public static final int MISSING_TITLE = 201060;//原生广告中Title 为必填字段
    public static final int MISSING_DESCRIPTION = 201070;//原生广告中Description 为必填字段
    /**
     * 201100 gives "077" under errorType 1; MISSING_IMAGE_SRC (201110) gives "078", the highest
     * result any table produces.
     */
    public static final int MISSING_ICON_SRC = 201100;//原生广告中Icon Src 为必填字段，当原生广告类型为应用下载时
    /**
     * The 600xx codes are matched under errorType 3. This 60001 gives "027", ERROR_CLCIK_EVENT
     * (60002) gives "028", and VIDEO_VERIFY_SERVER_ERROR (60007) gives "029".
     */
    public static final int ERROR_SHOW_EVENT = 60001;//广告类型不支持该上报方式
    public static final int VIDEO_VERIFY_SERVER_ERROR = 60007;//视频校验服务端错误


    /**
     * 103011 gives "013" under errorType 1. INVALID_APP_ID (107005) is a different code, read
     * under errorType 2, where it gives "044".
     */
    public static final int ERROR_APP_ID = 103011;
    /**
     * 4003 gives "007" under errorType 2. INVALID_AD_SPACE_ID (40006) also yields "007", but under
     * errorType 3.
     */
    public static final int ERROR_AD_SPACE = 4003;//广告位错误

    /**
     * Under errorType 3 the ad-space checks give NOT_EMPTY_AD_SPACE (40004) "005",
     * NOT_EMPTY_AD_SPACE_SIZE (40005) "006" and this 40006 "007".
     */
    public static final int INVALID_AD_SPACE_ID = 40006;//广告位ID错误（不存在）；服务端对从 adspace.ad_space_id 字段中拉取的广告位进行校验，当发现该广告位id 无效时返回此错误
    /**
     * 103012 gives "014" under errorType 1.
     */
    public static final int DISABLED_APP_ID = 103012;//应用ID已禁用
    /**
     * 107050 gives "061" under errorType 1; it is not in the errorType 2 table beside the other
     * 1070xx codes.
     */
    public static final int NOT_MEET_ADSLOT_NETWORK = 107050;//网络类型不符合广告位要求
    public static final int NOT_EMPTY_AD_SPACE = 40004;//广告位ID为必填字段


    /**
     * Under errorType 2, TEST_NO_CONTENT_ONE (109506) and TEST_NO_CONTENT_TWO (109507) give "068"
     * and "069", and this 109511 gives "070".
     */
    public static final int ERROR_REPORT_CLICK_DATA = 109511;//点击数据上报错误
    public static final int ERROR_CLCIK_EVENT = 60002;//广告类型不支持该点击上报方式
    public static final int TEST_NO_CONTENT_ONE = 109506;//测试超时未上报点击数据可能的原因
    public static final int TEST_NO_CONTENT_TWO = 109507;//测试超时未上报点击数据可能的原因
    /**
     * 112001 gives "071" under errorType 2.
     */
    public static final int REQUEST_NO_CONTENT = 112001;//服务端返回错误，请检查是否存在配置问题


    //请求广告位还未校验出错误的
    public static final int ERROR_FORMAT_REQUEST = 100000;
    /**
     * Shares 107002 with INVALID_OS. This one is handled in the errorType 1 table, giving "055",
     * while INVALID_OS gives "043" under errorType 2.
     */
    public static final int DISABLED_ADSLOT_ID = 107002;

    /*======================================================服务端返回========================================================*/
    public static final int NOT_EMPTY_SOURCE_TYPE_APP = 40002;//SOURCE_TYPE为应用，在请求体 BODY JSON 中必传字段content_source

    /**
     * 40005 gives "006" under errorType 3.
     */
    public static final int NOT_EMPTY_AD_SPACE_SIZE = 40005;//广告位尺寸为必填字段；服务端对从 adspace.ad_space_id 字段中拉取的广告位尺寸进行校验，当发现没有对应尺寸字段时返回此错误
    /**
     * The two seven-digit codes are matched under errorType 2. This 1000014 gives "075", and
     * INVALID_AD_SPACE_HWIDTH (1000012) gives "074".
     */
    public static final int INVALID_AD_SPACE_HEIGHT = 1000014;//高度无效；服务端从 banner.h 中取出高度进行校验，当发现其不存在或值为 0 时，返回此错误
    public static final int INVALID_AD_SPACE_HWIDTH = 1000012;//宽度无效；服务端从 banner.hw 中取出宽度进行校验，当发现其不存在或值为 0 时，返回此错误

    /**
     * Under errorType 3, NOT_EMPTY_SOURCE_TYPE_APP (40002) gives "003" and this 40003 gives "004".
     */
    public static final int NOT_EMPTY_SOURCE_TYPE_WAP = 40003;//SOURCE_TYPE为WAP，在请求体 BODY JSON 中必传字段content_source

    /**
     * 40007 through 40011 give "008" through "012" under errorType 3, in numeric order.
     */
    public static final int ERROR_AD_NUMBER = 40007;//广告数量错误
    public static final int ERROR_PICTURE_SIZE = 40008;//图片尺寸错误
    public static final int INVALID_MEDIA_ID = 40009;//无效的媒体ID
    public static final int INVALID_MEDIA_TYPE = 40010;//无效的媒体类型
    public static final int INVALID_AD_STYLE = 40011;//无效的广告样式
    /**
     * 40015 gives "016" under errorType 3, after INCORREDT_DEDIRECT_PARMES (40014) at "015".
     */
    public static final int INVALID_REQUEST = 40015;//非法请求


    /**
     * 40013 gives "014" under errorType 3.
     */
    public static final int NO_SUITABLE_SPLASH = 40013; //没有适合的开屏广告
    /**
     * These 10401x identifier codes are read under errorType 2, not with the 1040xx device codes
     * of errorType 1. INVALID_IDFA (104014) gives "039", 104015 "040", 104017 "041" and 104018
     * "042".
     */
    public static final int INVALID_ANDROID_ID_MD5 = 104017; //Android ID md5 字段错误
    public static final int INVALID_ANDROID_AD_ID = 104018; //Android 广告 ID 无效
    public static final int INVALID_IDFA = 104014; //无效的IDFA
    public static final int INVALID_IMEI_MD5 = 104015; //IMEI md5 字段错误

    /**
     * Under errorType 2 the 100xxx codes map out of numeric order. 100007 gives "032", 100133
     * "033", 100125 "034", 100001 "035", 100135 "036", 100303 "037" and 100351 "038".
     */
    public static final int INVALID_AD_ID_ONE = 100007; //广告位请求 adslot+id 错误
    public static final int INVALID_AD_WIDTH_OR_HEIGHT = 100125; //媒体广告要求宽高大于0
    public static final int INVALID_AD_ID_TWO = 100133; //媒体广告位状态（enable）disable，或失效
    public static final int STOP_AD_SPACE = 100135; //广告位购买的流量不够（状态为 stop）
    public static final int PARSING_REQUEST_FAILED = 100001; //请求参数解析失败
    public static final int INVALID_AD_COUNT = 100303; //广告位非法（广告请求个数决定广告位）
    public static final int INVALID_NEED_RENDERED_AD = 100351; //该媒体查出广告策略失败
    /**
     * Under errorType 3, 40012 gives "013", SLOT_ID_NO_MATCH_APP_ID (40016) "017",
     * INVALID_RECEIVE_API_OR_SDK (40017) "018" and NOT_SAME_MEDIA_PACKERT (40018) "019".
     */
    public static final int INVALID_RECEIVE_MEDIA = 40012; //该策略组下的媒体不存在
    public static final int NOT_SAME_MEDIA_PACKERT = 40018; //媒体包名不一致
    public static final int SLOT_ID_NO_MATCH_APP_ID = 40016; //appid与slotid不匹配
    /**
     * 107015 gives "049" under errorType 2.
     */
    public static final int INVALID_GEO = 107015;//无效的设备地理位置信息
    public static final int INVALID_RECEIVE_API_OR_SDK = 40017; //适配的api版本前大后小的问题
    public static final int MISSING_IMAGE_SRC = 201110;//原生广告中Image Src 为必填字段，当原生广告类型为应用下载时


    /**
     * 截取字符串中的数字
     */
    public static int getNum(String content) {
        // getNum: null and "" both fail this check, because TextUtils.isEmpty treats them alike. A
        // text with no digits fails a later check. Every one of these cases ends by returning
        // ZERO.
        if (!TextUtils.isEmpty(content)) {
            // Every character that is not an ASCII digit 0 to 9 becomes a space. Digits keep their
            // order, and each group of digits is separated from the next by a run of spaces.
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(content);
            // trim removes the spaces that non-digits left at both ends. For "v2.13" this gives "2
            // 13"; for "ad" it gives "", which the next check rejects.
            String result = matcher.replaceAll(" ").trim();
            // The second test repeats the first. An input made only of non-digits trims to "" and
            // stops here.
            if (!TextUtils.isEmpty(result) && !result.equals("")) {
                // Splitting on one space leaves empty strings where a run of spaces stood: "12
                // 34" splits into "12", "" and "34".
                String[] results = result.split(" ");
                if (results != null && results.length > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Joining the pieces, empty ones included, concatenates every digit of the
                    // input in order, so "code 50-01" yields "5001". A minus sign is a non-digit
                    // and is dropped, so the result is never negative.
                    for (String number : results) {
                        stringBuffer.append(number);
                    }
                    String endRwsult = stringBuffer.toString();
                    // Integer.valueOf throws NumberFormatException once the digits exceed
                    // 2147483647, for example any eleven-digit run. The catch swallows it and
                    // control falls through to ZERO. Leading zeros parse normally: "007" gives 7.
                    try {
                        return Integer.valueOf(endRwsult);
                    } catch (Exception e) {

                    }

                }
            }
        }
        // Shared exit for empty input, digit-free input and digit strings too large for an int.
        return ErrorCodeUtil.ZERO;
    }

    /**
     * Looks countnum up in a fixed table and returns the matching nine-character string. For
     * example, backPoint(3) returns "112000000". Every case holds nine characters, so callers can
     * rely on that length for any input.
     */
    public static String backPoint(int countnum) {
        // Kept as the result for any countnum without a case, because default only breaks. That
        // covers 0, negatives, 20, 21, 35, 37 to 39, 47 to 49 and everything above 51;
        // backPoint(20) returns "000000000".
        String num = "000000000";
        switch (countnum) {
            case 1:
                num = "110000000";
                break;
            case 2:
                num = "111000000";
                break;
            case 3:
                num = "112000000";
                break;
            case 4:
                num = "112100000";
                break;
            case 5:
                num = "112101031";
                break;
            case 6:
                num = "112102000";
                break;
            case 7:
                num = "112103110";
                break;
            case 8:
                num = "112103111";
                break;
            case 9:
                num = "112103112";
                break;
            case 10:
                num = "112103121";
                break;
            case 11:
                num = "112110000";
                break;
            case 12:
                num = "112200000";
                break;
            case 13:
                num = "112201000";
                break;
            case 14:
                num = "112202000";
                break;
            case 15:
                num = "112203110";
                break;
            case 16:
                num = "112203111";
                break;
            case 17:
                num = "112203112";
                break;
            case 18:
                num = "112203121";
                break;
            case 19:
                num = "112210000";
                break;
            // 22 is listed after 19. Neither 20 nor 21 has a case, so both return the default.
            case 22:
                num = "112101032";
                break;

            // Among the cases below 50, 23 is the only one whose string does not begin with "11".
            case 23:
                num = "120000000";
                break;
            case 24:
                num = "112103210";
                break;
            case 25:
                num = "112103211";
                break;
            case 26:
                num = "112103212";
                break;
            case 27:
                num = "112103221";
                break;
            case 28:
                num = "112102100";
                break;

            // Cases 29 to 34 continue without gaps; 35 has no case and returns the default.
            case 29:
                num = "112210100";
                break;
            case 30:
                num = "112210200";
                break;
            case 31:
                num = "112204000";
                break;
            case 32:
                num = "112205000";
                break;
            case 33:
                num = "112101111";
                break;
            case 34:
                num = "112101120";
                break;
            // 36 follows 34. After it, 37, 38 and 39 fall to the default, and the table resumes at
            // 40.
            case 36:
                num = "112102200";
                break;
            // 40 through 46 have cases. Together with 22, 5 and 33 they give strings that start
            // "1121011", so values far apart in countnum can differ only in their last digits.
            case 40:
                num = "112101112";
                break;
            case 41:
                num = "112101113";
                break;
            case 42:
                num = "112101114";
                break;
            case 43:
                num = "112101115";
                break;
            case 44:
                num = "112101121";
                break;
            case 45:
                num = "112200100";
                break;
            case 46:
                num = "112200200";
                break;
            // 50 and 51 are the largest cases and return strings made of a single repeated digit.
            // 47 to 49 and anything above 51 get the default.
            case 50:
                num = "888888888";
                break;
            case 51:
                num = "999999999";
                break;
            default:
                break;
        }
        return num;
    }

    /**
     * Maps a numeric code to a three-character report string, with errorType choosing the table. 1
     * reads the 100000 to 201110 request-check codes, and 2 reads the 2001 to 5012 client codes
     * plus several 1000xx to 1120xx and seven-digit codes. 3 reads 20000, 40000 to 60007, -1 to
     * -12 and 101 to 107. The same outputs recur: returnErrorCode(1, 100000), returnErrorCode(2,
     * 2001) and returnErrorCode(3, 40000) each return "001".
     */
    public static String returnErrorCode(int errorType, int errorCode) {

        // Starts empty and stays empty only when errorType is not 1, 2 or 3, because the outer
        // switch has no default. Inside each table, an unmatched code becomes "000" instead.
        String eCode = "";
        switch (errorType) {
            //客户端加入
            case 1:
                // Table for errorType 1: results run from "001" to "078" in the order the cases
                // are listed. All cases in one inner switch must have distinct label values or the
                // class does not compile.
                switch (errorCode) {
                    case ErrorCodeUtil.ERROR_FORMAT_REQUEST:
                        eCode = ErrorCodeUtil.RETURN_CODE_1;//请求体格式错误
                        break;
                    case ErrorCodeUtil.MISSING_REQUEST_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_2;//缺少请求 ID
                        break;
                    case ErrorCodeUtil.ERROR_FORMAT_REQUEST_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_3;//请求 ID 格式错误
                        break;
                    case ErrorCodeUtil.MISSING_REQUEST_TRFTP:
                        eCode = ErrorCodeUtil.RETURN_CODE_4;//缺少请求 request_trf_tp
                        break;
                    case ErrorCodeUtil.ERROR_REQUEST_SDK_V:
                        eCode = ErrorCodeUtil.RETURN_CODE_5;//段号为必传字段；当开发者未正确设置段号时返回此错误
                        break;
                    case ErrorCodeUtil.ERROR_REQUEST_REFERER:
                        eCode = ErrorCodeUtil.RETURN_CODE_6;//当 wap 媒体页面将自身 referer 信息传出时，服务器检验当前 referer 信息与上传的信息是否相同，返回的错误
                        break;
                    case ErrorCodeUtil.ERROR_REQUEST_APPSID:
                        eCode = ErrorCodeUtil.RETURN_CODE_7;//媒体 id（app id 或 source_id，取决于流量类型） 为必传字段，当未传此字段时返回此错误
                        break;
                    case ErrorCodeUtil.MISSING_API_VERSION:
                        eCode = ErrorCodeUtil.RETURN_CODE_8;//缺少字段 api、sdk、msg
                        break;
                    case ErrorCodeUtil.MISSING_API_VERSION_MAJOR:
                        eCode = ErrorCodeUtil.RETURN_CODE_9;//缺少字段 major
                        break;
                    case ErrorCodeUtil.ERROR_API_VERSION:
                        eCode = ErrorCodeUtil.RETURN_CODE_10;//major 字段错误
                        break;
                    case ErrorCodeUtil.MISSING_APP_INFO:
                        eCode = ErrorCodeUtil.RETURN_CODE_11;//缺少应用字段 app
                        break;
                    case ErrorCodeUtil.MISSING_APP_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_12;//应用 ID 为必填字段
                        break;
                    case ErrorCodeUtil.ERROR_APP_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_13;//应用 ID 格式错误
                        break;
                    case ErrorCodeUtil.DISABLED_APP_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_14;//应用 ID 已禁用
                        break;

                    case ErrorCodeUtil.ERROR_CHANNEL_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_15;//渠道 ID 格式错误
                        break;
                    case ErrorCodeUtil.MISSING_APP_VERSION:
                        eCode = ErrorCodeUtil.RETURN_CODE_16;//version 为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_APP_VERSION_MAJOR:
                        eCode = ErrorCodeUtil.RETURN_CODE_17;//major 字段缺失
                        break;
                    case ErrorCodeUtil.ERROR_APP_OS_INFO:
                        eCode = ErrorCodeUtil.RETURN_CODE_18;//APP 所属操作系统
                        break;
                    case ErrorCodeUtil.ERROR_APP_PKG_INFO:
                        eCode = ErrorCodeUtil.RETURN_CODE_19;//APP 包名
                        break;
                    case ErrorCodeUtil.MISSING_DEVICE_INFO:
                        eCode = ErrorCodeUtil.RETURN_CODE_20;//未检测到设备字段 device
                        break;
                    case ErrorCodeUtil.MISSING_DEVICE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_21;//设备类型字段为必填字段
                        break;
                    case ErrorCodeUtil.ERROR_DEVICE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_22;//设备类型枚举值超出范围
                        break;
                    case ErrorCodeUtil.MISSING_OS_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_23;//未检测到设备所属操作系统字段 os_tp
                        break;
                    case ErrorCodeUtil.ERROR_OS_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_24;//操作系统类型枚举值超出范围
                        break;
                    case ErrorCodeUtil.MISSING_OS_VERSION:
                        eCode = ErrorCodeUtil.RETURN_CODE_25;//除 PC、STB 类型以外，device.os_ver 为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_OS_VERSION_MAJOR:
                        eCode = ErrorCodeUtil.RETURN_CODE_26;//请求中缺少系统版本具体信息 major
                        break;
                    case ErrorCodeUtil.MISSING_VENDOR:
                        eCode = ErrorCodeUtil.RETURN_CODE_27;//该设备必填字段 vendor
                        break;
                    case ErrorCodeUtil.MISSING_MODEL:
                        eCode = ErrorCodeUtil.RETURN_CODE_28;//设备型号字段 model 为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_UDID:
                        eCode = ErrorCodeUtil.RETURN_CODE_29;//设备 IMEI、IDFA、AndroidID 至少填写一个
                        break;
                    case ErrorCodeUtil.ERROR_UDID:
                        eCode = ErrorCodeUtil.RETURN_CODE_30;//设备之 IMEI、IDFA、AndroidID 格式错误；
                        break;
                    case ErrorCodeUtil.MISSING_ANDROID_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_31;//请求的 device 字段中缺少 device.android_id 字段，或该字段为空字符串
                        break;
                    case ErrorCodeUtil.ERROR_FORMAT_ANDROID_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_32;//请求的 device字段中，android_id 格式与 android ID 生成算法不符
                        break;
                    case ErrorCodeUtil.MISSING_SCREEN_SIZE:
                        eCode = ErrorCodeUtil.RETURN_CODE_33;//未检测到终端屏幕尺寸字段 screen_size
                        break;
                    case ErrorCodeUtil.MISSING_SCREEN_SIZE_WIDTH:
                        eCode = ErrorCodeUtil.RETURN_CODE_34;//缺少终端屏幕宽度字段 w
                        break;
                    case ErrorCodeUtil.MISSING_SCREEN_SIZE_HEIGHT:
                        eCode = ErrorCodeUtil.RETURN_CODE_35;//缺少终端屏幕高度字段 h
                        break;
                    case ErrorCodeUtil.MISSING_NETWORK_INFO:
                        eCode = ErrorCodeUtil.RETURN_CODE_36;//未检测到终端网络信息字段 network
                        break;
                    case ErrorCodeUtil.MISSING_IPV4:
                        eCode = ErrorCodeUtil.RETURN_CODE_37;//缺少设备 IPV4 字段 ip
                        break;

                    case ErrorCodeUtil.ERROR_FORMAT_IPV4:
                        eCode = ErrorCodeUtil.RETURN_CODE_38;//network.ip 格式与 ipv4 不符
                        break;
                    case ErrorCodeUtil.MISSING_CONNECTION_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_39;//必填字段 connection_t
                        break;
                    case ErrorCodeUtil.ERROR_CONNECTION_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_40;//联网类型枚举值超出范围
                        break;
                    case ErrorCodeUtil.MISSING_OPERATOR_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_41;//缺少运营商类型
                        break;
                    case ErrorCodeUtil.ERROR_OPERATOR_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_42;//运营商类型枚举值超出范围
                        break;
                    case ErrorCodeUtil.MISSING_AP_MAC:
                        eCode = ErrorCodeUtil.RETURN_CODE_43;//缺少网络 mac 地址字段 ap_mac
                        break;
                    case ErrorCodeUtil.ERROR_FORMAT_AP_MAC:
                        eCode = ErrorCodeUtil.RETURN_CODE_44;//mac 地址格式错误
                        break;
                    case ErrorCodeUtil.MISSING_RSSI:
                        eCode = ErrorCodeUtil.RETURN_CODE_45;//缺少信号强度字段 rssi
                        break;
                    case ErrorCodeUtil.MISSING_AP_NAME:
                        eCode = ErrorCodeUtil.RETURN_CODE_46;//缺少网络名称字段 ap_name
                        break;
                    case ErrorCodeUtil.MISSING_AP_CONNECTION:
                        eCode = ErrorCodeUtil.RETURN_CODE_47;//缺少是否已连接网络字段 ap_conn
                        break;
                    case ErrorCodeUtil.MISSING_COORDINATE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_48;//缺少设备坐标类型字段 crdn_tp
                        break;
                    case ErrorCodeUtil.ERROR_COORDINATE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_49;//坐标类型不存在
                        break;
                    case ErrorCodeUtil.MISSING_LONGITUDE:
                        eCode = ErrorCodeUtil.RETURN_CODE_50;//缺少地址标准系字段 lon
                        break;
                    case ErrorCodeUtil.MISSING_LATITUDE:
                        eCode = ErrorCodeUtil.RETURN_CODE_51;//缺少地址标准系字段 lat
                        break;
                    case ErrorCodeUtil.MISSING_GPS_TIMESTAMP:
                        eCode = ErrorCodeUtil.RETURN_CODE_52;//缺少时间戳字段 gps_ts
                        break;
                    case ErrorCodeUtil.MISSING_ADSLOT_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_53;//广告位 ID 为必填字段
                        break;
                    case ErrorCodeUtil.ERROR_ADSLOT_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_54;//广告位 ID 格式错误
                        break;
                    // 107002 resolves here to "055". INVALID_OS has the same value and is handled
                    // only in the errorType 2 table, where it resolves to "043"; both labels in
                    // one switch would not compile.
                    case ErrorCodeUtil.DISABLED_ADSLOT_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_55;//该广告位已禁用
                        break;
                    case ErrorCodeUtil.NOT_MATCH_ADSLOT_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_56;//素材广告位和请求广告位不匹配
                        break;
                    case ErrorCodeUtil.MISSING_ADSLOT_SIZE:
                        eCode = ErrorCodeUtil.RETURN_CODE_57;//广告位尺寸为必填字段
                        break;
                    // 107020 gives "058" here; as INVALID_LAT, the same number gives "054" under
                    // errorType 2.
                    case ErrorCodeUtil.MISSING_ADSLOT_SIZE_WIDTH:
                        eCode = ErrorCodeUtil.RETURN_CODE_58;//广告位宽度为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_ADSLOT_SIZE_HEIGHT:
                        eCode = ErrorCodeUtil.RETURN_CODE_59;//广告位高度为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_ADSLOT:
                        eCode = ErrorCodeUtil.RETURN_CODE_60;//ADSLOT映射关系不存在
                        break;
                    case ErrorCodeUtil.NOT_MEET_ADSLOT_NETWORK:
                        eCode = ErrorCodeUtil.RETURN_CODE_61;//联网类型错误
                        break;
                    case ErrorCodeUtil.VIDEO_TITLE_OVER_LIMIT:
                        eCode = ErrorCodeUtil.RETURN_CODE_62;//标题超过长度限制
                        break;
                    case ErrorCodeUtil.NOT_MEET_MSSP_ADSLOT_RATE:
                        eCode = ErrorCodeUtil.RETURN_CODE_63;//广告位匹配率不符合请求设备信息
                        break;
                    // 200000 gives "064". It sits between the 1070xx slot checks and the 2010xx
                    // ad-content checks.
                    case ErrorCodeUtil.NO_AD:
                        eCode = ErrorCodeUtil.RETURN_CODE_64;//服务端返回没有广告
                        break;
                    case ErrorCodeUtil.AD_NO_DATA:
                        eCode = ErrorCodeUtil.RETURN_CODE_65;
                        break;
                    case ErrorCodeUtil.AD_NO_SIGN:
                        eCode = ErrorCodeUtil.RETURN_CODE_66;
                        break;
                    case ErrorCodeUtil.MISSING_CRETIVE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_67;//缺少创意类型字段 crt_t
                        break;
                    case ErrorCodeUtil.ERROR_CRETIVE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_68;//创意类型枚举值超出范围
                        break;
                    case ErrorCodeUtil.MISSING_INTERATION_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_69;//缺少交互类型字段 int_t
                        break;
                    case ErrorCodeUtil.ERROR_INTERATION_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_70;//交互类型枚举值超出范围
                        break;
                    case ErrorCodeUtil.MISSING_WIN_NOTICE_URL:
                        eCode = ErrorCodeUtil.RETURN_CODE_71;//原生广告中 win_notice 为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_CLICK_URL:
                        eCode = ErrorCodeUtil.RETURN_CODE_72;//原生广告中 Click URL 为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_TITLE:
                        eCode = ErrorCodeUtil.RETURN_CODE_73;//原生广告中Title 为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_DESCRIPTION:
                        eCode = ErrorCodeUtil.RETURN_CODE_74;//原生广告中Description 为必填字段
                        break;
                    case ErrorCodeUtil.MISSING_APP_PACKAGE:
                        eCode = ErrorCodeUtil.RETURN_CODE_75;//原生广告中App Package 为必填字段，当原生广告类型为应用下载时
                        break;
                    case ErrorCodeUtil.MISSING_APP_SIZE:
                        eCode = ErrorCodeUtil.RETURN_CODE_76;//原生广告中App Size 为必填字段，当原生广告类型为应用下载时
                        break;
                    case ErrorCodeUtil.MISSING_ICON_SRC:
                        eCode = ErrorCodeUtil.RETURN_CODE_77;//原生广告中Icon Src 为必填字段，当原生广告类型为应用下载时
                        break;
                    case ErrorCodeUtil.MISSING_IMAGE_SRC:
                        eCode = ErrorCodeUtil.RETURN_CODE_78;//原生广告中Image Src 为必填字段，当原生广告类型为应用下载时
                        break;
                    // Any other code returns "000". That includes codes valid only for errorType 2
                    // or 3, such as 2001, when they are passed with errorType 1.
                    default:
                        eCode = "000";//未知错误
                        break;
                }
                // Leaves the outer switch. Without it, control would fall into case 2 and reassign
                // eCode through the errorType 2 table, overwriting the result with "000" for any
                // code that table lacks.
                break;

            // Table for errorType 2: 2001 to 4016 give "001" to "019", and the 50xx codes give
            // "020" to "031". The 1000xx to 1120xx codes and the two seven-digit codes continue
            // from "032" to "075".
            case 2:
                switch (errorCode) {
                    case ErrorCodeUtil.INIT_ERROR:
                        eCode = ErrorCodeUtil.RETURN_CODE_1;//初始化失败
                        break;
                    case ErrorCodeUtil.INSIDE_ERROR:
                        eCode = ErrorCodeUtil.RETURN_CODE_2;//内部异常
                        break;
                    case ErrorCodeUtil.NETWORK_ERROR:
                        eCode = ErrorCodeUtil.RETURN_CODE_3;//网络错误
                        break;
                    case ErrorCodeUtil.NETWORK_TYPE_ERROE:
                        eCode = ErrorCodeUtil.RETURN_CODE_4;//网络类型错误
                        break;
                    case ErrorCodeUtil.INIT_ALL_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_5;//监听事件处理前，请先初始化
                        break;
                    case ErrorCodeUtil.PLEACE_CHECK_MANIFEST:
                        eCode = ErrorCodeUtil.RETURN_CODE_6;//请检查Manifest
                        break;
                    case ErrorCodeUtil.ERROR_AD_SPACE:
                        eCode = ErrorCodeUtil.RETURN_CODE_7;//广告位错误
                        break;
                    case ErrorCodeUtil.INVIISABLE_SPLASH_AD:
                        eCode = ErrorCodeUtil.RETURN_CODE_8;//不可见的开屏广告
                        break;
                    case ErrorCodeUtil.NO_MATCH_HEIGHT:
                        eCode = ErrorCodeUtil.RETURN_CODE_9;
                        break;
                    case ErrorCodeUtil.OLD_AD_INTERFACE_CALL_SEQUENCE_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_10;//接口方式调用顺序不匹配
                        break;
                    case ErrorCodeUtil.NO_SUPPORT_CURRENT_DEVICE:
                        eCode = ErrorCodeUtil.RETURN_CODE_11;//支持的设备不匹配
                        break;
                    case ErrorCodeUtil.NO_MATCH_DEVICE_DIRECTION:
                        eCode = ErrorCodeUtil.RETURN_CODE_12;//设备方向不匹配
                        break;
                    case ErrorCodeUtil.NO_MATCH_AD_SIZE:
                        eCode = ErrorCodeUtil.RETURN_CODE_13;//广告尺寸不匹配
                        break;
                    case ErrorCodeUtil.REQUEST_SPLASH_AD_TIMEOUT:
                        eCode = ErrorCodeUtil.RETURN_CODE_14;//开屏广告请求超时
                        break;
                    case ErrorCodeUtil.CONTENT_AD_INTERFACE_CALL_SEQUENCE_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_15;//信息流接口调用顺序问题
                        break;
                    case ErrorCodeUtil.NEED_UPGRADE_SDK:
                        eCode = ErrorCodeUtil.RETURN_CODE_16;//需要版本升级
                        break;
                    case ErrorCodeUtil.SHOW_AD_FIRST:
                        eCode = ErrorCodeUtil.RETURN_CODE_17;
                        break;
                    case ErrorCodeUtil.AD_NOT_SHOW_MUCH_TIMES:
                        eCode = ErrorCodeUtil.RETURN_CODE_18;
                        break;
                    case ErrorCodeUtil.SUPPORT_DIRECTION_NO_MATCH:
                        eCode = ErrorCodeUtil.RETURN_CODE_19;//广告方向不匹配
                        break;
                    case ErrorCodeUtil.SERVER_DATA_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_20;
                        break;
                    case ErrorCodeUtil.DOWONLOAD_VIDEO_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_21;//下载视频失败
                        break;
                    case ErrorCodeUtil.PLAY_VIDEO_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_22;//播放视频失败
                        break;
                    case ErrorCodeUtil.NO_MATCH_AD:
                        eCode = ErrorCodeUtil.RETURN_CODE_23;//没有广告
                        break;
                    case ErrorCodeUtil.REQUEST_AD_AFTER_TOMORROW:
                        eCode = ErrorCodeUtil.RETURN_CODE_24;//广告请求次数超限
                        break;
                    case ErrorCodeUtil.CHECK_PACKERT_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_25;//验证广告完整性失败
                        break;
                    case ErrorCodeUtil.LOAD_RESOURCE_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_26;//下载资源失败
                        break;
                    // 5009 is listed before 5008, so their results are "027" and "028", out of
                    // numeric order.
                    case ErrorCodeUtil.REQUEST_AFTER_AN_HOUR:
                        eCode = ErrorCodeUtil.RETURN_CODE_27;//开屏广告请求次数超限
                        break;
                    case ErrorCodeUtil.LOAD_PICTURE_FAILED://加载图片失败
                        eCode = ErrorCodeUtil.RETURN_CODE_28;
                        break;
                    case ErrorCodeUtil.CHECK_FAILED_AD_STYLED://服务端下发的广告样式有问题
                        eCode = ErrorCodeUtil.RETURN_CODE_29;
                        break;
                    case ErrorCodeUtil.AD_DATA_OUTDATE:
                        eCode = ErrorCodeUtil.RETURN_CODE_30;//广告数据过期
                        break;
                    case ErrorCodeUtil.PRIMITIVE_TEMPLATE_RENDER_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_31;//模板渲染失败
                        break;
                    // From here the codes are no longer ascending. 100007, 100133 and 100125 give
                    // "032", "033" and "034", then 100001 gives "035".
                    case ErrorCodeUtil.INVALID_AD_ID_ONE:
                        eCode = ErrorCodeUtil.RETURN_CODE_32;
                        break;
                    case ErrorCodeUtil.INVALID_AD_ID_TWO:
                        eCode = ErrorCodeUtil.RETURN_CODE_33;
                        break;
                    case ErrorCodeUtil.INVALID_AD_WIDTH_OR_HEIGHT:
                        eCode = ErrorCodeUtil.RETURN_CODE_34;
                        break;
                    case ErrorCodeUtil.PARSING_REQUEST_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_35;
                        break;
                    case ErrorCodeUtil.STOP_AD_SPACE:
                        eCode = ErrorCodeUtil.RETURN_CODE_36;//广告位已停用
                        break;
                    case ErrorCodeUtil.INVALID_AD_COUNT:
                        eCode = ErrorCodeUtil.RETURN_CODE_37;
                        break;
                    case ErrorCodeUtil.INVALID_NEED_RENDERED_AD:
                        eCode = ErrorCodeUtil.RETURN_CODE_38;
                        break;
                    case ErrorCodeUtil.INVALID_IDFA:
                        eCode = ErrorCodeUtil.RETURN_CODE_39;
                        break;
                    case ErrorCodeUtil.INVALID_IMEI_MD5:
                        eCode = ErrorCodeUtil.RETURN_CODE_40;
                        break;
                    case ErrorCodeUtil.INVALID_ANDROID_ID_MD5:
                        eCode = ErrorCodeUtil.RETURN_CODE_41;
                        break;
                    case ErrorCodeUtil.INVALID_ANDROID_AD_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_42;
                        break;
                    // INVALID_OS is 107002, the same value as DISABLED_ADSLOT_ID, which resolves
                    // to "055" under errorType 1.
                    case ErrorCodeUtil.INVALID_OS:
                        eCode = ErrorCodeUtil.RETURN_CODE_43;
                        break;
                    case ErrorCodeUtil.INVALID_APP_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_44;
                        break;
                    case ErrorCodeUtil.INVALID_APP_BUNDLE_ID_ONE:
                        eCode = ErrorCodeUtil.RETURN_CODE_45;
                        break;
                    // 107030 gives "046" here. Under errorType 1 the same value, as
                    // MISSING_ADSLOT_SIZE_HEIGHT, gives "059".
                    case ErrorCodeUtil.INVALID_APP_BUNDLE_ID_TWO:
                        eCode = ErrorCodeUtil.RETURN_CODE_46;
                        break;
                    case ErrorCodeUtil.INVALID_DEVICE:
                        eCode = ErrorCodeUtil.RETURN_CODE_47;
                        break;
                    case ErrorCodeUtil.INVALID_NETWORK:
                        eCode = ErrorCodeUtil.RETURN_CODE_48;
                        break;
                    case ErrorCodeUtil.INVALID_GEO:
                        eCode = ErrorCodeUtil.RETURN_CODE_49;
                        break;
                    case ErrorCodeUtil.INVALID_MODEL:
                        eCode = ErrorCodeUtil.RETURN_CODE_50;
                        break;
                    case ErrorCodeUtil.INVALID_ORIENTATION:
                        eCode = ErrorCodeUtil.RETURN_CODE_51;
                        break;
                    case ErrorCodeUtil.INVALID_CONNECT_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_52;
                        break;
                    case ErrorCodeUtil.INVALID_CARRIER:
                        eCode = ErrorCodeUtil.RETURN_CODE_53;
                        break;
                    // 107020 gives "054" here and "058" under errorType 1, as
                    // MISSING_ADSLOT_SIZE_WIDTH.
                    case ErrorCodeUtil.INVALID_LAT:
                        eCode = ErrorCodeUtil.RETURN_CODE_54;
                        break;
                    case ErrorCodeUtil.INVALID_LNG:
                        eCode = ErrorCodeUtil.RETURN_CODE_55;
                        break;
                    case ErrorCodeUtil.INVALID_LOCATION_ACCURACY:
                        eCode = ErrorCodeUtil.RETURN_CODE_56;
                        break;
                    case ErrorCodeUtil.INVALID_SUPPORT_FULL_SCREEN_INTERSTITIAL:
                        eCode = ErrorCodeUtil.RETURN_CODE_57;
                        break;
                    case ErrorCodeUtil.INVALID_OS_VERSION:
                        eCode = ErrorCodeUtil.RETURN_CODE_58;
                        break;
                    case ErrorCodeUtil.INVALID_SCREEN_WIDTH:
                        eCode = ErrorCodeUtil.RETURN_CODE_59;
                        break;
                    case ErrorCodeUtil.INVALID_SCREEN_HEIGHT:
                        eCode = ErrorCodeUtil.RETURN_CODE_60;
                        break;
                    case ErrorCodeUtil.INVALID_POS:
                        eCode = ErrorCodeUtil.RETURN_CODE_61;
                        break;
                    case ErrorCodeUtil.INVAILD_MEDIA:
                        eCode = ErrorCodeUtil.RETURN_CODE_62;
                        break;
                    case ErrorCodeUtil.INVALID_MANUFACTURER:
                        eCode = ErrorCodeUtil.RETURN_CODE_63;
                        break;
                    case ErrorCodeUtil.INVALID_DEVICE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_64;
                        break;
                    case ErrorCodeUtil.LACK_EFFECTIVE_EQUIPMENT_IDENTIFICATION:
                        eCode = ErrorCodeUtil.RETURN_CODE_65;
                        break;
                    case ErrorCodeUtil.AD_STYLE_CHECK_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_66;
                        break;
                    case ErrorCodeUtil.USED_TEMPLATE_VIDEO_AD_IN_OLD_SDK:
                        eCode = ErrorCodeUtil.RETURN_CODE_67;
                        break;
                    case ErrorCodeUtil.TEST_NO_CONTENT_ONE:
                        eCode = ErrorCodeUtil.RETURN_CODE_68;
                        break;
                    case ErrorCodeUtil.TEST_NO_CONTENT_TWO:
                        eCode = ErrorCodeUtil.RETURN_CODE_69;
                        break;
                    case ErrorCodeUtil.ERROR_REPORT_CLICK_DATA:
                        eCode = ErrorCodeUtil.RETURN_CODE_70;
                        break;
                    case ErrorCodeUtil.REQUEST_NO_CONTENT:
                        eCode = ErrorCodeUtil.RETURN_CODE_71;//服务端返回错误，请检查是否存在配置问题
                        break;
                    case ErrorCodeUtil.INCALID_CHANNEL:
                        eCode = ErrorCodeUtil.RETURN_CODE_72;//无效渠道
                        break;
                    case ErrorCodeUtil.ERROR_AD_SPACE_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_73;//广告位类型不匹配
                        break;
                    // The two seven-digit codes close the table: 1000012 gives "074" and 1000014
                    // gives "075".
                    case ErrorCodeUtil.INVALID_AD_SPACE_HWIDTH:
                        eCode = ErrorCodeUtil.RETURN_CODE_74;//广告位宽度不存在或者值为0
                        break;
                    case ErrorCodeUtil.INVALID_AD_SPACE_HEIGHT:
                        eCode = ErrorCodeUtil.RETURN_CODE_75;//广告位高度不存在或者值为0
                        break;
                    // Reached by 4010, which has no case, and by any code listed only under
                    // errorType 1 or 3.
                    default:
                        eCode = "000";//未知错误
                        break;

                }
                // Without this break, control would fall into case 3 and reassign eCode through
                // the errorType 3 table.
                break;

            /*************************服务端返回状态码********************************/
            case 3:
                // Table for errorType 3: SUCCESS (20000) gives "000", and 40000 to 40024 give
                // "001" to "025" in numeric order. 50001, 60001, 60002 and 60007 give "026" to
                // "029", the negative codes give "030" to "041", and 101 to 107 give "042" to
                // "048".
                switch (errorCode) {
                    case ErrorCodeUtil.SUCCESS:
                        // SUCCESS returns the same "000" as the default branch, so this result
                        // alone cannot tell a success from an unknown code.
                        eCode = "000";//数据正常
                        break;
                    case ErrorCodeUtil.ERROE_HTTP_CONTENT_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_1;
                        break;
                    case ErrorCodeUtil.ERROR_HTTP_REQUEST_PB:
                        eCode = ErrorCodeUtil.RETURN_CODE_2;
                        break;
                    case ErrorCodeUtil.NOT_EMPTY_SOURCE_TYPE_APP:
                        eCode = ErrorCodeUtil.RETURN_CODE_3;
                        break;
                    case ErrorCodeUtil.NOT_EMPTY_SOURCE_TYPE_WAP:
                        eCode = ErrorCodeUtil.RETURN_CODE_4;
                        break;
                    case ErrorCodeUtil.NOT_EMPTY_AD_SPACE:
                        eCode = ErrorCodeUtil.RETURN_CODE_5;
                        break;
                    case ErrorCodeUtil.NOT_EMPTY_AD_SPACE_SIZE:
                        eCode = ErrorCodeUtil.RETURN_CODE_6;
                        break;
                    case ErrorCodeUtil.INVALID_AD_SPACE_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_7;
                        break;
                    case ErrorCodeUtil.ERROR_AD_NUMBER:
                        eCode = ErrorCodeUtil.RETURN_CODE_8;
                        break;
                    case ErrorCodeUtil.ERROR_PICTURE_SIZE:
                        eCode = ErrorCodeUtil.RETURN_CODE_9;//图片尺寸错误
                        break;
                    case ErrorCodeUtil.INVALID_MEDIA_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_10;
                        break;
                    case ErrorCodeUtil.INVALID_MEDIA_TYPE:
                        eCode = ErrorCodeUtil.RETURN_CODE_11;
                        break;
                    case ErrorCodeUtil.INVALID_AD_STYLE:
                        eCode = ErrorCodeUtil.RETURN_CODE_12;
                        break;
                    case ErrorCodeUtil.INVALID_RECEIVE_MEDIA:
                        eCode = ErrorCodeUtil.RETURN_CODE_13;//该策略组下的媒体不存在
                        break;
                    case ErrorCodeUtil.NO_SUITABLE_SPLASH:
                        eCode = ErrorCodeUtil.RETURN_CODE_14;
                        break;
                    case ErrorCodeUtil.INCORREDT_DEDIRECT_PARMES:
                        eCode = ErrorCodeUtil.RETURN_CODE_15;
                        break;
                    case ErrorCodeUtil.INVALID_REQUEST:
                        eCode = ErrorCodeUtil.RETURN_CODE_16;
                        break;
                    case ErrorCodeUtil.SLOT_ID_NO_MATCH_APP_ID:
                        eCode = ErrorCodeUtil.RETURN_CODE_17;//appid与slotid不匹配
                        break;
                    case ErrorCodeUtil.INVALID_RECEIVE_API_OR_SDK:
                        eCode = ErrorCodeUtil.RETURN_CODE_18;
                        break;
                    case ErrorCodeUtil.NOT_SAME_MEDIA_PACKERT:
                        eCode = ErrorCodeUtil.RETURN_CODE_19;//媒体包名不一致
                        break;
                    case ErrorCodeUtil.NOT_SAME_MEDIA_SET:
                        eCode = ErrorCodeUtil.RETURN_CODE_20;
                        break;
                    case ErrorCodeUtil.EXCEEDING_DAILY_REQUEST_LIMIT:
                        eCode = ErrorCodeUtil.RETURN_CODE_21;
                        break;
                    case ErrorCodeUtil.NOT_SAME_APK_SIGN:
                        eCode = ErrorCodeUtil.RETURN_CODE_22;//apk签名不匹配
                        break;
                    case ErrorCodeUtil.NOT_SAME_MEDIA_MATERIAL:
                        eCode = ErrorCodeUtil.RETURN_CODE_23;
                        break;
                    case ErrorCodeUtil.INCORRECT_OS:
                        eCode = ErrorCodeUtil.RETURN_CODE_24;
                        break;
                    case ErrorCodeUtil.LOW_SDK_LEVEL:
                        eCode = ErrorCodeUtil.RETURN_CODE_25;//版本过低
                        break;
                    case ErrorCodeUtil.ERROR_SERVER:
                        eCode = ErrorCodeUtil.RETURN_CODE_26;//服务端错误
                        break;
                    case ErrorCodeUtil.ERROR_SHOW_EVENT:
                        eCode = ErrorCodeUtil.RETURN_CODE_27;//广告类型不支持该上报方式
                        break;
                    case ErrorCodeUtil.ERROR_CLCIK_EVENT:
                        eCode = ErrorCodeUtil.RETURN_CODE_28;//广告类型不支持该上报点击方式
                        break;
                    case ErrorCodeUtil.VIDEO_VERIFY_SERVER_ERROR:
                        eCode = ErrorCodeUtil.RETURN_CODE_29;
                        break;
                    // -1 gives "030", and each further step down to -12 adds one. For example,
                    // CACHE_OUTDATE (-11) gives "040".
                    case ErrorCodeUtil.FAILUER_DEAL_DATA:
                        eCode = ErrorCodeUtil.RETURN_CODE_30;//数据处理失败
                        break;
                    case ErrorCodeUtil.FALIYER_NETWORK:
                        eCode = ErrorCodeUtil.RETURN_CODE_31;//网络失败
                        break;
                    case ErrorCodeUtil.DEAL_DATA_NO_AD:
                        eCode = ErrorCodeUtil.RETURN_CODE_32;
                        break;
                    case ErrorCodeUtil.DEAL_DATA_WITHOUT_NEED_DATA:
                        eCode = ErrorCodeUtil.RETURN_CODE_33;
                        break;
                    case ErrorCodeUtil.BANNERAD_LOAD_PICKURE_FAILURE:
                        eCode = ErrorCodeUtil.RETURN_CODE_34;
                        break;
                    case ErrorCodeUtil.PLUGIN_PICKURE_LOAD_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_35;
                        break;
                    case ErrorCodeUtil.SPALSH_PICKURE_LOAD_FAILURED:
                        eCode = ErrorCodeUtil.RETURN_CODE_36;
                        break;
                    case ErrorCodeUtil.REQUEST_MUCH_TIMES:
                        eCode = ErrorCodeUtil.RETURN_CODE_37;
                        break;
                    case ErrorCodeUtil.NOT_EMPTY_REQUEST_BODY:
                        eCode = ErrorCodeUtil.RETURN_CODE_38;
                        break;
                    case ErrorCodeUtil.DEAL_CACHE_FAILURE:
                        eCode = ErrorCodeUtil.RETURN_CODE_39;
                        break;
                    case ErrorCodeUtil.CACHE_OUTDATE:
                        eCode = ErrorCodeUtil.RETURN_CODE_40;
                        break;
                    case ErrorCodeUtil.NO_SPALSH_IN_CACHE:
                        eCode = ErrorCodeUtil.RETURN_CODE_41;
                        break;
                    case ErrorCodeUtil.DEAL_DATA_RESULT_FAILED:
                        eCode = ErrorCodeUtil.RETURN_CODE_42;//数据处理异常
                        break;
                    case ErrorCodeUtil.INVALID_MAIN_MODEL:
                        eCode = ErrorCodeUtil.RETURN_CODE_43;
                        break;
                    case ErrorCodeUtil.INVALID_MODEL_DIF:
                        eCode = ErrorCodeUtil.RETURN_CODE_44;
                        break;
                    case ErrorCodeUtil.EXCEPTION_DATA:
                        eCode = ErrorCodeUtil.RETURN_CODE_45;
                        break;
                    case ErrorCodeUtil.DEAL_MODEL_DATA_EXCEPTION:
                        eCode = ErrorCodeUtil.RETURN_CODE_46;
                        break;
                    // 106 is listed before 107, giving "047" and "048", the last results of this
                    // table.
                    case ErrorCodeUtil.EXCEPTION_RENDER:
                        eCode = ErrorCodeUtil.RETURN_CODE_47;//渲染异常
                        break;
                    case ErrorCodeUtil.RENDER_TIMEOUT_NO_BACK:
                        eCode = ErrorCodeUtil.RETURN_CODE_48;//渲染超时
                        break;
                    default:
                        eCode = "000";//未知错误
                        break;
                }
                break;
        }
        // An empty string only when errorType was outside 1 to 3; otherwise always a
        // three-character code.
        return eCode;
    }

    /**
     * 成功
     */
    public static final int SUCCESS = 20000;
    /**
     * 服务端错误
     */
    public static final int ERROR_SERVER = 50001;


    /**
     * 请求 Content-Type 错误
     */
    public static final int ERROE_HTTP_CONTENT_TYPE = 40000;
    /**
     * 缺少请求 Request 的主体
     */
    public static final int ERROR_HTTP_REQUEST_PB = 40001;

    //无效的网络
    public static final int INVALID_NETWORK = 107014;

    //无效的应用ID
    public static final int INVALID_APP_ID = 107005;

    //无效的操作系统
    public static final int INVALID_OS = 107002;

    //无效的应用包名
    public static final int INVALID_APP_BUNDLE_ID_ONE = 107006;
    /**
     * Under errorType 2, INVALID_APP_BUNDLE_ID_ONE (107006) gives "045" and this 107030 gives
     * "046".
     */
    public static final int INVALID_APP_BUNDLE_ID_TWO = 107030;

    /**
     * Under errorType 2, 107012 gives "047", 107016 "050", 107017 "051" and 107019 "053".
     * INVALID_NETWORK (107014), INVALID_GEO (107015) and INVALID_CONNECT_TYPE (107018) fill "048",
     * "049" and "052".
     */
    public static final int INVALID_DEVICE = 107012;
    public static final int INVALID_MODEL = 107016;
    public static final int INVALID_ORIENTATION = 107017;
    public static final int INVALID_CARRIER = 107019;

    //无效的纬度、经度
    public static final int INVALID_LAT = 107020;
    /**
     * 107021 through 107027 give "055" through "061" under errorType 2, in numeric order.
     * INVALID_DEVICE_TYPE (107032) gives "064".
     */
    public static final int INVALID_LNG = 107021;
    public static final int INVALID_LOCATION_ACCURACY = 107022;
    public static final int INVALID_SUPPORT_FULL_SCREEN_INTERSTITIAL = 107023;
    public static final int INVALID_OS_VERSION = 107024;
    public static final int INVALID_SCREEN_WIDTH = 107025;
    public static final int INVALID_SCREEN_HEIGHT = 107026;
    public static final int INVALID_POS = 107027;
    public static final int INVALID_DEVICE_TYPE = 107032;

    //无效的网络连接类型
    public static final int INVALID_CONNECT_TYPE = 107018;


    /**
     * Each of these holds a small integer from 3 to 63, with THREE to EIGHT declared after THIRTY;
     * the MINUS pair holds -1 and -2.
     */
    public static final int NINE = 9;
    public static final int TEN = 10;
    public static final int ELEVEN = 11;
    public static final int TWLVE = 12;
    public static final int THIRTEEN = 13;
    public static final int FOURTEEN = 14;
    public static final int FIFTEEN = 15;
    public static final int SIXTEEN = 16;
    public static final int SEVENTEEN = 17;
    public static final int EIGHTEEN = 18;
    public static final int NINETEEN = 19;
    public static final int TWENTY = 20;
    public static final int TEWNTY_ONE = 21;
    public static final int TEWNTY_TWO = 22;
    public static final int TEWNTY_THREE = 23;
    public static final int TEWNTY_FOUR = 24;
    public static final int TEWNTY_FIVE = 25;
    public static final int TEWNTY_SIX = 26;
    public static final int TEWNTY_SEVEN = 27;
    public static final int TEWNTY_EIGHT = 28;
    public static final int TEWNTY_NINE = 29;
    public static final int THIRTY = 30;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int THIRTY_ONE = 31;
    public static final int THIRTY_TWO = 32;
    public static final int THIRTY_THREE = 33;
    public static final int THIRTY_FOUR = 34;
    public static final int THIRTY_FIVE = 35;
    public static final int THIRTY_SIX = 36;
    public static final int THIRTY_SEVEN = 37;
    public static final int THIRTY_EIGHT = 38;
    public static final int THIRTY_NINE = 39;
    public static final int FORTY = 40;
    public static final int FORTY_ONE = 41;
    public static final int FORTY_TWO = 42;
    public static final int FORTY_THREE = 43;
    public static final int FORTY_FOUR = 44;
    public static final int FORTY_FIVE = 45;
    public static final int FORTY_SIX = 46;
    public static final int FORTY_SEVEN = 47;
    public static final int FORTY_EIGHT = 48;
    public static final int FORTY_NINE = 49;
    public static final int FIFTY = 50;
    public static final int FIFTY_ONE = 51;
    public static final int FIFTY_TWO = 52;
    public static final int FIFTY_THREE = 53;
    public static final int FIFTY_FOUR = 54;
    public static final int FIFTY_FIVE = 55;
    public static final int FIFTY_SIX = 56;
    public static final int FIFTY_SEVEN = 57;
    public static final int FIFTY_EIGHT = 58;
    public static final int FIFTY_NINE = 59;
    public static final int SIXTY = 60;
    public static final int SIXTY_ONE = 61;
    public static final int SIXTY_TWO = 62;
    public static final int SIXTY_THREE = 63;
    /**
     * MINUS_ONE and MINUS_TWO equal FAILUER_DEAL_DATA and FALIYER_NETWORK. The errorType 3 table
     * maps those values to "030" and "031".
     */
    public static final int MINUS_ONE = -1;
    public static final int MINUS_TWO = -2;

    /**
     * RETURN_CODE_n holds n as a zero-padded three-digit string, from "001" to "078". Besides
     * "000" and the empty string, these are the only values returnErrorCode returns.
     */
    public static final String RETURN_CODE_1 = "001";
    public static final String RETURN_CODE_2 = "002";
    public static final String RETURN_CODE_3 = "003";
    public static final String RETURN_CODE_4 = "004";
    public static final String RETURN_CODE_5 = "005";
    public static final String RETURN_CODE_6 = "006";
    public static final String RETURN_CODE_7 = "007";
    public static final String RETURN_CODE_8 = "008";
    public static final String RETURN_CODE_9 = "009";
    public static final String RETURN_CODE_10 = "010";
    public static final String RETURN_CODE_11 = "011";
    public static final String RETURN_CODE_12 = "012";
    public static final String RETURN_CODE_13 = "013";
    public static final String RETURN_CODE_14 = "014";
    public static final String RETURN_CODE_15 = "015";
    public static final String RETURN_CODE_16 = "016";
    public static final String RETURN_CODE_17 = "017";
    public static final String RETURN_CODE_18 = "018";
    public static final String RETURN_CODE_19 = "019";
    public static final String RETURN_CODE_20 = "020";
    public static final String RETURN_CODE_21 = "021";
    public static final String RETURN_CODE_22 = "022";
    public static final String RETURN_CODE_23 = "023";
    public static final String RETURN_CODE_24 = "024";
    public static final String RETURN_CODE_25 = "025";
    public static final String RETURN_CODE_26 = "026";
    public static final String RETURN_CODE_27 = "027";
    public static final String RETURN_CODE_28 = "028";
    public static final String RETURN_CODE_29 = "029";

    public static final String RETURN_CODE_30 = "030";
    public static final String RETURN_CODE_31 = "031";
    public static final String RETURN_CODE_32 = "032";
    public static final String RETURN_CODE_33 = "033";
    public static final String RETURN_CODE_34 = "034";
    public static final String RETURN_CODE_35 = "035";
    public static final String RETURN_CODE_36 = "036";
    public static final String RETURN_CODE_37 = "037";
    public static final String RETURN_CODE_38 = "038";
    public static final String RETURN_CODE_39 = "039";

    public static final String RETURN_CODE_40 = "040";
    public static final String RETURN_CODE_41 = "041";
    public static final String RETURN_CODE_42 = "042";
    public static final String RETURN_CODE_43 = "043";
    public static final String RETURN_CODE_44 = "044";
    public static final String RETURN_CODE_45 = "045";
    public static final String RETURN_CODE_46 = "046";
    public static final String RETURN_CODE_47 = "047";
    public static final String RETURN_CODE_48 = "048";
    /**
     * From "049" upward only the errorType 1 and 2 tables return these, since errorType 3 stops at
     * "048".
     */
    public static final String RETURN_CODE_49 = "049";

    public static final String RETURN_CODE_50 = "050";
    public static final String RETURN_CODE_51 = "051";
    public static final String RETURN_CODE_52 = "052";
    public static final String RETURN_CODE_53 = "053";
    public static final String RETURN_CODE_54 = "054";
    public static final String RETURN_CODE_55 = "055";
    public static final String RETURN_CODE_56 = "056";
    public static final String RETURN_CODE_57 = "057";
    public static final String RETURN_CODE_58 = "058";
    public static final String RETURN_CODE_59 = "059";

    public static final String RETURN_CODE_60 = "060";
    public static final String RETURN_CODE_61 = "061";
    public static final String RETURN_CODE_62 = "062";
    public static final String RETURN_CODE_63 = "063";
    public static final String RETURN_CODE_64 = "064";
    public static final String RETURN_CODE_65 = "065";
    public static final String RETURN_CODE_66 = "066";
    public static final String RETURN_CODE_67 = "067";
    public static final String RETURN_CODE_68 = "068";
    public static final String RETURN_CODE_69 = "069";

    public static final String RETURN_CODE_70 = "070";
    public static final String RETURN_CODE_71 = "071";
    public static final String RETURN_CODE_72 = "072";
    public static final String RETURN_CODE_73 = "073";
    public static final String RETURN_CODE_74 = "074";
    /**
     * From "076" on, only errorType 1 returns these, since errorType 2 stops at "075".
     */
    public static final String RETURN_CODE_75 = "075";
    public static final String RETURN_CODE_76 = "076";
    public static final String RETURN_CODE_77 = "077";
    public static final String RETURN_CODE_78 = "078";

}
