/*
 * Holds the parameters for one request as public mutable fields, which
 * KgRequestBody$$JsonObjectMapper reads and writes directly under snake_case keys. pid, sp and ssl
 * start with fixed defaults, other object fields start null and primitives start at 0. The
 * defaults matter because the mapper writes every primitive even when unset, while null object
 * fields are left out. toString renders most fields into one string.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 请求参数中既有url参数也有body参数，大部分body参数都属于url参数
 */
public class KgRequestBody implements Serializable {
    //Desc 公用部分的参数
    public String pid = "200081";   //	企业id
    /**
     * Because sp has a non-null default, the mapper always sends it unless a caller sets it to
     * null.
     */
    public String sp = "KG";    //	平台服务方（KG：酷狗）
    /**
     * ssl is an int flag rather than a boolean and is serialized as the number 1 unless changed.
     */
    public int ssl =1;  //是否https
    private static final String KG_SP = "KG";
    /****url特有部分的参数*****/
    public String deviceId;    //	设备ID
    /**
     * As a primitive long, timestamp is never omitted from the JSON; when unset it is sent as 0.
     */
    public long timestamp;	//非必填	时间戳
    public String nonce;	//非必填	随机唯一串
    public String userId;	//非必填	操作app登录用户alipay_id
    public String token;	//非必填	加密串
    /**
     * refresh, like the other int fields, is always serialized, so leaving it unset sends 0.
     */
    public int refresh; //是否为刷新接口0:否1:是
    public String ticket;   //用车位Id串
    public String packageName;  //手机软件包名
    /********其他参数********/
    public int page;    //	分页页码，默认为1.
    public int size;    //	分页长度，默认20
    public String programId; //推荐榜标签id
    public String albumId;    //电台id
    public int isBuy;   //是否是付费节目 1是非付费 2是付费
    /**
     * Boxed so it can be absent from the JSON; topIdStr is written under the same key as a string
     * when set.
     */
    public Integer topId; //榜单id,全部榜单1,热歌榜2,中国榜3,韩国榜4,美国欧美榜5,4,慢摇 6,PC端 8,电音榜 9,经典老歌 10,新歌榜 11,
    public String topIdStr;
    public String name; //场景名称
    public String playListId; //歌单id
    public String intro; //场景描述
    public String pic;  //场景图片地址
    public String tags; //场景标签
    /**
     * Boxed for the same reason as topId; typeStr is its string counterpart under the "type" key.
     */
    public Integer type; //场景类型1固定2个性化
    public String typeStr;

    public int cmd; //	场景中类型 1：歌单 2：电台

    public String playListExtraId;  //期望播放的歌单ID
    public String songId;   //歌曲ID
    public String songExtraId;   //期望播放的歌曲ID
    /**
     * List fields are written as JSON arrays with null elements dropped, and omitted entirely when
     * null.
     */
    public List<String> mvIds; //mv id list
    public String mvId; //mv id
    /**
     * area is an int here, so it is always sent, while KgSinger holds area as a string.
     */
    public int area;
    public String singerId;
    public List<String> songsId;
    public String accompanyId;   //伴奏Id
    public String keyword;
    public List<String> accompanyIds;   //伴奏歌曲ids
    public String categoryId;   //歌单分类id,全部e0
    public String groupId;  //子类型id, 热门e1, 常见e3,语种e2,风格e4,场景e5,心情e6,主题e7,年代e8华语e9,欧美e10,日本韩国e11,地区e12,其他e13
    public int listType; //歌单列表类型,列表e0,封面e1,自定义e2
    public String songName; //歌名
    public String singerName; //歌手名
    public int actionType; //动作类型,1赞，0取消赞
    public List<String> mvsId; //mv id list
    public String bp;   //关键字匹配信息
    public String opusId;   //该分类下导航id
    public String templateId;   //当前分类下的模板id
    public String tagId;       //	标签Id	场景-歌单内容必填
    public int sort;    //	排序 1：人工 2：播放量（默认） 3：创建时间
    public String radioId;    //电台ID
    public int cardId;  //卡片ID 不传返回电台默认顺序
    public String themeId;  //主题ID
    public String ipId; //ip id

    /**
     * Built by plain concatenation, so null fields print as the word null and lists print through
     * their own toString, e.g. [a, b].
     */
    @Override
    public String toString() {
        return "KgRequestBody{" +
                "pid='" + pid + '\'' +
                ", sp='" + sp + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", timestamp=" + timestamp +
                ", nonce='" + nonce + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", refresh=" + refresh +
                ", ticket='" + ticket + '\'' +
                ", packageName='" + packageName + '\'' +
                ", page=" + page +
                ", size=" + size +
                ", programId='" + programId + '\'' +
                ", albumId='" + albumId + '\'' +
                ", isBuy=" + isBuy +
                ", topId=" + topId +
                ", name='" + name + '\'' +
                ", playListId='" + playListId + '\'' +
                ", intro='" + intro + '\'' +
                ", pic='" + pic + '\'' +
                ", tags='" + tags + '\'' +
                ", type='" + type + '\'' +
                ", cmd=" + cmd +
                ", playListExtraId='" + playListExtraId + '\'' +
                ", songId='" + songId + '\'' +
                ", songExtraId='" + songExtraId + '\'' +
                ", mvIds=" + mvIds +
                ", mvId=" + mvId +
                ", area=" + area +
                ", singerId='" + singerId + '\'' +
                ", songsId=" + songsId +
                ", accompanyId='" + accompanyId + '\'' +
                ", keyword='" + keyword + '\'' +
                ", accompanyIds=" + accompanyIds +
                ", categoryId='" + categoryId + '\'' +
                ", topIdStr='" + topIdStr + '\'' +
                ", groupId='" + groupId + '\'' +
                ", listType=" + listType +
                ", songName='" + songName + '\'' +
                ", singerName='" + singerName + '\'' +
                ", actionType=" + actionType +
                ", mvId='" + mvsId + '\'' +
                ", bp='" + bp + '\'' +
                ", opusId='" + opusId + '\'' +
                ", templateId='" + templateId + '\'' +
                ", tagId='" + tagId + '\'' +
                ", sort=" + sort +
                ", ipId='" + ipId + '\'' +

                '}';
    }
}
