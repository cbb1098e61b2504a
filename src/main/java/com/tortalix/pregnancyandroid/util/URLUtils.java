/*
 * Registry of the app's server endpoint URLs, plus getters that build web-page URLs from format
 * templates. Most endpoint constants are built once, when the class initializes, by appending a
 * path to HOSTMAIN. That fixes them to the host value held at that moment. The templates are
 * joined to KANGXIN, ASSESS_BASE or the health-card web host. The getters fill them with a
 * build-config app ID, a hospital ID and the user's ID, read from MyApplication's login state, and
 * use default values when no user is logged in. Login state is read on every call, so the same
 * getter can return a different URL after the user logs in or out.
 */
package com.tortalix.pregnancyandroid.util;

import com.tortalix.pregnancyandroid.BuildConfig;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.MonitorFH;

/**
 * Every member is static, so there is no per-instance state; the getters read the shared
 * MyApplication instance and BuildConfig.PRODUCT on each call.
 */
public class URLUtils {

    /**
     * HOSTMAIN is not final, yet each endpoint constant below copies its value during class
     * initialization, so assigning HOSTMAIN later leaves those constants on the old host. It must
     * stay declared above them: a static initializer may not read, by simple name, a field
     * declared further down.
     */
    public static String HOSTMAIN = BuildConfig.PRODUCT.host;
    public static String HOST = "203.0.113.45";
    /**
     * Relative page paths with no scheme or host, unlike the HOSTMAIN endpoints; they form a full
     * address only once joined to a base.
     */
    public static final String URLDTGHKSPB = "yxt/dtghkspb.html";
    public static final String URLYYGHKSPB = "yxt/yyghkspb.html";
    public static final String URLYGHXX = "yxt/yghxx.html";
    public static final String URLYYYXX = "yxt/yyyxx.html";
    public static final String URLJCBGSY = "yxt/jcbgsy.html";
    public static final String URLJYBGSY = "yxt/jybgsy.html";
    public static final String URZYXX = "yxt/zybrxx.html";
    public static final String URZJJF = "yxt/cfcx.html";
    public static final String URLJZPJ = "yxt/jzpjjl.html";

    /** 获取版本号 **/
    public static final String URLUPDATE = HOSTMAIN + "/iPlat/comm/today";

    /** 登陆 **/
    public static final String URLLOGIN = HOSTMAIN+"/iYxt/login";
    /** 注册 **/
    public static final String URL_REGISTER_EX = HOSTMAIN+"/iYxt/registEx";

    /** 发送验证码 **/
    public static final String URLSENDVERIFICATIONCODE = HOSTMAIN+"/iYxt/sendVerificationCode";

    /** 找回密码 **/
    public static final String URLFINDPASSWORD = HOSTMAIN+"/iYxt/findPassword";
    /** 修改密码 **/
    public static final String URLMODIFYPASSWORD = HOSTMAIN+"/iYxt/modifyPassword";

    /**完善怀孕信息*/
    public static final String URL_COMPLETE_GRAVIDA = HOSTMAIN+"/iPlat/completeGravida";

    /** 模式转换 **/
    public static final String RESET_STATE = HOSTMAIN+"/iPlat/resetState";
    /** 用户状态获取 **/
    public static final String URL_MENU = HOSTMAIN+"/iPlat/menus";
    /** 开始经期 **/
    public static final String URL_START_MENSTRUAL = HOSTMAIN+"/iPlat/startMenstrual";
    /** 结束经期 **/
    public static final String URL_FINISH_MENSTRUAL = HOSTMAIN+"/iPlat/finishMenstrual";
    /** 经期列表 **/
    public static final String URL_LIST_MENSTRUAL = HOSTMAIN+"/iPlat/listMenstrual";
    /** 开始怀孕 **/
    public static final String URL_START_PREGNANCY = HOSTMAIN+"/iPlat/startPregnancy";
    /** 结束怀孕 **/
    public static final String URL_FINISH_PREGNANCY = HOSTMAIN+"/iPlat/finishPregnancy";

