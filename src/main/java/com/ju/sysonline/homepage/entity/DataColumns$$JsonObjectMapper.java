/*
 * Converts DataColumns objects to and from JSON in a streaming way, as a LoganSquare JsonMapper on
 * top of Jackson's JsonParser and JsonGenerator. parse walks one JSON object key by key and hands
 * each value to parseField. parseField matches the key against a fixed set of names and stores the
 * value in the matching public field of DataColumns. Nested objects and arrays go to the mappers
 * held in the static fields, including this type's own mapper for nested subColumns. serialize
 * writes the same key set back out, leaving out null references and always writing primitive
 * fields. The parser must sit before or on the object's START_OBJECT when parse is called.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance fields of its own; all per-call state lives in the parser or generator passed
 * in, plus the static nested mappers declared below.
 */
public final class DataColumns$$JsonObjectMapper extends JsonMapper<DataColumns> {
  /**
   * Each nested mapper is looked up once through LoganSquare.mapperFor when this class is
   * initialised, and is then reused for every nested object, every array element and every call.
   */
  private static final JsonMapper<DataFitnessInfo> DATA_FITNESS_INFO_MAPPER = LoganSquare.mapperFor(DataFitnessInfo.class);
  private static final JsonMapper<MoreInfo> MORE_INFO_MAPPER = LoganSquare.mapperFor(MoreInfo.class);
  private static final JsonMapper<DataColumns.EduCourseInfo> EDU_COURSE_INFO_MAPPER = LoganSquare.mapperFor(DataColumns.EduCourseInfo.class);
  private static final JsonMapper<DataMarkCorner> DATA_MARK_CORNER_MAPPER = LoganSquare.mapperFor(DataMarkCorner.class);
  private static final JsonMapper<DataAdInfo> DATA_AD_INFO_MAPPER = LoganSquare.mapperFor(DataAdInfo.class);
  private static final JsonMapper<DataColumns.ExtendInfo> EXTEND_INFO_MAPPER = LoganSquare.mapperFor(DataColumns.ExtendInfo.class);
  private static final JsonMapper<LogInfo> LOG_INFO_MAPPER = LoganSquare.mapperFor(LogInfo.class);
  private static final JsonMapper<DataNavInfo> DATA_NAV_INFO_MAPPER = LoganSquare.mapperFor(DataNavInfo.class);
  /**
   * TAB_INFO_MAPPER serves both tabList and sportTabList, so the two arrays are read and written
   * with identical element rules.
   */
  private static final JsonMapper<DataColumns.TabInfo> TAB_INFO_MAPPER = LoganSquare.mapperFor(DataColumns.TabInfo.class);
  /**
   * The mapper for DataColumns itself, used for the subColumns array, so parse and serialize
   * recurse once per level of column nesting; a column whose sub-columns hold sub-columns of their
   * own is handled three calls deep.
   */
  private static final JsonMapper<DataColumns> DATA_COLUMNS_MAPPER = LoganSquare.mapperFor(DataColumns.class);
  private static final JsonMapper<SeasonInfo> SEASON_INFO_MAPPER = LoganSquare.mapperFor(SeasonInfo.class);
  private static final JsonMapper<DataTile> DATA_TILE_MAPPER = LoganSquare.mapperFor(DataTile.class);

