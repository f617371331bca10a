/*
 * Declares a karaoke and music extension contract on top of IExt: shared constants, small data
 * holders, and abstract operations for QR-code login, user info, song lists, play history, lyric
 * and score views, and upload of recorded work. Results come back asynchronously through ICallback
 * parameters or the nested listener interfaces, with the nested classes serving as the payloads.
 * KugouConfig is the only holder that checks its input: it accepts a lyric colour only in the
 * seven-character #RRGGBB shape and otherwise keeps its previous value. Lyric updates arrive as
 * KugouLyricSnippets objects, which are filled by putInfo before they reach a LyricListener.
 * Upload failures are reported as int codes: negative ones from the SDK group and positive ones
 * from the 100x group.
 */
package com.ju.video.ext;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.play.model.Sound;
import com.ju.video.util.Tools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every field declared in this interface is implicitly public static final, so implementations and
 * callers share these string codes and int constants rather than each holding its own copy.
 */
public interface IKtvExt extends IExt {

    /****留着兼容*******************/
    static final String TAG = "IKugouExt";
    //出错业务码 请求数据为空
    String ERROR_ARG = "ERROR_ARG";
    //出错业务码 请求出现异常
    String ERROR_EXCEPTION = "ERROR_EXCEPTION";
    //出错业务码 未登录错误码
    String REFRESH_VIP_ERROR_NO_LOGIN = "ERROR_NO_LOGIN";
    /*************************************/



    //获取点播歌曲列表
    static final int API_RECENT_MEDIA_TYPE_SONG = 1;// 歌曲
    /**
     * The media-type codes run 1 to 4 as plain ints, so nothing in this interface rejects a value
     * outside that range.
     */
    static final int API_RECENT_MEDIA_TYPE_MV = 2;// MV
    static final int API_RECENT_MEDIA_TYPE_ACC =3;// 伴奏
    static final int API_RECENT_MEDIA_TYPE_RADIO = 4; //电台

    /**
     * These status labels are plain strings spelled like the four Reactive Streams callbacks, so
     * any code that matches them with equals depends on this exact spelling.
     */
    static final String KUGOU_CALLBACK_ON_COMPLETE = "onComplete";
    static final String KUGOU_CALLBACK_ON_ERROR = "onError";
    static final String KUGOU_CALLBACK_ON_NEXT = "onNext";
    static final String KUGOU_CALLBACK_ON_SUBSCRIBE = "onSubscribe";


    //初始化酷狗参数
    KugouConfig initKugouConfig();

    /**
     * 酷狗歌词颜色配置
     */
    class KugouConfig {
        /**
         * These defaults stay in effect until a setter receives a string that passes isColorStr; a
         * rejected value never overwrites them.
         */
        private String mKtvLyricColor = "#42EFF7";
        private String mSongLyricColorFront = "#FFFFFF";
        private String mSongLyricColorBack = "#CFCFCF";
        /**
         * No setter writes this field, so the back colour returned on the isMagicPro path is
         * always "#FFFFFF".
         */
        private String mSongLyricColorBackForMagic = "#FFFFFF";
        private String mSongLyricColorMvFront = "#42EFF7";

        public String getKtvLyricColor() {
            return mKtvLyricColor;
        }

        /**
         * The new value is logged before it is checked, so a rejected colour still shows up in the
         * log. For example, "#FFF" fails the length test and leaves "#42EFF7" in place.
         */
        public void setKtvLyricColor(String mKtvLyricColor) {
            LogUtil.i(TAG, " setKtvLyricColor:", mKtvLyricColor);
            if (!isColorStr(mKtvLyricColor)) {
                return;
            }
            this.mKtvLyricColor = mKtvLyricColor;
        }

        public String getSongLyricColorFront() {
            return mSongLyricColorFront;
        }

        public void setSongLyricColorFront(String mSongLyricColorFront) {
            LogUtil.i(TAG, " setSongLyricColorFront:", mSongLyricColorFront);
            if (!isColorStr(mSongLyricColorFront)) {
                return;
            }
            this.mSongLyricColorFront = mSongLyricColorFront;
        }