    /** 月度项目点列表 **/
    public static final String URL_MENSHEAL_ITEM = HOSTMAIN+"/iPlat/mensualHealth/items";
    /** 获取月度检查记录 **/
    public static final String URL_GET_MENSRECORD = HOSTMAIN+"/iPlat/mensualHealth/subsidiary";
    /** 保存月度检查 **/
    public static final String URL_COMMIT_MENSRECORD = HOSTMAIN+"/iPlat/mensualHealth/commitItems";
    /** 测纸记录－排卵提醒 **/
    public static final String OVULATE_LIST = HOSTMAIN+"/iPlat/mensualHealth/testPaper/ovulate/list";
    /** 测纸记录－备孕 **/
    public static final String PREGNANCY_LIST = HOSTMAIN+"/iPlat/mensualHealth/testPaper/pregnancy/list";
    /** 测纸记录提交－排卵提醒 **/
    public static final String OVULATE_COMMIT = HOSTMAIN+"/iPlat/mensualHealth/testPaper/ovulate/commit";
    /** 测纸记录提交－备孕 **/
    public static final String PREGNANCY_COMMIT = HOSTMAIN+"/iPlat/mensualHealth/testPaper/pregnancy/commit";
    /** 测纸记录－修改 **/
    public static final String TEST_PAPER_MODIFY = HOSTMAIN+"/iPlat/mensualHealth/testPaper/modify";
    /**测纸记录－删除 **/
    public static final String TEST_PAPER_DELETE = HOSTMAIN+"/iPlat/mensualHealth/testPaper/delete";



    /**修改孕妇资料*/
    public static final String URLXGYFZL=HOSTMAIN+"/iPlat/modifyGravidaEx";

    /**
     * 保存孩子信息
     */
    public static final String URL_SAVE_CHILD = HOSTMAIN + "/iPlat/saveChildren";

    /**
     * 删除孩子
     */
    public static final String URL_DELETE_CHILD = HOSTMAIN + "/iPlat/deleteChildren";

    /**
     * 获取孩子列表
     */
    public static final String URL_LIST_CHILD = HOSTMAIN + "/iPlat/listChildren";

    /**
     * 查地址市
     */
    public static final String URLFINDDZXXCITY = HOSTMAIN + "/iPlat/cityByLocated";
    /**
     * 查地址省
     */
    public static final String URLFINDDZXXPROVINCE = HOSTMAIN + "/iPlat/province";
    /**
     * 根据省级查地址
     */
    public static final String URLFINDDZXXCITYBYPARENT = HOSTMAIN + "/iPlat/cityByProvince";

    /**
     * Endpoint path for hospitals looked up by city, grouped with the province and city lookups
     * above.
     */
    public static final String URLFINDYXTYYXXK = HOSTMAIN + "/iPlat/hospitalByCity";
    /** 建档 **/
    public static final String URLBUILDARCHIVE=HOSTMAIN+"/iYxt/buildArchive";
    /**绑定卡*/
    public static final String URLBINDCARD=HOSTMAIN+"/iYxt/bindCard";
    /** 查看绑定卡 **/
    public static final String URLPATIENTCARDS=HOSTMAIN+"/iYxt/patientCards";

    /**
     * Coin endpoints under valueAdded: the purchase-rule query, two purchase paths (buyCoin and
     * buyCoinWX, which differ only in the suffix), and the detail query.
     */
    public static final String URLCOINSL=HOSTMAIN+"/iPlat/valueAdded/queryCoinBuyRule";
    public static final String URLGMYB=HOSTMAIN+"/iPlat/valueAdded/buyCoin";
    public static final String URLGMYBWX=HOSTMAIN+"/iPlat/valueAdded/buyCoinWX";
    public static final String URLRJYLS=HOSTMAIN+"/iPlat/valueAdded/queryCoinSubsidiary";
    public static final String URLSYB=HOSTMAIN+"//iPlat/valueAdded/rechargeCoin";


    /** 一日平均产检团队 **/
    public static final String URL_DAY_AVERAGE_TEAM= HOSTMAIN+"/iPlat/inquiry/dayAverageTeam";
    /**  一个医院有多少个团队  **/
    public static final String URL_HOSPITAL_TEAM= HOSTMAIN+"/iPlat/inquiry/hospitalTeam";

