/*
 * Parses a JSON category list into Category objects, and two Category objects are equal when their
 * ids match. The create methods check resultCode and walk categorylist. For each entry they build
 * a Category and add valid product ids without duplicates, channels from Channel.create and
 * recommendation sets from SetReco.create. The scene type decides where the recommendations are
 * read from. Any exception yields null instead of a partial list, and copy builds a new Category
 * whose lists hold the same element objects.
 */
package com.ju.lb.scene.channel;

import android.text.TextUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBDataManager;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 二级树列表，如电影
 */
public class Category {
    public final int id;
    public final String name;
    /**
     * Stays null unless the name has at least one letter: "Movies" gets both case forms, "123"
     * gets neither.
     */
    public String nameLower;
    public String nameUpper;
    public final ArrayList<Integer> belongTo = new ArrayList<Integer>();
    public int categoryType=0;
    public final ArrayList<Channel> channels = new ArrayList<Channel>();
    public final List<SetReco> categoryReco = new ArrayList<>();

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
        if (!TextUtils.isEmpty(name)) {
            int length = name.length();
            Character c;
            for (int i = 0; i < length; ++i) {
                c = name.charAt(i);
                // Stops at the first letter found, and the case forms cover the whole name, not
                // just that letter.
                if (c != null && Character.isLetter(c)) {
                    nameLower = name.toLowerCase();
                    nameUpper = name.toUpperCase();
                    break;
                }
            }
        }
    }

    private void addBelongTo(int belongTo) {
        // Skips ids that LBTools rejects and ids already present, so belongTo keeps unique product
        // ids in first-seen order.
        if (!LBTools.isValidProduct(belongTo) || this.belongTo.contains(belongTo)) {
            return;
        }
        this.belongTo.add(belongTo);
    }

    private void addChannel(Channel channel) {
        // Drops null results from Channel.create and skips channels already present by
        // Channel.equals.
        if (channel == null || channels.contains(channel)) {
            return;
        }
        channels.add(channel);
    }

    public boolean isAICategory(){
        return categoryType==1;
    }

    public boolean isJuTvVipCategory(){
        return id==-1002;
    }

    private interface Const {
        String RESULT_CODE = "resultCode";

        String CATEGORY_LIST = "categorylist";
        String CATEGORY_ID = "categoryid";
        String CATEGORY_NAME = "categoryname";
        String CATEGORY_PRODUCT = "belongToProduct";
        String CATEGORY_TYPE = "categoryType";
        String CHANNEL_LIST = "channellist";

        String CATEGORY_RECO = "categoryReco";
        String CATEGORY_RECO_JUTV = "categoryRecoJUTV";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        if (id != ((Category) other).id){
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", belongTo=" + belongTo +
                ", categoryReco=" + categoryReco +
                '}';
    }

    public static final ArrayList<Category> create(int lbSceneType, String value) {
        // Returns null both for unparsable text and when the JSON overload returns null, so
        // callers must check for null.
        try {
            return create(lbSceneType, new JSONObject(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Category copy(Category other){
        if (other == null){
            return null;
        }
        // The new instance derives nameLower and nameUpper again from name; its lists are new but
        // share the source's Channel and SetReco objects.
        Category category = new Category(other.id, other.name);
        category.belongTo.addAll(other.belongTo);
        category.channels.addAll(other.channels);
        category.categoryReco.addAll(other.categoryReco);
        category.categoryType = other.categoryType;
        return category;
    }

    public static final ArrayList<Category> create(int lbSceneType, JSONObject object) {
        try {
            // A missing resultCode reads as -1, so only an explicit 0 goes on to parsing.
            if (object.optInt(Const.RESULT_CODE, -1) != 0) {
                return null;
            }
            final JSONArray lRoot = object.optJSONArray(Const.CATEGORY_LIST);
            if (lRoot == null) {
                return null;
            }
            ArrayList<Category> categories = new ArrayList<Category>();
            JSONObject lObjectCategory;
            JSONObject lObjectChannels;
            Category lCategory;
            int categoryType;
            int id;
            String name;
            JSONArray lArray;
            SetReco setReco;
            for (int i = 0; i < lRoot.length(); i++) {
                lObjectCategory = lRoot.optJSONObject(i);
                // Entries that are not JSON objects are skipped without error.
                if (lObjectCategory == null) {
                    continue;
                }

                // optInt gives 0 for missing fields, so an entry without categoryid gets id 0, and
                // one without categoryType is not an AI category.
                categoryType = lObjectCategory.optInt(Const.CATEGORY_TYPE);
                id = lObjectCategory.optInt(Const.CATEGORY_ID);
                name = lObjectCategory.optString(Const.CATEGORY_NAME);

                lCategory = new Category(id, name);
                lCategory.categoryType = categoryType;
                JSONArray belongTos = lObjectCategory.optJSONArray(Const.CATEGORY_PRODUCT);
                if (belongTos != null) {
                    int belongToLength = belongTos.length();
                    for (int j = 0; j < belongToLength; j++) {
                        lCategory.addBelongTo(belongTos.optInt(j));
                    }
                }
                if ((lArray = lObjectCategory.optJSONArray(Const.CHANNEL_LIST)) != null) {
                    int channelLength = lArray.length();
                    for (int j = 0; j < channelLength; j++) {
                        lObjectChannels = lArray.optJSONObject(j);
                        if (lObjectChannels == null) {
                            continue;
                        }
                        // Each channel gets its parent category's id and name.
                        lCategory.addChannel(Channel.create(lbSceneType, id, name, lObjectChannels));
                    }
                }
                // scene 13 reads the recommendations keyed by the device license id
                if (lbSceneType == 13) {
                    // If the categoryRecoJUTV object or the license id is missing, the category
                    // gets no recommendations.
                    JSONObject juTVObj = lObjectCategory.optJSONObject(Const.CATEGORY_RECO_JUTV);
                    if (juTVObj != null && !TextUtils.isEmpty(LBDataManager.getDeviceLicenseId())) {
                        lArray = juTVObj.optJSONArray(LBDataManager.getDeviceLicenseId());
                    } else {
                        lArray = null;
                    }
                } else {
                    lArray = lObjectCategory.optJSONArray(Const.CATEGORY_RECO);
                }
                if (lArray != null) {
                    int reclen = lArray.length();
                    for (int j = 0; j < reclen; j++) {
                        // A non-object entry reaches SetReco.create as null, and any null it
                        // returns is not added.
                        setReco = SetReco.create(id, lArray.optJSONObject(j));
                        if (setReco != null) {
                            lCategory.categoryReco.add(setReco);
                        }
                    }
                }
                // Categories with no channels or recommendations are still added.
                categories.add(lCategory);
            }
            return categories;
        } catch (Exception e) {
            // Logs the error and falls through to return null, dropping any categories already
            // parsed.
            LogUtil.e("Category", "e.getMessage():", e.getMessage());
        }
        return null;
    }
}
