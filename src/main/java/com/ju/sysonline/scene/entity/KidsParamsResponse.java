/*
 * Models a parameter response as a tree of plain data holders. The root carries a result code, an
 * array of PageParams, one PageParamsFV, and a ParamInfo that leads through KidsParams to
 * KidsModeInfo and TransInfo. Every type keeps its data in public mutable fields with no getters,
 * setters or checks, so whoever fills an instance decides every value, and readers must handle
 * null references and zero numbers themselves. The only behaviour is a set of toString overrides
 * for logging and the constructors of EducMode and TermConfig. Every class implements
 * Serializable, and every nested class is static, so a serialized instance holds no hidden
 * reference to an enclosing object.
 */
package com.ju.sysonline.scene.entity;

import com.ju.syscommon.entity.systemparm.ActivityInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. No class here declares serialVersionUID, so Java computes one from the class
 * shape. Adding, removing or renaming a field changes that value, and streams written before the
 * change then fail to read back. Serializing a whole response also requires every referenced value
 * to be serializable, including the ActivityInfo elements from the common package and whatever
 * List implementation is stored in the list fields.
 */
public class KidsParamsResponse implements Serializable{
    /**
     * An int field, so it reads 0 when never assigned. This class alone cannot tell an unset code
     * from a real 0.
     */
    public int resultCode;

    /**
     * Stored as an array, not a List. It is null rather than empty when never assigned, so check
     * it before looping or reading its length.
     */
    public PageParams[] pageParams;

    /**
     * A single object, unlike pageParams, so a response carries at most one of these blocks. Its
     * own fields may still be null one by one.
     */
    public PageParamsFV pageParamsFV;

    /**
     * Reaching the kids-mode values takes three hops: paramInfo.kidsParams.kidsModeInfo. Any hop
     * may be null, so each one needs its own check.
     */
    public ParamInfo paramInfo;

    public static class ParamInfo implements Serializable{
        public KidsParams kidsParams;
    }

    public static class KidsParams implements Serializable{
        public KidsModeInfo kidsModeInfo;
        public TransInfo transInfo;
    }

    public static class KidsModeInfo implements Serializable{
        public int age;
        public String kidsModeDesc;
        public int quotaDay;
        public int quotaOnce;

        /**
         * Prints fields in a different order from their declaration and wraps the int values in
         * quotes as if they were text. For example, age 5, quotaOnce 30, quotaDay 120 and
         * kidsModeDesc "d" print as KidsModeInfo{kidsModeDesc='d', quotaOnce='30', quotaDay='120',
         * age='5'}.
         */
        @Override
        public String toString() {
            return "KidsModeInfo{" +
                    "kidsModeDesc='" + kidsModeDesc + '\'' +
                    ", quotaOnce='" + quotaOnce + '\'' +
                    ", quotaDay='" + quotaDay + '\'' +
                    ", age='" + age + '\'' +
                    '}';
        }
    }

    /**
     * Holds two parallel pairs, a picture plus a voice text for the trans case and for the noTrans
     * case. toString prints them in declaration order, and a null field shows as the word null.
     */
    public static class TransInfo implements Serializable{
        public String transPic;
        public String transVoiceDesc;
        public String noTransPic;
        public String noTransVoiceDesc;

        @Override
        public String toString() {
            return "TransInfo{" +
                    "transPic='" + transPic + '\'' +
                    ", transVoiceDesc='" + transVoiceDesc + '\'' +
                    ", noTransPic='" + noTransPic + '\'' +
                    ", noTransVoiceDesc='" + noTransVoiceDesc + '\'' +
                    '}';
        }
    }

    /**
     * Reached from PageParamsFV.memberActivities. toString hands off to Common.toString, so an
     * absent common prints as common=null.
     */
    public static class MemberActivities implements Serializable{
        public Common common;

        @Override
        public String toString() {
            return "MemberActivities{" +
                    "common=" + common +
                    '}';
        }

        /**
         * Shares its simple name with PublicInfoFV.Common, yet the two types hold different
         * fields. Refer to each through its enclosing class so code does not import the wrong one.
         */
        public static class Common implements Serializable{
            public String activityId;
            public String giftDesc;
            public String jumpUrl;
            public String receiveDownPic;
            public String receiveUpPic;
            public String toReceiveDownPic;
            public String toReceiveUpPic;
            public String typeName;
            public String upsPackage;

            @Override
            public String toString() {
                // The label begins with the enclosing class name rather than Common. A logged
                // MemberActivities therefore shows that name twice, as in
                // MemberActivities{common=MemberActivities{activityId='a', ...}}.
                return "MemberActivities{" +
                        "activityId='" + activityId + '\'' +
                        ", giftDesc='" + giftDesc + '\'' +
                        ", jumpUrl='" + jumpUrl + '\'' +
                        ", receiveDownPic='" + receiveDownPic + '\'' +
                        ", receiveUpPic='" + receiveUpPic + '\'' +
                        ", toReceiveDownPic='" + toReceiveDownPic + '\'' +
                        ", toReceiveUpPic='" + toReceiveUpPic + '\'' +
                        ", typeName='" + typeName + '\'' +
                        ", upsPackage='" + upsPackage + '\'' +
                        '}';
            }
        }
    }

    /**
     * Reached as PageParams.mainPage. It is a separate type from MusicAppInfoFV.MainPage, which
     * carries category identifiers instead of background pictures.
     */
    public static class WidgetMainPage implements Serializable{
        public String desc;
        public String horizontalBackground;
        public String verticalBackground;

