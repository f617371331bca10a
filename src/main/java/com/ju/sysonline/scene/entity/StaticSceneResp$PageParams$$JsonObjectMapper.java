/*
 * Reads and writes StaticSceneResp.PageParams as JSON through Jackson's streaming JsonParser and
 * JsonGenerator, in the form LoganSquare's JsonMapper defines. parse opens the object and hands
 * each key, with the parser on its value, to parseField. parseField fills at most one field per
 * recognised key and passes every other key to the PageParamsBean mapper. serialize writes this
 * type's fields and then lets that same parent mapper add its fields inside the same object.
 * Nested objects and array elements go to per-type mappers held in static fields, and every key is
 * written back under the same spelling it is read from.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Because parseField passes a PageParams instance to a JsonMapper<PageParamsBean>, PageParams must
 * be a subtype of PageParamsBean. That subtype relation is what lets the parent mapper read and
 * write the inherited fields on the same object.
 */
public final class StaticSceneResp$PageParams$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams> {
  /**
   * Resolved once at class initialisation. It receives every key that parseField does not
   * recognise. serialize also calls it last, with writeStartAndEnd false, so its fields land
   * inside the object opened there rather than in a new one.
   */
  private static final JsonMapper<PageParamsBean> parentObjectMapper = LoganSquare.mapperFor(PageParamsBean.class);
  /**
   * Each of these static mappers is looked up once when the class loads and is then reused by
   * every parse and serialize call. The same instance is used for reading and writing a given
   * nested type.
   */
  private static final JsonMapper<StaticSceneResp.PageParams.EducVideoVipMarkConfig> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_EducVideoVipMarkConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.EducVideoVipMarkConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.FeePopupConfig> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_FeePopupConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.FeePopupConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.PlayBeanTypeCode> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_PLAYBEANTYPECODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.PlayBeanTypeCode.class);
  /**
   * MarkPicConfig is nested directly in StaticSceneResp rather than in PageParams. It is still
   * read and written here as the markPicConfig field.
   */
  private static final JsonMapper<StaticSceneResp.MarkPicConfig> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_MARKPICCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.MarkPicConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.PackageConfig> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_PackageConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.PackageConfig.class);
  /**
   * VodAndMusicConfig is also a StaticSceneResp-level type. It serves the single vodAndMusicConfig
   * key in both directions.
   */
  private static final JsonMapper<StaticSceneResp.VodAndMusicConfig> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_VODANDMUSICCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.VodAndMusicConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.VodDetailAndPlayMark> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_VodDetailAndPlayMark__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.VodDetailAndPlayMark.class);
  /**
   * The IQiyiBean mapper serves the JSON key "aiqiyi", which fills the aiqiyi field.
   */
  private static final JsonMapper<StaticSceneResp.PageParams.IQiyiBean> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_IQiyiBean__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.IQiyiBean.class);
  private static final JsonMapper<StaticSceneResp.PageParams.DownFocusConfig> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DownFocusConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.DownFocusConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.SportVipMark> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SportVipMark__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.SportVipMark.class);
  private static final JsonMapper<StaticSceneResp.PageParams.TimeControl> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TimeControl__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.TimeControl.class);
  private static final JsonMapper<StaticSceneResp.PageParams.TencentBean> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TencentBean__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.TencentBean.class);
  private static final JsonMapper<StaticSceneResp.PageParams.RewardAdContentConfig> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_REWARDADCONTENTCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.RewardAdContentConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.GrowthTransitionPage> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GrowthTransitionPage__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.GrowthTransitionPage.class);
  /**
   * The CommonMark mapper is shared by seven array keys: definition, pictureQuality, soundQuality,
   * videoRightAngle, videoRound, vipPreviewRightAngle and vipPreviewRound. A change to
   * CommonMark's JSON shape therefore affects all seven.
   */
  private static final JsonMapper<StaticSceneResp.PageParams.CommonMark> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.CommonMark.class);
  /**
   * RewardAdCategory serves only the categoryList array.
   */
  private static final JsonMapper<StaticSceneResp.PageParams.RewardAdCategory> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_REWARDADCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.RewardAdCategory.class);
  private static final JsonMapper<StaticSceneResp.PageParams.LogoConfig> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_LogoConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.LogoConfig.class);
  /**
   * The SmartSpaceConfig mapper serves the key spelled "samrtSpaceConfig", which maps to the field
   * smartSpaceConfig.
   */
  private static final JsonMapper<StaticSceneResp.PageParams.SmartSpaceConfig> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SmartSpaceConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.SmartSpaceConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.DefaultMark> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DefaultMark__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.DefaultMark.class);
  private static final JsonMapper<StaticSceneResp.PageParams.DetailSafetyLayer> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DetailSafetyLayer__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.DetailSafetyLayer.class);
  private static final JsonMapper<StaticSceneResp.PageParams.GlobalSetting> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GlobalSetting__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.GlobalSetting.class);
  private static final JsonMapper<StaticSceneResp.PageParams.PromptTextAndSoundEffects> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_PromptTextAndSoundEffects__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.PromptTextAndSoundEffects.class);
  /**
   * The DetailAndPlayMark mapper is shared by six array keys: child, edu, fitness, knowledge, live
   * and music.
   */
  private static final JsonMapper<StaticSceneResp.PageParams.DetailAndPlayMark> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.DetailAndPlayMark.class);
  /**
   * The MiniShortMark mapper serves the multiUnlockMark key, so that field's declared type must
   * accept a MiniShortMark.
   */
  private static final JsonMapper<StaticSceneResp.PageParams.MiniShortMark> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_MiniShortMark__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.MiniShortMark.class);
  private static final JsonMapper<StaticSceneResp.PageParams.SubVipMark> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SubVipMark__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.SubVipMark.class);
  private static final JsonMapper<StaticSceneResp.PageParams.H5SwitchCommon> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_H5SwitchCommon__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.H5SwitchCommon.class);
  private static final JsonMapper<StaticSceneResp.PageParams.TvRightsCompensate> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TvRightsCompensate__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.TvRightsCompensate.class);
  private static final JsonMapper<StaticSceneResp.PageParams.GuidanceDolby> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GuidanceDolby__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.GuidanceDolby.class);
  private static final JsonMapper<StaticSceneResp.PageParams.PlayBeanTemplate> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_PLAYBEANTEMPLATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.PlayBeanTemplate.class);
  private static final JsonMapper<StaticSceneResp.PageParams.ParentCentreConfig> com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_ParentCentreConfig__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.ParentCentreConfig.class);
  private static final JsonMapper<StaticSceneResp.PageParams.GuidanceQuality> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_GUIDANCEQUALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.GuidanceQuality.class);

  /**
   * Returns a new PageParams filled from the object at the parser's position, or null when that
   * position holds anything other than an object. On return, the parser sits on the last token of
   * the value it read, so an enclosing mapper can keep iterating from there.
   */
  @Override
  public StaticSceneResp.PageParams parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so for non-object input it is simply
    // dropped. Fields whose keys are absent from the JSON keep whatever the PageParams constructor
    // gives them.
    StaticSceneResp.PageParams instance = new StaticSceneResp.PageParams();
    // A parser that has not been advanced has no current token yet, and one nextToken puts it on
    // the first token. A parser already positioned by an enclosing mapper, for example on a nested
    // START_OBJECT, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other token yields null, such as VALUE_NULL, a string, a number or START_ARRAY.
    // skipChildren moves past a whole array so the caller's next nextToken lands after it, and
    // does nothing for a scalar. Example: for input [1,2], parse returns null with the parser on
    // the closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null and an empty object therefore differ. null gives null, while {} gives an
      // instance with none of its fields touched by parseField.
      return null;
    }
    // Each pass begins on a FIELD_NAME token. The loop stops at the END_OBJECT matching the
    // START_OBJECT checked above, because each value is fully consumed within its own pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The key must be read while the parser is still on FIELD_NAME, because the next nextToken
      // moves to the value and the name is no longer the current token.
      String fieldName = jsonParser.getCurrentName();
      // parseField expects the parser on the value's first token: a scalar, VALUE_NULL,
      // START_OBJECT or START_ARRAY.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, the parser is on the value's last token (END_OBJECT, END_ARRAY or the
      // scalar itself), or still on START_OBJECT/START_ARRAY if nothing consumed the value.
      // skipChildren skips such an unread value to its end and is a no-op otherwise, which keeps
      // the loop aligned. Example: an unmatched key with value {"a":{"b":1}} that the parent
      // mapper leaves unread is skipped to its outer closing brace.
      jsonParser.skipChildren();
    }
    // Keys are applied in document order, so when a key appears twice, the last occurrence decides
    // the field's value.
    return instance;
  }

  /**
   * Sets at most one field from the value under fieldName, using exact, case-sensitive string
   * matches; unmatched keys go to the parent mapper. Precondition: the parser is on the value's
   * first token. Single objects go to their mapper, text fields use getValueAsString(null),
   * counters use getValueAsInt(), and arrays are read element by element.
   */
  @Override
  public void parseField(StaticSceneResp.PageParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("QRCodePrompt".equals(fieldName)) {
      // getValueAsString(null) turns any scalar into text and gives null for JSON null, objects
      // and arrays. Example: "QRCodePrompt": 5 stores "5". "QRCodePrompt": {} stores null, and
      // parse's skipChildren then steps over the unread object.
      instance.QRCodePrompt = jsonParser.getValueAsString(null);
    } else if ("accCanPic".equals(fieldName)) {
      instance.accCanPic = jsonParser.getValueAsString(null);
    } else if ("actionDotFile".equals(fieldName)) {
      instance.actionDotFile = jsonParser.getValueAsString(null);
    } else if ("addInfo".equals(fieldName)) {
      instance.addInfo = jsonParser.getValueAsString(null);
    } else if ("afterClassExercisesH5Link".equals(fieldName)) {
      instance.afterClassExercisesH5Link = jsonParser.getValueAsString(null);
    } else if ("aiqiyi".equals(fieldName)) {
      // The nested mapper reads the object under "aiqiyi" starting from its START_OBJECT, which
      // parse's nextToken has already reached. It consumes tokens through the matching END_OBJECT.
      instance.aiqiyi = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_IQiyiBean__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("answerStatisticsH5Link".equals(fieldName)) {
      instance.answerStatisticsH5Link = jsonParser.getValueAsString(null);
    } else if ("bindImage".equals(fieldName)) {
      instance.bindImage = jsonParser.getValueAsString(null);
    } else if ("bindImageNew".equals(fieldName)) {
      instance.bindImageNew = jsonParser.getValueAsString(null);
    } else if ("bindTitle".equals(fieldName)) {
      instance.bindTitle = jsonParser.getValueAsString(null);
    } else if ("cacheSwitch".equals(fieldName)) {
      // cacheSwitch is kept as text even when the JSON sends a boolean or number: true becomes
      // "true" and 1 becomes "1".
      instance.cacheSwitch = jsonParser.getValueAsString(null);
    } else if ("categoryList".equals(fieldName)) {
      // Only a JSON array fills categoryList; null, an object or a scalar set it to null. An
      // absent key leaves the constructor's value, while a present non-array value clears it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.RewardAdCategory> collection1 = new ArrayList<StaticSceneResp.PageParams.RewardAdCategory>();
        // Each nextToken moves onto the next element's first token. The element mapper consumes
        // through that element's last token, so the following nextToken reaches either the next
        // element or the END_ARRAY that ends the loop.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.RewardAdCategory suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_REWARDADCATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
          // The list keeps every value the element mapper returns without filtering, so the result
          // has one slot per JSON element, in document order.
          collection1.add(suppressWarning1);
        }
        // The list is copied into an array of exactly its size. Example: a two-object array gives
        // a RewardAdCategory[2], and an empty JSON array gives a zero-length array rather than
        // null.
        instance.categoryList = collection1.toArray(new StaticSceneResp.PageParams.RewardAdCategory[collection1.size()]);
      } else {
        // Explicit null assignment means a value such as "categoryList": "x" or "categoryList": {}
        // clears the field instead of failing.
        instance.categoryList = null;
      }
    } else if ("changeBindTitle".equals(fieldName)) {
      instance.changeBindTitle = jsonParser.getValueAsString(null);
    } else if ("child".equals(fieldName)) {
      // child, edu, fitness, knowledge, live and music are read identically through the shared
      // DetailAndPlayMark mapper. Only the field that receives the array differs.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.DetailAndPlayMark> collection1 = new ArrayList<StaticSceneResp.PageParams.DetailAndPlayMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.DetailAndPlayMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.child = collection1.toArray(new StaticSceneResp.PageParams.DetailAndPlayMark[collection1.size()]);
      } else {
        instance.child = null;
      }
    } else if ("common".equals(fieldName)) {
      // common holds an H5SwitchCommon object. contentConfig, defaultConfig and the other
      // single-object keys below follow the same pattern: the parser, positioned on the value, is
      // handed to the matching mapper.
      instance.common = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_H5SwitchCommon__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("contentConfig".equals(fieldName)) {
      instance.contentConfig = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_REWARDADCONTENTCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("defaultConfig".equals(fieldName)) {
      instance.defaultConfig = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DefaultMark__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("definition".equals(fieldName)) {
      // definition is the first of the CommonMark arrays. Its handling is the same as
      // categoryList's, including null for non-array values.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.CommonMark> collection1 = new ArrayList<StaticSceneResp.PageParams.CommonMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.CommonMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.definition = collection1.toArray(new StaticSceneResp.PageParams.CommonMark[collection1.size()]);
      } else {
        instance.definition = null;
      }
    } else if ("detailSafetyLayer".equals(fieldName)) {
      instance.detailSafetyLayer = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DetailSafetyLayer__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("displayFrequency".equals(fieldName)) {
      // displayFrequency is stored as text and not converted to a number, so a value of 3 becomes
      // "3".
      instance.displayFrequency = jsonParser.getValueAsString(null);
    } else if ("dolby".equals(fieldName)) {
      // dolby elements are GuidanceDolby objects. The quality key further down uses
      // GuidanceQuality, which is a separate element type with its own mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.GuidanceDolby> collection1 = new ArrayList<StaticSceneResp.PageParams.GuidanceDolby>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.GuidanceDolby suppressWarning1 = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GuidanceDolby__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.dolby = collection1.toArray(new StaticSceneResp.PageParams.GuidanceDolby[collection1.size()]);
      } else {
        instance.dolby = null;
      }
    } else if ("downFocusConfig".equals(fieldName)) {
      instance.downFocusConfig = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DownFocusConfig__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("edu".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.DetailAndPlayMark> collection1 = new ArrayList<StaticSceneResp.PageParams.DetailAndPlayMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.DetailAndPlayMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.edu = collection1.toArray(new StaticSceneResp.PageParams.DetailAndPlayMark[collection1.size()]);
      } else {
        instance.edu = null;
      }
    } else if ("educVideoVipMarkConfig".equals(fieldName)) {
      // educVideoVipMarkConfig is read only as an array. A single object under this key is not
      // wrapped into a one-element array; it sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.EducVideoVipMarkConfig> collection1 = new ArrayList<StaticSceneResp.PageParams.EducVideoVipMarkConfig>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.EducVideoVipMarkConfig suppressWarning1 = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_EducVideoVipMarkConfig__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.educVideoVipMarkConfig = collection1.toArray(new StaticSceneResp.PageParams.EducVideoVipMarkConfig[collection1.size()]);
      } else {
        instance.educVideoVipMarkConfig = null;
      }
    } else if ("expiredTitle".equals(fieldName)) {
      instance.expiredTitle = jsonParser.getValueAsString(null);
    } else if ("feePopupConfig".equals(fieldName)) {
      instance.feePopupConfig = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_FeePopupConfig__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("fitness".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.DetailAndPlayMark> collection1 = new ArrayList<StaticSceneResp.PageParams.DetailAndPlayMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.DetailAndPlayMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.fitness = collection1.toArray(new StaticSceneResp.PageParams.DetailAndPlayMark[collection1.size()]);
      } else {
        instance.fitness = null;
      }
    } else if ("globalSetting".equals(fieldName)) {
      instance.globalSetting = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GlobalSetting__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("growthTransitionPage".equals(fieldName)) {
      instance.growthTransitionPage = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GrowthTransitionPage__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("historyRecordThreshold".equals(fieldName)) {
      // getValueAsInt() converts instead of rejecting: 7 gives 7 and "12" gives 12. JSON null, an
      // object, an array or non-numeric text give 0. knowledgeQuickPurchase, maxPlanCount,
      // promptCap, requestDelayTime and seeDuration are read the same way.
      instance.historyRecordThreshold = jsonParser.getValueAsInt();
    } else if ("knowledge".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.DetailAndPlayMark> collection1 = new ArrayList<StaticSceneResp.PageParams.DetailAndPlayMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.DetailAndPlayMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.knowledge = collection1.toArray(new StaticSceneResp.PageParams.DetailAndPlayMark[collection1.size()]);
      } else {
        instance.knowledge = null;
      }
    } else if ("knowledgeQuickPurchase".equals(fieldName)) {
      instance.knowledgeQuickPurchase = jsonParser.getValueAsInt();
    } else if ("live".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.DetailAndPlayMark> collection1 = new ArrayList<StaticSceneResp.PageParams.DetailAndPlayMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.DetailAndPlayMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.live = collection1.toArray(new StaticSceneResp.PageParams.DetailAndPlayMark[collection1.size()]);
      } else {
        instance.live = null;
      }
    } else if ("logoConfig".equals(fieldName)) {
      instance.logoConfig = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_LogoConfig__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("markPicConfig".equals(fieldName)) {
      // The mapper for this key belongs to StaticSceneResp.MarkPicConfig, a type declared outside
      // PageParams.
      instance.markPicConfig = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_MARKPICCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("maxPlanCount".equals(fieldName)) {
      instance.maxPlanCount = jsonParser.getValueAsInt();
    } else if ("multiUnlockMark".equals(fieldName)) {
      // The multiUnlockMark key is read with the MiniShortMark mapper, so the object is parsed
      // with MiniShortMark's field set.
      instance.multiUnlockMark = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_MiniShortMark__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("music".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.DetailAndPlayMark> collection1 = new ArrayList<StaticSceneResp.PageParams.DetailAndPlayMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.DetailAndPlayMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.music = collection1.toArray(new StaticSceneResp.PageParams.DetailAndPlayMark[collection1.size()]);
      } else {
        instance.music = null;
      }
    } else if ("packageConfig".equals(fieldName)) {
      instance.packageConfig = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_PackageConfig__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("parentCentreConfig".equals(fieldName)) {
      instance.parentCentreConfig = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_ParentCentreConfig__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("picZips".equals(fieldName)) {
      // picZips is the only map-valued key here. It must be a JSON object; anything else sets the
      // field to null, and an empty object {} gives an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> collection1 = new java.util.HashMap<String, String>();
        // Inside the object, each pass starts on a FIELD_NAME token. The loop ends at this
        // object's own END_OBJECT, after which parse's loop continues with the next key of
        // PageParams.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token, getText returns the key itself.
          String key1 = jsonParser.getText();
          // This nextToken moves the parser from the key onto its value.
          jsonParser.nextToken();
          // A JSON null is stored as an explicit null entry, so containsKey reports the key as
          // present. serialize writes such an entry back as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1.put(key1, null);
          } else {
            // Other scalar values are stored as text. Example: {"a": 1} maps "a" to "1".
            String suppressWarning1 = jsonParser.getValueAsString(null);
            // A key repeated inside picZips overwrites its earlier value, because HashMap.put
            // replaces by key.
            collection1.put(key1, suppressWarning1);
          }
        }
        // A HashMap keeps no insertion order, so serialize may emit the keys in a different order
        // from the one they were read in.
        instance.picZips = collection1;
      } else {
        // A non-object picZips value, such as null or [], sets the field to null and discards any
        // value it held before.
        instance.picZips = null;
      }
    } else if ("pictureQuality".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.CommonMark> collection1 = new ArrayList<StaticSceneResp.PageParams.CommonMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.CommonMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.pictureQuality = collection1.toArray(new StaticSceneResp.PageParams.CommonMark[collection1.size()]);
      } else {
        instance.pictureQuality = null;
      }
    } else if ("playBeanTemplate".equals(fieldName)) {
      // playBeanTemplate and playBeanTypeCode each use their own element mapper, even though the
      // array handling is the same.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.PlayBeanTemplate> collection1 = new ArrayList<StaticSceneResp.PageParams.PlayBeanTemplate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.PlayBeanTemplate suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_PLAYBEANTEMPLATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.playBeanTemplate = collection1.toArray(new StaticSceneResp.PageParams.PlayBeanTemplate[collection1.size()]);
      } else {
        instance.playBeanTemplate = null;
      }
    } else if ("playBeanTypeCode".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.PlayBeanTypeCode> collection1 = new ArrayList<StaticSceneResp.PageParams.PlayBeanTypeCode>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.PlayBeanTypeCode suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_PLAYBEANTYPECODE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.playBeanTypeCode = collection1.toArray(new StaticSceneResp.PageParams.PlayBeanTypeCode[collection1.size()]);
      } else {
        instance.playBeanTypeCode = null;
      }
    } else if ("prompt1".equals(fieldName)) {
      instance.prompt1 = jsonParser.getValueAsString(null);
    } else if ("prompt2".equals(fieldName)) {
      instance.prompt2 = jsonParser.getValueAsString(null);
    } else if ("promptCap".equals(fieldName)) {
      instance.promptCap = jsonParser.getValueAsInt();
    } else if ("promptDescription".equals(fieldName)) {
      instance.promptDescription = jsonParser.getValueAsString(null);
    } else if ("promptPicture".equals(fieldName)) {
      instance.promptPicture = jsonParser.getValueAsString(null);
    } else if ("promptTextAndSoundEffects".equals(fieldName)) {
      instance.promptTextAndSoundEffects = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_PromptTextAndSoundEffects__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("promptTitle".equals(fieldName)) {
      instance.promptTitle = jsonParser.getValueAsString(null);
    } else if ("quality".equals(fieldName)) {
      // quality elements are GuidanceQuality objects, which is a different type from the dolby
      // array's GuidanceDolby.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.GuidanceQuality> collection1 = new ArrayList<StaticSceneResp.PageParams.GuidanceQuality>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.GuidanceQuality suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_GUIDANCEQUALITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.quality = collection1.toArray(new StaticSceneResp.PageParams.GuidanceQuality[collection1.size()]);
      } else {
        instance.quality = null;
      }
    } else if ("requestDelayTime".equals(fieldName)) {
      instance.requestDelayTime = jsonParser.getValueAsInt();
    } else if ("scanCodeBindText".equals(fieldName)) {
      instance.scanCodeBindText = jsonParser.getValueAsString(null);
    } else if ("seeDuration".equals(fieldName)) {
      instance.seeDuration = jsonParser.getValueAsInt();
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    } else if ("samrtSpaceConfig".equals(fieldName)) {
      // The JSON key is "samrtSpaceConfig" while the field is smartSpaceConfig. serialize writes
      // the same key, so a value read here comes back out under that spelling.
      instance.smartSpaceConfig = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SmartSpaceConfig__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("soundQuality".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.CommonMark> collection1 = new ArrayList<StaticSceneResp.PageParams.CommonMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.CommonMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.soundQuality = collection1.toArray(new StaticSceneResp.PageParams.CommonMark[collection1.size()]);
      } else {
        instance.soundQuality = null;
      }
    } else if ("sportingEventsQuality".equals(fieldName)) {
      // sportingEventsQuality elements are SportVipMark objects rather than CommonMark.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.SportVipMark> collection1 = new ArrayList<StaticSceneResp.PageParams.SportVipMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.SportVipMark suppressWarning1 = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SportVipMark__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.sportingEventsQuality = collection1.toArray(new StaticSceneResp.PageParams.SportVipMark[collection1.size()]);
      } else {
        instance.sportingEventsQuality = null;
      }
    } else if ("subVip".equals(fieldName)) {
      // subVip elements are SubVipMark objects.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.SubVipMark> collection1 = new ArrayList<StaticSceneResp.PageParams.SubVipMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.SubVipMark suppressWarning1 = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SubVipMark__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.subVip = collection1.toArray(new StaticSceneResp.PageParams.SubVipMark[collection1.size()]);
      } else {
        instance.subVip = null;
      }
    } else if ("tencent".equals(fieldName)) {
      instance.tencent = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TencentBean__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("timeControl".equals(fieldName)) {
      instance.timeControl = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TimeControl__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tvRightsCompensate".equals(fieldName)) {
      instance.tvRightsCompensate = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TvRightsCompensate__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unBindTitle".equals(fieldName)) {
      instance.unBindTitle = jsonParser.getValueAsString(null);
    } else if ("videoRightAngle".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.CommonMark> collection1 = new ArrayList<StaticSceneResp.PageParams.CommonMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.CommonMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.videoRightAngle = collection1.toArray(new StaticSceneResp.PageParams.CommonMark[collection1.size()]);
      } else {
        instance.videoRightAngle = null;
      }
    } else if ("videoRound".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.CommonMark> collection1 = new ArrayList<StaticSceneResp.PageParams.CommonMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.CommonMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.videoRound = collection1.toArray(new StaticSceneResp.PageParams.CommonMark[collection1.size()]);
      } else {
        instance.videoRound = null;
      }
    } else if ("vipId".equals(fieldName)) {
      // vipId is held as text, so a numeric id such as 1001 is stored as "1001".
      instance.vipId = jsonParser.getValueAsString(null);
    } else if ("vipPreviewRightAngle".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.CommonMark> collection1 = new ArrayList<StaticSceneResp.PageParams.CommonMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.CommonMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.vipPreviewRightAngle = collection1.toArray(new StaticSceneResp.PageParams.CommonMark[collection1.size()]);
      } else {
        instance.vipPreviewRightAngle = null;
      }
    } else if ("vipPreviewRound".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.CommonMark> collection1 = new ArrayList<StaticSceneResp.PageParams.CommonMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.CommonMark suppressWarning1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.vipPreviewRound = collection1.toArray(new StaticSceneResp.PageParams.CommonMark[collection1.size()]);
      } else {
        instance.vipPreviewRound = null;
      }
    } else if ("vodAndMusicConfig".equals(fieldName)) {
      instance.vodAndMusicConfig = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_VODANDMUSICCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vodAndSport".equals(fieldName)) {
      // vodAndSport uses VodDetailAndPlayMark, which is a different element type from the
      // DetailAndPlayMark arrays above.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<StaticSceneResp.PageParams.VodDetailAndPlayMark> collection1 = new ArrayList<StaticSceneResp.PageParams.VodDetailAndPlayMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneResp.PageParams.VodDetailAndPlayMark suppressWarning1 = com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_VodDetailAndPlayMark__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(suppressWarning1);
        }
        instance.vodAndSport = collection1.toArray(new StaticSceneResp.PageParams.VodDetailAndPlayMark[collection1.size()]);
      } else {
        instance.vodAndSport = null;
      }
    } else {
      // Every unmatched key reaches the PageParamsBean mapper with the parser still on the value's
      // first token. If that mapper leaves an object or array unread, parse's skipChildren steps
      // over it.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Writes the fields as key-value pairs. When writeStartAndEnd is true, it also writes the
   * enclosing braces; when false, it writes only the pairs, so a caller that has already opened an
   * object can embed them. Null references are omitted, while fields written with writeNumberField
   * always appear.
   */
  @Override
  public void serialize(StaticSceneResp.PageParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // This opening brace is matched by the writeEndObject at the very end, which comes after the
      // parent mapper's fields.
      jsonGenerator.writeStartObject();
    }
    // A null string is left out rather than written as JSON null. Parsing the output then leaves
    // that field at the constructor's value instead of setting it.
    if (object.QRCodePrompt != null) {
      jsonGenerator.writeStringField("QRCodePrompt", object.QRCodePrompt);
    }
    if (object.accCanPic != null) {
      jsonGenerator.writeStringField("accCanPic", object.accCanPic);
    }
    if (object.actionDotFile != null) {
      jsonGenerator.writeStringField("actionDotFile", object.actionDotFile);
    }
    if (object.addInfo != null) {
      jsonGenerator.writeStringField("addInfo", object.addInfo);
    }
    if (object.afterClassExercisesH5Link != null) {
      jsonGenerator.writeStringField("afterClassExercisesH5Link", object.afterClassExercisesH5Link);
    }
    if (object.aiqiyi != null) {
      // The key is written first, then the nested mapper writes the complete object including its
      // braces, because it is passed true.
      jsonGenerator.writeFieldName("aiqiyi");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_IQiyiBean__JSONOBJECTMAPPER.serialize(object.aiqiyi, jsonGenerator, true);
    }
    if (object.answerStatisticsH5Link != null) {
      jsonGenerator.writeStringField("answerStatisticsH5Link", object.answerStatisticsH5Link);
    }
    if (object.bindImage != null) {
      jsonGenerator.writeStringField("bindImage", object.bindImage);
    }
    if (object.bindImageNew != null) {
      jsonGenerator.writeStringField("bindImageNew", object.bindImageNew);
    }
    if (object.bindTitle != null) {
      jsonGenerator.writeStringField("bindTitle", object.bindTitle);
    }
    if (object.cacheSwitch != null) {
      jsonGenerator.writeStringField("cacheSwitch", object.cacheSwitch);
    }

    // The array is read into a local variable once, so the null check and the loop see the same
    // reference.
    StaticSceneResp.PageParams.RewardAdCategory[] lcategoryList = object.categoryList;
    // A null array omits the key entirely, while a zero-length array writes "categoryList":[].
    if (lcategoryList != null) {
      jsonGenerator.writeFieldName("categoryList");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.RewardAdCategory _item : lcategoryList) {
        // Null elements are dropped. An array holding a, null and b is written as two objects and
        // parses back with length 2.
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_REWARDADCATEGORY__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      // writeEndArray must pair with the writeStartArray above, even when every element was
      // skipped.
      jsonGenerator.writeEndArray();
    }

    if (object.changeBindTitle != null) {
      jsonGenerator.writeStringField("changeBindTitle", object.changeBindTitle);
    }

    // child, edu, fitness, knowledge, live and music are written through the shared
    // DetailAndPlayMark mapper in the same way, each under its own key.
    StaticSceneResp.PageParams.DetailAndPlayMark[] lchild = object.child;
    if (lchild != null) {
      jsonGenerator.writeFieldName("child");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.DetailAndPlayMark _item : lchild) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The single nested objects below share one pattern: a null check, then the key, then the
    // mapper writing the object with its own braces.
    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_H5SwitchCommon__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    if (object.contentConfig != null) {
      jsonGenerator.writeFieldName("contentConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_REWARDADCONTENTCONFIG__JSONOBJECTMAPPER.serialize(object.contentConfig, jsonGenerator, true);
    }
    if (object.defaultConfig != null) {
      jsonGenerator.writeFieldName("defaultConfig");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DefaultMark__JSONOBJECTMAPPER.serialize(object.defaultConfig, jsonGenerator, true);
    }
    // definition starts the CommonMark arrays. Their keys are interleaved with other keys in
    // alphabetical order rather than grouped together.
    StaticSceneResp.PageParams.CommonMark[] ldefinition = object.definition;
    if (ldefinition != null) {
      jsonGenerator.writeFieldName("definition");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.CommonMark _item : ldefinition) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.detailSafetyLayer != null) {
      jsonGenerator.writeFieldName("detailSafetyLayer");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DetailSafetyLayer__JSONOBJECTMAPPER.serialize(object.detailSafetyLayer, jsonGenerator, true);
    }
    if (object.displayFrequency != null) {
      jsonGenerator.writeStringField("displayFrequency", object.displayFrequency);
    }

    StaticSceneResp.PageParams.GuidanceDolby[] ldolby = object.dolby;
    if (ldolby != null) {
      jsonGenerator.writeFieldName("dolby");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.GuidanceDolby _item : ldolby) {
        if (_item != null) {
          com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GuidanceDolby__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.downFocusConfig != null) {
      jsonGenerator.writeFieldName("downFocusConfig");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_DownFocusConfig__JSONOBJECTMAPPER.serialize(object.downFocusConfig, jsonGenerator, true);
    }

    StaticSceneResp.PageParams.DetailAndPlayMark[] ledu = object.edu;
    if (ledu != null) {
      jsonGenerator.writeFieldName("edu");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.DetailAndPlayMark _item : ledu) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // educVideoVipMarkConfig is always written as an array, even with a single element, which
    // matches the array-only reading in parseField.
    StaticSceneResp.PageParams.EducVideoVipMarkConfig[] leducVideoVipMarkConfig = object.educVideoVipMarkConfig;
    if (leducVideoVipMarkConfig != null) {
      jsonGenerator.writeFieldName("educVideoVipMarkConfig");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.EducVideoVipMarkConfig _item : leducVideoVipMarkConfig) {
        if (_item != null) {
          com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_EducVideoVipMarkConfig__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.expiredTitle != null) {
      jsonGenerator.writeStringField("expiredTitle", object.expiredTitle);
    }
    if (object.feePopupConfig != null) {
      jsonGenerator.writeFieldName("feePopupConfig");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_FeePopupConfig__JSONOBJECTMAPPER.serialize(object.feePopupConfig, jsonGenerator, true);
    }

    // fitness follows the same DetailAndPlayMark array pattern as child and edu.
    StaticSceneResp.PageParams.DetailAndPlayMark[] lfitness = object.fitness;
    if (lfitness != null) {
      jsonGenerator.writeFieldName("fitness");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.DetailAndPlayMark _item : lfitness) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.globalSetting != null) {
      jsonGenerator.writeFieldName("globalSetting");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GlobalSetting__JSONOBJECTMAPPER.serialize(object.globalSetting, jsonGenerator, true);
    }
    if (object.growthTransitionPage != null) {
      jsonGenerator.writeFieldName("growthTransitionPage");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_GrowthTransitionPage__JSONOBJECTMAPPER.serialize(object.growthTransitionPage, jsonGenerator, true);
    }
    // Written without a null check, so this key appears even when the JSON this object came from
    // did not contain it. Example: an unset value may come out as "historyRecordThreshold":0.
    jsonGenerator.writeNumberField("historyRecordThreshold", object.historyRecordThreshold);

    StaticSceneResp.PageParams.DetailAndPlayMark[] lknowledge = object.knowledge;
    if (lknowledge != null) {
      jsonGenerator.writeFieldName("knowledge");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.DetailAndPlayMark _item : lknowledge) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // knowledgeQuickPurchase is likewise always present in the output.
    jsonGenerator.writeNumberField("knowledgeQuickPurchase", object.knowledgeQuickPurchase);

    StaticSceneResp.PageParams.DetailAndPlayMark[] llive = object.live;
    if (llive != null) {
      jsonGenerator.writeFieldName("live");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.DetailAndPlayMark _item : llive) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.logoConfig != null) {
      jsonGenerator.writeFieldName("logoConfig");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_LogoConfig__JSONOBJECTMAPPER.serialize(object.logoConfig, jsonGenerator, true);
    }
    if (object.markPicConfig != null) {
      jsonGenerator.writeFieldName("markPicConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_MARKPICCONFIG__JSONOBJECTMAPPER.serialize(object.markPicConfig, jsonGenerator, true);
    }
    // maxPlanCount is always written, between markPicConfig and multiUnlockMark.
    jsonGenerator.writeNumberField("maxPlanCount", object.maxPlanCount);
    // multiUnlockMark is written with the MiniShortMark mapper, the same one parseField uses for
    // this key, so the shape stays symmetric.
    if (object.multiUnlockMark != null) {
      jsonGenerator.writeFieldName("multiUnlockMark");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_MiniShortMark__JSONOBJECTMAPPER.serialize(object.multiUnlockMark, jsonGenerator, true);
    }

    StaticSceneResp.PageParams.DetailAndPlayMark[] lmusic = object.music;
    if (lmusic != null) {
      jsonGenerator.writeFieldName("music");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.DetailAndPlayMark _item : lmusic) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_DETAILANDPLAYMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.packageConfig != null) {
      jsonGenerator.writeFieldName("packageConfig");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_PackageConfig__JSONOBJECTMAPPER.serialize(object.packageConfig, jsonGenerator, true);
    }
    if (object.parentCentreConfig != null) {
      jsonGenerator.writeFieldName("parentCentreConfig");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_ParentCentreConfig__JSONOBJECTMAPPER.serialize(object.parentCentreConfig, jsonGenerator, true);
    }

    // The map is written as a nested JSON object under picZips, with its entries in the map's
    // iteration order.
    java.util.Map<String, String> lpicZips = object.picZips;
    if (lpicZips != null) {
      jsonGenerator.writeFieldName("picZips");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, String> entry1 : lpicZips.entrySet()) {
        // Keys must not be null, because toString is called on each one. The value is written as a
        // string or as JSON null.
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          // Writing an explicit null lets null entries survive a round trip as entries rather than
          // disappearing.
          jsonGenerator.writeNull();
        }
      }
      // This closes the picZips object, so an empty map is written as {}.
      jsonGenerator.writeEndObject();
    }

    StaticSceneResp.PageParams.CommonMark[] lpictureQuality = object.pictureQuality;
    if (lpictureQuality != null) {
      jsonGenerator.writeFieldName("pictureQuality");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.CommonMark _item : lpictureQuality) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    StaticSceneResp.PageParams.PlayBeanTemplate[] lplayBeanTemplate = object.playBeanTemplate;
    if (lplayBeanTemplate != null) {
      jsonGenerator.writeFieldName("playBeanTemplate");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.PlayBeanTemplate _item : lplayBeanTemplate) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_PLAYBEANTEMPLATE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // playBeanTypeCode is written through its own mapper, matching its reading in parseField.
    StaticSceneResp.PageParams.PlayBeanTypeCode[] lplayBeanTypeCode = object.playBeanTypeCode;
    if (lplayBeanTypeCode != null) {
      jsonGenerator.writeFieldName("playBeanTypeCode");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.PlayBeanTypeCode _item : lplayBeanTypeCode) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_PLAYBEANTYPECODE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.prompt1 != null) {
      jsonGenerator.writeStringField("prompt1", object.prompt1);
    }
    if (object.prompt2 != null) {
      jsonGenerator.writeStringField("prompt2", object.prompt2);
    }
    // promptCap is always written, between prompt2 and promptDescription in the output order.
    jsonGenerator.writeNumberField("promptCap", object.promptCap);
    if (object.promptDescription != null) {
      jsonGenerator.writeStringField("promptDescription", object.promptDescription);
    }
    if (object.promptPicture != null) {
      jsonGenerator.writeStringField("promptPicture", object.promptPicture);
    }
    if (object.promptTextAndSoundEffects != null) {
      jsonGenerator.writeFieldName("promptTextAndSoundEffects");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_PromptTextAndSoundEffects__JSONOBJECTMAPPER.serialize(object.promptTextAndSoundEffects, jsonGenerator, true);
    }
    if (object.promptTitle != null) {
      jsonGenerator.writeStringField("promptTitle", object.promptTitle);
    }
    // quality is written with GuidanceQuality elements, and nulls are skipped as in the other
    // arrays.
    StaticSceneResp.PageParams.GuidanceQuality[] lquality = object.quality;
    if (lquality != null) {
      jsonGenerator.writeFieldName("quality");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.GuidanceQuality _item : lquality) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_GUIDANCEQUALITY__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // requestDelayTime, and seeDuration below, are always written regardless of whether they were
    // present when the object was parsed.
    jsonGenerator.writeNumberField("requestDelayTime", object.requestDelayTime);
    if (object.scanCodeBindText != null) {
      jsonGenerator.writeStringField("scanCodeBindText", object.scanCodeBindText);
    }
    jsonGenerator.writeNumberField("seeDuration", object.seeDuration);
    if (object.shareUrl != null) {
      jsonGenerator.writeStringField("shareUrl", object.shareUrl);
    }
    if (object.smartSpaceConfig != null) {
      // Written under "samrtSpaceConfig", the same key parseField matches, so the output parses
      // back into smartSpaceConfig.
      jsonGenerator.writeFieldName("samrtSpaceConfig");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SmartSpaceConfig__JSONOBJECTMAPPER.serialize(object.smartSpaceConfig, jsonGenerator, true);
    }

    StaticSceneResp.PageParams.CommonMark[] lsoundQuality = object.soundQuality;
    if (lsoundQuality != null) {
      jsonGenerator.writeFieldName("soundQuality");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.CommonMark _item : lsoundQuality) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // sportingEventsQuality is written with the SportVipMark mapper.
    StaticSceneResp.PageParams.SportVipMark[] lsportingEventsQuality = object.sportingEventsQuality;
    if (lsportingEventsQuality != null) {
      jsonGenerator.writeFieldName("sportingEventsQuality");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.SportVipMark _item : lsportingEventsQuality) {
        if (_item != null) {
          com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SportVipMark__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // subVip is written with the SubVipMark mapper.
    StaticSceneResp.PageParams.SubVipMark[] lsubVip = object.subVip;
    if (lsubVip != null) {
      jsonGenerator.writeFieldName("subVip");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.SubVipMark _item : lsubVip) {
        if (_item != null) {
          com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_SubVipMark__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.tencent != null) {
      jsonGenerator.writeFieldName("tencent");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TencentBean__JSONOBJECTMAPPER.serialize(object.tencent, jsonGenerator, true);
    }
    if (object.timeControl != null) {
      jsonGenerator.writeFieldName("timeControl");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TimeControl__JSONOBJECTMAPPER.serialize(object.timeControl, jsonGenerator, true);
    }
    if (object.tvRightsCompensate != null) {
      jsonGenerator.writeFieldName("tvRightsCompensate");
      com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_TvRightsCompensate__JSONOBJECTMAPPER.serialize(object.tvRightsCompensate, jsonGenerator, true);
    }
    if (object.unBindTitle != null) {
      jsonGenerator.writeStringField("unBindTitle", object.unBindTitle);
    }

    // videoRightAngle, videoRound, vipPreviewRightAngle and vipPreviewRound all reuse the
    // CommonMark mapper, each under its own key.
    StaticSceneResp.PageParams.CommonMark[] lvideoRightAngle = object.videoRightAngle;
    if (lvideoRightAngle != null) {
      jsonGenerator.writeFieldName("videoRightAngle");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.CommonMark _item : lvideoRightAngle) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    StaticSceneResp.PageParams.CommonMark[] lvideoRound = object.videoRound;
    if (lvideoRound != null) {
      jsonGenerator.writeFieldName("videoRound");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.CommonMark _item : lvideoRound) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }

    StaticSceneResp.PageParams.CommonMark[] lvipPreviewRightAngle = object.vipPreviewRightAngle;
    if (lvipPreviewRightAngle != null) {
      jsonGenerator.writeFieldName("vipPreviewRightAngle");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.CommonMark _item : lvipPreviewRightAngle) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    StaticSceneResp.PageParams.CommonMark[] lvipPreviewRound = object.vipPreviewRound;
    if (lvipPreviewRound != null) {
      jsonGenerator.writeFieldName("vipPreviewRound");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.CommonMark _item : lvipPreviewRound) {
        if (_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS_COMMONMARK__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.vodAndMusicConfig != null) {
      jsonGenerator.writeFieldName("vodAndMusicConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_VODANDMUSICCONFIG__JSONOBJECTMAPPER.serialize(object.vodAndMusicConfig, jsonGenerator, true);
    }

    // vodAndSport is written with VodDetailAndPlayMark, so the elements keep the same type they
    // were read with.
    StaticSceneResp.PageParams.VodDetailAndPlayMark[] lvodAndSport = object.vodAndSport;
    if (lvodAndSport != null) {
      jsonGenerator.writeFieldName("vodAndSport");
      jsonGenerator.writeStartArray();
      for (StaticSceneResp.PageParams.VodDetailAndPlayMark _item : lvodAndSport) {
        if (_item != null) {
          com_ju_sysonline_scene_entity_StaticSceneResp_PageParams_VodDetailAndPlayMark__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The parent mapper writes the PageParamsBean fields with writeStartAndEnd false, so they join
    // this object instead of opening a nested one. Because it runs after every PageParams field,
    // its keys come last in the output, and it must stay before the writeEndObject below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    // The closing brace is written only when this call wrote the opening one, so nesting stays
    // balanced both for top-level calls and for calls from an enclosing mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
