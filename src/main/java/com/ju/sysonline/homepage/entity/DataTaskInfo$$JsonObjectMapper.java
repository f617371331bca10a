/*
 * Converts DataTaskInfo to and from JSON through a Jackson streaming parser and generator. parse
 * checks that the stream is on an object, then visits its fields one by one and passes each name
 * and value to parseField. parseField matches the name against a fixed set of keys and stores the
 * value on the instance. The nested startupUrlList object is handed to a DataStartupUrlList mapper
 * in both directions. serialize always writes the int fields, but writes each string or nested
 * field only when it is non-null, so null fields are absent from the output and parse back as
 * null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTaskInfo$$JsonObjectMapper extends JsonMapper<DataTaskInfo> {
  /**
   * Looked up once when this class is initialised, and shared by every call that reads or writes
   * startupUrlList.
   */
  private static final JsonMapper<DataStartupUrlList> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASTARTUPURLLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataStartupUrlList.class);

  @Override
  public DataTaskInfo parse(JsonParser jsonParser) throws IOException {
    DataTaskInfo instance = new DataTaskInfo();
    // A fresh parser has no current token yet, so one step is taken to reach the first token; a
    // parser already positioned by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, makes parse return null instead of an
    // instance; skipChildren moves past a whole array so the outer parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not read, as for
      // an unknown key with an object value, this skips to its end. After the nested mapper has
      // read its object the parser sits on an end token, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataTaskInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Status".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or for a value it cannot read as a number, so such a
      // field ends up 0, the same as an unset one.
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("bigPicture".equals(fieldName)) {
      instance.setBigPicture(jsonParser.getValueAsInt());
    } else if ("externalSource".equals(fieldName)) {
      instance.setExternalSource(jsonParser.getValueAsInt());
    } else if ("finishCount".equals(fieldName)) {
      instance.setFinishCount(jsonParser.getValueAsInt());
    } else if ("finishDate".equals(fieldName)) {
      instance.setFinishDate(jsonParser.getValueAsString(null));
    } else if ("freqencyType".equals(fieldName)) {
      // "freqencyType" and "frequencyType" are separate keys, and each is stored in its own field.
      instance.freqencyType = jsonParser.getValueAsInt();
    } else if ("frequency".equals(fieldName)) {
      instance.setFrequency(jsonParser.getValueAsInt());
    } else if ("frequencyType".equals(fieldName)) {
      instance.setFrequencyType(jsonParser.getValueAsInt());
    } else if ("levelLimitation".equals(fieldName)) {
      instance.setLevelLimitation(jsonParser.getValueAsString(null));
    } else if ("mobileOSType".equals(fieldName)) {
      instance.mobileOSType = jsonParser.getValueAsString(null);
    } else if ("picture".equals(fieldName)) {
      instance.setPicture(jsonParser.getValueAsString(null));
    } else if ("pictureMd5".equals(fieldName)) {
      instance.setPictureMd5(jsonParser.getValueAsString(null));
    } else if ("positionColumn".equals(fieldName)) {
      instance.setPositionColumn(jsonParser.getValueAsInt());
    } else if ("positionRow".equals(fieldName)) {
      instance.setPositionRow(jsonParser.getValueAsInt());
    } else if ("promptMsgPic".equals(fieldName)) {
      instance.setPromptMsgPic(jsonParser.getValueAsString(null));
    } else if ("promptMsgPicMd5".equals(fieldName)) {
      instance.setPromptMsgPicMd5(jsonParser.getValueAsString(null));
    } else if ("receiveStatus".equals(fieldName)) {
      instance.setReceiveStatus(jsonParser.getValueAsInt());
    } else if ("receiveStatusDesc".equals(fieldName)) {
      instance.setReceiveStatusDesc(jsonParser.getValueAsString(null));
    } else if ("rewardDesc".equals(fieldName)) {
      instance.setRewardDesc(jsonParser.getValueAsString(null));
    } else if ("rewardNum".equals(fieldName)) {
      instance.setRewardNum(jsonParser.getValueAsString(null));
    } else if ("rewardTypeDesc".equals(fieldName)) {
      instance.setRewardTypeDesc(jsonParser.getValueAsString(null));
    } else if ("startupUrlList".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, for example
      // "startupUrlList": null, so the field can be null after parsing.
      instance.startupUrlList = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASTARTUPURLLIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("targetUrl".equals(fieldName)) {
      instance.setTargetUrl(jsonParser.getValueAsString(null));
    } else if ("taskDesc".equals(fieldName)) {
      instance.setTaskDesc(jsonParser.getValueAsString(null));
    } else if ("taskName".equals(fieldName)) {
      instance.setTaskName(jsonParser.getValueAsString(null));
    } else if ("totalRewardDesc".equals(fieldName)) {
      instance.setTotalRewardDesc(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsInt());
    } else if ("vipTaskId".equals(fieldName)) {
      instance.setVipTaskId(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataTaskInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("Status", object.getStatus());
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    jsonGenerator.writeNumberField("bigPicture", object.getBigPicture());
    jsonGenerator.writeNumberField("externalSource", object.getExternalSource());
    jsonGenerator.writeNumberField("finishCount", object.getFinishCount());
    if (object.getFinishDate() != null) {
      jsonGenerator.writeStringField("finishDate", object.getFinishDate());
    }
    jsonGenerator.writeNumberField("freqencyType", object.freqencyType);
    jsonGenerator.writeNumberField("frequency", object.getFrequency());
    jsonGenerator.writeNumberField("frequencyType", object.getFrequencyType());
    if (object.getLevelLimitation() != null) {
      jsonGenerator.writeStringField("levelLimitation", object.getLevelLimitation());
    }
    if (object.mobileOSType != null) {
      jsonGenerator.writeStringField("mobileOSType", object.mobileOSType);
    }
    if (object.getPicture() != null) {
      jsonGenerator.writeStringField("picture", object.getPicture());
    }
    if (object.getPictureMd5() != null) {
      jsonGenerator.writeStringField("pictureMd5", object.getPictureMd5());
    }
    jsonGenerator.writeNumberField("positionColumn", object.getPositionColumn());
    jsonGenerator.writeNumberField("positionRow", object.getPositionRow());
    if (object.getPromptMsgPic() != null) {
      jsonGenerator.writeStringField("promptMsgPic", object.getPromptMsgPic());
    }
    if (object.getPromptMsgPicMd5() != null) {
      jsonGenerator.writeStringField("promptMsgPicMd5", object.getPromptMsgPicMd5());
    }
    jsonGenerator.writeNumberField("receiveStatus", object.getReceiveStatus());
    if (object.getReceiveStatusDesc() != null) {
      jsonGenerator.writeStringField("receiveStatusDesc", object.getReceiveStatusDesc());
    }
    if (object.getRewardDesc() != null) {
      jsonGenerator.writeStringField("rewardDesc", object.getRewardDesc());
    }
    if (object.getRewardNum() != null) {
      jsonGenerator.writeStringField("rewardNum", object.getRewardNum());
    }
    if (object.getRewardTypeDesc() != null) {
      jsonGenerator.writeStringField("rewardTypeDesc", object.getRewardTypeDesc());
    }
    if (object.startupUrlList != null) {
      // The key is written first and the nested mapper writes its own braces, giving
      // "startupUrlList": {...}.
      jsonGenerator.writeFieldName("startupUrlList");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASTARTUPURLLIST__JSONOBJECTMAPPER.serialize(object.startupUrlList, jsonGenerator, true);
    }
    if (object.getTargetUrl() != null) {
      jsonGenerator.writeStringField("targetUrl", object.getTargetUrl());
    }
    if (object.getTaskDesc() != null) {
      jsonGenerator.writeStringField("taskDesc", object.getTaskDesc());
    }
    if (object.getTaskName() != null) {
      jsonGenerator.writeStringField("taskName", object.getTaskName());
    }
    if (object.getTotalRewardDesc() != null) {
      jsonGenerator.writeStringField("totalRewardDesc", object.getTotalRewardDesc());
    }
    jsonGenerator.writeNumberField("type", object.getType());
    jsonGenerator.writeNumberField("vipTaskId", object.getVipTaskId());
    // The closing brace is written only when this call opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
