/*
 * Holds the static scene configuration response as plain public fields, grouped into nested
 * Serializable classes. At the top are md5 and resultCode, an array of PageParams and one
 * PageParamsFV object, and each of these fans out into many small groups of strings and numbers.
 * The classes carry no logic beyond a few toString methods, so callers and the JSON mappers fill
 * and read the fields directly. Several small types are reused for more than one field. Many
 * fields whose names suggest on/off values are typed String, not boolean.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because the class implements Serializable, every field value reachable from it must itself be
 * serializable for Java serialization to succeed. That includes nested objects, arrays, lists and
 * maps.
 */
public class StaticSceneResp implements Serializable {

    /**
     * Field names double as JSON keys. The mapper compares keys to md5, pageParams, pageParamsFV
     * and resultCode exactly, so renaming a field here without the mapper stops that key from
     * being read.
     */
    public String md5;

    public PageParams[] pageParams;

    public PageParamsFV pageParamsFV;

    /**
     * Primitive, so it reads 0 whenever nothing set it.
     */
    public int resultCode;


    /**
     * Bundles independent groups. Each group field starts as null until assigned, so readers must
     * null-check every group before use.
     */
    public static class PageParamsFV implements Serializable {

        public MusicConfigMicFV musicConfigMicFV;

        public GlideRequestCacheSwitch glideRequestCacheSwitch;

        public PerformanceControl2FV performanceControl2;

        public PerformanceControlFV performanceControl;

        /**
         * log2Configs and youkuConcurrencyLimit are arrays, while the other groups in PageParamsFV
         * are single objects.
         */
        public DataStatisticsLog2Config[] log2Configs;

        public YoukuConcurrencyLimitFV[] youkuConcurrencyLimit;

        public FitnessDeviceConfigFv fitnessDeviceConfig;

        public FitnessModeFV fitnessModeFV;

        public AdSearchFV adSearchFV;

        /**
         * This is the only field in the group named in upper case, so any code that keys on field
         * names must use that exact spelling.
         */
        public StaticPlayAuthConfigFv STATIC_PLAY_AUTH_CONFIG_FV;

        public P2pPluginDownloadFv p2pPluginDownloadFv;

        public DeviceFontFV fontFV;

        public static class MusicConfigMicFV implements Serializable {

            public JumpParamsBean jumpParams;

            public static class JumpParamsBean implements Serializable {

                public String dbClickVoiceButton;
            }
        }

        public static class DeviceFontFV implements Serializable{

            public String fontName;

            public String fontUrl;

            public String md5;
        }

        public static class P2pPluginDownloadFv implements Serializable {

            /**
             * enable is text, while concurrency is an int that defaults to 0.
             */
            public String enable;

            public int concurrency;
        }

        public static class GlideRequestCacheSwitch implements Serializable {

            public String disableCache;
        }

        public static class DataStatisticsLog2Config implements Serializable {

            public String appkey;
        }

        public static class FitnessDeviceConfigFv implements Serializable {

            /**
             * This is a List rather than an array, so the list instance assigned here must also be
             * serializable.
             */
            public List<BindDeviceConfig> bindDeviceConfig;

            public static class BindDeviceConfig implements Serializable {

                public String deviceType;

                public String deviceTypeName;

                public String deviceTypePic;

                public String bindGuideText;

                public String searchFailedText;

                public String helpGuidePic;

                public String buyLink;

                public String helpGuideBuyText;
            }
        }

        public static class PerformanceControl2FV implements Serializable {

            public String asyncCreateHolder;

            public String msgControl;

            public String scrollControl;

            public String dynamicExtraLayout;

            public String strPartialRefresh;
        }

        public static class PerformanceControlFV implements Serializable {

            /**
             * asyncTemplate and pageCache are the only int options in this group, and both default
             * to 0. The rest are strings.
             */
            public int asyncTemplate;

            public int pageCache;