        /**
         * When Tools.isMagicPro() is true, this ignores anything stored by setSongLyricColorBack
         * and returns the fixed magic-screen colour instead.
         */
        public String getSongLyricColorBack() {
            if (Tools.isMagicPro()) {
                LogUtil.i(TAG, " 魔方屏颜色单独处理:", mSongLyricColorBackForMagic);
                return mSongLyricColorBackForMagic;
            }
            return mSongLyricColorBack;
        }

        public void setSongLyricColorBack(String mSongLyricColorBack) {
            LogUtil.i(TAG, " setSongLyricColorBack:", mSongLyricColorBack);
            if (!isColorStr(mSongLyricColorBack)) {
                return;
            }
            this.mSongLyricColorBack = mSongLyricColorBack;
        }

        public String getSongLyricColorMvFront() {
            return mSongLyricColorMvFront;
        }

        public void setSongLyricColorMvFront(String mSongLyricColorMvFront) {
            LogUtil.i(TAG, " setSongLyricColorMvFront:", mSongLyricColorMvFront);
            if (!isColorStr(mSongLyricColorMvFront)) {
                return;
            }
            this.mSongLyricColorMvFront = mSongLyricColorMvFront;
        }

        @Override
        public String toString() {
            // mSongLyricColorBackForMagic is left out of this output, so the logged back colour
            // can differ from what getSongLyricColorBack returns on the isMagicPro path.
            return "KugouConfig{" +
                    "mKtvLyricColor='" + mKtvLyricColor + '\'' +
                    ", mSongLyricColorFront='" + mSongLyricColorFront + '\'' +
                    ", mSongLyricColorBack='" + mSongLyricColorBack + '\'' +
                    ", mSongLyricColorMvFront='" + mSongLyricColorMvFront + '\'' +
                    '}';
        }

        //颜色格式：#RRGGBB
        public boolean isColorStr(String color) {
            // Null or empty input returns false through TextUtils.isEmpty rather than throwing.
            // Only the leading '#' and a total length of 7 are tested, so "#42EFF7" passes, while
            // the eight-digit "#FF42EFF7" and the bare "42EFF7" both fail.
            if (!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7) {
                return true;
            }
            LogUtil.i(TAG, "输入的颜色不符合格式:", ">>>", color);
            return false;
        }
    }



    /*******酷狗sdk login********/
    //是否授权bind账号
    //ture：必须授权 false：不用授权
    boolean allowBindAccount();
    //ture:有免密登录 false：没有免密登录
    boolean isFreeLoginExpired();
    //磁盘空间是否足够
    boolean isDiscSizeEnough();
    //获取账号信息
    String getAccountInfo();
    //登录账号
    void initKugouQrCode(Context context, RelativeLayout qrcodeDisplayView, ICallback<LoginResult> callback, int qrcodeType);
    //刷新用户信息
    void refreshUserInfo(Context context,ICallback<String> callback);
    void checkMicStatus(ICallback<Integer> callack); //检测当前是否插入麦克风
    void cleanKuGouUserInfo(); //清除酷狗用户信息
    //获取用户信息
    KugouUser getKugouUserInfoSync(); //获取用户信息
    void getKuguUserInfoWithInit(ICallback<KugouUser> userCallback); //获取用户信息，若没有初始化的话，初始化
    String getHiddenAccount();

    /**
     * 酷狗用户信息
     */
    class KugouUser {
        protected String customId;
        protected int loginTyp;
        /**
         * loginStatus has a setter but no getter, so outside this package and its subclasses its
         * value is visible only through toString.
         */
        protected int loginStatus;
        protected boolean tokenTimeOut;
        /**
         * The fields are a mix of public and protected: nickName, expireTime, isLogin, isVip,
         * isVipForKSing and msg are read and written directly, while the rest go through their
         * accessors.
         */
        public String nickName;
        public long expireTime;
        protected int expireIn;
        protected String userId;
        protected String token;
        protected String avatar;
        protected String vipEndTime;
        protected String vipEndTimeForKSing;
        protected String kugouUserId;
        protected String kugouToken;
        public boolean isLogin;
        public boolean isVip;
        public boolean isVipForKSing;
        /**
         * msg starts as an empty string, unlike the other String fields, which start null.
         */
        public String msg = "";

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public int getLoginTyp() {
            return loginTyp;
        }

