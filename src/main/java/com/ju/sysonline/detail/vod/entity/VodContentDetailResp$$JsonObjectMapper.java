/*
 * Converts VodContentDetailResp objects to and from JSON using Jackson streaming tokens, following
 * LoganSquare's JsonMapper contract. parse checks that the incoming value is an object, then walks
 * its keys and hands each key, with the parser on its value token, to parseField. parseField
 * matches the key against a fixed set of names and stores the value in the matching public field,
 * passing nested objects and list elements to the mappers held in the static fields. serialize
 * writes the same keys back: number and boolean fields unconditionally, and strings, lists and
 * nested objects only when non-null. parseField must leave the parser on the last token of the
 * value it read, so that parse's skipChildren and nextToken resume at the next key.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataMarkItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; all shared state is the static nested mappers below, so behaviour
 * depends only on the parser or generator passed in and on those mappers.
 */
public final class VodContentDetailResp$$JsonObjectMapper extends JsonMapper<VodContentDetailResp> {

  /**
   * Each nested mapper is looked up once, when this class is initialised, through
   * LoganSquare.mapperFor and then reused by every parse and serialize call. This one reads and
   * writes the single object under the key multiSeriesUnlockInfo.
   */
  private static final JsonMapper<MultiSeriesUnlockInfo> MULTI_SERIES_UNLOCK_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MultiSeriesUnlockInfo.class);
  /**
   * Used only for the single object under the key response, in both directions.
   */
  private static final JsonMapper<ResponseInfo> RESPONSE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseInfo.class);
  /**
   * Handles each element of the markCorner list; the type comes from the homepage entity package
   * rather than this one.
   */
  private static final JsonMapper<DataMarkCorner> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkCorner.class);
  /**
   * Handles elements of productPackageVipId, which is a different key and element type from
   * package_vip_id.
   */
  private static final JsonMapper<ProductVipIdItem> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_PRODUCTVIPIDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductVipIdItem.class);
  /**
   * Shared by three list keys, clip_videos, tidbitsVideos and videos, so any change to
   * VideoSourceItem's JSON shape affects all three lists at once.
   */
  private static final JsonMapper<VodContentDetailResp.VideoSourceItem> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIDEOSOURCEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.VideoSourceItem.class);
  /**
   * Handles each element of the markArray list.
   */
  private static final JsonMapper<DataMarkItem> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkItem.class);
  /**
   * Handles elements of package_vip_id; not to be confused with the ProductVipIdItem mapper used
   * for productPackageVipId.
   */
  private static final JsonMapper<VodContentDetailResp.PackageVipId> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_PACKAGEVIPID__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.PackageVipId.class);
  /**
   * Handles each element of the fee_detail list.
   */
  private static final JsonMapper<VodContentDetailResp.FeeDetail> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_FEEDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.FeeDetail.class);
  /**
   * Reads and writes the single nested object under tpp_info.
   */
  private static final JsonMapper<VodContentDetailResp.TppInfo> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_TPPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.TppInfo.class);
  /**
   * Reads and writes the single nested object under replaceToInfo.
   */
  private static final JsonMapper<ReplaceToInfo> REPLACE_TO_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReplaceToInfo.class);
  /**
   * Despite its element type name, this mapper is used for the list under the key
   * vender_aggr_info.
   */
  private static final JsonMapper<VodContentDetailResp.LanguageInfo> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_LANGUAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.LanguageInfo.class);
  /**
   * Handles each element of the vipzones list.
   */
  private static final JsonMapper<VodContentDetailResp.Vipzone> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIPZONE__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.Vipzone.class);

  @Override
  public VodContentDetailResp parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so for non-object input it is simply
    // discarded and null is returned.
    VodContentDetailResp instance = new VodContentDetailResp();
    // A freshly created parser has no current token until nextToken is called. When another mapper
    // calls parse for a nested value, the parser already sits on that value's token, so no advance
    // happens and that token is examined.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a number, a string or an array, gives
    // null rather than a partly filled instance. skipChildren moves past an array's contents so
    // the caller's stream stays aligned; for a scalar it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The loop stops on this object's own closing brace,
    // leaving the parser on END_OBJECT as an enclosing mapper expects.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The key must be read before advancing, because after nextToken the current token is the
      // value and no longer the name.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // parseField receives the parser positioned on the value's first token: a scalar,
      // START_ARRAY or START_OBJECT.
      parseField(instance, fieldName, jsonParser);
      // For keys parseField does not recognise whose value is an object or array, this jumps to
      // the matching close so nested keys are not taken for this object's keys. For example,
      // {"x":{"title":"a"},"title":"b"} sets title to "b" only. For handled arrays and objects the
      // parser is already on the closing token, and for scalars nothing is skipped.
      jsonParser.skipChildren();
    }
    // Keys that did not appear keep whatever new VodContentDetailResp() gave them; when a key
    // appears twice, the later value overwrites the earlier one.
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Reads a JSON array into a new list of strings. getValueAsString(null) gives null for a JSON
    // null and the text form of a number or boolean, so ["A", 3, null] becomes ["A", "3", null].
    if ("actor".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.actor = collection1;
      } else {
        instance.actor = null;
      }
    } else if ("actor_id_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection2 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long item2;
          // Nulls are checked explicitly because getValueAsLong turns a null token into 0. With
          // this check, [5, null, "7"] becomes [5, null, 7], while a non-numeric string such as
          // "x" still becomes 0.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            item2 = null;
          } else {
            item2 = jsonParser.getValueAsLong();
          }
          collection2.add(item2);
        }
        // The list replaces any earlier value, so a repeated key leaves only the last array's
        // entries.
        instance.actor_id_list = collection2;
      } else {
        instance.actor_id_list = null;
      }
    } else if ("advancedCashier".equals(fieldName)) {
      // A string key. An object or array sent here gives null through the default argument, and
      // parse's skipChildren then steps over its contents.
      instance.advancedCashier = jsonParser.getValueAsString(null);
    } else if ("aiQualityMode".equals(fieldName)) {
      // getValueAsInt never yields null: a JSON null or a missing number becomes 0, true becomes
      // 1, "12" becomes 12 and "abc" becomes 0.
      instance.aiQualityMode = jsonParser.getValueAsInt();
    } else if ("ai_quality_film_level".equals(fieldName)) {
      instance.ai_quality_film_level = jsonParser.getValueAsInt();
    } else if ("backGroundPic".equals(fieldName)) {
      instance.backGroundPic = jsonParser.getValueAsString(null);
    } else if ("bigIpBgColorBottom".equals(fieldName)) {
      instance.bigIpBgColorBottom = jsonParser.getValueAsString(null);
    } else if ("bigIpBgColorTopLeft".equals(fieldName)) {
      instance.bigIpBgColorTopLeft = jsonParser.getValueAsString(null);
    } else if ("bigIpBgImageTopLeft".equals(fieldName)) {
      instance.bigIpBgImageTopLeft = jsonParser.getValueAsString(null);
    } else if ("bigipBackgroundImage".equals(fieldName)) {
      instance.bigipBackgroundImage = jsonParser.getValueAsString(null);
    } else if ("bigipLoadingImage".equals(fieldName)) {
      instance.bigipLoadingImage = jsonParser.getValueAsString(null);
    } else if ("bigipTitleImage".equals(fieldName)) {
      instance.bigipTitleImage = jsonParser.getValueAsString(null);
    } else if ("button_name".equals(fieldName)) {
      instance.button_name = jsonParser.getValueAsString(null);
    } else if ("buyType".equals(fieldName)) {
      // buyType uses the same int coercion as aiQualityMode, so a JSON null arrives as 0 and
      // cannot be told apart from a real 0.
      instance.buyType = jsonParser.getValueAsInt();
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("category_id".equals(fieldName)) {
      // category_id is numeric while category above is a string. For example, "category_id":"15"
      // is stored as 15.
      instance.category_id = jsonParser.getValueAsInt();
    } else if ("child_category".equals(fieldName)) {
      // child_category is a list, but child_category_ids below is one string, so an array sent
      // under child_category_ids ends up null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item3;
          item3 = jsonParser.getValueAsString(null);
          collection3.add(item3);
        }
        instance.child_category = collection3;
      } else {
        instance.child_category = null;
      }
    } else if ("child_category_ids".equals(fieldName)) {
      instance.child_category_ids = jsonParser.getValueAsString(null);
    } else if ("clip_page_info".equals(fieldName)) {
      // Same string-list handling as actor: non-array values give null, and element nulls are kept
      // in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection4 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item4;
          item4 = jsonParser.getValueAsString(null);
          collection4.add(item4);
        }
        instance.clip_page_info = collection4;
      } else {
        instance.clip_page_info = null;
      }
    } else if ("clip_video_total".equals(fieldName)) {
      // Stored independently of clip_videos; nothing here checks that this count matches the
      // list's size.
      instance.clip_video_total = jsonParser.getValueAsInt();
    } else if ("clip_videos".equals(fieldName)) {
      // Each element is passed to the shared VideoSourceItem mapper with the parser on the
      // element's first token. That mapper must consume the element through its closing token so
      // the next nextToken lands on the following element or on END_ARRAY.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.VideoSourceItem> collection5 = new ArrayList<VodContentDetailResp.VideoSourceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.VideoSourceItem item5;
          item5 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIDEOSOURCEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(item5);
        }
        instance.clip_videos = collection5;
      } else {
        instance.clip_videos = null;
      }
    } else if ("console_update_tip".equals(fieldName)) {
      instance.console_update_tip = jsonParser.getValueAsString(null);
    } else if ("copyrightUrl".equals(fieldName)) {
      instance.copyrightUrl = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("country_new".equals(fieldName)) {
      instance.country_new = jsonParser.getValueAsString(null);
    } else if ("coupon".equals(fieldName)) {
      // coupon and the int keys after it use getValueAsInt, so any non-numeric value falls back to
      // 0.
      instance.coupon = jsonParser.getValueAsInt();
    } else if ("current".equals(fieldName)) {
      instance.current = jsonParser.getValueAsInt();
    } else if ("default_play_source".equals(fieldName)) {
      instance.default_play_source = jsonParser.getValueAsInt();
    } else if ("definition".equals(fieldName)) {
      instance.definition = jsonParser.getValueAsString(null);
    } else if ("director".equals(fieldName)) {
      // Same string-list handling as actor; a non-array value leaves director null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection7 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item7;
          item7 = jsonParser.getValueAsString(null);
          collection7.add(item7);
        }
        instance.director = collection7;
      } else {
        instance.director = null;
      }
    } else if ("director_id_list".equals(fieldName)) {
      // Same null-preserving long list as actor_id_list: [9, null] becomes [9, null], not [9, 0].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection8 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long item8;
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            item8 = null;
          } else {
            item8 = jsonParser.getValueAsLong();
          }
          collection8.add(item8);
        }
        instance.director_id_list = collection8;
      } else {
        instance.director_id_list = null;
      }
    } else if ("display_template".equals(fieldName)) {
      instance.display_template = jsonParser.getValueAsInt();
    } else if ("dolbyFeatures".equals(fieldName)) {
      // dolbyFeatures is read as plain strings; numbers inside it are kept as their text, so [1]
      // becomes ["1"].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection9 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item9;
          item9 = jsonParser.getValueAsString(null);
          collection9.add(item9);
        }
        instance.dolbyFeatures = collection9;
      } else {
        instance.dolbyFeatures = null;
      }
    } else if ("douban_rate".equals(fieldName)) {
      // Stored as text, so a numeric score such as 8.5 becomes "8.5" rather than a number.
      instance.douban_rate = jsonParser.getValueAsString(null);
    } else if ("drm".equals(fieldName)) {
      instance.drm = jsonParser.getValueAsInt();
    } else if ("fastForwardFlagColor".equals(fieldName)) {
      instance.fastForwardFlagColor = jsonParser.getValueAsString(null);
    } else if ("featureFilmsCount".equals(fieldName)) {
      instance.featureFilmsCount = jsonParser.getValueAsInt();
    } else if ("fee_detail".equals(fieldName)) {
      // Each fee element is read by the FeeDetail mapper. The list keeps whatever that mapper
      // returns for an element, which is added without a null check.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.FeeDetail> collection10 = new ArrayList<VodContentDetailResp.FeeDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.FeeDetail item10;
          item10 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_FEEDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
          collection10.add(item10);
        }
        instance.fee_detail = collection10;
      } else {
        instance.fee_detail = null;
      }
    } else if ("free_page_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection11 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item11;
          item11 = jsonParser.getValueAsString(null);
          collection11.add(item11);
        }
        instance.free_page_info = collection11;
      } else {
        instance.free_page_info = null;
      }
    } else if ("giftEndTime".equals(fieldName)) {
      // Read as a long, so values beyond int range, such as 5000000000, survive intact, which
      // getValueAsInt could not guarantee.
      instance.giftEndTime = jsonParser.getValueAsLong();
    } else if ("giftId".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsString(null);
    } else if ("giftStartTime".equals(fieldName)) {
      instance.giftStartTime = jsonParser.getValueAsLong();
    } else if ("hasMusicData".equals(fieldName)) {
      // Kept as a string even though it reads like a flag: a JSON true arrives as "true".
      instance.hasMusicData = jsonParser.getValueAsString(null);
    } else if ("hasPrePurchaseTrailerProgram".equals(fieldName)) {
      instance.hasPrePurchaseTrailerProgram = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // id is a string, so a numeric id 123 is stored as "123".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("image_icon_url".equals(fieldName)) {
      instance.image_icon_url = jsonParser.getValueAsString(null);
    } else if ("image_post_url".equals(fieldName)) {
      instance.image_post_url = jsonParser.getValueAsString(null);
    } else if ("image_rec_url".equals(fieldName)) {
      instance.image_rec_url = jsonParser.getValueAsString(null);
    } else if ("immersive".equals(fieldName)) {
      instance.immersive = jsonParser.getValueAsString(null);
    } else if ("isAdvanced".equals(fieldName)) {
      instance.isAdvanced = jsonParser.getValueAsInt();
    } else if ("isDerivedVideo".equals(fieldName)) {
      instance.isDerivedVideo = jsonParser.getValueAsInt();
    } else if ("isDts".equals(fieldName)) {
      instance.isDts = jsonParser.getValueAsInt();
    } else if ("isMultiVip".equals(fieldName)) {
      // The only boolean key. getValueAsBoolean gives true for JSON true, a non-zero integer or
      // the string "true", and false for null, 0 or anything else.
      instance.isMultiVip = jsonParser.getValueAsBoolean();
    } else if ("isTheaterTicket".equals(fieldName)) {
      instance.isTheaterTicket = jsonParser.getValueAsInt();
    } else if ("isVipTrailer".equals(fieldName)) {
      // Unlike the int is_ flags around it, isVipTrailer is kept as a string, so 1 arrives as "1".
      instance.isVipTrailer = jsonParser.getValueAsString(null);
    } else if ("is_4k".equals(fieldName)) {
      instance.is_4k = jsonParser.getValueAsInt();
    } else if ("is_clip".equals(fieldName)) {
      instance.is_clip = jsonParser.getValueAsInt();
    } else if ("is_collected".equals(fieldName)) {
      // Also a string, unlike neighbouring is_ keys: false arrives as "false".
      instance.is_collected = jsonParser.getValueAsString(null);
    } else if ("is_discount".equals(fieldName)) {
      instance.is_discount = jsonParser.getValueAsInt();
    } else if ("is_fee".equals(fieldName)) {
      instance.is_fee = jsonParser.getValueAsInt();
    } else if ("is_himax".equals(fieldName)) {
      instance.is_himax = jsonParser.getValueAsInt();
    } else if ("is_limitFree".equals(fieldName)) {
      instance.is_limitFree = jsonParser.getValueAsInt();
    } else if ("is_new".equals(fieldName)) {
      instance.is_new = jsonParser.getValueAsInt();
    } else if ("is_point_fee".equals(fieldName)) {
      instance.is_point_fee = jsonParser.getValueAsInt();
    } else if ("is_presale".equals(fieldName)) {
      instance.is_presale = jsonParser.getValueAsInt();
    } else if ("is_series".equals(fieldName)) {
      // is_series uses int coercion, so true arrives as 1 and false as 0.
      instance.is_series = jsonParser.getValueAsInt();
    } else if ("jumpParam".equals(fieldName)) {
      instance.jumpParam = jsonParser.getValueAsString(null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("latestVideoId".equals(fieldName)) {
      instance.latestVideoId = jsonParser.getValueAsString(null);
    } else if ("markArray".equals(fieldName)) {
      // Elements are read by the DataMarkItem mapper from the homepage package.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataMarkItem> collection15 = new ArrayList<DataMarkItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMarkItem item15;
          item15 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection15.add(item15);
        }
        instance.markArray = collection15;
      } else {
        instance.markArray = null;
      }
    } else if ("markCorner".equals(fieldName)) {
      // Elements are read by the DataMarkCorner mapper; the layout matches markArray but with a
      // different element type.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataMarkCorner> collection16 = new ArrayList<DataMarkCorner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMarkCorner item16;
          item16 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection16.add(item16);
        }
        instance.markCorner = collection16;
      } else {
        instance.markCorner = null;
      }
    } else if ("md5Value".equals(fieldName)) {
      // Stored exactly as received; no hashing or checking happens here.
      instance.md5Value = jsonParser.getValueAsString(null);
    } else if ("media_price".equals(fieldName)) {
      instance.media_price = jsonParser.getValueAsInt();
    } else if ("mtype".equals(fieldName)) {
      instance.mtype = jsonParser.getValueAsInt();
    } else if ("multiSeriesUnlockInfo".equals(fieldName)) {
      // A single nested object. The parser is already on the value's token, and since that token
      // is non-null, the nested mapper's parse examines it directly instead of advancing first.
      instance.multiSeriesUnlockInfo = MULTI_SERIES_UNLOCK_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("musicRelatedIp".equals(fieldName)) {
      instance.musicRelatedIp = jsonParser.getValueAsString(null);
    } else if ("origin_name".equals(fieldName)) {
      instance.origin_name = jsonParser.getValueAsString(null);
    } else if ("packageExpireAdvanceEnable".equals(fieldName)) {
      instance.packageExpireAdvanceEnable = jsonParser.getValueAsInt();
    } else if ("package_vip_id".equals(fieldName)) {
      // package_vip_id elements are PackageVipId, nested in VodContentDetailResp, not the
      // ProductVipIdItem used by productPackageVipId below.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.PackageVipId> collection18 = new ArrayList<VodContentDetailResp.PackageVipId>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.PackageVipId item18;
          item18 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_PACKAGEVIPID__JSONOBJECTMAPPER.parse(jsonParser);
          collection18.add(item18);
        }
        instance.package_vip_id = collection18;
      } else {
        instance.package_vip_id = null;
      }
    } else if ("preFreeCount".equals(fieldName)) {
      instance.preFreeCount = jsonParser.getValueAsInt();
    } else if ("prePurchaseFlag".equals(fieldName)) {
      instance.prePurchaseFlag = jsonParser.getValueAsString(null);
    } else if ("prePurchasePlayerTips".equals(fieldName)) {
      instance.prePurchasePlayerTips = jsonParser.getValueAsString(null);
    } else if ("prePurchasePlayerTipsPic".equals(fieldName)) {
      instance.prePurchasePlayerTipsPic = jsonParser.getValueAsString(null);
    } else if ("prePurchaseTips".equals(fieldName)) {
      instance.prePurchaseTips = jsonParser.getValueAsString(null);
    } else if ("productPackageVipId".equals(fieldName)) {
      // Read with the ProductVipIdItem mapper; a non-array value leaves productPackageVipId null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProductVipIdItem> collection20 = new ArrayList<ProductVipIdItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProductVipIdItem item20;
          item20 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_PRODUCTVIPIDITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection20.add(item20);
        }
        instance.productPackageVipId = collection20;
      } else {
        instance.productPackageVipId = null;
      }
    } else if ("progressBarColorEnd".equals(fieldName)) {
      instance.progressBarColorEnd = jsonParser.getValueAsString(null);
    } else if ("progressBarColorStart".equals(fieldName)) {
      instance.progressBarColorStart = jsonParser.getValueAsString(null);
    } else if ("progressPointPicture".equals(fieldName)) {
      instance.progressPointPicture = jsonParser.getValueAsString(null);
    } else if ("pubdate".equals(fieldName)) {
      instance.pubdate = jsonParser.getValueAsString(null);
    } else if ("rate".equals(fieldName)) {
      // rate is text like douban_rate, so 7 becomes "7".
      instance.rate = jsonParser.getValueAsString(null);
    } else if ("replaceToInfo".equals(fieldName)) {
      // A single nested object read from the current value token by the ReplaceToInfo mapper.
      instance.replaceToInfo = REPLACE_TO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("response".equals(fieldName)) {
      // The nested response object is read the same way as replaceToInfo, by its own mapper.
      instance.response = RESPONSE_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // Read as a long, with the same coercion as giftEndTime: a JSON null becomes 0.
      instance.resultCode = jsonParser.getValueAsLong();
    } else if ("rows".equals(fieldName)) {
      instance.rows = jsonParser.getValueAsInt();
    } else if ("second_vender".equals(fieldName)) {
      instance.second_vender = jsonParser.getValueAsString(null);
    } else if ("serial".equals(fieldName)) {
      instance.serial = jsonParser.getValueAsString(null);
    } else if ("show_detail".equals(fieldName)) {
      instance.show_detail = jsonParser.getValueAsInt();
    } else if ("show_horizontal_image".equals(fieldName)) {
      instance.show_horizontal_image = jsonParser.getValueAsInt();
    } else if ("signatureServer".equals(fieldName)) {
      instance.signatureServer = jsonParser.getValueAsString(null);
    } else if ("sort".equals(fieldName)) {
      instance.sort = jsonParser.getValueAsInt();
    } else if ("sportsUpdateTime".equals(fieldName)) {
      instance.sportsUpdateTime = jsonParser.getValueAsString(null);
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("subscribeTime".equals(fieldName)) {
      // A long like giftStartTime; a string such as "42" is parsed to 42.
      instance.subscribeTime = jsonParser.getValueAsLong();
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("supportCrossVip".equals(fieldName)) {
      instance.supportCrossVip = jsonParser.getValueAsInt();
    } else if ("tidbitsVideos".equals(fieldName)) {
      // tidbitsVideos shares the VideoSourceItem mapper with clip_videos and videos.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.VideoSourceItem> collection21 = new ArrayList<VodContentDetailResp.VideoSourceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.VideoSourceItem item21;
          item21 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIDEOSOURCEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection21.add(item21);
        }
        instance.tidbitsVideos = collection21;
      } else {
        instance.tidbitsVideos = null;
      }
    } else if ("tidbits_page_info".equals(fieldName)) {
      // Same string-list handling; page info entries are kept as text, whatever their JSON type.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection22 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item22;
          item22 = jsonParser.getValueAsString(null);
          collection22.add(item22);
        }
        instance.tidbits_page_info = collection22;
      } else {
        instance.tidbits_page_info = null;
      }
    } else if ("tidbits_video_total".equals(fieldName)) {
      instance.tidbits_video_total = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("title_image_url".equals(fieldName)) {
      instance.title_image_url = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("tpp_info".equals(fieldName)) {
      // tpp_info is a single object handled by the TppInfo mapper.
      instance.tpp_info = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_TPPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("updateButton".equals(fieldName)) {
      instance.updateButton = jsonParser.getValueAsInt();
    } else if ("updateMark".equals(fieldName)) {
      instance.updateMark = jsonParser.getValueAsString(null);
    } else if ("updateMarkCalenderPic".equals(fieldName)) {
      instance.updateMarkCalenderPic = jsonParser.getValueAsString(null);
    } else if ("updateMarkDetail".equals(fieldName)) {
      instance.updateMarkDetail = jsonParser.getValueAsString(null);
    } else if ("updateTabTitle".equals(fieldName)) {
      instance.updateTabTitle = jsonParser.getValueAsString(null);
    } else if ("vender_aggr_info".equals(fieldName)) {
      // The list under vender_aggr_info holds LanguageInfo elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.LanguageInfo> collection23 = new ArrayList<VodContentDetailResp.LanguageInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.LanguageInfo item23;
          item23 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_LANGUAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection23.add(item23);
        }
        instance.vender_aggr_info = collection23;
      } else {
        instance.vender_aggr_info = null;
      }
    } else if ("vender_id".equals(fieldName)) {
      instance.vender_id = jsonParser.getValueAsInt();
    } else if ("videoGiftBag".equals(fieldName)) {
      instance.videoGiftBag = jsonParser.getValueAsInt();
    } else if ("video_page_info".equals(fieldName)) {
      // Same string-list handling as clip_page_info and tidbits_page_info.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection24 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item24;
          item24 = jsonParser.getValueAsString(null);
          collection24.add(item24);
        }
        instance.video_page_info = collection24;
      } else {
        instance.video_page_info = null;
      }
    } else if ("video_total".equals(fieldName)) {
      // Like clip_video_total, this count is not compared with the size of videos.
      instance.video_total = jsonParser.getValueAsInt();
    } else if ("videos".equals(fieldName)) {
      // The main videos list, read element by element with the shared VideoSourceItem mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.VideoSourceItem> collection25 = new ArrayList<VodContentDetailResp.VideoSourceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.VideoSourceItem item25;
          item25 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIDEOSOURCEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection25.add(item25);
        }
        instance.videos = collection25;
      } else {
        instance.videos = null;
      }
    } else if ("vipzones".equals(fieldName)) {
      // This is the last recognised key; there is no final else, so unknown keys leave the
      // instance untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.Vipzone> collection26 = new ArrayList<VodContentDetailResp.Vipzone>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.Vipzone item26;
          item26 = COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIPZONE__JSONOBJECTMAPPER.parse(jsonParser);
          collection26.add(item26);
        }
        instance.vipzones = collection26;
      } else {
        instance.vipzones = null;
      }
    }
  }

  @Override
  public void serialize(VodContentDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the key entirely and an empty list writes "actor":[]. Null entries are
    // skipped, so ["A", null, "B"] is written as ["A","B"], although parse would have kept the
    // null.
    List<String> lslocalActor = object.actor;
    if (lslocalActor != null) {
      jsonGenerator.writeFieldName("actor");
      jsonGenerator.writeStartArray();
      for (String object1 : lslocalActor) {
        if (object1 != null) {
          jsonGenerator.writeString(object1);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Because nulls are dropped here but kept by parseField, [5, null, 7] read in is written back
    // as [5,7], one element shorter.
    List<Long> lslocalActor_id_list = object.actor_id_list;
    if (lslocalActor_id_list != null) {
      jsonGenerator.writeFieldName("actor_id_list");
      jsonGenerator.writeStartArray();

      for (Long object2 : lslocalActor_id_list) {
        if (object2 != null) {
          jsonGenerator.writeNumber(object2);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Null strings are omitted rather than written as JSON null; reading the output back leaves
    // such a field at the constructor's value.
    if (object.advancedCashier != null) {
      jsonGenerator.writeStringField("advancedCashier", object.advancedCashier);
    }
    // Number fields are written unconditionally, so a value that was 0 because its key was absent
    // comes back out as an explicit 0.
    jsonGenerator.writeNumberField("aiQualityMode", object.aiQualityMode);
    jsonGenerator.writeNumberField("ai_quality_film_level", object.ai_quality_film_level);
    if (object.backGroundPic != null) {
      jsonGenerator.writeStringField("backGroundPic", object.backGroundPic);
    }
    if (object.bigIpBgColorBottom != null) {
      jsonGenerator.writeStringField("bigIpBgColorBottom", object.bigIpBgColorBottom);
    }
    if (object.bigIpBgColorTopLeft != null) {
      jsonGenerator.writeStringField("bigIpBgColorTopLeft", object.bigIpBgColorTopLeft);
    }
    if (object.bigIpBgImageTopLeft != null) {
      jsonGenerator.writeStringField("bigIpBgImageTopLeft", object.bigIpBgImageTopLeft);
    }
    if (object.bigipBackgroundImage != null) {
      jsonGenerator.writeStringField("bigipBackgroundImage", object.bigipBackgroundImage);
    }
    if (object.bigipLoadingImage != null) {
      jsonGenerator.writeStringField("bigipLoadingImage", object.bigipLoadingImage);
    }
    if (object.bigipTitleImage != null) {
      jsonGenerator.writeStringField("bigipTitleImage", object.bigipTitleImage);
    }
    if (object.button_name != null) {
      jsonGenerator.writeStringField("button_name", object.button_name);
    }
    jsonGenerator.writeNumberField("buyType", object.buyType);
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    // category_id is written as a number even if it was received as the string "15".
    jsonGenerator.writeNumberField("category_id", object.category_id);
    // Same list rules as actor: null omits the key and null entries are skipped.
    List<String> lslocalChild_category = object.child_category;
    if (lslocalChild_category != null) {
      jsonGenerator.writeFieldName("child_category");
      jsonGenerator.writeStartArray();
      for (String object3 : lslocalChild_category) {
        if (object3 != null) {
          jsonGenerator.writeString(object3);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // child_category_ids is written as one string field, matching how it was read.
    if (object.child_category_ids != null) {
      jsonGenerator.writeStringField("child_category_ids", object.child_category_ids);
    }

    List<String> lslocalClip_page_info = object.clip_page_info;
    if (lslocalClip_page_info != null) {
      jsonGenerator.writeFieldName("clip_page_info");
      jsonGenerator.writeStartArray();
      for (String object4 : lslocalClip_page_info) {
        if (object4 != null) {
          jsonGenerator.writeString(object4);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written whether or not clip_videos is present.
    jsonGenerator.writeNumberField("clip_video_total", object.clip_video_total);
    // Each non-null element is written as its own object by the shared mapper, inside a single
    // JSON array.
    List<VodContentDetailResp.VideoSourceItem> lslocalClip_videos = object.clip_videos;
    if (lslocalClip_videos != null) {
      jsonGenerator.writeFieldName("clip_videos");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.VideoSourceItem object5 : lslocalClip_videos) {
        if (object5 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIDEOSOURCEITEM__JSONOBJECTMAPPER.serialize(object5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.console_update_tip != null) {
      jsonGenerator.writeStringField("console_update_tip", object.console_update_tip);
    }
    if (object.copyrightUrl != null) {
      jsonGenerator.writeStringField("copyrightUrl", object.copyrightUrl);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    if (object.country_new != null) {
      jsonGenerator.writeStringField("country_new", object.country_new);
    }
    // coupon and the counters after it are emitted on every call, even when zero.
    jsonGenerator.writeNumberField("coupon", object.coupon);
    jsonGenerator.writeNumberField("current", object.current);
    jsonGenerator.writeNumberField("default_play_source", object.default_play_source);
    if (object.definition != null) {
      jsonGenerator.writeStringField("definition", object.definition);
    }
    // Writes the director names; a null list omits the key.
    List<String> lslocalDirector = object.director;
    if (lslocalDirector != null) {
      jsonGenerator.writeFieldName("director");
      jsonGenerator.writeStartArray();
      for (String object6 : lslocalDirector) {
        if (object6 != null) {
          jsonGenerator.writeString(object6);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Null ids are dropped here, as in actor_id_list, so the written array can be shorter than the
    // list.
    List<Long> lslocalDirector_id_list = object.director_id_list;
    if (lslocalDirector_id_list != null) {
      jsonGenerator.writeFieldName("director_id_list");
      jsonGenerator.writeStartArray();
      for (Long object7 : lslocalDirector_id_list) {
        if (object7 != null) {
          jsonGenerator.writeNumber(object7);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("display_template", object.display_template);
    // dolbyFeatures follows the same string-list rules.
    List<String> lslocaldolbyFeatures = object.dolbyFeatures;
    if (lslocaldolbyFeatures != null) {
      jsonGenerator.writeFieldName("dolbyFeatures");
      jsonGenerator.writeStartArray();
      for (String object8 : lslocaldolbyFeatures) {
        if (object8 != null) {
          jsonGenerator.writeString(object8);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.douban_rate != null) {
      jsonGenerator.writeStringField("douban_rate", object.douban_rate);
    }
    // drm is written as a number even if it was received as a string.
    jsonGenerator.writeNumberField("drm", object.drm);
    if (object.fastForwardFlagColor != null) {
      jsonGenerator.writeStringField("fastForwardFlagColor", object.fastForwardFlagColor);
    }
    jsonGenerator.writeNumberField("featureFilmsCount", object.featureFilmsCount);
    // Each non-null fee element is written by the FeeDetail mapper with its own braces.
    List<VodContentDetailResp.FeeDetail> lslocalfee_detail = object.fee_detail;
    if (lslocalfee_detail != null) {
      jsonGenerator.writeFieldName("fee_detail");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.FeeDetail object9 : lslocalfee_detail) {
        if (object9 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_FEEDETAIL__JSONOBJECTMAPPER.serialize(object9, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // free_page_info follows the same string-list rules.
    List<String> lslocalfree_page_info = object.free_page_info;
    if (lslocalfree_page_info != null) {
      jsonGenerator.writeFieldName("free_page_info");
      jsonGenerator.writeStartArray();
      for (String object10 : lslocalfree_page_info) {
        if (object10 != null) {
          jsonGenerator.writeString(object10);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written as a long number, so 5000000000 survives the round trip.
    jsonGenerator.writeNumberField("giftEndTime", object.giftEndTime);
    if (object.giftId != null) {
      jsonGenerator.writeStringField("giftId", object.giftId);
    }
    jsonGenerator.writeNumberField("giftStartTime", object.giftStartTime);
    if (object.hasMusicData != null) {
      jsonGenerator.writeStringField("hasMusicData", object.hasMusicData);
    }
    jsonGenerator.writeNumberField("hasPrePurchaseTrailerProgram", object.hasPrePurchaseTrailerProgram);
    // id was stored as a string, so an id received as 123 is written as "123".
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.image_icon_url != null) {
      jsonGenerator.writeStringField("image_icon_url", object.image_icon_url);
    }
    if (object.image_post_url != null) {
      jsonGenerator.writeStringField("image_post_url", object.image_post_url);
    }
    if (object.image_rec_url != null) {
      jsonGenerator.writeStringField("image_rec_url", object.image_rec_url);
    }
    if (object.immersive != null) {
      jsonGenerator.writeStringField("immersive", object.immersive);
    }
    jsonGenerator.writeNumberField("isAdvanced", object.isAdvanced);
    jsonGenerator.writeNumberField("isDerivedVideo", object.isDerivedVideo);
    jsonGenerator.writeNumberField("isDts", object.isDts);
    // Always written as true or false; input of 1 or "true" comes back out as the boolean true.
    jsonGenerator.writeBooleanField("isMultiVip", object.isMultiVip);
    jsonGenerator.writeNumberField("isTheaterTicket", object.isTheaterTicket);
    // isVipTrailer was kept as text, so it is written back as a string.
    if (object.isVipTrailer != null) {
      jsonGenerator.writeStringField("isVipTrailer", object.isVipTrailer);
    }
    jsonGenerator.writeNumberField("is_4k", object.is_4k);
    jsonGenerator.writeNumberField("is_clip", object.is_clip);
    if (object.is_collected != null) {
      jsonGenerator.writeStringField("is_collected", object.is_collected);
    }
    jsonGenerator.writeNumberField("is_discount", object.is_discount);
    jsonGenerator.writeNumberField("is_fee", object.is_fee);
    jsonGenerator.writeNumberField("is_himax", object.is_himax);
    jsonGenerator.writeNumberField("is_limitFree", object.is_limitFree);
    jsonGenerator.writeNumberField("is_new", object.is_new);
    jsonGenerator.writeNumberField("is_point_fee", object.is_point_fee);
    jsonGenerator.writeNumberField("is_presale", object.is_presale);
    jsonGenerator.writeNumberField("is_series", object.is_series);
    if (object.jumpParam != null) {
      jsonGenerator.writeStringField("jumpParam", object.jumpParam);
    }
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.latestVideoId != null) {
      jsonGenerator.writeStringField("latestVideoId", object.latestVideoId);
    }
    // markArray elements are written by the DataMarkItem mapper; null elements are dropped.
    List<DataMarkItem> lslocalmarkArray = object.markArray;
    if (lslocalmarkArray != null) {
      jsonGenerator.writeFieldName("markArray");
      jsonGenerator.writeStartArray();
      for (DataMarkItem object15 : lslocalmarkArray) {
        if (object15 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKITEM__JSONOBJECTMAPPER.serialize(object15, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // markCorner elements are written by the DataMarkCorner mapper.
    List<DataMarkCorner> lslocalmarkCorner = object.markCorner;
    if (lslocalmarkCorner != null) {
      jsonGenerator.writeFieldName("markCorner");
      jsonGenerator.writeStartArray();
      for (DataMarkCorner object16 : lslocalmarkCorner) {
        if (object16 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.serialize(object16, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.md5Value != null) {
      jsonGenerator.writeStringField("md5Value", object.md5Value);
    }
    jsonGenerator.writeNumberField("media_price", object.media_price);
    jsonGenerator.writeNumberField("mtype", object.mtype);
    // The key is written here and the nested mapper, called with true, supplies the braces. A null
    // field omits both the key and the object.
    if (object.multiSeriesUnlockInfo != null) {
      jsonGenerator.writeFieldName("multiSeriesUnlockInfo");
      MULTI_SERIES_UNLOCK_INFO__JSONOBJECTMAPPER.serialize(object.multiSeriesUnlockInfo, jsonGenerator, true);
    }
    if (object.musicRelatedIp != null) {
      jsonGenerator.writeStringField("musicRelatedIp", object.musicRelatedIp);
    }
    if (object.origin_name != null) {
      jsonGenerator.writeStringField("origin_name", object.origin_name);
    }
    jsonGenerator.writeNumberField("packageExpireAdvanceEnable", object.packageExpireAdvanceEnable);
    // Written with the PackageVipId mapper; null entries are skipped.
    List<VodContentDetailResp.PackageVipId> lslocalpackage_vip_id = object.package_vip_id;
    if (lslocalpackage_vip_id != null) {
      jsonGenerator.writeFieldName("package_vip_id");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.PackageVipId object17 : lslocalpackage_vip_id) {
        if (object17 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_PACKAGEVIPID__JSONOBJECTMAPPER.serialize(object17, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("preFreeCount", object.preFreeCount);
    if (object.prePurchaseFlag != null) {
      jsonGenerator.writeStringField("prePurchaseFlag", object.prePurchaseFlag);
    }
    if (object.prePurchasePlayerTips != null) {
      jsonGenerator.writeStringField("prePurchasePlayerTips", object.prePurchasePlayerTips);
    }
    if (object.prePurchasePlayerTipsPic != null) {
      jsonGenerator.writeStringField("prePurchasePlayerTipsPic", object.prePurchasePlayerTipsPic);
    }
    if (object.prePurchaseTips != null) {
      jsonGenerator.writeStringField("prePurchaseTips", object.prePurchaseTips);
    }
    // Written with the ProductVipIdItem mapper; a null list omits the key.
    List<ProductVipIdItem> lslocalproductPackageVipId = object.productPackageVipId;
    if (lslocalproductPackageVipId != null) {
      jsonGenerator.writeFieldName("productPackageVipId");
      jsonGenerator.writeStartArray();
      for (ProductVipIdItem object20 : lslocalproductPackageVipId) {
        if (object20 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_PRODUCTVIPIDITEM__JSONOBJECTMAPPER.serialize(object20, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.progressBarColorEnd != null) {
      jsonGenerator.writeStringField("progressBarColorEnd", object.progressBarColorEnd);
    }
    if (object.progressBarColorStart != null) {
      jsonGenerator.writeStringField("progressBarColorStart", object.progressBarColorStart);
    }
    if (object.progressPointPicture != null) {
      jsonGenerator.writeStringField("progressPointPicture", object.progressPointPicture);
    }
    if (object.pubdate != null) {
      jsonGenerator.writeStringField("pubdate", object.pubdate);
    }
    if (object.rate != null) {
      jsonGenerator.writeStringField("rate", object.rate);
    }
    // replaceToInfo follows the same key-then-object pattern as multiSeriesUnlockInfo.
    if (object.replaceToInfo != null) {
      jsonGenerator.writeFieldName("replaceToInfo");
      REPLACE_TO_INFO__JSONOBJECTMAPPER.serialize(object.replaceToInfo, jsonGenerator, true);
    }
    // response follows the same key-then-object pattern as multiSeriesUnlockInfo.
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      RESPONSE_INFO__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    // resultCode is written as a long number on every call.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("rows", object.rows);
    if (object.second_vender != null) {
      jsonGenerator.writeStringField("second_vender", object.second_vender);
    }
    if (object.serial != null) {
      jsonGenerator.writeStringField("serial", object.serial);
    }
    jsonGenerator.writeNumberField("show_detail", object.show_detail);
    jsonGenerator.writeNumberField("show_horizontal_image", object.show_horizontal_image);
    if (object.signatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.signatureServer);
    }
    jsonGenerator.writeNumberField("sort", object.sort);
    if (object.sportsUpdateTime != null) {
      jsonGenerator.writeStringField("sportsUpdateTime", object.sportsUpdateTime);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    jsonGenerator.writeNumberField("subscribeTime", object.subscribeTime);
    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }
    jsonGenerator.writeNumberField("supportCrossVip", object.supportCrossVip);
    // Shares its element mapper with clip_videos and videos.
    List<VodContentDetailResp.VideoSourceItem> lslocaltidbitsVideos = object.tidbitsVideos;
    if (lslocaltidbitsVideos != null) {
      jsonGenerator.writeFieldName("tidbitsVideos");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.VideoSourceItem object21 : lslocaltidbitsVideos) {
        if (object21 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIDEOSOURCEITEM__JSONOBJECTMAPPER.serialize(object21, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // tidbits_page_info follows the same string-list rules.
    List<String> lslocaltidbits_page_info = object.tidbits_page_info;
    if (lslocaltidbits_page_info != null) {
      jsonGenerator.writeFieldName("tidbits_page_info");
      jsonGenerator.writeStartArray();
      for (String object22 : lslocaltidbits_page_info) {
        if (object22 != null) {
          jsonGenerator.writeString(object22);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("tidbits_video_total", object.tidbits_video_total);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.title_image_url != null) {
      jsonGenerator.writeStringField("title_image_url", object.title_image_url);
    }
    jsonGenerator.writeNumberField("total", object.total);
    // The tpp_info key and its object are written only when the field is non-null.
    if (object.tpp_info != null) {
      jsonGenerator.writeFieldName("tpp_info");
      COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_TPPINFO__JSONOBJECTMAPPER.serialize(object.tpp_info, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("updateButton", object.updateButton);
    if (object.updateMark != null) {
      jsonGenerator.writeStringField("updateMark", object.updateMark);
    }
    if (object.updateMarkCalenderPic != null) {
      jsonGenerator.writeStringField("updateMarkCalenderPic", object.updateMarkCalenderPic);
    }
    if (object.updateMarkDetail != null) {
      jsonGenerator.writeStringField("updateMarkDetail", object.updateMarkDetail);
    }
    if (object.updateTabTitle != null) {
      jsonGenerator.writeStringField("updateTabTitle", object.updateTabTitle);
    }
    // Written under vender_aggr_info with the LanguageInfo mapper.
    List<VodContentDetailResp.LanguageInfo> lslocalvender_aggr_info = object.vender_aggr_info;
    if (lslocalvender_aggr_info != null) {
      jsonGenerator.writeFieldName("vender_aggr_info");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.LanguageInfo object23 : lslocalvender_aggr_info) {
        if (object23 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_LANGUAGEINFO__JSONOBJECTMAPPER.serialize(object23, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("vender_id", object.vender_id);
    jsonGenerator.writeNumberField("videoGiftBag", object.videoGiftBag);
    // video_page_info follows the same string-list rules.
    List<String> lslocalvideo_page_info = object.video_page_info;
    if (lslocalvideo_page_info != null) {
      jsonGenerator.writeFieldName("video_page_info");
      jsonGenerator.writeStartArray();
      for (String object24 : lslocalvideo_page_info) {
        if (object24 != null) {
          jsonGenerator.writeString(object24);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("video_total", object.video_total);
    // The main videos list; null entries are dropped.
    List<VodContentDetailResp.VideoSourceItem> lslocalvideos = object.videos;
    if (lslocalvideos != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.VideoSourceItem object25 : lslocalvideos) {
        if (object25 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIDEOSOURCEITEM__JSONOBJECTMAPPER.serialize(object25, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // vipzones is the last key written, with the Vipzone mapper per element.
    List<VodContentDetailResp.Vipzone> lslocalvipzones = object.vipzones;
    if (lslocalvipzones != null) {
      jsonGenerator.writeFieldName("vipzones");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.Vipzone object26 : lslocalvipzones) {
        if (object26 != null) {
          COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_VODCONTENTDETAILRESP_VIPZONE__JSONOBJECTMAPPER.serialize(object26, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The closing brace is written only when this call opened the object, so a caller passing
    // false must close its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