        @Override
        public String toString() {
            return "WidgetMainPage{" +
                    "desc='" + desc + '\'' +
                    ", horizontalBackground='" + horizontalBackground + '\'' +
                    ", verticalBackground='" + verticalBackground + '\'' +
                    '}';
        }
    }

    /**
     * Every field is a String, including showInterval. A numeric interval therefore arrives as
     * text and must be parsed by whoever reads it, and parsing fails on null or non-numeric
     * content.
     */
    public static class MusicVipRightTextConfig implements Serializable{
        public String autoplayVipMvText;
        public String geryCrownIcon;
        public String guideText;
        public String highQualitySoundText;
        public String kSongMarkPic;
        public String lossLessSoundText;
        public String mvMarkPic;
        public String showInterval;
        public String switchVipSkinText;
        public String ultraClearMvText;
        public String vipCrownIcon;
        public String vipSongMarkPic;
        public String vipSongPic;
        public String vipSongText;
    }

    /**
     * The switch is kept as a String rather than a boolean or int, so callers compare text.
     */
    public static class MusicRankShowConfig implements Serializable{
        public String showSingerSwitch;
    }

    public static class MusicTemplateConfig implements Serializable{
        public String template155;
        public String template156;
    }

    public static class MusicDefaultPicConfig implements Serializable{
        public String kugouMenuDefaultFavorite;
        public String kugouMenuMyFavorite;
    }

    public static class MusicUserCenterPic implements Serializable{
        public String name;
        public String post;
    }

    /**
     * Mixes int identifiers (resourceType, venderId, vipId) with String texts and pictures.
     * PageParams holds these in a List. Elsewhere in this file, FreeJumpSDKTipVender and the mark
     * classes store venderId as a String, so matching across them needs a conversion.
     */
    public static class MusicVenderConfig implements Serializable{
        public String bindAccountGiveText;
        public String bindAccountText;
        public String bindSwitchBgPic;
        public String bindTipsBgPic;
        public String buyVipBgPic;
        public int resourceType;
        public String venderIcon;
        public int venderId;
        public String venderName;
        public int vipId;
        public String wechatBindAccountText;
    }

    public static class MusicOtherConfig implements Serializable{
        public String closeScreenText;
    }

    /**
     * toString lists mvPlayText and bkplayText first and then follows a different order from the
     * declarations. Only the labels, not the positions, identify each value in a log line.
     */
    public static class MusicSetupConfig implements Serializable{
        public String bkplayText;
        public String hiResText;
        public String highText;
        public String losslessText;
        public String mvPlayText;
        public String normText;
        public String purevoiceText;
        public String superbassText;
        public String voiceText;

        @Override
        public String toString() {
            return "MusicSetupConfig{" +
                    "mvPlayText='" + mvPlayText + '\'' +
                    ", bkplayText='" + bkplayText + '\'' +
                    ", normText='" + normText + '\'' +
                    ", highText='" + highText + '\'' +
                    ", losslessText='" + losslessText + '\'' +
                    ", voiceText='" + voiceText + '\'' +
                    ", superbassText='" + superbassText + '\'' +
                    ", purevoiceText='" + purevoiceText + '\'' +
                    ", hiResText='" + hiResText + '\'' +
                    '}';
        }
    }

    public static class MusicLoginConfig implements Serializable{
        public String wxTipsPic;
    }

    public static class MusicReceiveVipText implements Serializable{
        public String kVipText;
        public String musicVipText;
    }

    public static class MusicVipTextConfig implements Serializable{
        public String buyVipText;
        public String loginText;
        public String openVipText;
        public String renewalText;
        public String vipFlagPic;
    }

    /**
     * Reached as PageParams.homeTile. It groups a description with three button texts, each of
     * which may be null independently.
     */
    public static class HomeTileParam implements Serializable{
        public String descText;
        public String expiredButtonText;
        public String payButtonText;
        public String unPayButtonText;
    }

    /**
     * Wraps a single String, and PageParams.distances holds an array of these. A numeric distance
     * therefore has to be parsed from text.
     */
    public static class Distance implements Serializable {
        public String distance;
    }

    /**
     * Describes one age band with a mode and a tip. The four-argument constructor stores its
     * values as given, with no check on the relation between minAge and maxAge.
     */
    public static class EducMode implements Serializable {
        public int minAge;
        public int maxAge;
        public String mode;
        public String tip;

        /**
         * Declaring the four-argument constructor removes Java's implicit one, so this empty
         * constructor keeps a parameterless way to create the object, which leaves both ages at 0
         * and both texts null.
         */
        public EducMode() {
        }

        public EducMode(int minAge, int maxAge, String mode, String tip) {
            this.minAge = minAge;
            this.maxAge = maxAge;
            this.mode = mode;
            this.tip = tip;
        }

        @Override
        public String toString() {
            // new EducMode(3, 6, "m", "t") prints as EducMode{minAge=3, maxAge=6, mode='m',
            // tip='t'}. The ints appear without quotes here, unlike in KidsModeInfo.
            return "EducMode{" +
                    "minAge=" + minAge +
                    ", maxAge=" + maxAge +
                    ", mode='" + mode + '\'' +
                    ", tip='" + tip + '\'' +
                    '}';
        }
    }