        public void setLoginTyp(int loginTyp) {
            this.loginTyp = loginTyp;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public String getVipEndTimeForKSing() {
            return vipEndTimeForKSing;
        }

        public void setVipEndTimeForKSing(String vipEndTimeForKSing) {
            this.vipEndTimeForKSing = vipEndTimeForKSing;
        }

        public String getKugouUserId() {
            return kugouUserId;
        }

        public void setKugouUserId(String kugouUserId) {
            this.kugouUserId = kugouUserId;
        }

        public String getKugouToken() {
            return kugouToken;
        }

        public void setKugouToken(String kugouToken) {
            this.kugouToken = kugouToken;
        }

        public void setExpireIn(int expireIn) {
            this.expireIn = expireIn;
        }

        public int getExpireIn() {
            return expireIn;
        }

        public boolean isTokenTimeOut() {
            return tokenTimeOut;
        }

        public void setTokenTimeOut(boolean tokenTimeOut) {
            this.tokenTimeOut = tokenTimeOut;
        }

        @Override
        public String toString() {
            // The token is passed through Tools.subString with a limit of 20 instead of being
            // printed whole. kugouUserId, kugouToken and msg are left out of the text entirely.
            return "KugouUser{" +
                    "\n customId='" + customId + '\'' +
                    "\n loginTyp=" + loginTyp +
                    "\n loginStatus=" + loginStatus +
                    "\n tokenTimeOut=" + tokenTimeOut +
                    "\n nickName='" + nickName + '\'' +
                    "\n expireTime=" + expireTime +
                    "\n expireIn=" + expireIn +
                    "\n userId='" + userId + '\'' +
                    "\n token='" + Tools.subString(token, 20) + '\'' +
                    "\n avatar='" + avatar + '\'' +
                    "\n vipEndTime='" + vipEndTime + '\'' +
                    "\n vipEndTimeForKSing='" + vipEndTimeForKSing + '\'' +
                    "\n isLogin=" + isLogin +
                    "\n isVipForKSing=" + isVipForKSing +
                    "\n isVip=" + isVip +
                    '}';
        }
    }

    /**
     * 二维码登录结果
     */
    class LoginResult {
        /**
         * These four values are the codes that resultType can hold, distinguishing the named
         * stages of a QR-code login, from a load error at -1 to an expired code at 2.
         */
        public static final int RESULT_TYPE_LOADERROR = -1;
        public static final int RESULT_TYPE_ONQRCODEDISPLAY = 0;
        public static final int RESULT_TYPE_LOGINRESULT = 1;
        public static final int RESULT_TYPE_QRCODE_EXPIRED = 2;
        public int resultType;
        public String code;
        public String msg;

        /**
         * All three values are stored exactly as given; nothing checks that resultType is one of
         * the four codes above.
         */
        public LoginResult(int resultType, String code, String msg) {
            this.resultType = resultType;
            this.code = code;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "LoginResult{" +
                    "resultType=" + resultType +
                    ", code='" + code + '\'' +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }


    /************基础模块用户接口*********************************************************************************/

    /**
     * 接口请求结果
     */
    class KugouApiResultBase {
        /**
         * code and status both start at -1, so a result that never had them filled reads as -1.
         * resultJson starts empty and data starts null, while callbackStatus comes only from the
         * constructor.
         */
        public int code = -1;
        public int status = -1;
        public String callbackStatus;
        public String msg;
        public String resultJson = "";
        public Object data = null;

        public KugouApiResultBase(String callbackStatus) {
            this.callbackStatus = callbackStatus;
        }