    /**
     * Endpoint for a hospital's weekly doctor schedule, grouped with the team lookups above.
     */
    public static final String URL_HOSPITAL_DOCTOR= HOSTMAIN+"/iPlat/inquiry/hospitalScheduleWeekDoctor";
    /**团队挂号信息*/
    public static final String URLTDGMJC= HOSTMAIN+"/iPlat/inquiry/inquiryByGravidaTeamUnclosed";
    /**团队挂号*/
    public static final String URLTDGMWZ=HOSTMAIN+"/iPlat/inquiry/buy";

    /**
     * Holds the same path as URLCOMMITINQUIRY further down, so both constants carry an equal
     * string.
     */
    public static final String URL_START_INQUIRY=HOSTMAIN+"/iPlat/inquiry/commitChiefComplaint";
    /**
     * 根据key查询
     */
    public static final String  URLINQUIRYBYKEY=HOSTMAIN+"/iPlat/inquiry/inquiryByKey";

    /**
     * 按key查询内容
     */
    public static final String URLCONTENT=HOSTMAIN+"/iPlat/inquiry/content";
    /**提交问诊内容*/
    public static final String URLCOMMITCONTENT=HOSTMAIN+"/iPlat/inquiry/commitContent";
    /**按mapping key取一个*/
    public static final String URLSINGLECONTENT=HOSTMAIN+"/iPlat/inquiry/singleContent";
    /**获取点评*/
    public static final String URLCOMMENT=HOSTMAIN+"/iPlat/inquiry/comment";

    /**热点区服务*/
    public static final String URLRDQFW=HOSTMAIN+"/iPlat/inquiry/inquiryByGravidaUnfinished";
       /**历史咨询  热点区之后的*/
    public static final String URLLSZX=HOSTMAIN+"/iPlat/inquiry/inquiryByGravidaFinished";

    /*
      提交问诊
     */
    public static final String URLCOMMITINQUIRY=HOSTMAIN+"/iPlat/inquiry/commitChiefComplaint";

    //面诊接口
    /**面诊界面  查询按月订单*/
    public static final String URLFACE=HOSTMAIN+"/iPlat/face/order";

    /**
     * Fetches one face consultation by key, the face-side counterpart of URLINQUIRYBYKEY.
     */
    public static final String URL_FACE_DETAIL=HOSTMAIN+"/iPlat/face/faceByKey";
    /**面诊 - 获取点评*/
    public static final String URLCOMMENT_FACE=HOSTMAIN+"/iPlat/face/comment";
    /**热点区服务  面诊*/
    public static final String URLFACELIST=HOSTMAIN+"/iPlat/face/faceByGravidaUnclosed";
    /**历史随诊  面诊*/
    public static final String URLLSSM=HOSTMAIN+"/iPlat/face/faceByGravidaClosed";
    /**提交面诊资料*/
    public static final String URLCOMMITFACE=HOSTMAIN+"/iPlat/face/commitChiefComplaint";

    //点评医生，点评团队
    /**点评团队*/
    public static final String URLTDPJ=HOSTMAIN+"/iPlat/comment/teamComment";
    /**点评医生*/
    public static final String URLYSPJ=HOSTMAIN+"/iPlat/comment/doctorComment";

    /**板块*/
    public static final String URLBLOCK=HOSTMAIN+"/iPlat/community/block";
    /**公共话题*/
    public static final String URLTOPICLISTBLOCK=HOSTMAIN+"/iPlat/community/publicTopic";