    /**
     * One element of KidsParamsResponse.pageParams. Besides its own nested types, it reuses many
     * outer-level types such as EducMode, HomeTileParam, WidgetMainPage and the Music*
     * configuration classes. Every field may be absent, and int and float fields then read 0.
     */
    public static class PageParams implements Serializable{

        /**
        * 场景编码
        * */

        public String  sceneCode;

        /**
         * logo配置
         */
        public LogoConfigInfo logoConfig;
       

        /**
         * 二维码图片
         */
        public String qrCodeUrl;

        /**
         * 文案
         */
        public String corpus;

        /**
         * 欢迎词
         */
        public String welcomeTitle;

        /**
         * 赠言
         */
        public String greetings;

        /**
         * 欢迎图片
         */
        public String welcomePic;

        /**
         * 背景图
         */
        public String bgPicture;

        /**
         * 空数据提示
         */
        public String emptyPrompt;

        public String appPicture;

        /**
         * 预约按钮文本内容
         */
        public String appointmentText;

        /**
         * 开关入口
         */
        public String entrySwitch;

        /**
         * tab切换控制
         */
        public String tabSwitch;

        /**
         * 按钮内容
         */
        public String buttonText;

        /**
         * 左按钮内容
         */
        public String leftButton;

        /**
         * 右按钮内容
         */
        public String rightButton;

        /**
         * 副标题内容
         */
        public String subTitleText;

        /**
         * 标题内容
         */
        public String titleText;

        //扫码支付弹框开关
        public int payImageOn;

        /**
         * Goes with payImageOn above. That flag is an int, so an unset flag reads 0.
         */
        public String payImage;

        public String payTicketPrompt;
        public String payTipsFirstLine;
        public String payTipsSecondLine;

        public String singleCouponBP;
        public String singleCouponSP;
        public String singleCouponDP;
        public String singleCouponTF;

        public String playWindowPay;
        public String playWindowFree;
        /**
         * These counts are ints and read 0 when not supplied, which looks the same as a real count
         * of zero.
         */
        public int privatePeopleCount;
        public int publicPeopleCount;

        public int couponPeopleCount;

        /**
         * shareTexts holds ShareTitle objects whose single field is shareText, while shareTextList
         * two lines below holds ShareText objects whose field is text. The names are close but the
         * element types differ.
         */
        public ShareTitle[] shareTexts;
        public GuideInfo guideInfo;
        public ShareText[] shareTextList;
        public CopyRightMarks[] copyRightMarks;
        /**
         * The kidswitch tips and descriptions are independent plain strings. Nothing links a popup
         * tip to its matching description beyond the shared number in the name.
         */
        public String kidswitchConcurrentOneTips;
        public String kidswitchConcurrentTwoTips;
        public String kidswitchPopupOneTips;
        public String kidswitchPopupTwoTips;
        public String kidswitchPopupThreeTips;
        public String kidswitchPopupOneDesc;
        public String kidswitchPopupTwoDesc;
        public String kidswitchPopupThreeDesc;
        public String kidswitchContactDesc;

        public GuidePics[] guidePics;
        public FaceList[] faceList;

        /**
         * Despite its generic name, this field holds HTLogoList entries. Each entry carries logo
         * and poster pictures plus several lists of phrase objects.
         */
        public HTLogoList[] params;
        public BarrageTextList[] barrageTextList;
        public BarrageIconList[] barrageIconList;
        public ContactInfo contactInfo;
        public String bookWholeTimerHallCreateFailTip;
        public String normalTimerHallCreateFailTip;
        public String needOpenKidsModeTips;
        public String normalUserSkipTips;
        public String vipUserSkipTips;

        public String detailWatchWithTickedText;
        public String detailEntranceTicketText;
        public String detailLoginPrompt;
        public String watchWithTickedText;
        public String entranceTicketText;

        public int seeDuration;
        public GuidePage guidePage;

        public SecondVenderMarks[] secondVenderMarks;
        public VenderVipMarks[] venderVipMarks;
        public VenderMarks[] venderMarks;
        /**
         * An int, so it is 0 when absent.
         */
        public int switchLoginPromptInterval;
        public Distance[] distances;
        public CustomizedPlanPeople customizedPlanPeople;
        public String sampleViedoAddress;
        public String instructionText;

        /**
         * Named recommendSongs but typed SingHeartParam, which holds a poster, a title and a
         * subtitle rather than a list of songs.
         */
        public SingHeartParam recommendSongs;

        public StudyCertification studyCertification;
        public StudyCoinSet studyCoinSet;

        /**
         * A single TimeLengthConfig object holding minimum, default and maximum values for watch
         * and rest times.
         */
        public TimeLengthConfig timeLengthConfig;
      
        /**
         * Unlike the array fields above, these are Lists. Both kinds are null when absent, so each
         * needs a null check before iteration.
         */
        public List<TermConfig> termConfig;
        public List<RestVideos> restVideos;

        public CommonParam commonParam;
        public RestTips restTips;

        public DevelopStudyPlan developStudyPlan;

        //用户协议
        public String userContract;
        public String pictureBookFollowUpMark;
        public String enjoyVideoTips;

        public String disclaimers;

        /**
         * The detection switch is an int, while the minimum age and distance below are floats and
         * can hold fractional values. All of them read 0 when not supplied.
         */
        public int distanceDetectSwitch;
        public String distanceDetectPromptText;
        public float distanceDetectMinAge;
        public float distanceDetectMinDistance;
        public MicroPhoneGuidePage microphoneGuidePage;
        public String fitnessPlanADUrl;
        public String mobileFitnessUrl;
        public String mobileFitnessText;
        public String mobileFitnessModeBgPic;

