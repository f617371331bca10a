/*
 * Describes one corner badge on an item: where it sits (pos, index), what it shows (content,
 * style, cornerFormat and the nested contentArray entries), and its VIP and free-serial variants.
 * The mapper above fills the public fields directly from JSON. For transfer as a Parcel, the byte
 * layout is fixed by the matching order of writeToParcel and the Parcel constructor.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Arrays;

@JsonObject
public class DataMarkCorner implements Serializable, Parcelable {

    /**
     * Further pos values beyond the four corner codes; none of them is referenced elsewhere in
     * this class.
     */
    public static final int MARK_POSITION_108_TITLE = 99;
    public static final int MARK_POSITION_108_MAX = 199;

    public static final int MARK_POSITION_RECOMMEND = 299;
    public static final int MARK_POSITION_SERIES_RECOMMEND = 399;

    public static final int LEFT_TOP = 1;// pos=1表示左上角
    public static final int RIGHT_TOP = 2;// pos=2表示右上角
    public static final int LEFT_BOTTOM = 3;// pos=3表示左下角
    public static final int RIGHT_BOTTOM = 4;// pos=4表示右下角
    public static final String CORNER_ORDER = "COMMON_ORDER";

    public static final String TYPE_PIC = "pic";// 图片
    public static final String TYPE_TXT = "txt";// 普通文字
    public static final String TYPE_TXT_STYLE_UPDATE = "updateStyle";// 默认更新至
    public static final String TYPE_TXT_STYLE_UPDATE_SIMPLE = "updateSimpleStyle";// 简化更新至版式
    public static final String TYPE_TXT_STYLE_UPDATE_FREE = "updateFreeStyle";// 免费更新版式
    public static final String TYPE_TXT_STYLE_HIGHLIGHT = "shortHighlights";// 亮点
    public static final String TYPE_TXT_STYLE_SCORE = "scoreStyle";// 评分
    public static final String TYPE_STYLE_BORDER = "borderRadiusStyle";
    public static final String TYPE_STYLE_TOP = "topStyle";// 置顶图标

    // pos=1表示左上角
    // pos=2表示右上角
    // pos=3表示左下角
    // pos=4表示右下角
    @JsonField(name = "pos")
    public int pos;

    /**
     * 角标位置使用的版式，可能为空
     */
    @JsonField(name = "cornerFormat")
    public String cornerFormat;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "style")
    public String style; // 版式

    @JsonField(name = "code")
    public String code;

    @JsonField(name = "strategy")
    public String strategy;

    @JsonField(name="index")
    public int index;


    @JsonField(name = "vipContent")
    public String vipContent;

    @JsonField(name = "vipFlag")
    public boolean vipFlag;

    @JsonField(name = "freeFlag")
    public boolean freeFlag; // 当前角标是否展示免费连载
    @JsonField(name = "freeContent")
    public String freeContent;  // 免费连载内容
    @JsonField(name = "freeContentStyle")
    public String freeContentStyle;  // 免费连载内容文案样式

    /**
     * Set from a JSON array; null when the key is absent or holds no array, and slots may be null
     * when the array held non-object values.
     */
    @JsonField(name = "contentArray")
    public CornerContentArray[] contentArray;

    @Override
    public String toString() {
        return "DataMarkCorner{" +
                "pos=" + pos +
                ", cornerFormat='" + cornerFormat + '\'' +
                ", content='" + content + '\'' +
                ", style='" + style + '\'' +
                ", code='" + code + '\'' +
                ", strategy='" + strategy + '\'' +
                ", index=" + index +
                ", vipContent='" + vipContent + '\'' +
                ", vipFlag=" + vipFlag +
                ", contentArray=" + Arrays.toString(contentArray) +
                '}';
    }

    /**
     * The JSON mapper starts from this empty instance and assigns the public fields directly.
     */
    public DataMarkCorner() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: after vipFlag comes the typed array, then
     * freeFlag and the two free strings. Moving a line on either side shifts every later field.
     */
    protected DataMarkCorner(Parcel in) {
        pos = in.readInt();
        cornerFormat = in.readString();
        content = in.readString();
        style = in.readString();
        code = in.readString();
        strategy = in.readString();
        index = in.readInt();
        vipContent = in.readString();
        // Booleans travel as a single byte, and any non-zero byte reads as true.
        vipFlag = in.readByte() != 0;
        // Rebuilds each element through CornerContentArray.CREATOR, and gives null back when a
        // null array was written.
        contentArray = in.createTypedArray(CornerContentArray.CREATOR);
        freeFlag = in.readByte() != 0;
        freeContent = in.readString();
        freeContentStyle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pos);
        dest.writeString(cornerFormat);
        dest.writeString(content);
        dest.writeString(style);
        dest.writeString(code);
        dest.writeString(strategy);
        dest.writeInt(index);
        dest.writeString(vipContent);
        // Written as 1 or 0 so the matching readByte can turn it back into a boolean.
        dest.writeByte(vipFlag ? (byte) 1 : (byte) 0);
        // writeTypedArray records the length and then each element; flags are passed on to each
        // element's writeToParcel.
        dest.writeTypedArray(contentArray, flags);
        dest.writeByte(freeFlag ? (byte) 1 : (byte) 0);
        dest.writeString(freeContent);
        dest.writeString(freeContentStyle);
    }

    /**
     * createFromParcel goes through the protected constructor so the field order stays in one
     * place; newArray only allocates null slots.
     */
    public static final Creator<DataMarkCorner> CREATOR = new Creator<DataMarkCorner>() {
        @Override
        public DataMarkCorner createFromParcel(Parcel source) {
            return new DataMarkCorner(source);
        }

        @Override
        public DataMarkCorner[] newArray(int size) {
            return new DataMarkCorner[size];
        }
    };

}