  /**
   * Returns a new DataColumns filled from the JSON object at the parser, or null when the value
   * there is not an object. Keys that parseField does not know are ignored, so fields missing from
   * the JSON keep the initial values set in DataColumns, such as visible = 1.
   */
  @Override
  public DataColumns parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so for a non-object input it is dropped and
    // only null reaches the caller.
    DataColumns instance = new DataColumns();
    // A freshly created parser has no current token yet, and advancing once puts it on the first
    // token. A parser handed down from an enclosing mapper already sits on the value and is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object ends here, such as JSON null, a number or an array.
    // skipChildren steps past a whole array so the caller's next token is the one after it, and
    // does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass first moves onto a FIELD_NAME token. The loop stops at the END_OBJECT that closes
    // this object and leaves the parser on it, which is the position an enclosing array loop or
    // object loop expects.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField sees the value as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an unknown key, or a scalar getter applied to an object or array value, the parser
      // still sits on that value's start token. skipChildren jumps to the matching end, so the
      // next nextToken yields the following key. When a nested mapper already consumed the value,
      // the parser is on an end token and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Assigns the parser's current value to the field named by fieldName. Matching is exact and
   * case-sensitive, at most one branch applies, a repeated key overwrites the earlier value, and a
   * key with no branch leaves the instance unchanged.
   */
  @Override
  public void parseField(DataColumns instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adInfo".equals(fieldName)) {
      // Nested objects go to their own mapper, which returns null when the value is JSON null or
      // not an object, so adInfo becomes null in that case instead of keeping an earlier value.
      instance.adInfo = DATA_AD_INFO_MAPPER.parse(jsonParser);
    } else if ("advertColumn".equals(fieldName)) {
      // Int fields use Jackson's lenient conversion. A fraction is dropped (3.7 gives 3), a
      // numeric string like "3" gives 3, true gives 1, and JSON null, false or non-numeric text
      // gives 0.
      instance.advertColumn = jsonParser.getValueAsInt();
    } else if ("ageCode".equals(fieldName)) {
      // String fields receive null for JSON null and for an object or array value. Numbers and
      // booleans come back as their text, so 12 becomes "12" and true becomes "true".
      instance.ageCode = jsonParser.getValueAsString(null);
    } else if ("algId".equals(fieldName)) {
      instance.algId = jsonParser.getValueAsString(null);
    } else if ("auditFlag".equals(fieldName)) {
      instance.auditFlag = jsonParser.getValueAsInt();
    } else if ("autoPlayFlag".equals(fieldName)) {
      instance.autoPlayFlag = jsonParser.getValueAsInt();
    } else if ("backColor1".equals(fieldName)) {
      instance.backColor1 = jsonParser.getValueAsString(null);
    } else if ("backColor2".equals(fieldName)) {
      instance.backColor2 = jsonParser.getValueAsString(null);
    } else if ("backgroundPic".equals(fieldName)) {
      instance.backgroundPic = jsonParser.getValueAsString(null);
    } else if ("baseParam".equals(fieldName)) {
      instance.baseParam = jsonParser.getValueAsString(null);
    } else if ("belongProduct".equals(fieldName)) {
      instance.belongProduct = jsonParser.getValueAsString(null);
    } else if ("bgMusic".equals(fieldName)) {
      instance.bgMusic = jsonParser.getValueAsString(null);
    } else if ("bid".equals(fieldName)) {
      instance.bid = jsonParser.getValueAsString(null);
    } else if ("cMd5".equals(fieldName)) {
      instance.cMd5 = jsonParser.getValueAsString(null);
    } else if ("colFlag".equals(fieldName)) {
      instance.colFlag = jsonParser.getValueAsString(null);
    } else if ("colHeight".equals(fieldName)) {
      instance.colHeight = jsonParser.getValueAsInt();
    } else if ("colMaxSize".equals(fieldName)) {
      instance.colMaxSize = jsonParser.getValueAsInt();
    } else if ("colMetaInfo".equals(fieldName)) {
      instance.colMetaInfo = jsonParser.getValueAsString(null);
    } else if ("colPurpose".equals(fieldName)) {
      instance.colPurpose = jsonParser.getValueAsInt();
    } else if ("colSceneCode".equals(fieldName)) {
      instance.colSceneCode = jsonParser.getValueAsString(null);
    } else if ("columnBackImage".equals(fieldName)) {
      instance.columnBackImage = jsonParser.getValueAsString(null);
    } else if ("columnIcon".equals(fieldName)) {
      instance.columnIcon = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills columnId and, two branches on, "title" fills columnTitle.
      // serialize writes the same short keys, so renaming either field must keep these keys on
      // both sides.
      instance.columnId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.columnTitle = jsonParser.getValueAsString(null);
    } else if ("competitionId".equals(fieldName)) {
      instance.competitionId = jsonParser.getValueAsString(null);
    } else if ("countDown".equals(fieldName)) {
      instance.countDown = jsonParser.getValueAsInt();
    } else if ("displayMode".equals(fieldName)) {
      instance.displayMode = jsonParser.getValueAsInt();
    } else if ("displaySportsStartTime".equals(fieldName)) {
      instance.displaySportsStartTime = jsonParser.getValueAsString(null);
    } else if ("eduChannelId".equals(fieldName)) {
      instance.eduChannelId = jsonParser.getValueAsInt();
    } else if ("eduCourseInfo".equals(fieldName)) {
      // eduCourseInfo, extendInfo, fitnessInfo, logInfo, moreInfo and navInfo follow the same rule
      // as adInfo: a non-object value leaves the field null.
      instance.eduCourseInfo = EDU_COURSE_INFO_MAPPER.parse(jsonParser);
    } else if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = EXTEND_INFO_MAPPER.parse(jsonParser);
    } else if ("feedsColType".equals(fieldName)) {
      instance.feedsColType = jsonParser.getValueAsInt();
    } else if ("fitnessInfo".equals(fieldName)) {
      instance.fitnessInfo = DATA_FITNESS_INFO_MAPPER.parse(jsonParser);
    } else if ("historyProductCode".equals(fieldName)) {
      instance.historyProductCode = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("isDisplayMore".equals(fieldName)) {
      instance.isDisplayMore = jsonParser.getValueAsInt();
    } else if ("isFirstPlanColumn".equals(fieldName)) {
      // Boolean fields treat a nonzero number as true and the text "true" as true. JSON null, 0
      // and any other value give false.
      instance.isFirstPlanColumn = jsonParser.getValueAsBoolean();
    } else if ("isLimitFree".equals(fieldName)) {
      instance.isLimitFree = jsonParser.getValueAsInt();
    } else if ("isLineWrap".equals(fieldName)) {
      instance.isLineWrap = jsonParser.getValueAsInt();
    } else if ("isMoreSignal".equals(fieldName)) {
      instance.isMoreSignal = jsonParser.getValueAsInt();
    } else if ("isRelatedShow".equals(fieldName)) {
      instance.isRelatedShow = jsonParser.getValueAsInt();
    } else if ("isShowFocusBackground".equals(fieldName)) {
      instance.isShowFocusBackground = jsonParser.getValueAsInt();
    } else if ("isShowMark".equals(fieldName)) {
      instance.isShowMark = jsonParser.getValueAsInt();
    } else if ("isShowPendant".equals(fieldName)) {
      instance.isShowPendant = jsonParser.getValueAsInt();
    } else if ("isShowPraiseNote".equals(fieldName)) {
      instance.isShowPraiseNote = jsonParser.getValueAsInt();
    } else if ("isShowPubdate".equals(fieldName)) {
      instance.isShowPubdate = jsonParser.getValueAsInt();
    } else if ("isShowScore".equals(fieldName)) {
      instance.isShowScore = jsonParser.getValueAsInt();
    } else if ("isShowShortHighlights".equals(fieldName)) {
      instance.isShowShortHighlights = jsonParser.getValueAsInt();
    } else if ("isSmartColor".equals(fieldName)) {
      instance.isSmartColor = jsonParser.getValueAsInt();
    } else if ("isStandby".equals(fieldName)) {
      instance.isStandby = jsonParser.getValueAsBoolean();
    } else if ("isVodVip".equals(fieldName)) {
      instance.isVodVip = jsonParser.getValueAsInt();
    } else if ("jhkmInfoPortalKey".equals(fieldName)) {
      instance.jhkmInfoPortalKey = jsonParser.getValueAsString(null);
    } else if ("jumpUrl".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = LOG_INFO_MAPPER.parse(jsonParser);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("markArray".equals(fieldName)) {
      // Arrays are read only when the value starts with '['. JSON null or any other token sets
      // markArray to null, and the caller's skipChildren then steps over a mistyped object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataMarkCorner> list = new ArrayList<DataMarkCorner>();
        // Each nextToken moves onto the next element's first token, and the element mapper leaves
        // the parser on that element's last token, so the loop ends on the array's END_ARRAY. An
        // element that is not an object, such as null or a number, is added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(DATA_MARK_CORNER_MAPPER.parse(jsonParser));
        }
        // The list is copied into an array of exactly its size, so an empty JSON array gives a
        // zero-length array rather than null.
        instance.markArray = list.toArray(new DataMarkCorner[list.size()]);
      } else {
        // Assigning null here, instead of leaving the field alone, means a later duplicate
        // "markArray" key with a non-array value clears an array read earlier.
        instance.markArray = null;
      }
    } else if ("mediaId".equals(fieldName)) {
      // mediaId, and vipId further down, are read as long, so ids beyond the int range keep their
      // full value; non-numeric input gives 0.
      instance.mediaId = jsonParser.getValueAsLong();
    } else if ("mediaSubTitleFocusVisible".equals(fieldName)) {
      instance.mediaSubTitleFocusVisible = jsonParser.getValueAsInt();
    } else if ("mediaSubTitleFocusVisibleV2".equals(fieldName)) {
      instance.mediaSubTitleFocusVisibleV2 = jsonParser.getValueAsInt();
    } else if ("mediaSubTitleVisible".equals(fieldName)) {
      instance.mediaSubTitleVisible = jsonParser.getValueAsInt();
    } else if ("mediaTitle".equals(fieldName)) {
      instance.mediaTitle = jsonParser.getValueAsString(null);
    } else if ("mediaTitleFocusVisible".equals(fieldName)) {
      instance.mediaTitleFocusVisible = jsonParser.getValueAsInt();
    } else if ("mediaTitleFocusVisibleV2".equals(fieldName)) {
      instance.mediaTitleFocusVisibleV2 = jsonParser.getValueAsInt();
    } else if ("mediaTitleVisible".equals(fieldName)) {
      instance.mediaTitleVisible = jsonParser.getValueAsInt();
    } else if ("mediumAspectType".equals(fieldName)) {
      instance.mediumAspectType = jsonParser.getValueAsInt();
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("minColumnRecCount".equals(fieldName)) {
      instance.minColumnRecCount = jsonParser.getValueAsInt();
    } else if ("moreInfo".equals(fieldName)) {
      instance.moreInfo = MORE_INFO_MAPPER.parse(jsonParser);
    } else if ("multitabType".equals(fieldName)) {
      instance.multitabType = jsonParser.getValueAsInt();
    } else if ("navInfo".equals(fieldName)) {
      instance.navInfo = DATA_NAV_INFO_MAPPER.parse(jsonParser);
    } else if ("orientation".equals(fieldName)) {
      instance.orientation = jsonParser.getValueAsInt();
    } else if ("original".equals(fieldName)) {
      instance.original = jsonParser.getValueAsString(null);
    } else if ("pageDownMetaInfo".equals(fieldName)) {
      instance.pageDownMetaInfo = jsonParser.getValueAsString(null);
    } else if ("pageUpDateTabId".equals(fieldName)) {
      instance.pageUpDateTabId = jsonParser.getValueAsString(null);
    } else if ("pageUpMetaInfo".equals(fieldName)) {
      instance.pageUpMetaInfo = jsonParser.getValueAsString(null);
    } else if ("priorityCount".equals(fieldName)) {
      instance.priorityCount = jsonParser.getValueAsInt();
    } else if ("recParam".equals(fieldName)) {
      instance.recParam = jsonParser.getValueAsString(null);
    } else if ("recType".equals(fieldName)) {
      instance.recType = jsonParser.getValueAsInt();
    } else if ("recWidth".equals(fieldName)) {
      instance.recWidth = jsonParser.getValueAsInt();
    } else if ("relatedId".equals(fieldName)) {
      instance.relatedId = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("seasonInfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SeasonInfo> list = new ArrayList<SeasonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(SEASON_INFO_MAPPER.parse(jsonParser));
        }
        // Unlike the other collections, seasonInfos keeps the list itself, because that field is
        // declared as a List and not as an array.
        instance.seasonInfos = list;
      } else {
        instance.seasonInfos = null;
      }
    } else if ("shapeStyle".equals(fieldName)) {
      instance.shapeStyle = jsonParser.getValueAsInt();
    } else if ("showCategoryName".equals(fieldName)) {
      instance.showCategoryName = jsonParser.getValueAsInt();
    } else if ("showColumnTitleInDetail".equals(fieldName)) {
      instance.showColumnTitleInDetail = jsonParser.getValueAsInt();
    } else if ("showPointFeeEntrance".equals(fieldName)) {
      instance.showPointFeeEntrance = jsonParser.getValueAsInt();
    } else if ("showRecColumnTitle".equals(fieldName)) {
      instance.showRecColumnTitle = jsonParser.getValueAsInt();
    } else if ("signalPopupShowTime".equals(fieldName)) {
      instance.signalPopupShowTime = jsonParser.getValueAsInt();
    } else if ("sloganVisible".equals(fieldName)) {
      instance.sloganVisible = jsonParser.getValueAsInt();
    } else if ("sportTabList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Same TabInfo mapper and rules as tabList below; the two keys only fill separate fields.
        List<DataColumns.TabInfo> list = new ArrayList<DataColumns.TabInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(TAB_INFO_MAPPER.parse(jsonParser));
        }
        instance.sportTabList = list.toArray(new DataColumns.TabInfo[list.size()]);
      } else {
        instance.sportTabList = null;
      }
    } else if ("subColumns".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataColumns> list = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each sub-column is parsed by this same mapper, so nested subColumns are read
          // recursively to whatever depth the JSON has.
          list.add(DATA_COLUMNS_MAPPER.parse(jsonParser));
        }
        instance.subColumns = list.toArray(new DataColumns[list.size()]);
      } else {
        instance.subColumns = null;
      }
    } else if ("subRelateTypeCode".equals(fieldName)) {
      instance.subRelateTypeCode = jsonParser.getValueAsString(null);
    } else if ("subRelatedId".equals(fieldName)) {
      instance.subRelatedId = jsonParser.getValueAsString(null);
    } else if ("subRelatedTypeCode".equals(fieldName)) {
      instance.subRelatedTypeCode = jsonParser.getValueAsString(null);
    } else if ("subTemplateId".equals(fieldName)) {
      instance.subTemplateId = jsonParser.getValueAsInt();
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("subType".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsInt();
    } else if ("tabList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataColumns.TabInfo> list = new ArrayList<DataColumns.TabInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(TAB_INFO_MAPPER.parse(jsonParser));
        }
        instance.tabList = list.toArray(new DataColumns.TabInfo[list.size()]);
      } else {
        instance.tabList = null;
      }
    } else if ("templateGroup".equals(fieldName)) {
      instance.templateGroup = jsonParser.getValueAsString(null);
    } else if ("templateId".equals(fieldName)) {
      instance.templateId = jsonParser.getValueAsInt();
    } else if ("templateInfo".equals(fieldName)) {
      instance.templateInfo = jsonParser.getValueAsString(null);
    } else if ("templateType".equals(fieldName)) {
      instance.templateType = jsonParser.getValueAsInt();
    } else if ("thirdId".equals(fieldName)) {
      instance.thirdId = jsonParser.getValueAsString(null);
    } else if ("tiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> list = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // For a value like [{…},{…}] the loop runs twice and leaves a two-element DataTile
          // array; [] leaves a zero-length one.
          list.add(DATA_TILE_MAPPER.parse(jsonParser));
        }
        instance.tiles = list.toArray(new DataTile[list.size()]);
      } else {
        instance.tiles = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("titlePositonFlag".equals(fieldName)) {
      instance.titlePositonFlag = jsonParser.getValueAsInt();
    } else if ("titleVisible".equals(fieldName)) {
      instance.titleVisible = jsonParser.getValueAsInt();
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("totalPage".equals(fieldName)) {
      // totalPage is kept as text, so a numeric JSON value arrives in string form, e.g. 4 becomes
      // "4".
      instance.totalPage = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsLong();
    } else if ("visible".equals(fieldName)) {
      // A "visible" key with JSON null sets the field to 0 through getValueAsInt, overriding the
      // initial 1 that only holds when the key is absent.
      instance.visible = jsonParser.getValueAsInt();
    } else if ("vodPlayPoint".equals(fieldName)) {
      instance.vodPlayPoint = jsonParser.getValueAsInt();
    }
  }

  /**
   * Writes the mapped fields of object under the same keys parseField reads. writeStartAndEnd
   * decides whether this call opens and closes its own JSON object; false lets a caller write
   * these fields into an object it has already started. object is dereferenced without a check, so
   * it must not be null.
   */
  @Override
  public void serialize(DataColumns object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Reference fields are written only when non-null, so a null value produces no key at all, and
    // parsing the output leaves that field at its initial value.
    if (object.adInfo != null) {
      jsonGenerator.writeFieldName("adInfo");
      // Nested mappers are always called with true, so each nested value becomes a complete object
      // right after its field name.
      DATA_AD_INFO_MAPPER.serialize(object.adInfo, jsonGenerator, true);
    }

    // Primitive fields are written unconditionally, so zero values still appear in the output,
    // e.g. "advertColumn":0.
    jsonGenerator.writeNumberField("advertColumn", object.advertColumn);
    if (object.ageCode != null) {
      jsonGenerator.writeStringField("ageCode", object.ageCode);
    }

    if (object.algId != null) {
      jsonGenerator.writeStringField("algId", object.algId);
    }

    jsonGenerator.writeNumberField("auditFlag", object.auditFlag);
    jsonGenerator.writeNumberField("autoPlayFlag", object.autoPlayFlag);
    if (object.backColor1 != null) {
      jsonGenerator.writeStringField("backColor1", object.backColor1);
    }

    if (object.backColor2 != null) {
      jsonGenerator.writeStringField("backColor2", object.backColor2);
    }

    if (object.backgroundPic != null) {
      jsonGenerator.writeStringField("backgroundPic", object.backgroundPic);
    }

    if (object.baseParam != null) {
      jsonGenerator.writeStringField("baseParam", object.baseParam);
    }

    if (object.belongProduct != null) {
      jsonGenerator.writeStringField("belongProduct", object.belongProduct);
    }

    if (object.bgMusic != null) {
      jsonGenerator.writeStringField("bgMusic", object.bgMusic);
    }

    if (object.bid != null) {
      jsonGenerator.writeStringField("bid", object.bid);
    }

    if (object.cMd5 != null) {
      jsonGenerator.writeStringField("cMd5", object.cMd5);
    }

    if (object.colFlag != null) {
      jsonGenerator.writeStringField("colFlag", object.colFlag);
    }

    jsonGenerator.writeNumberField("colHeight", object.colHeight);
    jsonGenerator.writeNumberField("colMaxSize", object.colMaxSize);
    if (object.colMetaInfo != null) {
      jsonGenerator.writeStringField("colMetaInfo", object.colMetaInfo);
    }

    jsonGenerator.writeNumberField("colPurpose", object.colPurpose);
    if (object.colSceneCode != null) {
      jsonGenerator.writeStringField("colSceneCode", object.colSceneCode);
    }

    if (object.columnBackImage != null) {
      jsonGenerator.writeStringField("columnBackImage", object.columnBackImage);
    }

    if (object.columnIcon != null) {
      jsonGenerator.writeStringField("columnIcon", object.columnIcon);
    }

    if (object.columnId != null) {
      // columnId goes out under "id", and columnTitle under "title" just below, to mirror
      // parseField.
      jsonGenerator.writeStringField("id", object.columnId);
    }

    if (object.columnTitle != null) {
      jsonGenerator.writeStringField("title", object.columnTitle);
    }

    if (object.competitionId != null) {
      jsonGenerator.writeStringField("competitionId", object.competitionId);
    }

    jsonGenerator.writeNumberField("countDown", object.countDown);
    jsonGenerator.writeNumberField("displayMode", object.displayMode);
    if (object.displaySportsStartTime != null) {
      jsonGenerator.writeStringField("displaySportsStartTime", object.displaySportsStartTime);
    }

    jsonGenerator.writeNumberField("eduChannelId", object.eduChannelId);
    if (object.eduCourseInfo != null) {
      jsonGenerator.writeFieldName("eduCourseInfo");
      EDU_COURSE_INFO_MAPPER.serialize(object.eduCourseInfo, jsonGenerator, true);
    }

    if (object.extendInfo != null) {
      jsonGenerator.writeFieldName("extendInfo");
      EXTEND_INFO_MAPPER.serialize(object.extendInfo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("feedsColType", object.feedsColType);
    if (object.fitnessInfo != null) {
      jsonGenerator.writeFieldName("fitnessInfo");
      DATA_FITNESS_INFO_MAPPER.serialize(object.fitnessInfo, jsonGenerator, true);
    }

    if (object.historyProductCode != null) {
      jsonGenerator.writeStringField("historyProductCode", object.historyProductCode);
    }

    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("isDisplayMore", object.isDisplayMore);
    // Booleans are written as JSON true or false, which parseField reads back through
    // getValueAsBoolean.
    jsonGenerator.writeBooleanField("isFirstPlanColumn", object.isFirstPlanColumn);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("isLineWrap", object.isLineWrap);
    jsonGenerator.writeNumberField("isMoreSignal", object.isMoreSignal);
    jsonGenerator.writeNumberField("isRelatedShow", object.isRelatedShow);
    jsonGenerator.writeNumberField("isShowFocusBackground", object.isShowFocusBackground);
    jsonGenerator.writeNumberField("isShowMark", object.isShowMark);
    jsonGenerator.writeNumberField("isShowPendant", object.isShowPendant);
    jsonGenerator.writeNumberField("isShowPraiseNote", object.isShowPraiseNote);
    jsonGenerator.writeNumberField("isShowPubdate", object.isShowPubdate);
    jsonGenerator.writeNumberField("isShowScore", object.isShowScore);
    jsonGenerator.writeNumberField("isShowShortHighlights", object.isShowShortHighlights);
    jsonGenerator.writeNumberField("isSmartColor", object.isSmartColor);
    jsonGenerator.writeBooleanField("isStandby", object.isStandby);
    jsonGenerator.writeNumberField("isVodVip", object.isVodVip);
    if (object.jhkmInfoPortalKey != null) {
      jsonGenerator.writeStringField("jhkmInfoPortalKey", object.jhkmInfoPortalKey);
    }

    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jumpUrl", object.jumpUrl);
    }

    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      LOG_INFO_MAPPER.serialize(object.logInfo, jsonGenerator, true);
    }

    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }

    // The array is read into a local once, so the null check and the loop use the same reference.
    DataMarkCorner[] lmarkArray = object.markArray;
    if (lmarkArray != null) {
      jsonGenerator.writeFieldName("markArray");
      jsonGenerator.writeStartArray();
      for (DataMarkCorner element : lmarkArray) {
        // Null elements are skipped, not written as null, so the JSON array can be shorter than
        // the field: three entries with one null become a two-element array.
        if (element != null) {
          DATA_MARK_CORNER_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      // A non-null but empty array is written as [], which parse turns back into a zero-length
      // array, not null.
      jsonGenerator.writeEndArray();
    }

    // mediaId is written as a long number, so a value such as 9000000000 is not cut down to int
    // range.
    jsonGenerator.writeNumberField("mediaId", object.mediaId);
    jsonGenerator.writeNumberField("mediaSubTitleFocusVisible", object.mediaSubTitleFocusVisible);
    jsonGenerator.writeNumberField("mediaSubTitleFocusVisibleV2", object.mediaSubTitleFocusVisibleV2);
    jsonGenerator.writeNumberField("mediaSubTitleVisible", object.mediaSubTitleVisible);
    if (object.mediaTitle != null) {
      jsonGenerator.writeStringField("mediaTitle", object.mediaTitle);
    }

    jsonGenerator.writeNumberField("mediaTitleFocusVisible", object.mediaTitleFocusVisible);
    jsonGenerator.writeNumberField("mediaTitleFocusVisibleV2", object.mediaTitleFocusVisibleV2);
    jsonGenerator.writeNumberField("mediaTitleVisible", object.mediaTitleVisible);
    jsonGenerator.writeNumberField("mediumAspectType", object.mediumAspectType);
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }

    jsonGenerator.writeNumberField("minColumnRecCount", object.minColumnRecCount);
    if (object.moreInfo != null) {
      jsonGenerator.writeFieldName("moreInfo");
      MORE_INFO_MAPPER.serialize(object.moreInfo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("multitabType", object.multitabType);
    if (object.navInfo != null) {
      jsonGenerator.writeFieldName("navInfo");
      DATA_NAV_INFO_MAPPER.serialize(object.navInfo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("orientation", object.orientation);
    if (object.original != null) {
      jsonGenerator.writeStringField("original", object.original);
    }

    if (object.pageDownMetaInfo != null) {
      jsonGenerator.writeStringField("pageDownMetaInfo", object.pageDownMetaInfo);
    }

    if (object.pageUpDateTabId != null) {
      jsonGenerator.writeStringField("pageUpDateTabId", object.pageUpDateTabId);
    }

    if (object.pageUpMetaInfo != null) {
      jsonGenerator.writeStringField("pageUpMetaInfo", object.pageUpMetaInfo);
    }

    jsonGenerator.writeNumberField("priorityCount", object.priorityCount);
    if (object.recParam != null) {
      jsonGenerator.writeStringField("recParam", object.recParam);
    }

    jsonGenerator.writeNumberField("recType", object.recType);
    jsonGenerator.writeNumberField("recWidth", object.recWidth);
    if (object.relatedId != null) {
      jsonGenerator.writeStringField("relatedId", object.relatedId);
    }

    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }

    // The List field is written as a JSON array in list order, with the same skipping of null
    // entries as the array fields.
    List<SeasonInfo> lseasonInfos = object.seasonInfos;
    if (lseasonInfos != null) {
      jsonGenerator.writeFieldName("seasonInfos");
      jsonGenerator.writeStartArray();
      for (SeasonInfo element : lseasonInfos) {
        if (element != null) {
          SEASON_INFO_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("shapeStyle", object.shapeStyle);
    jsonGenerator.writeNumberField("showCategoryName", object.showCategoryName);
    jsonGenerator.writeNumberField("showColumnTitleInDetail", object.showColumnTitleInDetail);
    jsonGenerator.writeNumberField("showPointFeeEntrance", object.showPointFeeEntrance);
    jsonGenerator.writeNumberField("showRecColumnTitle", object.showRecColumnTitle);
    jsonGenerator.writeNumberField("signalPopupShowTime", object.signalPopupShowTime);
    jsonGenerator.writeNumberField("sloganVisible", object.sloganVisible);
    // sportTabList and tabList are written by the same TabInfo mapper, so each element becomes an
    // object in which isFocus is always present.
    DataColumns.TabInfo[] lsportTabList = object.sportTabList;
    if (lsportTabList != null) {
      jsonGenerator.writeFieldName("sportTabList");
      jsonGenerator.writeStartArray();
      for (DataColumns.TabInfo element : lsportTabList) {
        if (element != null) {
          TAB_INFO_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    DataColumns[] lsubColumns = object.subColumns;
    if (lsubColumns != null) {
      jsonGenerator.writeFieldName("subColumns");
      jsonGenerator.writeStartArray();
      for (DataColumns element : lsubColumns) {
        if (element != null) {
          // Sub-columns are written by this same mapper, recursing through each nested level.
          DATA_COLUMNS_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.subRelateTypeCode != null) {
      jsonGenerator.writeStringField("subRelateTypeCode", object.subRelateTypeCode);
    }

    if (object.subRelatedId != null) {
      jsonGenerator.writeStringField("subRelatedId", object.subRelatedId);
    }

    if (object.subRelatedTypeCode != null) {
      jsonGenerator.writeStringField("subRelatedTypeCode", object.subRelatedTypeCode);
    }

    jsonGenerator.writeNumberField("subTemplateId", object.subTemplateId);
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }

    jsonGenerator.writeNumberField("subType", object.subType);
    DataColumns.TabInfo[] ltabList = object.tabList;
    if (ltabList != null) {
      jsonGenerator.writeFieldName("tabList");
      jsonGenerator.writeStartArray();
      for (DataColumns.TabInfo element : ltabList) {
        if (element != null) {
          TAB_INFO_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.templateGroup != null) {
      jsonGenerator.writeStringField("templateGroup", object.templateGroup);
    }

    jsonGenerator.writeNumberField("templateId", object.templateId);
    if (object.templateInfo != null) {
      jsonGenerator.writeStringField("templateInfo", object.templateInfo);
    }

    jsonGenerator.writeNumberField("templateType", object.templateType);
    if (object.thirdId != null) {
      jsonGenerator.writeStringField("thirdId", object.thirdId);
    }

    // tiles follows the array rules above: a null field omits the key and null elements are
    // dropped.
    DataTile[] ltiles = object.tiles;
    if (ltiles != null) {
      jsonGenerator.writeFieldName("tiles");
      jsonGenerator.writeStartArray();
      for (DataTile element : ltiles) {
        if (element != null) {
          DATA_TILE_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }

    jsonGenerator.writeNumberField("titlePositonFlag", object.titlePositonFlag);
    jsonGenerator.writeNumberField("titleVisible", object.titleVisible);
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    if (object.totalPage != null) {
      jsonGenerator.writeStringField("totalPage", object.totalPage);
    }

    jsonGenerator.writeNumberField("type", object.type);
    jsonGenerator.writeNumberField("vipId", object.vipId);
    jsonGenerator.writeNumberField("visible", object.visible);
    jsonGenerator.writeNumberField("vodPlayPoint", object.vodPlayPoint);
    // Closes the object only if this call opened it, so the start and end written by this call
    // stay balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
