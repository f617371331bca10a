/*
 * Holds one search exposure record as public string fields and derives from some of them a key
 * that identifies the record. Each constructor first normalizes its inputs with format, so null or
 * empty values become "-1", while cardTitle uses the null-only variant. It then joins a chosen
 * subset of fields with "_" into mKey. The constructors differ in which fields form the key: card
 * records use row, position, ids and type; the searcharea constructors add the area, search key
 * and suggested word; the sequence-based ones use sequence, search key, word and position. equals
 * and hashCode compare only mKey, so records with the same key count as one in hashed collections
 * whatever their other fields hold, and the setters, which run after construction, never change
 * the key.
 */
package com.ju.component.search.report;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.util.Objects;

public class ExposureData implements Serializable {
    private static final String TAG = "ExposureData";
    /**
     * Read once when the class loads, from the Android log level set for tag "exposure", so
     * changing that level later has no effect on a running process.
     */
    public static final boolean DEBUG = Log.isLoggable("exposure", Log.DEBUG);
    /**
     * Key parts are joined without escaping, so a value that itself contains "_" makes the parts
     * impossible to split back apart reliably.
     */
    private static final String SPLITER = "_";
    public static final String SEARCH_AREA = "searcharea";
    public static final String USERPKG = "userpkg";
    public static final String SUGGESTWORD_USERPKG = "suggestword_userpkg";
    public static final String HOTWORD_USERPKG = "hotword_userpkg";
    public static final String SUGGESTWORD_RECINFO = "suggestword_recinfo";
    public static final String HOTWORD_RECINFO = "hotword_recinfo";

    /**
     * The value format substitutes for null or empty input, and the key fallback CardExposureInfo
     * uses for null data.
     */
    public static final String PARAM_DEFAULT = "-1";

    public String sequence;
    public String searchIndex;
    public String searchSource;
    public String searchkey;
    public String suggestword;
    public String searchtab;
    public String searchcard;
    public String recInfo;
    public String suggestword_recinfo;
    public String hotword_recinfo;
    public String userpkg;
    public String suggestword_userpkg;
    public String hotword_userpkg;
    public String original;
    public String objecttype;
    public String objectid;
    public String thirdobjectid;
    public String thirdvenderid;
    public String rowindex;
    public String posindex;
    public String playsource;
    public String nextscenecode;
    public String productcode;
    public String extra;
    public String cardTitle;
    public String search_scene;
    public String objectname;
    public String columnId;
    public String suggestword_posindex;

    public String elementId;
    public String elementType;
    public String extendmsg;
    public String contentParams;

    public String subsearchtabindex;
    public String subsearchtabname;
    public String common_params;
    public String searcharea;
    public String suggestword_nums;//搜索联想词的数量
    public String searchcard_contentnums;//卡片内容实际数量
    /**
     * Assigned only in constructors and never changed afterwards; equals, hashCode, toString and
     * getKey all read it.
     */
    private String mKey;

    /**
     * Delegates to the full constructor with columnId, subsearchtabindex and subsearchtabname set
     * to "-1" and isOpenRecv false, so the key built there never gets the extra suffix.
     */
    public ExposureData(String sequence,
                        String searchIndex,
                        String searchSource,
                        String searchkey,
                        String suggestword,
                        String searchtab,
                        String searchcard,
                        String recInfo,
                        String suggestword_recinfo,
                        String hotword_recinfo,
                        String userpkg,
                        String suggestword_userpkg,
                        String hotword_userpkg,
                        String original,
                        String objecttype,
                        String objectid,
                        String thirdobjectid,
                        String thirdvenderid,
                        String rowIndex,
                        String posIndex,
                        String playsource,
                        String nextscenecode,
                        String productCode,
                        String extra,
                        String cardTitle,
                        String search_scene,
                        String objectname,
                        String suggestword_posindex) {
        this(sequence, searchIndex, searchSource, searchkey, suggestword, searchtab, searchcard,
                recInfo, suggestword_recinfo, hotword_recinfo, userpkg, suggestword_userpkg,
                hotword_userpkg, original, objecttype, objectid, thirdobjectid, thirdvenderid,
                rowIndex, posIndex, playsource, nextscenecode, productCode, extra, cardTitle,
                search_scene, objectname, "-1", suggestword_posindex,
                false, "-1", "-1");
    }

