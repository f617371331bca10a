/*
 * Reads and writes one message body, a type string plus a nested content object that goes through
 * the content mapper held in a static field. parse uses the same field loop as the other mappers:
 * it ignores unknown names and returns null when the value is not an object.
 */
package com.ju.imv2.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImMessageRequestMsgBody$$JsonObjectMapper extends JsonMapper<ImMessageRequestMsgBody> {
  
  private static final JsonMapper<ImMessageRequestMsgContent> COM_JU_IMV2_ENTITY_REQUEST_IMMESSAGEREQUESTMSGCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImMessageRequestMsgContent.class);
  
  @Override
  public ImMessageRequestMsgBody parse(JsonParser jsonParser) throws IOException {
    ImMessageRequestMsgBody instance = new ImMessageRequestMsgBody();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ImMessageRequestMsgBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("MsgContent".equals(fieldName)) {
      // The content mapper starts from the START_OBJECT token already current here. A non-object
      // value gives a null MsgContent.
      instance.MsgContent = COM_JU_IMV2_ENTITY_REQUEST_IMMESSAGEREQUESTMSGCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("MsgType".equals(fieldName)) {
      instance.MsgType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ImMessageRequestMsgBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null MsgContent leaves the key out entirely.
    if (object.MsgContent != null) {
      jsonGenerator.writeFieldName("MsgContent");
      // The field name is written first, and the nested mapper then writes its own braces because
      // it is passed true.
      COM_JU_IMV2_ENTITY_REQUEST_IMMESSAGEREQUESTMSGCONTENT__JSONOBJECTMAPPER.serialize(object.MsgContent, jsonGenerator, true);
    }
    if (object.MsgType != null) {
      jsonGenerator.writeStringField("MsgType", object.MsgType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
