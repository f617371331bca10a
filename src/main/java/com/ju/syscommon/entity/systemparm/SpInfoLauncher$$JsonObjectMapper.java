/*
 * Converts SpInfoLauncher to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks the top-level object key by key and hands each value to
 * parseField. parseField matches the key against 32 known names and calls the matching setter; it
 * ignores any other key, and parse then skips that key's value. Nested objects and the elements of
 * object arrays go to the per-type mappers held in static fields, and each of those must leave the
 * parser on the last token of the value it read. serialize writes the same keys back in ASCII
 * order, leaving out null references and null list elements.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SpInfoLauncher$$JsonObjectMapper extends JsonMapper<SpInfoLauncher> {
  /**
   * Each nested mapper is looked up once, when the class is initialised, and reused by every parse
   * and serialize call. The ActivityInfo mapper serves both homeActInfo and eduCategoryActInfo.
   * The KidsTimeSpanInfo mapper serves both onceTimespanInfo and dayTimespanInfo.
   */
  private static final JsonMapper<KidEvaluation> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDEVALUATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidEvaluation.class);
  private static final JsonMapper<JumpTipsSwitch> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_JUMPTIPSSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(JumpTipsSwitch.class);
  private static final JsonMapper<EduDetailInfo> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_EDUDETAILINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduDetailInfo.class);
  private static final JsonMapper<VodVipMark> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_VODVIPMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodVipMark.class);
  private static final JsonMapper<UnsafetyApp> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_UNSAFETYAPP__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnsafetyApp.class);
  private static final JsonMapper<VipPrompt> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_VIPPROMPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipPrompt.class);
  private static final JsonMapper<ActivityInfo> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityInfo.class);
  private static final JsonMapper<KidsTimeSpanInfo> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDSTIMESPANINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsTimeSpanInfo.class);
  private static final JsonMapper<LoadingInfo> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_LOADINGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoadingInfo.class);
  private static final JsonMapper<JumpTipsContent> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_JUMPTIPSCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(JumpTipsContent.class);

  @Override
  public SpInfoLauncher parse(JsonParser jsonParser) throws IOException {
    // The result is created before the first token is checked, and is thrown away if the input
    // turns out not to be an object.
    SpInfoLauncher object = new SpInfoLauncher();
    // A fresh parser has no current token yet, so it is advanced once. When a caller has already
    // positioned it on the opening brace, as the element loops below do for nested mappers, no
    // token is consumed here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null, a number or an array, yields null. skipChildren moves
    // past a whole array or object so the caller's parser stays in step, and does nothing for a
    // scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. Example: for {"restTimespan":10}, the name is read,
    // nextToken moves onto 10, parseField stores 10, and the next nextToken returns END_OBJECT,
    // ending the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After a known nested object or array has been read, the parser already sits on its closing
      // token, so this call does nothing. For an unknown key whose value is an object or array, it
      // skips that whole value so the next pass lands on a field name again.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SpInfoLauncher object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("caroDisplayLengthTime".equals(fieldName)) {
      object.setCaroDisplayLengthTime(jsonParser.getValueAsInt());
    } else if ("caroSoundMode".equals(fieldName)) {
      object.setCaroSoundMode(jsonParser.getValueAsInt());
    } else if ("caroSoundModeStartTime".equals(fieldName)) {
      object.setCaroSoundModeStartTime(jsonParser.getValueAsInt());
    } else if ("categoryListId".equals(fieldName)) {
      object.setCategoryListId(jsonParser.getValueAsString(null));
    } else if ("customZoneTitle".equals(fieldName)) {
      object.setCustomZoneTitle(jsonParser.getValueAsString(null));
    } else if ("customerServicePhone".equals(fieldName)) {
      object.setCustomerServicePhone(jsonParser.getValueAsString(null));
    } else if ("dayTimespanInfo".equals(fieldName)) {
      // Only a JSON array fills the list; JSON null or any other value sets the field to null, and
      // an empty array gives an empty list rather than null. Each nextToken in the loop moves onto
      // the next element's first token, which the element mapper then consumes up to that
      // element's end.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsTimeSpanInfo> dayTimespanList = new ArrayList<KidsTimeSpanInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          dayTimespanList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDSTIMESPANINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setDayTimespanInfo(dayTimespanList);
      } else {
        object.setDayTimespanInfo(null);
      }
    } else if ("eduCategoryActInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> eduCategoryActList = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          eduCategoryActList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setEduCategoryActInfo(eduCategoryActList);
      } else {
        object.setEduCategoryActInfo(null);
      }
    } else if ("eduDetailInfo".equals(fieldName)) {
      // A single nested object goes straight to its mapper with the parser on the value token.
      // What a non-object value produces is left to that mapper.
      object.setEduDetailInfo(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_EDUDETAILINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("evaluationInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidEvaluation> evaluationList = new ArrayList<KidEvaluation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          evaluationList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDEVALUATION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setEvaluationInfo(evaluationList);
      } else {
        object.setEvaluationInfo(null);
      }
    } else if ("externalParam".equals(fieldName)) {
      object.setExternalParam(jsonParser.getValueAsString(null));
    } else if ("floatAdInterval".equals(fieldName)) {
      object.setFloatAdInterval(jsonParser.getValueAsInt());
    } else if ("hcPickSongBackImage".equals(fieldName)) {
      object.setHcPickSongBackImage(jsonParser.getValueAsString(null));
    } else if ("homeActInfo".equals(fieldName)) {
      // This is the same array handling as dayTimespanInfo, using the ActivityInfo mapper that
      // eduCategoryActInfo also uses.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> homeActList = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          homeActList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setHomeActInfo(homeActList);
      } else {
        object.setHomeActInfo(null);
      }
    } else if ("hotEventBgPic".equals(fieldName)) {
      object.setHotEventBgPic(jsonParser.getValueAsString(null));
    } else if ("isShowHcPlayPageQR".equals(fieldName)) {
      object.setIsShowHcPlayPageQR(jsonParser.getValueAsInt());
    } else if ("isShowHcTwoPageQR".equals(fieldName)) {
      object.setIsShowHcTwoPageQR(jsonParser.getValueAsInt());
    } else if ("jumpTipsContent".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JumpTipsContent> jumpTipsContentList = new ArrayList<JumpTipsContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          jumpTipsContentList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_JUMPTIPSCONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setJumpTipsContent(jumpTipsContentList);
      } else {
        object.setJumpTipsContent(null);
      }
    } else if ("jumpTipsSwitch".equals(fieldName)) {
      object.setJumpTipsSwitch(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_JUMPTIPSSWITCH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("loadingInfo".equals(fieldName)) {
      object.setLoadingInfo(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_LOADINGINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("newVideoBookMode".equals(fieldName)) {
      object.setNewVideoBookMode(jsonParser.getValueAsInt());
    } else if ("onceTimespanInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsTimeSpanInfo> onceTimespanList = new ArrayList<KidsTimeSpanInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          onceTimespanList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDSTIMESPANINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setOnceTimespanInfo(onceTimespanList);
      } else {
        object.setOnceTimespanInfo(null);
      }
    } else if ("qrHCDomainName".equals(fieldName)) {
      object.setQrHCDomainName(jsonParser.getValueAsString(null));
    } else if ("qrPayDomainName".equals(fieldName)) {
      object.setQrPayDomainName(jsonParser.getValueAsString(null));
    } else if ("restTimespan".equals(fieldName)) {
      object.setRestTimespan(jsonParser.getValueAsInt());
    } else if ("tencentApp".equals(fieldName)) {
      // Elements are read as text rather than through a mapper. A null element is therefore kept
      // as a null entry, and a numeric element becomes its string form; for example, ["a", 7]
      // gives ["a", "7"].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> tencentAppList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tencentAppList.add(jsonParser.getValueAsString(null));
        }
        object.setTencentApp(tencentAppList);
      } else {
        object.setTencentApp(null);
      }
    } else if ("topNewIcon".equals(fieldName)) {
      object.setTopNewIcon(jsonParser.getValueAsString(null));
    } else if ("transGradeMode".equals(fieldName)) {
      object.setTransGradeMode(jsonParser.getValueAsInt());
    } else if ("unsafetyAppList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnsafetyApp> unsafetyAppList = new ArrayList<UnsafetyApp>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          unsafetyAppList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_UNSAFETYAPP__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setUnsafetyAppList(unsafetyAppList);
      } else {
        object.setUnsafetyAppList(null);
      }
    } else if ("videoBookMode".equals(fieldName)) {
      object.setVideoBookMode(jsonParser.getValueAsInt());
    } else if ("vipPrompt".equals(fieldName)) {
      object.setVipPrompt(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_VIPPROMPT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("vodVipMarkList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // The elements are collected into a growable list first, because their count is only known
        // at END_ARRAY. toArray then copies them into an array of exactly that size; three
        // elements give a VodVipMark[3].
        List<VodVipMark> vodVipMarks = new ArrayList<VodVipMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          vodVipMarks.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_VODVIPMARK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setVodVipMarkList(vodVipMarks.toArray(new VodVipMark[vodVipMarks.size()]));
      } else {
        object.setVodVipMarkList(null);
      }
    }
  }

  @Override
  public void serialize(SpInfoLauncher object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // int fields are always written, so a key that was absent from parsed input comes back out as
    // 0.
    jsonGenerator.writeNumberField("caroDisplayLengthTime", object.getCaroDisplayLengthTime());
    jsonGenerator.writeNumberField("caroSoundMode", object.getCaroSoundMode());
    jsonGenerator.writeNumberField("caroSoundModeStartTime", object.getCaroSoundModeStartTime());
    // A null string is left out rather than written as JSON null. Parsing that output leaves the
    // field null again, so the round trip keeps the same state.
    if (object.getCategoryListId() != null) {
      jsonGenerator.writeStringField("categoryListId", object.getCategoryListId());
    }
    if (object.getCustomZoneTitle() != null) {
      jsonGenerator.writeStringField("customZoneTitle", object.getCustomZoneTitle());
    }
    if (object.getCustomerServicePhone() != null) {
      jsonGenerator.writeStringField("customerServicePhone", object.getCustomerServicePhone());
    }
    // Each list is read into a local once, so the null check and the loop see the same reference.
    // An empty list is still written as []. Null elements are dropped, so a list [a, null, b]
    // comes out as two elements.
    List<KidsTimeSpanInfo> dayTimespanInfo = object.getDayTimespanInfo();
    if (dayTimespanInfo != null) {
      // The key is written on its own because its value is an array, not a scalar that a
      // write...Field call could carry.
      jsonGenerator.writeFieldName("dayTimespanInfo");
      jsonGenerator.writeStartArray();
      for (KidsTimeSpanInfo info : dayTimespanInfo) {
        if (info != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDSTIMESPANINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ActivityInfo> eduCategoryActInfo = object.getEduCategoryActInfo();
    if (eduCategoryActInfo != null) {
      jsonGenerator.writeFieldName("eduCategoryActInfo");
      jsonGenerator.writeStartArray();
      for (ActivityInfo info : eduCategoryActInfo) {
        if (info != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A nested object gets its key first; its mapper then writes the braces and the content.
    if (object.getEduDetailInfo() != null) {
      jsonGenerator.writeFieldName("eduDetailInfo");
      COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_EDUDETAILINFO__JSONOBJECTMAPPER.serialize(object.getEduDetailInfo(), jsonGenerator, true);
    }
    List<KidEvaluation> evaluationInfo = object.getEvaluationInfo();
    if (evaluationInfo != null) {
      jsonGenerator.writeFieldName("evaluationInfo");
      jsonGenerator.writeStartArray();
      for (KidEvaluation evaluation : evaluationInfo) {
        if (evaluation != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDEVALUATION__JSONOBJECTMAPPER.serialize(evaluation, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getExternalParam() != null) {
      jsonGenerator.writeStringField("externalParam", object.getExternalParam());
    }
    jsonGenerator.writeNumberField("floatAdInterval", object.getFloatAdInterval());
    if (object.getHcPickSongBackImage() != null) {
      jsonGenerator.writeStringField("hcPickSongBackImage", object.getHcPickSongBackImage());
    }
    List<ActivityInfo> homeActInfo = object.getHomeActInfo();
    if (homeActInfo != null) {
      jsonGenerator.writeFieldName("homeActInfo");
      jsonGenerator.writeStartArray();
      for (ActivityInfo info : homeActInfo) {
        if (info != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getHotEventBgPic() != null) {
      jsonGenerator.writeStringField("hotEventBgPic", object.getHotEventBgPic());
    }
    jsonGenerator.writeNumberField("isShowHcPlayPageQR", object.getIsShowHcPlayPageQR());
    jsonGenerator.writeNumberField("isShowHcTwoPageQR", object.getIsShowHcTwoPageQR());
    List<JumpTipsContent> jumpTipsContent = object.getJumpTipsContent();
    if (jumpTipsContent != null) {
      jsonGenerator.writeFieldName("jumpTipsContent");
      jsonGenerator.writeStartArray();
      for (JumpTipsContent content : jumpTipsContent) {
        if (content != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_JUMPTIPSCONTENT__JSONOBJECTMAPPER.serialize(content, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getJumpTipsSwitch() != null) {
      jsonGenerator.writeFieldName("jumpTipsSwitch");
      COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_JUMPTIPSSWITCH__JSONOBJECTMAPPER.serialize(object.getJumpTipsSwitch(), jsonGenerator, true);
    }
    if (object.getLoadingInfo() != null) {
      jsonGenerator.writeFieldName("loadingInfo");
      COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_LOADINGINFO__JSONOBJECTMAPPER.serialize(object.getLoadingInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("newVideoBookMode", object.getNewVideoBookMode());
    List<KidsTimeSpanInfo> onceTimespanInfo = object.getOnceTimespanInfo();
    if (onceTimespanInfo != null) {
      jsonGenerator.writeFieldName("onceTimespanInfo");
      jsonGenerator.writeStartArray();
      for (KidsTimeSpanInfo info : onceTimespanInfo) {
        if (info != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_KIDSTIMESPANINFO__JSONOBJECTMAPPER.serialize(info, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getQrHCDomainName() != null) {
      jsonGenerator.writeStringField("qrHCDomainName", object.getQrHCDomainName());
    }
    if (object.getQrPayDomainName() != null) {
      jsonGenerator.writeStringField("qrPayDomainName", object.getQrPayDomainName());
    }
    jsonGenerator.writeNumberField("restTimespan", object.getRestTimespan());
    // Strings are written directly and null entries are skipped, so a parsed list that held null
    // elements comes out shorter.
    List<String> tencentApp = object.getTencentApp();
    if (tencentApp != null) {
      jsonGenerator.writeFieldName("tencentApp");
      jsonGenerator.writeStartArray();
      for (String app : tencentApp) {
        if (app != null) {
          jsonGenerator.writeString(app);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTopNewIcon() != null) {
      jsonGenerator.writeStringField("topNewIcon", object.getTopNewIcon());
    }
    jsonGenerator.writeNumberField("transGradeMode", object.getTransGradeMode());
    List<UnsafetyApp> unsafetyAppList = object.getUnsafetyAppList();
    if (unsafetyAppList != null) {
      jsonGenerator.writeFieldName("unsafetyAppList");
      jsonGenerator.writeStartArray();
      for (UnsafetyApp app : unsafetyAppList) {
        if (app != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_UNSAFETYAPP__JSONOBJECTMAPPER.serialize(app, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("videoBookMode", object.getVideoBookMode());
    if (object.getVipPrompt() != null) {
      jsonGenerator.writeFieldName("vipPrompt");
      COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_VIPPROMPT__JSONOBJECTMAPPER.serialize(object.getVipPrompt(), jsonGenerator, true);
    }
    // The array is written as a plain JSON array, the same shape parseField reads back into an
    // array.
    VodVipMark[] vodVipMarkList = object.getVodVipMarkList();
    if (vodVipMarkList != null) {
      jsonGenerator.writeFieldName("vodVipMarkList");
      jsonGenerator.writeStartArray();
      for (VodVipMark mark : vodVipMarkList) {
        if (mark != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_VODVIPMARK__JSONOBJECTMAPPER.serialize(mark, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The object is closed only when this call opened it, which keeps the braces balanced with
    // writeStartObject above.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