    /**
     * Fills the card-record fields and builds a key of row, position, object id, object type, tab,
     * card and third-party id, plus extra when isOpenRecv is set.
     */
    public ExposureData(String sequence,
                        String searchIndex,
                        String searchSource,
                        String searchkey,
                        String suggestword,
                        String searchtab,
                        String searchcard,
                        String recInfo,
                        String suggestword_recinfo,
                        String hotword_recinfo,
                        String userpkg,
                        String suggestword_userpkg,
                        String hotword_userpkg,
                        String original,
                        String objecttype,
                        String objectid,
                        String thirdobjectid,
                        String thirdvenderid,
                        String rowIndex,
                        String posIndex,
                        String playsource,
                        String nextscenecode,
                        String productCode,
                        String extra,
                        String cardTitle,
                        String search_scene,
                        String objectname,
                        String columnId,
                        String suggestword_posindex,
                        boolean isOpenRecv,
                        String subsearchtabindex,
                        String subsearchtabname) {
        this.sequence = format(sequence);
        this.searchIndex = format(searchIndex);
        this.searchSource = format(searchSource);
        this.searchkey = format(searchkey);
        this.suggestword = format(suggestword);
        this.searchtab = format(searchtab);
        this.searchcard = format(searchcard);
        this.recInfo = format(recInfo);
        this.suggestword_recinfo = format(suggestword_recinfo);
        this.hotword_recinfo = format(hotword_recinfo);
        this.userpkg = format(userpkg);
        this.suggestword_userpkg = format(suggestword_userpkg);
        this.hotword_userpkg = format(hotword_userpkg);
        this.original = format(original);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        this.thirdobjectid = format(thirdobjectid);
        this.thirdvenderid = format(thirdvenderid);
        this.rowindex = format(rowIndex);
        this.posindex = format(posIndex);
        this.playsource = format(playsource);
        this.nextscenecode = format(nextscenecode);
        this.productcode = format(productCode);
        this.extra = format(extra);
        // Uses the null-only format so an empty title stays empty and a null title becomes ""
        // instead of "-1".
        this.cardTitle = format(cardTitle, "");
        this.search_scene = format(search_scene);
        this.objectname = format(objectname);
        this.columnId = format(columnId);
        this.suggestword_posindex = format(suggestword_posindex);
        // These two are stored exactly as passed, not normalized, so a null stays null.
        this.subsearchtabindex = subsearchtabindex;
        this.subsearchtabname = subsearchtabname;
        // Example: row "0", position "3", objectid "42", objecttype null, searchtab "t",
        // searchcard "" and thirdobjectid "9" give "0_3_42_-1_t_-1_9", because the nulls and
        // empties were already turned into "-1" above.
        StringBuffer sb = new StringBuffer();
        sb.append(this.rowindex)
                .append(SPLITER)
                .append(this.posindex)
                .append(SPLITER)
                .append(this.objectid)
                .append(SPLITER)
                .append(this.objecttype)
                .append(SPLITER)
                .append(this.searchtab)
                .append(SPLITER)
                .append(this.searchcard)
                .append(SPLITER)
                .append(this.thirdobjectid);
        // Tests the raw extra parameter rather than the formatted field: a null extra adds
        // nothing, while an empty extra with isOpenRecv set appends "_-1".
        if (extra != null && isOpenRecv) {
            sb.append(SPLITER)
                    .append(this.extra);
        }
        mKey = sb.toString();
        // Key logging happens only when the "exposure" tag was loggable at DEBUG when the class
        // loaded.
        if (DEBUG) {
            LogUtil.i(TAG, "SearchExposureData: mKey = ", mKey);
        }
    }

    /**
     * Card record without tab or card information; its key is row, position, object id, object
     * type and third-party id only.
     */
    public ExposureData(String sequence,
                        String searchIndex,
                        String searchSource,
                        String searchkey,
                        String suggestword,
                        String objecttype,
                        String objectid,
                        String thirdobjectid,
                        String thirdvenderid,
                        String original,
                        String rowIndex,
                        String posIndex,
                        String recInfo,
                        String productCode,
                        String cardTitle) {
        this.sequence = format(sequence);
        this.searchIndex = format(searchIndex);
        this.searchSource = format(searchSource);
        this.searchkey = format(searchkey);
        this.suggestword = format(suggestword);
        // searchtab through hotword_userpkg, and later playsource, nextscenecode and extra, are
        // not parameters here, so format sees their null defaults and each field is stored as
        // "-1".
        this.searchtab = format(searchtab);
        this.searchcard = format(searchcard);
        this.recInfo = format(recInfo);
        this.suggestword_recinfo = format(suggestword_recinfo);
        this.hotword_recinfo = format(hotword_recinfo);
        this.userpkg = format(userpkg);
        this.suggestword_userpkg = format(suggestword_userpkg);
        this.hotword_userpkg = format(hotword_userpkg);
        this.original = format(original);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        this.thirdobjectid = format(thirdobjectid);
        this.thirdvenderid = format(thirdvenderid);
        this.rowindex = format(rowIndex);
        this.posindex = format(posIndex);
        this.playsource = format(playsource);
        this.nextscenecode = format(nextscenecode);
        this.productcode = format(productCode);
        this.extra = format(extra);
        this.cardTitle = format(cardTitle, "");
        // Example: row "1", position "0", objectid "7", objecttype "video" and an empty
        // thirdobjectid give "1_0_7_video_-1".
        mKey = new StringBuffer()
                .append(this.rowindex)
                .append(SPLITER)
                .append(this.posindex)
                .append(SPLITER)
                .append(this.objectid)
                .append(SPLITER)
                .append(this.objecttype)
                .append(SPLITER)
                .append(this.thirdobjectid)
                .toString();
        if (DEBUG) {
            LogUtil.i(TAG, "SearchExposureData: mKey = ", mKey);
        }
    }