        public CourseDetailPage courseDetailPage;

        public CourseCodeVerifyPage courseCodeVerifyPage;

        public AuditPage auditPage;

        public ReplaceWord replaceWord;

        public CoursePlan coursePlan;

        public String kidupgradeNpmName;

        public CourseRecord courseRecord;

        /**
         * An int that reads 0 when absent.
         */
        public int noAdvertisingDuration;

        public GlobalParam globalParam;

        public FreeJumpSDKTipTemplate freeJumpSDKTipTemplate;
        /**
         * Each vender here stores venderId as a String, unlike the int venderId in
         * MusicVenderConfig.
         */
        public List<FreeJumpSDKTipVender> freeJumpSDKTipVender;

        public ReplayGenerate replayGenerate;

        /**
         * Typed CommonSceneParam, which is neither MemberActivities.Common nor PublicInfoFV.Common
         * despite the field name.
         */
        public CommonSceneParam common;

        public EduVipPage eduVipPage;

        public VideoLogUpload videoLogUpload;

        public String weChatSubscribeBgPic;//微信关注浮层图

        public List<LicenseConfig> licenseConfig;

        public VipLevel[] vipLevel;

        public String mediaInvalidP;

        public String childMediaOfflinePic;

        public String childMediaOfflineTip;

        public List<VenderMarkBean> venderMark;

        /**
         * Typed with the outer MusicOtherConfig (closeScreenText), not the nested
         * PageParams.OtherConfig, which is reached only through JhkCommon.
         */
        public MusicOtherConfig otherConfig;

        public String childVipPayTip1;

        public String childVipPayTip2;

        public String afterSaleBgPic;
        public String afterSaleQRUrl;
        public String afterSaleQRUrlOne;
        public String afterSaleQRUrlTwo;
        public String afterSaleTextOne;
        public String afterSaleTextTwo;
        public String book;
        public String buyBgPic;
        public String cinema;
        /**
         * From here on, most fields reuse the outer Music* and related types. Each arrives as its
         * own object, or as a List or array of them, and may be null.
         */
        public MusicDefaultPicConfig defaultPicConfig;
        public String descPic;
        /**
         * An array of age bands. Nothing here sorts the bands or checks them for overlap, so any
         * lookup by age must walk the whole array.
         */
        public EducMode[] educMode;
        public GradeConfigWindow gradeConfigWindow;
        public HomeTileParam homeTile;
        /**
         * Each element is a KSongWorkShareBean with its own nested list of ShareTextBean entries,
         * a third share-text shape next to ShareTitle and ShareText.
         */
        public List<KSongWorkShareBean> kSongWorkShareConfig;
        public MusicLoginConfig loginConfig;
        public WidgetMainPage mainPage;
        public String privatePolicy;
        public MusicRankShowConfig rankShowConfig;
        public MusicReceiveVipText receiveVipText;
        public MusicSetupConfig setupConfig;
        public String talePhone;
        public MusicTemplateConfig templateConfig;
        public String updateGrade;
        public List<MusicUserCenterPic> userCenterPic;
        public List<MusicVenderConfig> venderConfig;
        public MusicVipRightTextConfig vipRightTextConfig;
        public MusicVipTextConfig vipTextConfig;

        // 电话信息
        public static class PhoneInfo implements Serializable{
            /**
             * Referenced in this file only from JhkCommon.phoneInfo. Its three strings follow the
             * same naming pattern as the three logo fields of LogoConfigInfo.
             */
            public String phoneCNTV;
            public String phoneMango;
            public String phoneHuasuTV;
        }

        /**
         * Used both by PageParams.contactInfo and by JhkCommon.contactInfo, so a change to its
         * fields affects both places.
         */
        public static class ContactInfo implements Serializable{
            public String telephone;
            public String qq;
            public String workTime;
            public String svcImage;
        }

        //logo 信息
        public static class LogoConfigInfo implements Serializable{
            /**
             * Shared by PageParams.logoConfig and JhkCommon.logoConfig. Each field is an
             * independent picture reference that may be null.
             */
            public String logoCNTV;
            public String logoMango;
            public String logoHuasuTV;
        }

        //其他配置
        public static class OtherConfig implements Serializable{

            //解锁多集按钮
            public String multiUnlockButton;
        }

        /**
         * A single int that reads 0 when absent.
         */
        public static class GlobalParam implements Serializable {
            public int support;
        }

        public static class ReplaceWord implements Serializable {
            public String replaceForBroadcastCourse;
            public String replaceForVideoCourse;
        }

        public static class CourseCodeVerifyPage implements Serializable {
            public String replaceForCourseCode;
            public String poster;
        }

        public static class CourseDetailPage implements Serializable {
            public String contactTeacherText;
        }

        public static class DevelopStudyPlan implements Serializable {
            public String buttonBottomText;
        }

        /**
         * The two counts are ints and read 0 when not supplied. The three texts and the picture
         * are independent strings.
         */
        public static class GuidePage implements Serializable {
            public String buttonText;
            public String guidePagePic;
            public String guideTextFir;
            public String guideTextSec;
            public int guidePageTotalCount;
            public int guidePagePerMediaCount;
        }