    /**获取发布的帖子*/
    public static final String URLTOPICLISTPUBLISH=HOSTMAIN+"/iPlat/community/topicByGravidaPublish";
    /**获取收藏的话题*/
    public static final String URLTOPICLISTFAVORITE=HOSTMAIN+"/iPlat/community/topicByGravidaFavorited";
    /**评论*/
    public static final String URLADDCOMMENT=HOSTMAIN+"/iPlat/community/addComment";
    /**删除评论*/
    public static final String URLREMOVECOMMENT=HOSTMAIN+"/iPlat/community/removeComment";
    /**话题收藏*/
    public static final String URLTOPICFAVORITE=HOSTMAIN+"/iPlat/community/favorite";
    /**话题取消收藏*/
    public static final String URLTOPICUNFAVORITE=HOSTMAIN+"/iPlat/community/unfavorite";
    /**话题点赞*/
    public static final String URLTOPICLIKE=HOSTMAIN+"/iPlat/community/addLike";
    /**天气*/
    public static final String URLWEATHER=HOSTMAIN+"/iPlat/3partService/instantWeather";
    /** 添加话题 **/
    public static final String URLADDPUBLICTOPIC = HOSTMAIN+"/iPlat/community/addPublicTopic";
    /**删除圈子帖子或评论**/
    public static final String URL_COMMUNITY_DELETE = HOSTMAIN+"/iPlat/community/delete";
    /**话题评论列表**/
    public static final String URL_COMMENT_LIST = HOSTMAIN+"/iPlat/community/topicComment";
    /**通过key获取圈子信息*/
    public static final String URL_COMMUNITY_BY_KEY=HOSTMAIN+"/iPlat/community/communityByKey";
    /**获取自己发布的帖子-私帖**/
    public static final String URL_DIARY_LIST = HOSTMAIN+"/iPlat/community/topicByGravidaDiary";
    /**私帖发布**/
    public static final String URLADDPRIVATETOPIC = HOSTMAIN+"/iPlat/community/addPrivateTopic";
    /** 标签 **/
    public static final String URL_PRIVATE_TAG = HOSTMAIN+"/iPlat/community/private/tags";

//===============================================我的健康模块========================================

    /**同步*/
    public static final String URLJKJC=HOSTMAIN+"/iPlat/monitor/sync";
    /**走路*/
    public static final String URLWALK=HOSTMAIN+"/iPlat/monitor/walk";
    /**站立*/
    public static final String URLSTAND=HOSTMAIN+"/iPlat/monitor/stand";
    /**睡觉*/
    public static final String URLSLEEP=HOSTMAIN+"/iPlat/monitor/sleep";
    /**获取体温*/
    public static final String URLTMP   =   HOSTMAIN+"/iPlat/monitor/tmp";
    /**获取体重*/
    public static final String URLWT   =   HOSTMAIN+"/iPlat/monitor/wt";
    /**获取血糖*/
    public static final String URLBG   =   HOSTMAIN+"/iPlat/monitor/bg";
    /**获取血压*/
    public static final String URLBP   =   HOSTMAIN+"/iPlat/monitor/bp";
    /**心跳提交接口*/
    public static final String URLUPFH=HOSTMAIN+"/iPlat/monitor/saveFetal";
    /**心跳列表接口*/
    public static final String URLFHLIST=HOSTMAIN+"/iPlat/monitor/fetal";
    /**提交产检*/
    public static final String URLCOMMIT2LUCKCOME=HOSTMAIN+"/iPlat/monitor/commit2LuckCome";
    /**胎儿诊断*/
    public static final String URLFHDIAGNOSE=HOSTMAIN+"/iPlat/monitor/fetalDiagnose";
    /**胎心详情*/
    public static final String URL_MONITORFH_DETAIL = HOSTMAIN+"/iPlat/monitor/fetalByKey";
    /**获取协议**/
    public static final String URL_GET_AGREEMENT=HOSTMAIN+"/iPlat/license/checkFetal";

    /**保存孕妇个人信息，选择城市，确定孕周*/
    public static final String URL_SAVE_GRAVIDA=HOSTMAIN+"/iPlat/addGravida";

//===============================================新版建档模块========================================

    /**市接口*/
    public static final String URZCITY=HOSTMAIN+"/iPlat/mch/city";
    /**建档提交接口*/
    public static final String URL_SUBMIT_ARCHIVES_MARRY=HOSTMAIN+"/iPlat/mch/build/marry";
    /**查询母子健康卡*/
    public static final String URL_INQUIRY_HEALTH_CARD=HOSTMAIN+"/iPlat/mch/query/marry";
    /**发送短信*/
    public static final String URL_SEND_MESSAGE=HOSTMAIN+"/iPlat/mch/verification";
    /**绑定母子健康卡接口*/
    public static final String URL_BIND_HEALTH_CARD=HOSTMAIN+"/iPlat/mch/query/bind";
    /**新建母子健康卡信息*/
    public static final String URLXJBJKXX = HOSTMAIN+"/iPlat/mch/info";

