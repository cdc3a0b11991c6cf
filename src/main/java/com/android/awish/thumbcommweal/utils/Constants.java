/*
 * Shared string constants: JSON reply codes and key names, the server base address with URLs built
 * on it, and the relative paths of each server endpoint. SERVER and every URL concatenated from it
 * are computed once when the class is loaded, so the thumbcommweal.server system property has an
 * effect only if it is set before anything first touches Constants. A few names share one path:
 * MONEY_TOTAL_SCORE with GET_MONEY_COUNT, and GET_WEBVIEW_DATA with PERSONAL_TYPE_INFORMATION.
 */
package com.android.awish.thumbcommweal.utils;

public class Constants {



    /**
     * 捐助成功，服务器返回请求成功的标示符
     */
    public final static String JSON_SUCCESS_CODE = "11";//JSON数据请求成功
    /**
     * 捐助不成功，服务器返回请求不成功的标示符
     */
    public final static String JSON_ERROR_CODE = "00" ;//JSON数据请求

    /**
     * Key names for reading server JSON; the success and error codes above are the values that
     * MethodUtils.getNetJSONCode returns.
     */
    public final static String JSON_ERROR_FLAG = "error" ;

    public final static String JSON_TYPE_FLAG = "type" ;

    public final static String JSON_DATA_FLAG = "data" ;

    public final static String JSON_ERROR_ID_FLAG = "u1003";

    public final static String JSON_ID_FLAG = "id" ;





    /**
     * 服务器地址，系统属性 thumbcommweal.server 可以改写
     */
    public final static String SERVER = System.getProperty("thumbcommweal.server", "http://203.0.113.10:8080/");

    /**
     * Built from SERVER at class load. It is not final, so code may reassign it, and
     * MethodUtils.setDefaultImage reads whatever value it holds at call time.
     */
    public static String IMAGE_BASE_URL = SERVER + "ihopedata/images/" ;
    /**
     * 网络请求的接口
     */
    public final static String BASE_URL = SERVER + "ihope/" ;

    /**
     * Like IMAGE_BASE_URL, these two are plain statics fixed at class load from SERVER that code
     * can reassign, unlike the final BASE_URL.
     */
    public static String APP_ICON_URL = SERVER + "ihopedata/images/20150522154355.png" ;

    public static String APP_DOWN_LOAD_ADDRESS = SERVER + "ihope/jsp/download.jsp" ;
    /**
     * 登录接口
     */
    public final static String USER_LOGIN = "appUser/login.do";

    /**
     * 注册接口
     */
    public final static String USER_REGISTER = "appUser/register.do" ;

    /**
     * 获取文章信息
     */
    public final static String TODAY_HOT_ARTICLE  = "appArticle/getTodayNewHotArticle.do" ;


    /**
     * 获取文章类型
     */
    public final static String GET_ARTICL_TYPE  = "appArticle/listAllArticleType.do" ;

    /**
     * 获取文章列表
     */
    public final static String ARTICLE_LIST = "appArticle/listAllArticle.do" ;

    /**
     * 获取公益基金的管理列表
     */
    public final static String DRB_FOUNDATION = "appRecord/listPageScoreList.do" ;


    /**
     * 获取公益基金前三名的数据
     */
    public final static String DRB_TOP_THREE_FOUNDATION = "appRecord/listTop3ScoreList.do" ;

    /**
     * 获取所有项目的信息
     */
    public final static String PROJECT_LIST = "appProject/listPageAllProject.do" ;

    /**
     * 获取单个文章的详细信息
     */
    public final static String READ_ARTICLE_DETAIL = "appArticle/getArticleDetailById.do" ;

    /**
     * 获取某个项目的详细信息
     */
    public final static String PROJECT_INFORMATION  = "appProject/getProjectDetailById.do" ;

    /**
     * 获取个人中心项目的列表
     */
    public final static String ME_PROJECT_LIST = "appProject/getNewProjectByUserId.do" ;

    /**
     * 发布心语接口
     */
    public final static String RELEASE_HOPE    = "appHope/saveUserHope.do" ;


    /**
     *
     *获取个人中心的所有简短项目
     */
    public final static String MY_JOIN_PROJECT_LIST   = "appProject/listPageMyJoinProject.do" ;

    /**
     * 获取最新的心语信息的接口
     */
    public final static String NEWS_HOPE    = "appHope/selectNewHope.do" ;

    /**
     * Paged list of all hope messages; like the other endpoint paths, it is relative with no
     * leading slash, matching the trailing slash that SERVER and BASE_URL end with.
     */
    public final static String HOPES_LISTS  = "appHope/listPageAllHopes.do" ;

    /**
     * 分享文章的接口
     */
    public final static String SHARE_ARTICLE = "appArticle/shareArticle.do" ;
    /**
     * 点赞公益首页 轮播图片的url
     */
    public final static String INDEX_BANNER_IMAGES = "appRecord/listTop3Image.do" ;
    /**
     * 点赞公益积分领取界面用户邀请记录多接口
     */
    public final static String INVITED_RECORD = "appRecord/listPageMyArrivedRecord.do" ;

    /**
     * 点赞公益用户每日的分享文章的接口
     */
    public final static String TASH_SHARE_ARTCLE = "appRecord/taskCenter.do" ;

    /**
     * 领取好券界面 用户兑换好券记录
     */
    public final static String USER_EXCHANGE_RECORD  = "appCoupon/listPageAllCoupon.do" ;

    /**
     * 点赞公益捐助次数接口
     */
    public final static String DONATION_COUNT = "appProject/saveDonation.do" ;


    /**
     * 兑换好券
     */
    public final static String EXCHANGE_COUPON = "appCoupon/saveCoupon.do" ;

    /**
     * 任务记录的接口
     */
    public final static String  TASK_RECORD = "appRecord/myTaskRecord.do" ;


    /**
     * 基础数据接口
     */
    public final static String GET_FOUNDATION_DATA  = "appRecord/taskCenterIndex.do" ;



    /**
     * 点赞兑换记录
     */
    public final static String EXCHANGE_RECORD = "appRecord/listPageDuihuanRecord.do" ;

    /**
     * 兑换界面的
     * 积分兑换明细多接口
     */
    public final static String BASIC_DATA = "appRecord/getBasicData.do" ;


    /**
     * Same path as GET_MONEY_COUNT below, so both names reach one endpoint.
     */
    public final static String MONEY_TOTAL_SCORE  = "appRecord/getUserTotalScore.do" ;
    /**
     *兑换所有积分
     */
    public final static String GET_MONEY_COUNT = "appRecord/getUserTotalScore.do" ;

    public final static String GET_VERSION = "appUser/getNewVersion.do" ;

    /**
     * Unlike the .do endpoints, this names a JSP page; APP_DOWN_LOAD_ADDRESS uses the same jsp
     * folder under ihope.
     */
    public final static String FIND_PASSWORD = "jsp/reset/findBackPwd.jsp" ;



    /**
     * 获取发布文章的接口
     */
    public final static String GET_WEBVIEW_DATA = "appNote/listPageNoteByType.do" ;

    /**
     * 修改个人信息的接口
     */
    public final static String RESET_PERSON_INFORMATION = "appUser/userEditor.do" ;

    /**
     * 个人中心的公告栏目
     */
    public final static String PERSONAL_TYPE_INFORMATION =  "appNote/listPageNoteByType.do" ;

}