        /**
         * effective is kept as a String, so callers decide how to interpret its text.
         */
        public static class FreeJumpSDKTipTemplate implements Serializable {
            public String templateWord;
            public String effective;
        }

        public static class FreeJumpSDKTipVender implements Serializable {
            public String venderId;
            public String venderName;

        }

        /**
         * A flag kept as text, not a boolean.
         */
        public static class CustomizedPlanPeople implements Serializable {
            public String displayEnabled;
        }

        public static class ShareTitle implements Serializable {
            public String shareText;
        }

        public static class GuidePics implements Serializable {
            public String pic;
        }

        /**
         * toString prints both fields with quotes, and a missing value shows as 'null'.
         */
        public static class CopyRightMarks implements Serializable {
            public String copyright;
            public String copyrightPic;

            @Override
            public String toString() {
                return "CopyRightMarks{" +
                        "copyright='" + copyright + '\'' +
                        ", copyrightPic='" + copyrightPic + '\'' +
                        '}';
            }
        }

        /**
         * Has the same three fields as BarrageIconList, yet the two are separate types and cannot
         * be assigned to each other.
         */
        public static class FaceList implements Serializable {
            public String code;
            public String title;
            public String icon;

            @Override
            public String toString() {
                return "FaceList{" +
                        "code='" + code + '\'' +
                        ", title='" + title + '\'' +
                        ", icon='" + icon + '\'' +
                        '}';
            }
        }

        public static class ShareText implements Serializable {
            public String text;

            @Override
            public String toString() {
                return "ShareText{" +
                        "text='" + text + '\'' +
                        '}';
            }
        }

        /**
         * Like FaceList but with text in place of icon. It feeds PageParams.barrageTextList.
         */
        public static class BarrageTextList implements Serializable {
            public String code;
            public String title;
            public String text;

            @Override
            public String toString() {
                return "BarrageTextList{" +
                        "code='" + code + '\'' +
                        ", title='" + title + '\'' +
                        ", text='" + text + '\'' +
                        '}';
            }
        }

        public static class BarrageIconList implements Serializable {
            public String code;
            public String title;
            public String icon;

            @Override
            public String toString() {
                return "BarrageIconList{" +
                        "code='" + code + '\'' +
                        ", title='" + title + '\'' +
                        ", icon='" + icon + '\'' +
                        '}';
            }
        }

        /**
         * Keyed only by secondVenderId, unlike VenderMarks and VenderVipMarks, which key on
         * venderId.
         */
        public static class SecondVenderMarks implements Serializable {
            public String secondVenderId;
            public String copyrightPic;

            @Override
            public String toString() {
                return "SecondVenderMarks{" +
                        "secondVenderId='" + secondVenderId + '\'' +
                        ", copyrightPic='" + copyrightPic + '\'' +
                        '}';
            }
        }

        /**
         * Both identifiers are Strings, so matching a vender and VIP pair compares text.
         */
        public static class VenderVipMarks implements Serializable {
            public String venderId;
            public String vipId;
            public String copyrightPic;

            @Override
            public String toString() {
                return "VenderVipMarks{" +
                        "venderId='" + venderId + '\'' +
                        ", vipId='" + vipId + '\'' +
                        ", copyrightPic='" + copyrightPic + '\'' +
                        '}';
            }
        }

        public static class VenderMarks implements Serializable {
            public String venderId;
            public String copyrightPic;

            @Override
            public String toString() {
                return "VenderMarks{" +
                        "venderId='" + venderId + '\'' +
                        ", copyrightPic='" + copyrightPic + '\'' +
                        '}';
            }
        }

        public static class VenderMarkBean implements Serializable {
            public String venderId;
            public String venderMarkPic;
        }

        /**
         * toString moves qrLink to the end, after the two card fields.
         */
        public static class MicroPhoneGuidePage implements Serializable {
            public String bgImage;
            public String qrLink;
            public String tianLaiCard;
            public String viddaCard;

            @Override
            public String toString() {
                return "MicroPhoneGuidePage{" +
                        "bgImage='" + bgImage + '\'' +
                        ", tianLaiCard='" + tianLaiCard + '\'' +
                        ", viddaCard='" + viddaCard + '\'' +
                        ", qrLink='" + qrLink + '\'' +
                        '}';
            }
        }

        /**
         * The two times are longs and read 0 when absent. The four strings are independent.
         */
        public static class GuideInfo implements Serializable {
            public long downTime;
            public String guideImage;
            public String loginText;
            public String openVipText;
            public String renewalText;
            public long upTime;
        }

        /**
         * Three int settings that read 0 when absent. toString prints auditTimeByMan before
         * auditTime.
         */
        public static class AuditPage implements Serializable {
            public int auditSwitch;
            public int auditTime;
            public int auditTimeByMan;

            @Override
            public String toString() {
                return "AuditPage{" +
                        "auditSwitch=" + auditSwitch +
                        ", auditTimeByMan=" + auditTimeByMan +
                        ", auditTime=" + auditTime +
                        '}';
            }
        }

        /**
         * duration and rate are ints and read 0 when not supplied. eventCode is a String.
         */
        public static class VideoLogUpload implements Serializable {
            public int duration;
            public String eventCode;
            public int rate;

            @Override
            public String toString() {
                return "VideoLogUpload{" +
                        "eventCode='" + eventCode + '\'' +
                        ", rate=" + rate +
                        ", duration=" + duration +
                        '}';
            }
        }

        public static class EduVipPage implements Serializable {
            public String updateButtonTitle;
        }