            public String beamFlicker;

            public String smartPinkColor;

            public String pageCut;

            public String shadow;

            public String fadingEdge;

            public String elasticZoom;

            public String enableGifHardWareAcc;

            public String isClipCorner;

            public String videoCover;

            public String layeredImage;

            public String roundGradientBackground;

            public String interludeAnimation;

            public String interludeAnimationFinish;
        }

        public static class FitnessModeFV implements  Serializable {
            public String mobileFitnessUrl;
            public String mobileFitnessText;
            public String mobileFitnessModeBgPic;
            public String qrCodeUrl;
            public String fitnessPlanADUrl;
        }

        public static class AdSearchFV implements Serializable {

            /**
             * Eight slots share the AdConfig type, and each slot holds one code and one waiting
             * time.
             */
            public AdConfig normal;

            public AdConfig edu;

            public AdConfig educ;

            public AdConfig terse;

            public AdConfig normalMusic;

            public AdConfig viewFitnessMode;

            public AdConfig projection;

            public AdConfig normalApp;

            /**
             * Each slot prints through AdConfig.toString inside quotes, and an unset slot prints
             * as null. For example, normal with adCode "a" and adWaitingTime 5 gives
             * normal='adCode=a,adWaitingTime=5'.
             */
            @Override
            public String toString() {
                return "AdSearchFV{" +
                        "normal='" + normal + '\'' +
                        ", edu='" + edu + '\'' +
                        ", educ='" + educ + '\'' +
                        ", terse='" + terse + '\'' +
                        ", normalMusic='" + normalMusic + '\'' +
                        ", viewFitnessMode='" + viewFitnessMode + '\'' +
                        ", projection='" + projection + '\'' +
                        ", normalApp='" + normalApp + '\'' +
                        '}';
            }

            public static class AdConfig implements Serializable {

                public String adCode;

                /**
                 * Primitive int, so an unset waiting time reads 0.
                 */
                public int adWaitingTime;

                @Override
                public String toString() {
                    return "adCode=" + adCode + ",adWaitingTime=" + adWaitingTime;
                }
            }
        }

        public static class StaticPlayAuthConfigFv implements Serializable {

            public PlayAuthPowerOnPic powerOnPic;

            @Override
            public String toString() {
                // Nests PlayAuthPowerOnPic.toString output, or the text null when powerOnPic is
                // unset, so an empty config ends in powerOnPic=null}.
                final StringBuffer sb = new StringBuffer("StaticPlayAuthFailureConfigFv{");
                sb.append("powerOnPic=").append(powerOnPic);
                sb.append('}');
                return sb.toString();
            }
        }

        /**
         * Declared at the PageParamsFV level, but among the shown fields it is reached only
         * through StaticPlayAuthConfigFv.powerOnPic.
         */
        public static class PlayAuthPowerOnPic implements Serializable {

            public String wasuPic;

            public String mangoPic;

            public String icntvPic;

            public String defaultPic;

            @Override
            public String toString() {
                // StringBuffer appends null as the text null, so an unset picture shows as 'null'
                // inside the quotes.
                final StringBuffer sb = new StringBuffer("PlayAuthPowerOnPic{");
                sb.append("wasuPic='").append(wasuPic).append('\'');
                sb.append(", mangoPic='").append(mangoPic).append('\'');
                sb.append(", icntvPic='").append(icntvPic).append('\'');
                sb.append(", defaultPic='").append(defaultPic).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }

        public static class YoukuConcurrencyLimitFV implements Serializable {

            public ParamOn paramOn;

            public ParamOff paramOff;

            public TheVender theVender;

            public static class TheVender implements Serializable {

                /**
                 * venderId is an int here, while CommonMark and SubVipMark keep venderId as a
                 * String, so comparing them needs a conversion.
                 */
                public int venderId;
            }

            public static class ParamOn implements Serializable {

                public String getAdOverRunInstructions;