    //关键字联想词曝光
    public ExposureData(String searcharea,
                        String objecttype,
                        String objectid,
                        String searchkey,
                        String suggestword,
                        String hotword_recinfo,
                        String hotword_userpkg,
                        String rowIndex,
                        String posIndex,
                        String userpkg) {
        // Fields not assigned here, such as sequence, searchtab and extra, stay null rather than
        // "-1".
        this.searcharea = format(searcharea);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        this.searchkey = format(searchkey);
        this.suggestword = format(suggestword);
        this.hotword_recinfo = format(hotword_recinfo);
        this.hotword_userpkg = format(hotword_userpkg);
        this.rowindex = format(rowIndex);
        this.posindex = format(posIndex);
        // The same position is stored both as posindex and as suggestword_posindex.
        this.suggestword_posindex = format(posIndex);
        this.userpkg = format(userpkg);
        // The title is taken from the suggested word, with null becoming "" rather than "-1".
        this.cardTitle = format(suggestword, "");
        // Example: searcharea "sug", row "0", position "2", objectid null, objecttype "app",
        // searchkey "ab" and suggestword "abc" give "sug_0_2_-1_app_ab_abc".
        mKey = new StringBuffer()
                .append(this.searcharea)
                .append(SPLITER)
                .append(this.rowindex)
                .append(SPLITER)
                .append(this.posindex)
                .append(SPLITER)
                .append(this.objectid)
                .append(SPLITER)
                .append(this.objecttype)
                .append(SPLITER)
                .append(this.searchkey)
                .append(SPLITER)
                .append(this.suggestword)
                .toString();
        if (DEBUG) {
            LogUtil.i(TAG, "SearchExposureData: mKey = ", mKey);
        }
    }

    //关键字联想词曝光
    public ExposureData(String searcharea,
                        String objecttype,
                        String objectid,
                        String searchkey,
                        String suggestword,
                        String hotword_recinfo,
                        String hotword_userpkg,
                        String rowIndex,
                        String posIndex,
                        String userpkg,
                        String productcode,
                        String objectname,
                        String suggestword_nums) {
        // Same as the ten-argument constructor plus productcode, objectname and suggestword_nums;
        // none of these three enter the key.
        this.searcharea = format(searcharea);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        this.searchkey = format(searchkey);
        this.suggestword = format(suggestword);
        this.hotword_recinfo = format(hotword_recinfo);
        this.hotword_userpkg = format(hotword_userpkg);
        this.rowindex = format(rowIndex);
        this.posindex = format(posIndex);
        this.suggestword_posindex = format(posIndex);
        this.userpkg = format(userpkg);
        this.cardTitle = format(suggestword, "");
        this.productcode = format(productcode);
        this.objectname = format(objectname);
        this.suggestword_nums = format(suggestword_nums);
        // The key layout matches the other searcharea constructors, so records built from the same
        // key fields compare equal whichever of those constructors built them.
        mKey = new StringBuffer()
                .append(this.searcharea)
                .append(SPLITER)
                .append(this.rowindex)
                .append(SPLITER)
                .append(this.posindex)
                .append(SPLITER)
                .append(this.objectid)
                .append(SPLITER)
                .append(this.objecttype)
                .append(SPLITER)
                .append(this.searchkey)
                .append(SPLITER)
                .append(this.suggestword)
                .toString();
        if (DEBUG) {
            LogUtil.i(TAG, "SearchExposureData: mKey = ", mKey);
        }
    }