        public static class CommonParam implements Serializable {
            public int vcaFrequency;
        }

        /**
         * Pairs a bright and a gray picture with a level code and a name. PageParams.vipLevel
         * holds an array of these.
         */
        public static class VipLevel implements Serializable {
            public String brightLevelPic;
            public String grayLevelPic;
            public String vipLevelCode;
            public String vipName;
        }

        /**
         * Many flags here, such as isAutoCheckin, isShowMark, openApp and weiboCheck, are ints
         * rather than booleans, so they read 0 when absent and callers compare numbers.
         */
        public static class CommonSceneParam implements Serializable {
            public String barrageText;
            public String barrageUrl;
            public String bgPic;
            public String bindSuccPic;
            public String bindSuccText;
            public int displayInterval;
            public int displayTime;
            public String focusBgPic;
            public int hallSyncLimit;
            public int isAutoCheckin;
            public int isShowInstalledApp;
            public int isShowMark;
            public String loginHistoryTipPic;
            public String markPic;
            public String medalDescPicUrl;
            public String modeBgPic;
            public String modeName;
            public int openApp;
            public int openGame;
            public String pointcardExchangeTipPic;
            public String reminder;
            public int resourceType;
            public int taskId;
            public String tencentNotApplyText;
            public String tencentNotVipTipPic;
            public String tencentOtherVipTipPic;
            public String tencentVodVipTipPic;
            public int vipId;
            public String wasuNotApplyText;
            public String wasuNotVipTipPic;
            public String wasuOtherVipTipPic;
            public String wasuVodVipTipPic;
            public int weiboCheck;
            public String youkuNotApplyText;
            public String youkuNotVipTipPic;
            public String youkuOtherVipTipPic;
            public String youkuVodVipTipPic;
            public String zrealMark;
            /**
             * When an instance is built with new, this starts at 1, unlike every other int here,
             * which starts at 0. Code that fills the object field by field and skips this one
             * leaves 1 in place.
             */
            public int wasuLoginBtnShowFlag = 1;
        }

        public static class CourseRecord implements Serializable {
            public String buttonJumpParams;
            public String buttonText;
            public String suggestionText;

            @Override
            public String toString() {
                return "CourseRecord{" +
                        "suggestionText='" + suggestionText + '\'' +
                        ", buttonText='" + buttonText + '\'' +
                        ", buttonJumpParams='" + buttonJumpParams + '\'' +
                        '}';
            }
        }

        /**
         * toString quotes the int autoToNextInterval as if it were text; for example, 5 prints as
         * autoToNextInterval='5'.
         */
        public static class CoursePlan implements Serializable {
            public int autoToNextInterval;
            public String cameraCheckCornerTips;

            @Override
            public String toString() {
                return "CoursePlan{" +
                        "autoToNextInterval='" + autoToNextInterval + '\'' +
                        ", cameraCheckCornerTips='" + cameraCheckCornerTips + '\'' +
                        '}';
            }
        }

        /**
         * shareSwitch is a String, and shareTextList is a nested List that may be null on its own
         * even when the outer bean exists.
         */
        public static class KSongWorkShareBean implements Serializable {
            public String shareSourceIcon;
            public String shareSourceText;
            public String shareSwitch;
            public List<ShareTextBean> shareTextList;
            public String tvBrand;

            public static class ShareTextBean implements Serializable {
                public String text;
                public String textTemplateId;

                @Override
                public String toString() {
                    return "ShareTextBean{" +
                            "text='" + text + '\'' +
                            ", textTemplateId='" + textTemplateId + '\'' +
                            '}';
                }
            }
        }

        /**
         * Holds five phrase lists: text1, text2, text4 and text5 use Text1Bean, while text3 uses
         * Text3Bean. toString prints only the scalar fields, so none of these lists appear in log
         * output.
         */
        public static class HTLogoList implements Serializable {
            public String figureId;
            public String frontPic;
            public String logoPic;
            public String poster;
            public int programPlayType;
            public List<Text1Bean> text1;
            public List<Text1Bean> text2;
            public List<Text3Bean> text3;
            public List<Text1Bean> text4;
            public List<Text1Bean> text5;
            public String venderId;

            @Override
            public String toString() {
                return "HTLogoList{" +
                        "venderId='" + venderId + '\'' +
                        ", logoPic='" + logoPic + '\'' +
                        ", programPlayType='" + programPlayType + '\'' +
                        ", figureId='" + figureId + '\'' +
                        ", poster='" + poster + '\'' +
                        '}';
            }

            /**
             * Nests one level only. Each FoodlistBean repeats the down, foodName and up strings
             * without a further list, which ends the recursion.
             */
            public static class Text3Bean implements Serializable {
                public String down;
                public String foodName;
                public List<FoodlistBean> foodlist;
                public String up;

                public static class FoodlistBean implements Serializable {
                    public String down;
                    public String foodName;
                    public String up;
                }
            }

            /**
             * Wraps one phrase string.
             */
            public static class Text1Bean implements Serializable {
                public String phrase;
            }
        }

        public static class LicenseConfig implements Serializable {
            public String des;
            public String license;
        }

        public static class StudyCoinSet implements Serializable {
            public int awardFullWinShowTimes;
            public int awardLittleWinShowTimes;
            public String awardrule;
            public String mallPicSmall;
            public int reportPeriod;
        }