                public String descriptionOfThePaidOverRun;

                public String prompts;
            }

            public static class ParamOff implements Serializable {

                public int numbers;

                /**
                 * startTime and endTime are plain longs that default to 0, and this class enforces
                 * no ordering between them.
                 */
                public long startTime;

                public long endTime;

                public String deviceOverRunDescription;

                public String prompts;
            }
        }
    }

    /**
     * Nested directly in StaticSceneResp rather than in PageParams, yet referenced from
     * PageParams.vodAndMusicConfig.
     */
    public static class VodAndMusicConfig implements Serializable {

        public int vodAndMusicSwitch;
    }

    /**
     * Its five string fields are exactly the keys that the MarkPicConfig mapper reads and writes.
     * PageParams holds one of these in markPicConfig.
     */
    public static class MarkPicConfig implements Serializable {
        public String freeMarkPic;
        public String vipMarkPic;
        public String hitingVideoMarkType;
        public String mvMarkType;
        public String markType;
    }

    /**
     * Each element of StaticSceneResp.pageParams is one of these, adding many optional groups to
     * PageParamsBean. It declares no Serializable of its own, so it inherits that status from its
     * superclass.
     */
    public static class PageParams extends PageParamsBean {

        public String vipId;

        public MiniShortMark multiUnlockMark;

        /**
         * Array fields default to null, so loops over them need a null check first.
         */
        public SubVipMark[] subVip;

        public SportVipMark[] sportingEventsQuality;

        public EducVideoVipMarkConfig[] educVideoVipMarkConfig;

        public IQiyiBean aiqiyi;

        public TencentBean tencent;

        public DefaultMark defaultConfig;

        public String shareUrl;

        /**
         * The int fields of PageParams, such as historyRecordThreshold, requestDelayTime and
         * seeDuration, read 0 when unset. Callers can't tell that apart from an explicit 0.
         */
        public int historyRecordThreshold;

        /**
         * DetailAndPlayMark is shared by music, knowledge, child, edu, fitness and live, so a
         * change to that class affects all six arrays.
         */
        public DetailAndPlayMark[] music;

        public PackageConfig packageConfig;

        public SmartSpaceConfig smartSpaceConfig;

        public TvRightsCompensate tvRightsCompensate;

        public GlobalSetting globalSetting;

        public ParentCentreConfig parentCentreConfig;

        public GrowthTransitionPage growthTransitionPage;

        public LogoConfig logoConfig;

        public DownFocusConfig downFocusConfig;

        public DetailSafetyLayer detailSafetyLayer;

        public PlayBeanTypeCode[] playBeanTypeCode;

        public PlayBeanTemplate[] playBeanTemplate;

        public TimeControl timeControl;

        public PromptTextAndSoundEffects promptTextAndSoundEffects;

        public String actionDotFile;

        public RewardAdCategory[] categoryList;

        public String displayFrequency;

        public RewardAdContentConfig contentConfig;

        public String unBindTitle;

        public String bindTitle;

        public String bindImage;

        public String bindImageNew;

        public String changeBindTitle;

        /**
         * A string-to-string map. As with the List field, the map instance must be serializable
         * for Java serialization of the response to work.
         */
        public Map<String, String> picZips;

        public int requestDelayTime;

        public MarkPicConfig markPicConfig;

        public DetailAndPlayMark[] knowledge;

        public int knowledgeQuickPurchase;

        public String promptPicture;

        public String promptTitle;

        public String promptDescription;

        public String accCanPic;

        public String cacheSwitch;

        public String scanCodeBindText;

        public String prompt1;

        public String prompt2;

        public String addInfo;

        public String expiredTitle;

        public String answerStatisticsH5Link;

        public String afterClassExercisesH5Link;

        public int maxPlanCount;

        public String QRCodePrompt;

        public FeePopupConfig feePopupConfig;

        public int promptCap;

        public int seeDuration;

