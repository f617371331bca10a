/*
 * Converts one message's TextBean to and from JSON. parseField copies the nine scalar fields with
 * Jackson's value-as accessors and hands startupInfo to the MsgStartupInfo mapper; unknown names
 * are skipped. serialize writes the fields in the same alphabetical order. It leaves out null
 * strings and a null startupInfo but always writes the long timestamp and the int readFlag.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MsgListResponse$TextBean$$JsonObjectMapper extends JsonMapper<MsgListResponse.TextBean> {
  /**
   * Static mapper for the nested startupInfo object, used by both parse and serialize.
   */
  private static final JsonMapper<MsgStartupInfo> STARTUP_INFO_MAPPER = LoganSquare.mapperFor(MsgStartupInfo.class);

  @Override
  public MsgListResponse.TextBean parse(JsonParser jsonParser) throws IOException {
    MsgListResponse.TextBean instance = new MsgListResponse.TextBean();
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
    // A JSON null given for the whole text value ends up here and makes PayloadBean.text null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes unknown fields whose values are objects or arrays. After startupInfo is parsed
      // the parser already sits on its END_OBJECT, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MsgListResponse.TextBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("businessTag".equals(fieldName)) {
      instance.businessTag = jsonParser.getValueAsString(null);
    } else if ("messageGeneratedTimeStamp".equals(fieldName)) {
      // getValueAsLong yields 0 for null or a non-numeric string, so this result looks the same as
      // an absent timestamp.
      instance.messageGeneratedTimeStamp = jsonParser.getValueAsLong();
    } else if ("messageId".equals(fieldName)) {
      instance.messageId = jsonParser.getValueAsString(null);
    } else if ("msgContent".equals(fieldName)) {
      instance.msgContent = jsonParser.getValueAsString(null);
    } else if ("msgQualifier".equals(fieldName)) {
      instance.msgQualifier = jsonParser.getValueAsString(null);
    } else if ("msgTitle".equals(fieldName)) {
      instance.msgTitle = jsonParser.getValueAsString(null);
    } else if ("readFlag".equals(fieldName)) {
      // readFlag follows the same rule: null or a non-number reads as 0.
      instance.readFlag = jsonParser.getValueAsInt();
    } else if ("startupInfo".equals(fieldName)) {
      // A non-object startupInfo, such as null, leaves the field null.
      instance.startupInfo = STARTUP_INFO_MAPPER.parse(jsonParser);
    } else if ("targetApp".equals(fieldName)) {
      instance.targetApp = jsonParser.getValueAsString(null);
    } else if ("targetEntityId".equals(fieldName)) {
      instance.targetEntityId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MsgListResponse.TextBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.businessTag != null) {
      jsonGenerator.writeStringField("businessTag", object.businessTag);
    }
    // Always written, so a text parsed without a timestamp serializes with
    // messageGeneratedTimeStamp 0.
    jsonGenerator.writeNumberField("messageGeneratedTimeStamp", object.messageGeneratedTimeStamp);
    if (object.messageId != null) {
      jsonGenerator.writeStringField("messageId", object.messageId);
    }
    if (object.msgContent != null) {
      jsonGenerator.writeStringField("msgContent", object.msgContent);
    }
    if (object.msgQualifier != null) {
      jsonGenerator.writeStringField("msgQualifier", object.msgQualifier);
    }
    if (object.msgTitle != null) {
      jsonGenerator.writeStringField("msgTitle", object.msgTitle);
    }
    jsonGenerator.writeNumberField("readFlag", object.readFlag);
    // The nested mapper writes its own braces because true is passed, right after the field name
    // written above.
    if (object.startupInfo != null) {
      jsonGenerator.writeFieldName("startupInfo");
      STARTUP_INFO_MAPPER.serialize(object.startupInfo, jsonGenerator, true);
    }
    if (object.targetApp != null) {
      jsonGenerator.writeStringField("targetApp", object.targetApp);
    }
    if (object.targetEntityId != null) {
      jsonGenerator.writeStringField("targetEntityId", object.targetEntityId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