        public static class StudyCertification implements Serializable {
            public String certificateSign;
            public String certificateStamp;
        }

        public static class SingHeartParam implements Serializable {
            public String poster;
            public String subTitle;
            public String title;
        }

        public static class RestVideos implements Serializable {
            public String restVideo;
        }

        public static class RestTips implements Serializable {
            public String restPic;
        }

        /**
         * Each time setting comes as a minimum, a default and a maximum int, all 0 when absent.
         * Nothing here checks that the default lies between the bounds.
         */
        public static class TimeLengthConfig implements Serializable {
            public int restTimeDefault;
            public int restTimeMax;
            public int restTimeMin;
            public int watchTimeDefault;
            public int watchTimeMax;
            public int watchTimeMin;
        }

        /**
         * Like EducMode, it declares an explicit empty constructor because the two-argument one
         * would otherwise remove Java's implicit one.
         */
        public static class TermConfig implements Serializable {
            public String termId;
            public String termName;

            public TermConfig() {
            }

            public TermConfig(String termId, String termName) {
                this.termId = termId;
                this.termName = termName;
            }
        }

        public static class GradeConfigWindow implements Serializable {
            public int countDownTime;
        }

        public static class ReplayGenerate implements Serializable {
            public String replayGenerateWord;
        }
    }

    /**
     * Several fields use snake_case names, such as socialtv_home_fv and
     * fitness_category_header_fv, while the rest use camelCase. Renaming any field changes the
     * computed serial form.
     */
    public static class PageParamsFV implements Serializable {

        public MemberActivities memberActivities;

        public SocialTvHomeParams socialtv_home_fv;

        public List<WidgetProductConfigureFv> widgetProductConfigureFv;

        /**
         * Three separate Lists of ActivityInfo. Each may be null or empty independently.
         */
        public List<ActivityInfo> eduboxActTopInfo;

        public List<ActivityInfo> fitness_category_header_fv;

        public List<ActivityInfo> homeActTopInfo;

        /**
         * Holds Chinese and English activity lists, while EduModeHeaderConfig below has only the
         * Chinese list.
         */
        public KidsModeHeaderConfig kidsModeHeaderConfig;

        public EduModeHeaderConfig eduModeHeaderConfig;

        public DetailTopRightAd detailTopRightAd; //视频详情右上的广告图

        public PublicInfoFV publicLaunLoginInfoFV; //公共背景和协议文案

        public HiSingSecondParam socialtv_hc_common_fv; //好唱K歌配置公共信息

        public MusicAppInfoFV musicAppInfoFV;

        public NativeCrashSwitch nativeCrashSwitch;

        public PipInPicSwitch pipInPicSwitch;//画中画开关

        public PipInPicSwitchTip pipInPicSwitchTip;//画中画开关提示语

        public HomeTheaterLoginFv homeTheaterLoginFv;

        public List<FitnessModeSelectBgPic> fitnessModeSelectBgPic;

        public EduUpgradeIntro eduUpgradeIntro;

        public EduLearnSpaceFV eduLearnSpaceFV;

        public JhkCommon jhkCommon;

        public TusouParams tusouParams; //图搜

        /**
         * Prints only three fields: publicLaunLoginInfoFV, socialtv_hc_common_fv and
         * detailTopRightAd. Each appears through its own toString or as null, and the other fields
         * never show in this output.
         */
        @Override
        public String toString() {
            return "PageParamsFV{" +
                    "publicLaunLoginInfoFV=" + publicLaunLoginInfoFV +
                    ", socialtv_hc_common_fv=" + socialtv_hc_common_fv +
                    ", detailTopRightAd=" + detailTopRightAd +
                    '}';
        }

        public static class HomeTheaterLoginFv implements Serializable{
            public String login;
        }

        public static class KidsModeHeaderConfig implements Serializable{
            public List<ActivityInfo> chineseVersion;
            public List<ActivityInfo> englishVersion;
        }

        public static class EduModeHeaderConfig implements Serializable{
            public List<ActivityInfo> chineseVersion;
        }

        /**
         * toString hands off to WeChatPic.toString, which prints both picture fields in quotes.
         */
        public static class EduLearnSpaceFV implements Serializable{
            public WeChatPic weChatPic;
            @Override
            public String toString() {
                return "EduLearnSpaceFV{" +
                        "weChatPic=" + weChatPic +
                        '}';
            }
            public static class WeChatPic implements Serializable{
                public String XJPublicPicSmall;
                public String XJPublicPicBig;
                @Override
                public String toString() {
                    return "WeChatPic{" +
                            "XJPublicPicSmall='" + XJPublicPicSmall + '\'' +
                            ", XJPublicPicBig='" + XJPublicPicBig + '\'' +
                            '}';
                }
            }
        }

        public static class FitnessModeSelectBgPic implements Serializable{
            public String model;
            public String picUrl;

            @Override
            public String toString() {
                return "FitnessModeSelectBgPic{" +
                        "model='" + model + '\'' +
                        "picUrl='" + picUrl + '\'' +
                        '}';
            }
        }

        /**
         * Every field is a String, including the counts, line numbers and times, so each must be
         * parsed before use. Its toString prints the values without quotes, unlike most classes
         * here.
         */
        public static class NativeCrashSwitch implements Serializable{
            public String enable;
            public String dumpAllThreads;
            public String dumpAllThreadsCountMax;
            public String dumpAllThreadsWhiteList;
            public String dumpMap;
            public String dumpNetworkInfo;
            public String logcatMainLines;
            public String dumpFds;
            public String delayReportTime;
            public String repeatLimitTime;