        /**
         * CommonMark backs seven arrays: vipPreviewRound, vipPreviewRightAngle, videoRound,
         * videoRightAngle, definition, pictureQuality and soundQuality.
         */
        public CommonMark[] vipPreviewRound;

        public CommonMark[] vipPreviewRightAngle;

        public CommonMark[] videoRound;

        public CommonMark[] videoRightAngle;

        public CommonMark[] definition;

        public CommonMark[] pictureQuality;

        public CommonMark[] soundQuality;

        public GuidanceQuality[] quality;

        public GuidanceDolby[] dolby;

        public H5SwitchCommon common;

        public DetailAndPlayMark[] child;

        public DetailAndPlayMark[] edu;

        public DetailAndPlayMark[] fitness;

        public DetailAndPlayMark[] live;

        /**
         * Uses VodDetailAndPlayMark, which repeats the five DetailAndPlayMark fields and adds four
         * more of its own.
         */
        public VodDetailAndPlayMark[] vodAndSport;

        public VodAndMusicConfig vodAndMusicConfig;

        /**
         * The CommonMark mapper reads and writes these three strings under the same names.
         */
        public static class CommonMark implements Serializable {

            public String pic;

            public String venderId;

            public String license;
        }

        public static class DefaultMark implements Serializable {

            public String defaultAnglePic;

            public String defaultRoundPic;

            public String advanceDefaultAnglePic;

            public String advanceDefaultRoundPic;
        }

        public static class MiniShortMark implements Serializable {

            public String unpurchasedMark;

            public String unpurchasedMarkAngle;

            public String purchasedMark;

            public String purchasedMarkAngle;
        }

        public static class GuidanceQuality implements Serializable {

            public String definition;

            public String toastText;
        }

        public static class GuidanceDolby implements Serializable {

            public String souAndPicQuality;

            public String toastText;
        }

        /**
         * PlayBeanTypeCode and PlayBeanTemplate each wrap a single value, so that each entry in
         * the playBeanTypeCode and playBeanTemplate arrays is an object.
         */
        public static class PlayBeanTypeCode implements Serializable {

            public String typeCode;
        }

        public static class PlayBeanTemplate implements Serializable {

            public int template;
        }

        public static class TimeControl implements Serializable {

            public String ingressRestrictions;
        }

        public static class PromptTextAndSoundEffects implements Serializable {

            public String textAndSoundEffects;
        }

        public static class DetailSafetyLayer implements Serializable {

            public String fixedPromotion;

            public String childLockBgPic;

            @Override
            public String toString() {
                // Unset fields print as 'null' inside the quotes, since StringBuffer appends null
                // as text.
                final StringBuffer sb = new StringBuffer("DetailSafetyLayer{");
                sb.append("fixedPromotion='").append(fixedPromotion).append('\'');
                sb.append(", childLockBgPic='").append(childLockBgPic).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }

        public static class DownFocusConfig implements Serializable {

            public String gradientStartColor;

            public String gradientEndColor;

            public String pendantPicUrl;
        }

        public static class GrowthTransitionPage implements Serializable {

            public String backgroundPic;
        }

        public static class IQiyiBean implements Serializable {

            public String frameZqyh;

            public String frameZqyhMax;
        }

        public static class TencentBean implements Serializable {

            public String frameColor;
        }

        public static class LogoConfig implements Serializable {

            public String logoCNTV;

            public String logoHuasuTV;

            public String logoJHK;

            public String logoMango;
        }

        public static class GlobalSetting implements Serializable {

            public String oneClickAddToHomeBgPic;

            public String oneClickAddToHomeText;

            public String orderGiftText;
        }

        public static class ParentCentreConfig implements Serializable {

            public String singleDurationControlText;

            public String lockScreenyDurationText;

            public String dayDurationControlText;

            public String protectEyesText;

            public String distanceTestText;

            public String automaticEnterText;

            public String AIUnlockText;