        @Override
        public String toString() {
            return "KugouApiResultBase{" +
                    "code=" + code +
                    ", status=" + status +
                    ", callbackStatus='" + callbackStatus + '\'' +
                    ", msg='" + msg + '\'' +
                    ", resultJson='" + resultJson + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * 歌曲列表结果
     */
    class SongListResult {
        /**
         * With the no-arg constructor, callbackStatus and msg stay null, code stays -1, and status
         * stays 0, which differs from KugouApiResultBase, where status starts at -1.
         */
        public String callbackStatus;
        public int code = -1;
        public int status;
        public String msg;
        public String resultJson = "";

        public SongListResult() {
        }

        public SongListResult(String callbackStatus) {
            this.callbackStatus = callbackStatus;
        }

        public SongListResult(String callbackStatus, int code, int status, String msg, String resultJson) {
            this.callbackStatus = callbackStatus;
            this.code = code;
            this.status = status;
            this.msg = msg;
            this.resultJson = resultJson;
        }

        public String getCallbackStatus() {
            return callbackStatus;
        }

        public void setCallbackStatus(String callbackStatus) {
            this.callbackStatus = callbackStatus;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getResultJson() {
            return resultJson;
        }

        public void setResultJson(String resultJson) {
            this.resultJson = resultJson;
        }

        @Override
        public String toString() {
            return "SongListResult{" +
                    "callbackStatus='" + callbackStatus + '\'' +
                    ", code=" + code +
                    ", status=" + status +
                    ", msg='" + msg + '\'' +
                    ", resultJson='" + resultJson + '\'' +
                    '}';
        }
    }

    //获取电台歌曲列表
    void getRadioSongList(String id, ICallback<SongListResult> callback);
    //我喜欢的歌曲列表
    void getSelfbuiltPlaylistListWithInitAsync(ICallback<KugouApiResultBase> callback);
    //喜欢或取消我喜欢的歌曲
    void setFavoriteOrUncollectSongWithInit(int favoriteOrUncollect, String albumId, String songId, String songExtId, ICallback<KugouApiResultBase> callback);
    //添加或者删除我喜欢的伴奏
    void addOrRemoveFavoriteAcc(int favoriteOrUncollect, String songId, ICallback<Integer> favoriteCallback);
    //推荐伴奏
    void getRecommnedAcc(int page, int pagesize, ICallback<KugouApiResultBase> accompanySetListCallback);
    //查询歌词
    void getSongLyric(String hash,ICallback<KugouApiResultBase> callback);
    //刷新伴奏
    void refreshAccBySongId(String songId, ICallback<KugouApiResultBase> callback);
    /************************************************************************************************/


    /*****************播放历史模块*****************************************/

    /**
     * 播放历史数据
     */
    class IexRecentSong {
        /**
         * Every field has a non-null default, so a record built with either constructor never
         * exposes a null string unless one is assigned later.
         */
        public long id = 0L;//存数据库的id
        public String songId = "";//hash，用来区分是否是同一首歌
        public String songName = "";//歌曲名
        public String singerId = "";//歌手id
        public String singerName = "";//歌手名
        public String singerImg = "";//歌手头像
        public String albumId = "";//专辑id
        public String albumName = "";//专辑名称
        public String albumImg = "";//专辑图片
        public String albumImgMini = "";//小图专辑图片
        public String albumImgSmall = "";//中小图
        public String albumImgMedium = "";//中图
        public String albumImgLarge = "";//大图
        /**
         * The default "-1" is a string, not a number, so checks against it have to compare text.
         */
        public String mvId = "-1";//mvhash(如果有，则不为空)
        public String songExtraId = "";//伴奏hash（如果有）
        /**
         * The default of -1 lies outside the documented 0 and 1 values; tryPlayable below uses the
         * same -1 default.
         */
        public int hasAccompany = -1;//是否有伴奏：0无，1有
        public int playableCode = 0;//是否可播放：0完全不可播放，1可播放，2非vip报错,标准品质可播放,3付费试听
        public int isVipSong = 0;//是否为vip歌曲   1是vip歌曲
        public int tryPlayable = -1;// 也是播放码：0不可播放，1可播放
        public int duration = 0;//歌曲时长，单位，秒；
        public String topicUr = ""; //富媒体链接(mv h5链接)
        public String highestQuality = "";//最高音质
        public String supportQuality = "";//支持音质

        public IexRecentSong() {
        }

        /**
         * Only songId and songName are set here; every other field keeps its default, for example
         * mvId "-1" and duration 0.
         */
        public IexRecentSong(String songId, String songName) {
            this.songId = songId;
            this.songName = songName;
        }

        @Override
        public String toString() {
            // toString prints only identity, singer, MV and playability fields; id and all album
            // and image fields are left out.
            return "IexRecentSong{" +
                    "songId='" + songId + '\'' +
                    ", songName='" + songName + '\'' +
                    ", singerId='" + singerId + '\'' +
                    ", singerName='" + singerName + '\'' +
                    ", mvId='" + mvId + '\'' +
                    ", hasAccompany=" + hasAccompany +
                    ", playableCode=" + playableCode +
                    ", isVipSong=" + isVipSong +
                    ", tryPlayable=" + tryPlayable +
                    '}';
        }
    }

    //获取播放记录
    void getRecent(int mediaType, int page, boolean needCache, ICallback<String> recentCallback);
    //删除播放记录
    void deleteItemInRecentQueue(String songId);
    //插入句播放记录
    void insertRecentSong(IexRecentSong iexRecentSong);

    /**************************************/


    /**********K歌产品*****************************************************************************************/

    class Score {
        /**
         * A new Score starts with every counter at 0 and scoreLevel empty.
         */
        private int avScore = 0;
        private int totalScore = 0;
        private int curScore = 0;
        private String scoreLevel = "";

        public int getAvScore() {
            return avScore;
        }

        public void setAvScore(int avScore) {
            this.avScore = avScore;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getCurScore() {
            return curScore;
        }

        public void setCurScore(int curScore) {
            this.curScore = curScore;
        }

        /**
         * reset restores exactly the initial field values, so a reset Score cannot be told apart
         * from a freshly constructed one.
         */
        public void reset() {
            this.avScore = 0;
            this.totalScore = 0;
            this.curScore = 0;
            this.scoreLevel = "";
        }

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        @Override
        public String toString() {
            // scoreLevel is not included in this output.
            return "Score{" +
                    "avScore=" + avScore +
                    ", totalScore=" + totalScore +
                    ", curScore=" + curScore +
                    '}';
        }
    }

    /**
     * 歌词对象 专为下拉歌词列表
     */
    class KugouLyricSnippets {
        static final int LIMIT_ROWS = 6;
        /**
         * 开始时间 单位 ms
         */
        protected long time;
        /**
         * 行坐标，只改变这里就可以重新放一句歌词上去
         */
        protected int rowIndex;

        /**
         * 字 null就是空白字符
         */
        protected String[][] words;

        /**
         * 每行开始时间 单位 ms
         */
        protected long[] rowBeginTime;
        /**
         * 每行延迟时间 单位 ms
         */
        protected long[] rowDelayTime;

        /**
         * 每字开始时间 单位 ms
         */
        protected long[][] wordBeginTime;
        /**
         * 每字延迟时间 单位 ms
         */
        protected long[][] wordDelayTime;

        /**
         * 每一句的歌词所对应的翻译
         */
        protected String[][] translateWords;

        /**
         * 每一句的歌词所对应的音译
         */
        protected String[][] transliterationWords;
        /**
         * This array is read through getAllLines rather than a getter named after the field, and
         * it is written only by putInfo's last argument.
         */
        protected String[] lyricStrings;

        public KugouLyricSnippets() {
            this.time = time;
            this.rowIndex = rowIndex;
        }

        public long getTime() {
            return time;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        /**
         * Like the other array getters, this returns the stored array itself, so a caller that
         * changes an element also changes this snapshot.
         */
        public String[][] getWords() {
            return words;
        }

        public long[] getRowBeginTime() {
            return rowBeginTime;
        }

        public long[] getRowDelayTime() {
            return rowDelayTime;
        }

        public long[][] getWordBeginTime() {
            return wordBeginTime;
        }

        public long[][] getWordDelayTime() {
            return wordDelayTime;
        }

        public String[][] getTranslateWords() {
            return translateWords;
        }

        public String[][] getTransliterationWords() {
            return transliterationWords;
        }

        public String[] getAllLines() {
            return lyricStrings;
        }


        @Override
        public String toString() {
            // Rows are joined with a bare comma and no space. For example, words {{"a","b"},{"c"}}
            // prints as "[[a, b],[c]]", while a null or empty words prints as "[]". A null row
            // prints as "null".
            StringBuilder sb = new StringBuilder("[");
            if (words != null && words.length > 0) {
                for (int i = 0; i < words.length; i++) {
                    sb.append(Arrays.toString(words[i]));
                    if (i != words.length - 1) {
                        sb.append(",");
                    }
                }
            }
            sb.append("]");

            // Only time, rowIndex, the words and the row timings appear here; the per-word
            // timings, translations and lyric lines are left out.
            return "KugouLyricSnippets{" +
                    "time=" + time +
                    ", rowIndex=" + rowIndex +
                    ", words=" + sb +
                    ", rowBeginTime=" + Arrays.toString(rowBeginTime) +
                    ", rowDelayTime=" + Arrays.toString(rowDelayTime) +
                    '}';
        }

        /**
         * Every array is stored by reference without being copied or checked. The data is laid out
         * as parallel arrays, indexed by row and then by word, so rowBeginTime[i] and words[i]
         * describe the same row only when the caller keeps them aligned. Until putInfo runs, every
         * field holds its Java default of 0 or null.
         */
        public void putInfo(long time, int rowIndex, String[][] words,//歌词
                            long[] rowBeginTime, long[] rowDelayTime, //每行开始、延时时间
                            long[][] wordBeginTime, long[][] wordDelayTime,// 每字开始、延迟时间
                            String[][] translateWords, String[][] transliterationWords, String[] lyricStrings) {
            this.time = time;
            this.rowIndex = rowIndex;
            this.words = words;
            this.rowBeginTime = rowBeginTime;
            this.rowDelayTime = rowDelayTime;

            this.wordBeginTime = wordBeginTime;
            this.wordDelayTime = wordDelayTime;

            this.translateWords = translateWords;
            this.transliterationWords = transliterationWords;
            this.lyricStrings = lyricStrings;
        }
    }

    /**
     *行评分回调
     */
    interface RowScoreListener {
        /**
         * @param rowIndex 第几行
         * @param score 当前得分
         */
        void onRowChanged(int rowIndex, int score);
    }

    /**
     * 歌词解析回调
     */
    interface LyricListener {

        /**
         * onRowChange, onLyricPrepared and onLyricSync are abstract and must be implemented,
         * whereas onLyricError has an empty default body and may be skipped.
         */
        void onRowChange(KugouLyricSnippets kugouLyricSnippets);

        void onLyricPrepared();

        void onLyricSync(KugouLyricSnippets kugouLyricSnippets);

        default void onLyricError(String code, String error){
        }
    }

    //是否已经初始化酷狗SDK
    boolean isKugouSDKInited();

    //设置评分监听
    void setRowScoreListener(RowScoreListener l);
    /**
     * The lyricViewParams map carries every value as a String, including ints, floats and
     * booleans, so "36" stands for 36 dp and "true" stands for a boolean flag.
     */
    void initExtendableLyricView(HashMap<String, String> lyricViewParams, LyricListener lyricListener);
    void releaseKtvLyricView();
    void releaseSongLyricView();
    void releaseScoreView();
    //获取分数对象
    Score getScore();
    RelativeLayout getLyricViewLayout(Context context);
    RelativeLayout getLyricViewLayout(Context context,HashMap<String,String> lyricViewParams);
    /**
     * 一般情况下这些参数没有必要传，仅当需要特殊处理时才需要传参
     */
    static final String KTV_LYRIC_PARAM_TEXT_SIZE = "text_size"; // int 歌词字号大小（dp）
    /**
     * The TEXT_SIZE keys of the KTV lyric, KTV score and song lyric groups all equal "text_size",
     * so a single HashMap can hold only one size for all three.
     */
    static final String KTV_LYRIC_PARAM_TEXT_BORDER = "text_border"; // int 歌词描边大小（dp）
    static final String KTV_LYRIC_PARAM_FRONT_COLOR = "front_color";  // string 字体内容颜色
    static final String KTV_LYRIC_PARAM_SHADOW_LAYER = "shadow_layer";  // boolean 歌词阴影图层
    static final String KTV_LYRIC_PARAM_DEFAULT_MSG = "default_msg";  // boolean 显示提示信息
    /**
     *
     * @param lyricViewParams 配置参数 KTV_LYRIC_PARAM_TEXT_SIZE=“36” , KTV_LYRIC_PARAM_TEXT_BORDER="12"  <p>
     *                                 KTV_LYRIC_PARAM_FRONT_COLOR = "#FFFFFF". KTV_LYRIC_PARAM_SHADOW_LAYER ="true"
     */
    RelativeLayout getKtvLyricView(Context context,HashMap<String, String> lyricViewParams);
    /**
     * These score keys share their text-size string with the lyric keys above; draw_score and
     * score_text_color are the only keys unique to this group.
     */
    static final String KTV_SCORE_PARAM_TEXT_SIZE = "text_size"; // int K歌评分的歌词字号大小（dp）
    static final String KTV_SCORE_PARAM_DRAW_SCORE = "draw_score"; // boolean K歌评分是否展示实时分数
    static final String KTV_SCORE_PARAM_SCORE_TEXT_COLOR = "score_text_color"; // string K歌评分的歌词字号颜色
    RelativeLayout getKtvScoreView(Context context, HashMap<String, String> lyricViewParams);
    /**
     * The row-count and cell-margin values arrive as strings, so "6" stands for six rows;
     * font_scale is the only float-valued key.
     */
    static final String SONG_LYRIC_PARAM_TEXT_SIZE = "text_size";// int 实时歌词字号大小（dp）
    static final String SONG_LYRIC_PARAM_CELL_MARGIN = "cell_margin";// int 歌词上下间距（dp）
    static final String SONG_LYRIC_PARAM_ROW_COUNT = "row_count"; // int 歌词显示条数
    static final String SONG_LYRIC_PARAM_FONT_SCALE_FACTOR = "font_scale"; // float 字号缩放比例



    /********读取麦克风上传歌曲*****************************/
    static final int QRCODE_TYPE_KUGOU = 0;
    static final int QRCODE_TYPE_WEIXIN = 1;
    //声音数据
    List<Sound> getSoundList();
    void releaseOpus();
    /****上传**********************************************************************************/
    //取消上传
    void cancelUpload();
    //清空预加载列表
    void clearPreloadCacheList();
    //参数 musicFile 乐谱路径 accompanimentFile 伴奏路径 opusId 作品id
    void uploadOpus(String musicFile, String accompanimentFile, String opusId, int mixVoiceObbu/**伴奏音量**/
            , int lyricStartDelays /**歌词延时**/, int score, String songCoverUrl, String singerName, UploadListener uploadListener);
    /**
     * This overload takes no score but adds iAlbumName; like the other overload, it reports
     * progress and outcome through UploadListener.
     */
    void uploadOpus(String musicFile, String accompanimentFile, String opusId, int mixVoiceObbu/**伴奏音量**/
            , int lyricStartDelays /**歌词延时**/, String songCoverUrl , String singerName, String iAlbumName,UploadListener uploadListener);
    //上传时返回进度状态
    interface UploadListener {
        /**
         * state and progress are raw ints, and no state constants are declared in this interface.
         */
        void onUploadState(int state, int progress);
        void onUploadError(int errorType, String errorStr);
        void onUploadSuccess(String opusId, String songInfo);
    }
    //上传错误码
    static final int UPLOAD_SDK_ERROR_UPLOAD_AUTH = -1;
    /**
     * The SDK codes are negative, running -1 through -8 and then -10, with -9 unused; -100 and
     * -102 follow below.
     */
    static final int UPLOAD_SDK_ERROR_UPLOAD_INIT = -2;
    static final int UPLOAD_SDK_ERROR_UPLOAD_UPLOADING = -3;
    static final int UPLOAD_SDK_ERROR_UPLOAD_COMPLETE = -4;
    static final int UPLOAD_SDK_ERROR_UPLOAD_OPUS = -5;
    static final int UPLOAD_SDK_ERROR_UPLOAD_ZERO_SCORE_OPUS = -6;
    static final int UPLOAD_SDK_ERROR_UPLOADIND_OPUS_CAN_NOT_UPLOAD = -7;
    static final int UPLOAD_SDK_ERROR_INVALID_OPUS_ID = -8;
    static final int UPLOAD_SDK_ERROR_MERGE_FILE = -10;
    //sdk 文件是否存在 不存在 -102
    static final int UPLOAD_SDK_ERROR_FILE_NOT_EXISTS = -102;
    //sdk 文件是否为空 不为空 -100
    static final int UPLOAD_SDK_ERROR_FILE_NULL = -100;




    /**
     * These positive codes, together with 200003, stay apart from the negative SDK codes, so the
     * sign alone tells the two groups apart.
     */
    static final int UPLOAD_ERROR_EXCEPTION = 1002;
    static final int UPLOAD_ERROR_NOT_INIT = 1001;
    //鉴权信息过期或错误
    static final  int UPLOAD_ERROR_AUTHENTICATION_INFORMATION_OUT_OF_DATE_OR_WRONG = 200003;//鉴权信息过期或错误


}