    /**新建母子健康卡时，发送验证码短信*/
    public static final String URL_VERIFICATION = HOSTMAIN+"/iPlat/mch/build/verification";

    /**查询跟踪计划**/
    public final static String URL_GET_GRAVIDA_PLAN = HOSTMAIN + "/iPlat/plan/gravida";
    /**查询跟踪计划**/
    public final static String URL_GET_CHILD_PLAN = HOSTMAIN + "/iPlat/plan/children";
    /**孕妇加入计划**/
    public final static String URL_GRAVIDA_JOIN = HOSTMAIN + "/iPlat/plan/gravida/join";
    /**宝宝加入计划**/
    public final static String URL_CHILD_JOIN = HOSTMAIN + "/iPlat/plan/children/join";
    /** 放弃计划 **/
    public final static String URL_GIVEUP= HOSTMAIN + "/iPlat/plan/giveup";
    /** 执行 **/
    public final static String URL_EXECUTE= HOSTMAIN + "/iPlat/plan/execute";
    /** 执行疫苗注射 **/
    public final static String URL_VACCINE= HOSTMAIN + "/iPlat/plan/children/vaccine";
    /** 执行检查 **/
    public final static String URL_INSPECT= HOSTMAIN + "/iPlat/plan/gravida/inspect";
    /** 计划内容 **/
    public final static String URL_PLAN_BODY= HOSTMAIN + "/iPlat/plan/item";
    /**显示抽血检查项目url*/
    public final static String URL_INSPECTITEM=HOSTMAIN+"/iPlat/inspectItems";


//===============================================健康卡模块========================================

    public static final String URL_HC_LIST = HOSTMAIN+"/iPlat/healthCard/list";

    /**
     * Health-card record kinds (children, tooth, moment, movement) each come as a list path and a
     * save path. Around them sit check, template, build, delete, content, head saving, supplement
     * and child binding.
     */
    public static final String URL_HC_CHECK = HOSTMAIN+"/iPlat/healthCard/check";

    public static final String URL_HC_TEMPLATE = HOSTMAIN+"/iPlat/healthCard/template";

    public static final String URL_HC_BUILD = HOSTMAIN+"/iPlat/healthCard/build";

    public static final String URL_HC_DELETE = HOSTMAIN+"/iPlat/healthCard/delete";

    public static final String URL_HC_CONTENT = HOSTMAIN+"/iPlat/healthCard/content";

    /**
     * Save paths share the save/ prefix followed by the record kind, while the matching list paths
     * use listXxx names.
     */
    public static final String URL_HC_SAVE_HEAD = HOSTMAIN+"/iPlat/healthCard/save/head";

    public static final String URL_HC_LIST_CHILD = HOSTMAIN+"/iPlat/healthCard/listChildren";

    public static final String URL_HC_SAVE_CHILD = HOSTMAIN+"/iPlat/healthCard/save/children";

    public static final String URL_HC_LIST_TOOTH = HOSTMAIN+"/iPlat/healthCard/listTooth";

    public static final String URL_HC_SAVE_TOOTH = HOSTMAIN+"/iPlat/healthCard/save/tooth";

    public static final String URL_HC_LIST_MOMENT = HOSTMAIN+"/iPlat/healthCard/listMoment";

    public static final String URL_HC_SAVE_MOMENT = HOSTMAIN+"/iPlat/healthCard/save/moment";

    public static final String URL_HC_LIST_MOVEMENT = HOSTMAIN+"/iPlat/healthCard/listMovement";

    public static final String URL_HC_SAVE_MOVEMENT = HOSTMAIN+"/iPlat/healthCard/save/movement";

    public static final String URL_HC_SUPPLEMENT = HOSTMAIN+"/iPlat/healthCard/supplement";

