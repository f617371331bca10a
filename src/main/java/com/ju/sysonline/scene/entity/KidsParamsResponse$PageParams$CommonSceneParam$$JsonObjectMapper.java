/*
 * Converts KidsParamsResponse.PageParams.CommonSceneParam to and from JSON through the Jackson
 * streaming API, as a LoganSquare JsonMapper. parse steps through the tokens of one JSON object
 * and passes each key and its value to parseField, which copies the value onto a new instance when
 * the key matches exactly. serialize goes the other way and writes the same keys in the same
 * alphabetical order. The mapper keeps no state between calls, so one instance can handle any
 * number of objects. Null string members are left out of the output, but every int member is
 * always written.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps 39 JSON keys, 26 strings and 13 ints, one-to-one onto public fields of CommonSceneParam.
 * Each key literal must match its field name in both parseField and serialize. If a field is
 * renamed in one place only, its value is silently dropped on read or on write, with no error.
 */
public final class KidsParamsResponse$PageParams$CommonSceneParam$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CommonSceneParam> {
  @Override
  public KidsParamsResponse.PageParams.CommonSceneParam parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so when the input is not an object the new
    // instance is thrown away and null is returned instead.
    KidsParamsResponse.PageParams.CommonSceneParam instance = new KidsParamsResponse.PageParams.CommonSceneParam();
    // A parser that has never been advanced reports a null current token. This step lets callers
    // pass either a fresh parser or one already sitting on START_OBJECT, such as a nested value
    // reached from an outer mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, not an exception. skipChildren moves past the whole value when
    // it is an array, so for [1,2] the parser ends on the closing bracket. For a scalar such as 5
    // or null it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token and stops at the END_OBJECT that matches the opening
    // brace. For {"taskId":5,"extra":{"a":1}} the first pass reads taskId=5 and the second ignores
    // extra.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the START_OBJECT or START_ARRAY of a value
      // that no branch consumed. skipChildren jumps to its matching end. Without it, in the
      // example above, "a" would be read as a key of this object and its closing brace would end
      // the loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CommonSceneParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("barrageText".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array. A number or boolean
      // becomes its text, so 7 is stored as "7".
      instance.barrageText = jsonParser.getValueAsString(null);
    } else if ("barrageUrl".equals(fieldName)) {
      instance.barrageUrl = jsonParser.getValueAsString(null);
    } else if ("bgPic".equals(fieldName)) {
      instance.bgPic = jsonParser.getValueAsString(null);
    } else if ("bindSuccPic".equals(fieldName)) {
      instance.bindSuccPic = jsonParser.getValueAsString(null);
    } else if ("bindSuccText".equals(fieldName)) {
      instance.bindSuccText = jsonParser.getValueAsString(null);
    } else if ("displayInterval".equals(fieldName)) {
      // getValueAsInt() turns a numeric string such as "30" into 30 and true into 1. It gives 0
      // for null or for a string that does not parse, such as "abc". A bad value therefore cannot
      // be told apart from a real 0.
      instance.displayInterval = jsonParser.getValueAsInt();
    } else if ("displayTime".equals(fieldName)) {
      instance.displayTime = jsonParser.getValueAsInt();
    } else if ("focusBgPic".equals(fieldName)) {
      instance.focusBgPic = jsonParser.getValueAsString(null);
    } else if ("hallSyncLimit".equals(fieldName)) {
      instance.hallSyncLimit = jsonParser.getValueAsInt();
    } else if ("isAutoCheckin".equals(fieldName)) {
      instance.isAutoCheckin = jsonParser.getValueAsInt();
    } else if ("isShowInstalledApp".equals(fieldName)) {
      instance.isShowInstalledApp = jsonParser.getValueAsInt();
    } else if ("isShowMark".equals(fieldName)) {
      instance.isShowMark = jsonParser.getValueAsInt();
    } else if ("loginHistoryTipPic".equals(fieldName)) {
      instance.loginHistoryTipPic = jsonParser.getValueAsString(null);
    } else if ("markPic".equals(fieldName)) {
      instance.markPic = jsonParser.getValueAsString(null);
    } else if ("medalDescPicUrl".equals(fieldName)) {
      instance.medalDescPicUrl = jsonParser.getValueAsString(null);
    } else if ("modeBgPic".equals(fieldName)) {
      instance.modeBgPic = jsonParser.getValueAsString(null);
    } else if ("modeName".equals(fieldName)) {
      instance.modeName = jsonParser.getValueAsString(null);
    } else if ("openApp".equals(fieldName)) {
      instance.openApp = jsonParser.getValueAsInt();
    } else if ("openGame".equals(fieldName)) {
      instance.openGame = jsonParser.getValueAsInt();
    } else if ("pointcardExchangeTipPic".equals(fieldName)) {
      instance.pointcardExchangeTipPic = jsonParser.getValueAsString(null);
    } else if ("reminder".equals(fieldName)) {
      instance.reminder = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("taskId".equals(fieldName)) {
      instance.taskId = jsonParser.getValueAsInt();
    } else if ("tencentNotApplyText".equals(fieldName)) {
      instance.tencentNotApplyText = jsonParser.getValueAsString(null);
    } else if ("tencentNotVipTipPic".equals(fieldName)) {
      instance.tencentNotVipTipPic = jsonParser.getValueAsString(null);
    } else if ("tencentOtherVipTipPic".equals(fieldName)) {
      instance.tencentOtherVipTipPic = jsonParser.getValueAsString(null);
    } else if ("tencentVodVipTipPic".equals(fieldName)) {
      instance.tencentVodVipTipPic = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsInt();
    } else if ("wasuLoginBtnShowFlag".equals(fieldName)) {
      instance.wasuLoginBtnShowFlag = jsonParser.getValueAsInt();
    } else if ("wasuNotApplyText".equals(fieldName)) {
      instance.wasuNotApplyText = jsonParser.getValueAsString(null);
    } else if ("wasuNotVipTipPic".equals(fieldName)) {
      instance.wasuNotVipTipPic = jsonParser.getValueAsString(null);
    } else if ("wasuOtherVipTipPic".equals(fieldName)) {
      instance.wasuOtherVipTipPic = jsonParser.getValueAsString(null);
    } else if ("wasuVodVipTipPic".equals(fieldName)) {
      instance.wasuVodVipTipPic = jsonParser.getValueAsString(null);
    } else if ("weiboCheck".equals(fieldName)) {
      instance.weiboCheck = jsonParser.getValueAsInt();
    } else if ("youkuNotApplyText".equals(fieldName)) {
      instance.youkuNotApplyText = jsonParser.getValueAsString(null);
    } else if ("youkuNotVipTipPic".equals(fieldName)) {
      instance.youkuNotVipTipPic = jsonParser.getValueAsString(null);
    } else if ("youkuOtherVipTipPic".equals(fieldName)) {
      instance.youkuOtherVipTipPic = jsonParser.getValueAsString(null);
    } else if ("youkuVodVipTipPic".equals(fieldName)) {
      instance.youkuVodVipTipPic = jsonParser.getValueAsString(null);
    } else if ("zrealMark".equals(fieldName)) {
      // This is the last branch, so no default case runs for unmatched keys.
      instance.zrealMark = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CommonSceneParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every string member is guarded this way. A null string is omitted rather than written as a
    // JSON null, so parsing the output back leaves that field at its constructor value instead of
    // setting it to null.
    if (object.barrageText != null) {
      jsonGenerator.writeStringField("barrageText", object.barrageText);
    }
    if (object.barrageUrl != null) {
      jsonGenerator.writeStringField("barrageUrl", object.barrageUrl);
    }
    if (object.bgPic != null) {
      jsonGenerator.writeStringField("bgPic", object.bgPic);
    }
    if (object.bindSuccPic != null) {
      jsonGenerator.writeStringField("bindSuccPic", object.bindSuccPic);
    }
    if (object.bindSuccText != null) {
      jsonGenerator.writeStringField("bindSuccText", object.bindSuccText);
    }
    // Int members have no guard and are always written, even when they were never set, so a
    // default 0 appears as "displayInterval":0 in the output.
    jsonGenerator.writeNumberField("displayInterval", object.displayInterval);
    jsonGenerator.writeNumberField("displayTime", object.displayTime);
    if (object.focusBgPic != null) {
      jsonGenerator.writeStringField("focusBgPic", object.focusBgPic);
    }
    jsonGenerator.writeNumberField("hallSyncLimit", object.hallSyncLimit);
    jsonGenerator.writeNumberField("isAutoCheckin", object.isAutoCheckin);
    jsonGenerator.writeNumberField("isShowInstalledApp", object.isShowInstalledApp);
    jsonGenerator.writeNumberField("isShowMark", object.isShowMark);
    if (object.loginHistoryTipPic != null) {
      jsonGenerator.writeStringField("loginHistoryTipPic", object.loginHistoryTipPic);
    }
    if (object.markPic != null) {
      jsonGenerator.writeStringField("markPic", object.markPic);
    }
    if (object.medalDescPicUrl != null) {
      jsonGenerator.writeStringField("medalDescPicUrl", object.medalDescPicUrl);
    }
    if (object.modeBgPic != null) {
      jsonGenerator.writeStringField("modeBgPic", object.modeBgPic);
    }
    if (object.modeName != null) {
      jsonGenerator.writeStringField("modeName", object.modeName);
    }
    jsonGenerator.writeNumberField("openApp", object.openApp);
    jsonGenerator.writeNumberField("openGame", object.openGame);
    if (object.pointcardExchangeTipPic != null) {
      jsonGenerator.writeStringField("pointcardExchangeTipPic", object.pointcardExchangeTipPic);
    }
    if (object.reminder != null) {
      jsonGenerator.writeStringField("reminder", object.reminder);
    }
    // Keys are written in the same alphabetical order that parseField tests them. Parsing does not
    // depend on that order, but keeping it makes the two methods easy to compare when a field is
    // added.
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    jsonGenerator.writeNumberField("taskId", object.taskId);
    if (object.tencentNotApplyText != null) {
      jsonGenerator.writeStringField("tencentNotApplyText", object.tencentNotApplyText);
    }
    if (object.tencentNotVipTipPic != null) {
      jsonGenerator.writeStringField("tencentNotVipTipPic", object.tencentNotVipTipPic);
    }
    if (object.tencentOtherVipTipPic != null) {
      jsonGenerator.writeStringField("tencentOtherVipTipPic", object.tencentOtherVipTipPic);
    }
    if (object.tencentVodVipTipPic != null) {
      jsonGenerator.writeStringField("tencentVodVipTipPic", object.tencentVodVipTipPic);
    }
    jsonGenerator.writeNumberField("vipId", object.vipId);
    jsonGenerator.writeNumberField("wasuLoginBtnShowFlag", object.wasuLoginBtnShowFlag);
    if (object.wasuNotApplyText != null) {
      jsonGenerator.writeStringField("wasuNotApplyText", object.wasuNotApplyText);
    }
    if (object.wasuNotVipTipPic != null) {
      jsonGenerator.writeStringField("wasuNotVipTipPic", object.wasuNotVipTipPic);
    }
    if (object.wasuOtherVipTipPic != null) {
      jsonGenerator.writeStringField("wasuOtherVipTipPic", object.wasuOtherVipTipPic);
    }
    if (object.wasuVodVipTipPic != null) {
      jsonGenerator.writeStringField("wasuVodVipTipPic", object.wasuVodVipTipPic);
    }
    jsonGenerator.writeNumberField("weiboCheck", object.weiboCheck);
    if (object.youkuNotApplyText != null) {
      jsonGenerator.writeStringField("youkuNotApplyText", object.youkuNotApplyText);
    }
    if (object.youkuNotVipTipPic != null) {
      jsonGenerator.writeStringField("youkuNotVipTipPic", object.youkuNotVipTipPic);
    }
    if (object.youkuOtherVipTipPic != null) {
      jsonGenerator.writeStringField("youkuOtherVipTipPic", object.youkuOtherVipTipPic);
    }
    if (object.youkuVodVipTipPic != null) {
      jsonGenerator.writeStringField("youkuVodVipTipPic", object.youkuVodVipTipPic);
    }
    if (object.zrealMark != null) {
      jsonGenerator.writeStringField("zrealMark", object.zrealMark);
    }
    // This closes only the object opened above under the same flag, so the start and end calls
    // always come as a pair.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