            public String unlockText;

            public String childInfoText;

            public String childLockText;

            public String popUpSwitch;

            public String userPagekageCode;
        }

        public static class PackageConfig implements Serializable {

            public String receiveVipPrompt;

            public String musicBindKugoPrompt;

            public String receiveNextPrompt;

            public String goodsReceivePrompt;

            public String tencentRetainPrompt;

            public String qiyiVipReceivePrompt;

            public String kugouVipReceivePrompt;

            public String couponGiftPrompt;

            public String nextMonthGiftPrompt;

            public String lotteryPrompt;

            public String popSwitch;

            /**
             * popNum and showQRCodeOnceAck are the only ints in PackageConfig and default to 0.
             * The other fields are strings.
             */
            public int popNum;

            public String vipCardSlogan;

            public String vipCardQRCodeTips;

            public String vipCardGuideImage;

            public String vipCardAuthorizationTips;

            public String vipCardBackgroundImage;

            public String buyedVipInfoTopic;

            public String autopayQRCodeFloatImg;

            public String autopayQRCodeAfterOk;

            public String consultCSMsg;

            public String vipOfflineScriptImg;

            public String vipOfflineScriptImgOnFocus;

            public String unReceivedGiftScript;

            public int showQRCodeOnceAck;
        }

        public static class SmartSpaceConfig implements Serializable {

            public String smartBeltSwitch;

            public String smartBeltTitle;
        }

        public static class RewardAdContentConfig implements Serializable {

            /**
             * timeout is an int that defaults to 0. venderIds is held as one string, not an array.
             */
            public int timeout;

            public String ADCode;

            public String venderIds;
        }

        public static class RewardAdCategory implements Serializable {
            public String categoryId;
            public String categoryName;
            public String subCategoryId;
            public String subCategoryName;
        }

        public static class TvRightsCompensate implements Serializable {

            public String videoTips;

            public String QRCodeUpTips;

            public String QRCodeDownTips;
        }

        public static class H5SwitchCommon implements Serializable {

            public String enabled;
        }

        /**
         * This is not a superclass of VodDetailAndPlayMark. The two declare their shared fields
         * separately, so a field added to one does not appear in the other.
         */
        public static class DetailAndPlayMark implements Serializable {

            public String picDetailMark;

            public String noPicDetailMark;

            public String type;

            public String AVQualityMark;

            public String resolutionMark;

        }

        public static class VodDetailAndPlayMark implements Serializable {

            public String type;

            public String picDetailMark;

            public String noPicDetailMark;

            public String picLimitedTimeFreeMark;

            public String noPicLimitedTimeFreeMark;

            public String resolutionMark;

            public String AVQualityMark;

            public String prePurchaseTitbitsMark;

            public String sportMutiCommentary;

        }

        /**
         * SportVipMark pairs its pic with a vipId, while SubVipMark pairs its pic with a venderId.
         */
        public static class SportVipMark implements Serializable {

            public String pic;

            public String vipId;
        }

        public static class SubVipMark implements Serializable {

            public String pic;

            public String venderId;
        }

        public static class EducVideoVipMarkConfig implements Serializable {

            public String licenseCode;

            public String relatedPic;

            public String videoMarkPic;

            public String singlePointVideoMarkPic;
        }

        public static class FeePopupConfig implements Serializable {

            public String soundControl;

            public String soundText;

            public String popupControl;

            /**
             * Prints popupControl first, then soundControl and soundText, which differs from the
             * declaration order. With all fields unset it gives
             * FeePopupConfig{popupControl='null', soundControl='null', soundText='null'}.
             */
            @Override
            public String toString() {
                final StringBuffer sb = new StringBuffer("FeePopupConfig{");
                sb.append("popupControl='").append(popupControl).append('\'');
                sb.append(", soundControl='").append(soundControl).append('\'');
                sb.append(", soundText='").append(soundText).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