    /**
     * Binding a child lives under children/bind, not under the save/ prefix used for record edits.
     */
    public static final String URL_HC_BIND_CHILD = HOSTMAIN+"/iPlat/healthCard/children/bind";

//===============================================高危孕妇========================================
    /** 检查是否是高危基础数据 **/
    public static final String URL_CHECK_HIGH_RISK = HOSTMAIN+"/iPlat/highRisk/check";
    /** 加入高危 **/
    public static final String URL_JOIN_HIGH_RISK = HOSTMAIN+"/iPlat/highRisk/join";

//===============================================机器人接口========================================
    /** 导医 **/
    public static final String URL_DOCTOR_ONLINE = HOSTMAIN+"/iPlat/robot/link";
//===============================================筛查申请========================================
    /** 审核申请及获取状态 **/
    public static final String APPLY_BUILD = HOSTMAIN+"/iPlat/screen/apply/build";


//===========================资讯与百科========================================
    public static String KANGXIN = "https://wiki.example:8086/";
    /**
     * News page template: the three %d take the app ID, the hospital ID and the user ID, in that
     * order. The remaining path segments are fixed text.
     */
    public static String NEWS = "health_cloud_service/news/getNewsList/%d/%d/7/30/1/%d";
    /**
     * Same placeholder shape as NEWS (app ID, hospital ID, user ID), filled by getWikiUrl.
     */
    public static String WIKI = "health_cloud_service/encyclopedia/getSinDisIndex/%d/%d/7/%d";
    /**
     * Like WIKI, with one extra trailing %s that getFetalHeartUrl fills with the spec string.
     */
    public static String FETAL_HEART = "health_cloud_service/encyclopedia/getSinDisCatalog/%d/%d/7/%d/%s";
    /**
     * Takes only the app ID and the user ID.
     */
    public static String COLLECT = "health_cloud_service/encyclopedia/listCollect/%d/%d";
    /**
     * Share-page template; the filled slots are, in order, gravidaID, monitorID, week, file,
     * totalMove and monitorDate. The other query parameters are left empty except shared=1.
     */
    public static String FETAL_HEART_SHARE = "fetalWeb-base/views/detail.html?gravidaID=%d&doctorID=&monitorID=%d&name=&age=&week=%d&file=%s&totalMove=%d&monitorDate=%s&score=&description=&diagnosed=&shared=1";
    /**
     * A single %d for the community ID, filled by getCommunityShareURL.
     */
    public static String COMMUNITY_SHARE = "fetalWeb-base/views/topic.html?communityID=%d";
    /**
     * A single %d for the head ID, filled by getMcPreviewURL.
     */
    public static String MC_PREVIEW = "fetalWeb-base/views/manual/index.html?id=%d";
    /**
     * Already absolute and without placeholders, unlike the templates above that getters join to
     * KANGXIN.
     */
    public static String ICON = "http://shp.qpic.cn/ma_icon/0/icon_42240016_1482830554/96";

    /**
     * 获取新闻Url
     */
    public static String getNewsUrl(){
        // These defaults, hospital 17 and user 0, are what a logged-out user gets.
        int i = 17;
        int userId = 0;
        // Login and a non-null hospital ID are both required. A logged-in user without a hospital
        // ID still gets 17, but with her own user ID.
        if(MyApplication.getInstance().isLogin() && MyApplication.getInstance().getUser_2().getWikiNewsHospitalID() != null){
            i = MyApplication.getInstance().getUser_2().getWikiNewsHospitalID();
        }
        // Example: logged out gives .../appID/17/7/30/1/0; logged in with hospital 5 and user 42
        // gives .../appID/5/7/30/1/42. KANGXIN is read at call time, so reassigning it changes
        // later results, unlike the HOSTMAIN constants.
        return String.format(KANGXIN+NEWS, BuildConfig.PRODUCT.newsWikiAppID,i, MyApplication.getInstance().isLogin()?MyApplication.getInstance().getUser_2().getId().intValue():userId);
    }

    /**
     * Applies the same hospital and user selection as getNewsUrl to the WIKI template, so for a
     * given login state the news and wiki pages receive the same two IDs.
     */
    public static String getWikiUrl(){
        int i = 17;
        int userId = 0;
        if(MyApplication.getInstance().isLogin() && MyApplication.getInstance().getUser_2().getWikiNewsHospitalID() != null){
            i = MyApplication.getInstance().getUser_2().getWikiNewsHospitalID();
        }
        return String.format(KANGXIN+WIKI, BuildConfig.PRODUCT.newsWikiAppID,i, MyApplication.getInstance().isLogin()?MyApplication.getInstance().getUser_2().getId().intValue():userId);
    }