            @Override
            public String toString() {
                return "NativeCrashSwitch{" +
                        "enable=" + enable +
                        ", dumpAllThreads=" + dumpAllThreads +
                        ", dumpAllThreadsCountMax=" + dumpAllThreadsCountMax +
                        ", dumpAllThreadsWhiteList=" + dumpAllThreadsWhiteList +
                        ", dumpMap=" + dumpMap +
                        ", dumpNetworkInfo=" + dumpNetworkInfo +
                        ", logcatMainLines=" + logcatMainLines +
                        ", dumpFds=" + dumpFds +
                        ", delayReportTime=" + delayReportTime +
                        ", repeatLimitTime=" + repeatLimitTime +
                        '}';
            }
        }

        /**
         * The switch is a String, and PipInPicSwitchTip repeats a field of the same name alongside
         * a picture, so the two may be set independently.
         */
        public static class PipInPicSwitch implements Serializable{

           public String isSwitchOn;
        }


        public static class PipInPicSwitchTip implements Serializable{
            public String isSwitchOn;

            public String picture;

        }

        /**
         * Both fields are Strings. PageParamsFV holds these in a List that is null when absent.
         */
        public static class WidgetProductConfigureFv implements Serializable{

           public String productCode;

           public String name;

        }

        /**
         * Reaching the background needs two hops, qrCodePage.backgroundUrl, and either one may be
         * null.
         */
        public static class SocialTvHomeParams implements Serializable {
            public SocialTvHomeQrCodePage qrCodePage;

            @Override
            public String toString() {
                return "SocialTvHomeParams{" +
                        "qrCodePage=" + qrCodePage +
                        '}';
            }

            public static class SocialTvHomeQrCodePage implements Serializable {
                public String backgroundUrl;

                @Override
                public String toString() {
                    return "SocialTvHomeQrCodePage{" +
                            "backgroundUrl='" + backgroundUrl + '\'' +
                            '}';
                }
            }
        }

        public static class TusouParams implements Serializable {
            public String guildPic;

            @Override
            public String toString() {
                return "TusouParams{" +
                        "guildPic='" + guildPic + '\'' +
                        '}';
            }
        }

        /**
         * Wraps one ad code string. toString prints it in quotes.
         */
        public static class DetailTopRightAd implements Serializable {
            public String adcode;

            @Override
            public String toString() {
                return "DetailTopRightAd{" +
                        "adcode='" + adcode + '\'' +
                        '}';
            }
        }

        public static class  EduUpgradeIntro implements  Serializable{
            public String image;
            @Override
            public String toString() {
                return "EduUpgradeIntro{" +
                        "image='" + image + '\'' +
                        '}';
            }
        }
        /**
         * Its Common type holds agreement and privacy texts. It shares only a simple name with
         * MemberActivities.Common.
         */
        public static class PublicInfoFV implements Serializable {
            public Common common;

            @Override
            public String toString() {
                return "PublicInfoFV{" +
                        "common=" + common +
                        '}';
            }

            public static class Common implements Serializable{
                //会员中心背景图
                public String vipRightsPoster;

                //版协标题
                public String agreementsTitle;

                //版协内容
                public String agreementsContent;

                //隐私标题
                public String privacyTitle;

                //隐私内容
                public String privacyContent;

                //版权说明标签文本
                public String agreementsTabText;

                //隐私政策标签文本
                public String privacyTabText;

                //入口文案
                public String entryText;

                @Override
                public String toString() {
                    return "Common{" +
                            "vipRightsPoster='" + vipRightsPoster + '\'' +
                            ", agreementsTitle='" + agreementsTitle + '\'' +
                            ", agreementsContent='" + agreementsContent + '\'' +
                            ", privacyTitle='" + privacyTitle + '\'' +
                            ", privacyContent='" + privacyContent + '\'' +
                            ", agreementsTabText='" + agreementsTabText + '\'' +
                            ", privacyTabText='" + privacyTabText + '\'' +
                            ", entryText='" + entryText + '\'' +
                            '}';
                }
            }
        }

        /**
         * Here vipId and resourceType in VipConfig are Strings, while MusicVenderConfig and
         * CommonSceneParam store fields of the same names as ints.
         */
        public static class MusicAppInfoFV implements Serializable{
            public MainPage mainPage;

            public VipConfig vipConfig;

            public static class VipConfig implements Serializable{
                public String vipId;

                public String resourceType;

                public String renewalText;

                public String openVipText;

                public String buyVipText;
            }

            /**
             * All identifiers are Strings, so numeric ones must be parsed before use.
             */
            public static class MainPage implements Serializable{
                public String productCode;

                public String topMenuId;

                public String menuCategoryId;

                public String singerCategoryId;

                public String rankCategoryId;

                public String radioCategoryId;
            }
        }
    }

    /**
     * Declared at the top level of the response but reached through PageParamsFV.jhkCommon. It
     * bundles four nested PageParams types, and PageParams.OtherConfig and PageParams.PhoneInfo
     * are referenced nowhere else in this file.
     */
    public static class JhkCommon implements Serializable{
        public PageParams.ContactInfo contactInfo;
        public PageParams.PhoneInfo phoneInfo;
        public PageParams.LogoConfigInfo logoConfig;
        public PageParams.OtherConfig otherConfig;
        
    }

}
