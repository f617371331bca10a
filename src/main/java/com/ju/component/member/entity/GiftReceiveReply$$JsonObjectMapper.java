/*
 * Reads and writes GiftReceiveReply as JSON. parse walks one object's keys, and parseField maps
 * each known key onto a field, with the nested error going through the BaseJsonReply mapper.
 * serialize always writes the two int fields, even at 0, but skips a null error, receiveDesc or
 * resourceId, so after a round trip a missing int key and a 0 look the same.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftReceiveReply$$JsonObjectMapper extends JsonMapper<GiftReceiveReply> {

  private static final JsonMapper<BaseJsonReply> COM_JU_COMPONENT_MEMBER_ENTITY_BASEJSONREPLY__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public GiftReceiveReply parse(JsonParser jsonParser) throws IOException {
    GiftReceiveReply instance = new GiftReceiveReply();
    // Only a parser with no current token is advanced; after that, a null or non-object value
    // yields null.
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
      // Skips an unknown key's object or array so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftReceiveReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = COM_JU_COMPONENT_MEMBER_ENTITY_BASEJSONREPLY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("isPopupFlag".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "1" into 1 and gives 0 for JSON null or
      // unparsable text, the same value a missing key leaves.
      instance.isPopupFlag = jsonParser.getValueAsInt();
    } else if ("receiveDesc".equals(fieldName)) {
      // A JSON null, object or array here gives null; a number or boolean gives its text.
      instance.receiveDesc = jsonParser.getValueAsString(null);
    } else if ("receiveStatus".equals(fieldName)) {
      instance.receiveStatus = jsonParser.getValueAsInt();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GiftReceiveReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_COMPONENT_MEMBER_ENTITY_BASEJSONREPLY__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    // Written unconditionally because an int has no null; an unset flag goes out as 0.
    jsonGenerator.writeNumberField("isPopupFlag", object.isPopupFlag);
    if (object.receiveDesc != null) {
      jsonGenerator.writeStringField("receiveDesc", object.receiveDesc);
    }
    jsonGenerator.writeNumberField("receiveStatus", object.receiveStatus);
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