    /**
     * Chooses the hospital and user IDs the same way as getNewsUrl, and adds a spec string for the
     * template's final %s.
     */
    public static String getFetalHeartUrl(){
        int i = 17;
        int userId = 0;
        // The build-config spec is used unless the user is logged in with a non-null wiki/news
        // hospital id and a spec of her own.
        String spec = BuildConfig.PRODUCT.fetalWikiSpec;
        if(MyApplication.getInstance().isLogin() && MyApplication.getInstance().getUser_2().getWikiNewsHospitalID() != null){
            i = MyApplication.getInstance().getUser_2().getWikiNewsHospitalID();
            // The user's own spec, where she has one, replaces the default.
            if (MyApplication.getInstance().getUser_2().getFetalWikiSpec() != null)
                spec = MyApplication.getInstance().getUser_2().getFetalWikiSpec();
        }
        // Argument order matches FETAL_HEART: app ID, hospital ID, user ID, then spec.
        return String.format(KANGXIN+FETAL_HEART, BuildConfig.PRODUCT.newsWikiAppID,i, MyApplication.getInstance().isLogin()?MyApplication.getInstance().getUser_2().getId().intValue():userId,spec);
    }

    /**
     * No hospital ID is involved; a logged-out user gets 0 as the user ID.
     */
    public static String getCollectUrl(){
        return String.format(KANGXIN+COLLECT, BuildConfig.PRODUCT.newsWikiAppID, MyApplication.getInstance().isLogin()?MyApplication.getInstance().getUser_2().getId().intValue():0);
    }

    /**
     * 获取胎心分享H5的URL
     * @param mf 胎心对象
     * @param gravida 孕妇对象
     */
    public static String getFetalHeartShareURL(MonitorFH mf,Gravida gravida){
        // A null file URL makes the indexOf call on the next line throw NullPointerException.
        String fileURL = mf.getFileUrl();
        // Keeps the path from the first "/fetal" onward and re-roots it on the media bucket host;
        // for example, a value ending in /x/fetal/a.dat keeps /fetal/a.dat. If "/fetal" is absent,
        // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        fileURL = "https://media-bucket.example"+fileURL.substring(fileURL.indexOf("/fetal"));
        // Arguments follow the template's slot order: gravida ID, monitor ID, week, rebuilt file
        // URL, total move, monitor date. Each %d slot needs an integral value, or String.format
        // throws IllegalFormatConversionException.
        return String.format(KANGXIN+FETAL_HEART_SHARE, gravida.getId(),mf.getMonitorID(),mf.getWeek(),fileURL,mf.getTotalMove(),mf.getMonitorDate());
    }

    /**
     * Fills the single %d with the given ID; no login state is consulted.
     */
    public static String getCommunityShareURL(long communityID){
        return String.format(KANGXIN+COMMUNITY_SHARE, communityID);
    }

    /**
     * Fills the single %d with the given head ID; no login state is consulted.
     */
    public static String getMcPreviewURL(long mcHeadID){
        return String.format(KANGXIN+MC_PREVIEW, mcHeadID);
    }

    /**
     * Base for the assessment pages, separate from KANGXIN; it is also not final and is read again
     * on each getter call.
     */
    public static String ASSESS_BASE = "https://assessment.example/";
    /**
     * Placeholders, in order: app ID, hospital ID, user ID.
     */
    public static String HEALTH_ASSESS = "healthWeb-base/views/assess/assessIndex.html?appId=%d&appType=1&hospitalId=%d&depId=0&assessType=0&start=0&limit=10&style=2&userId=%d";
    /**
     * Placeholders, in order: app ID, user ID.
     */
    public static String ASSESS_HISTORY = "healthWeb-base/views/assess/assessHistory.html?appId=%d&appType=1&userId=%d&start=0&limit=10";