    //关键字联想词曝光
    public ExposureData(String searcharea,
                        String objecttype,
                        String objectid,
                        String searchkey,
                        String suggestword,
                        String hotword_recinfo,
                        String hotword_userpkg,
                        String rowIndex,
                        String posIndex,
                        String userpkg,
                        String productcode,
                        String objectname) {
        // Same as the thirteen-argument constructor except that suggestword_nums is not taken and
        // stays null.
        this.searcharea = format(searcharea);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        this.objectname = format(objectname);
        this.searchkey = format(searchkey);
        this.suggestword = format(suggestword);
        this.hotword_recinfo = format(hotword_recinfo);
        this.hotword_userpkg = format(hotword_userpkg);
        this.rowindex = format(rowIndex);
        this.posindex = format(posIndex);
        this.suggestword_posindex = format(posIndex);
        this.userpkg = format(userpkg);
        this.cardTitle = format(suggestword, "");
        this.productcode = format(productcode);
        // productcode and objectname are stored but left out of the key, as in the other
        // searcharea constructors.
        mKey = new StringBuffer()
                .append(this.searcharea)
                .append(SPLITER)
                .append(this.rowindex)
                .append(SPLITER)
                .append(this.posindex)
                .append(SPLITER)
                .append(this.objectid)
                .append(SPLITER)
                .append(this.objecttype)
                .append(SPLITER)
                .append(this.searchkey)
                .append(SPLITER)
                .append(this.suggestword)
                .toString();
        if (DEBUG) {
            LogUtil.i(TAG, "SearchExposureData: mKey = ", mKey);
        }
    }


    /**
     * Suggested-word record keyed by sequence, search key, word and position; row and card fields
     * are not assigned and stay null.
     */
    public ExposureData(String sequence,
                        String searchIndex,
                        String searchSource,
                        String searchkey,
                        String suggestword,
                        String suggestword_recinfo,
                        String posIndex,
                        String suggestword_userpkg) {
        this.sequence = format(sequence);
        this.searchIndex = format(searchIndex);
        this.searchSource = format(searchSource);
        this.searchkey = format(searchkey);
        this.suggestword = format(suggestword);
        // Here the position goes into posindex, and suggestword_posindex is left null.
        this.posindex = format(posIndex);
        this.suggestword_recinfo = format(suggestword_recinfo);
        this.suggestword_userpkg = format(suggestword_userpkg);
        this.cardTitle = format(suggestword, "");
        // Example: sequence "5", searchkey "ab", suggestword "abc" and a null position give
        // "5_ab_abc_-1".
        mKey = new StringBuffer()
                .append(this.sequence)
                .append(SPLITER)
                .append(this.searchkey)
                .append(SPLITER)
                .append(this.suggestword)
                .append(SPLITER)
                .append(this.posindex)
                .toString();
        if (DEBUG) {
            LogUtil.i(TAG, "SearchExposureData: mKey = ", mKey);
        }
    }

    /**
     * Tab record keyed by sequence, search key, word, suggested-word position and tab; cardTitle
     * is not assigned, so toString shows title=null.
     */
    public ExposureData(String sequence,
                        String searchSource,
                        String searchkey,
                        String suggestword,
                        String suggestword_posindex,
                        String searchtab
    ) {
        this.sequence = format(sequence);
        this.searchSource = format(searchSource);
        this.searchkey = format(searchkey);
        this.suggestword = format(suggestword);
        this.suggestword_posindex = format(suggestword_posindex);
        this.searchtab = format(searchtab);
        // Example: sequence "2", searchkey "ab", suggestword "abc", suggestword_posindex "1" and
        // searchtab "video" give "2_ab_abc_1_video".
        mKey = new StringBuffer()
                .append(this.sequence)
                .append(SPLITER)
                .append(this.searchkey)
                .append(SPLITER)
                .append(this.suggestword)
                .append(SPLITER)
                .append(this.suggestword_posindex)
                .append(SPLITER)
                .append(this.searchtab)
                .toString();
        if (DEBUG) {
            LogUtil.i(TAG, "SearchTabExposureData: mKey = ", mKey);
        }
    }

    /**
     * Fills the element fields after construction, normalizing each one; none of them is part of
     * the key, so equality and hashing are unchanged.
     */
    public void setElement(String elementId, String elementType, String extendmsg, String contentParams) {
        this.elementId = format(elementId);
        this.elementType = format(elementType);
        this.extendmsg = format(extendmsg);
        this.contentParams = format(contentParams);

    }

    /**
     * Unlike the constructors, stores the value as given without format, so a null or empty
     * columnId is kept as is.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExposureData)) return false;
        ExposureData that = (ExposureData) o;
        // Only the key is compared, so two records with equal keys are equal even when titles,
        // recInfo or element fields differ.
        return Objects.equals(mKey, that.mKey);
    }

    @Override
    public String toString() {
        // Shows the key and the title only; other fields are left out.
        return "SearchExposureData{" + mKey + ", title=" + cardTitle + "}";
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent for
        // hashed collections.
        return Objects.hash(mKey);
    }

    /**
     * Returned as built by the constructor; CardExposureInfo copies this value once, when it is
     * created.
     */
    public String getKey() {
        return mKey;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both map to "-1"; any other value, even
     * whitespace, is returned unchanged.
     */
    public static String format(String value) {
        return TextUtils.isEmpty(value) ? PARAM_DEFAULT : value;
    }

    /**
     * Only null is replaced; an empty string passes through unchanged.
     */
    public static String format(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