    /**
     * The hospital ID defaults to 0 here, not 17 as in the news and wiki getters.
     */
    public static String getAssessURL(){
        int hospitalId = 0;
        int userId = 0;
        // Reads getAccessHospitalID, not the wiki/news hospital ID, so the two page families can
        // point at different hospitals.
        if(MyApplication.getInstance().isLogin() && MyApplication.getInstance().getUser_2().getAccessHospitalID() != null){
            hospitalId = MyApplication.getInstance().getUser_2().getAccessHospitalID();
        }
        // Example: logged in with a null access hospital and user 42 yields hospitalId=0 and
        // userId=42; logged out yields 0 for both.
        return String.format(ASSESS_BASE+HEALTH_ASSESS,BuildConfig.PRODUCT.assessAppID,hospitalId,MyApplication.getInstance().isLogin()?MyApplication.getInstance().getUser_2().getId().intValue():userId);
    }

    /**
     * Needs no hospital ID; a logged-out user gets userId=0.
     */
    public static String getAssessHistoryURL(){
        return String.format(ASSESS_BASE+ASSESS_HISTORY,BuildConfig.PRODUCT.assessAppID,MyApplication.getInstance().isLogin()?MyApplication.getInstance().getUser_2().getId().intValue():0);
    }

    /** 获取验证码 **/
    public static final String URL_GET_CODE = HOSTMAIN + "/iSelrozo/sendVerificationCode";
    /** 修改密码 **/
    public static final String URL_MODIFY_PSW = HOSTMAIN + "/iSelrozo/modifyPassword";
    /** 找回密码 **/
    public static final String URL_FIND_PSW = HOSTMAIN + "/iNagri/findPassword";
    /** 注册时发送验证码 **/
    public static final String URL_SEND_VERIFICATION_CODE = HOSTMAIN + "/iPlat/sendVerificationCode/regist";

    //****************************健康卡*******************************************
    /**申请健康卡**/
    public static final String HEALTH_CARD_APPLY = HOSTMAIN + "/iPlat/healthCard/getSqjk";
    /**获取发卡医院信息**/
    public static final String HEALTH_CARD_GET = HOSTMAIN + "/iPlat/healthCard/getFbYkxx";
    /** 获取地址信息 **/
    public static final String HEALTH_CARD_ADDRESS = HOSTMAIN + "/iPlat/healthCard/getDzxx";
    /**城市查询**/
    public static final String HEALTH_CARD_CITY = HOSTMAIN + "/iPlat/healthCard/getProvince";
    /**绑定健康卡**/
    public static final String HEALTH_CARD_BIND = HOSTMAIN + "/iPlat/healthCard/bind";
    /** 基础资料 **/
    public static final String HEALTH_CARD_BASE_INFO = HOSTMAIN + "/iPlat/healthCard/getBaseSetting";
    /** 防止重复发送短信 **/
    public static final String HEALTH_CARD_VERIFICATION = HOSTMAIN + "/iPlat/healthCard/build/verification";
    /**详情URL**/
    public static final String HOST_HEALTH_CARD_WEB = BuildConfig.PRODUCT.hostHealthCardWeb;
    /**
     * Three %s slots, filled in the order zjhm, dqdm, jgbm. Because HOST_HEALTH_CARD_WEB is final
     * and read from the build configuration, this template is fixed once the class initializes.
     */
    public static final String HEALTH_CARD_DETAIL_URL = HOST_HEALTH_CARD_WEB + "/views/index.html?zjlb=1&zjhm=%s&dqdm=%s&jgbm=%s";

    /**获取健康卡详情URL**/
    public static String getHealthCardDetailURL(String zjhm,String dqdm,String jgbm){
        // Inserts the three values in the given order; a null argument appears as the text "null"
        // in the query.
        return String.format(HEALTH_CARD_DETAIL_URL,zjhm,dqdm,jgbm);
    }


//=====================新消息模块===============================
    public static final String MESSAGE_CLASS = HOSTMAIN + "/iPlat/message/class";
    /**
     * Message endpoints share the message/ prefix. The class path has two sub-paths below it, zero
     * and sub, while content is a separate endpoint.
     */
    public static final String MESSAGE_CONTENT = HOSTMAIN + "/iPlat/message/content";
    public static final String MESSAGE_CLASS_ZERO = HOSTMAIN + "/iPlat/message/class/zero";
    public static final String MESSAGE_CLASS_SUB = HOSTMAIN + "/iPlat/message/class/sub";
}
