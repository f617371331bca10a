/*
 * Converts ImMessageRequestContent to and from JSON with Jackson streaming, as a LoganSquare
 * JsonMapper. parse positions on the opening brace, then loops over field names, hands each value
 * to parseField and skips any nested value left unread. serialize writes the fields in a fixed
 * order and passes each MsgBody element to the body mapper held in a static field.
 */
package com.ju.imv2.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImMessageRequestContent$$JsonObjectMapper extends JsonMapper<ImMessageRequestContent> {
  
  /**
   * Looked up once when the class loads, and shared by parse and serialize for every MsgBody
   * element.
   */
  private static final JsonMapper<ImMessageRequestMsgBody> COM_JU_IMV2_ENTITY_REQUEST_IMMESSAGEREQUESTMSGBODY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImMessageRequestMsgBody.class);
  
  @Override
  public ImMessageRequestContent parse(JsonParser jsonParser) throws IOException {
    ImMessageRequestContent instance = new ImMessageRequestContent();
    // A fresh parser has no current token yet, so it advances once; when an enclosing mapper calls
    // this, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, is skipped and yields null instead of an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an object or array value that parseField did not consume, such as an unknown
      // field holding an object, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ImMessageRequestContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through every branch and are ignored. Fields absent from the JSON keep
    // the defaults set on the instance, such as the preset CallbackCommand and Type.
    if ("CallbackCommand".equals(fieldName)) {
      instance.CallbackCommand = jsonParser.getValueAsString(null);
    } else if ("From_Account".equals(fieldName)) {
      instance.From_Account = jsonParser.getValueAsString(null);
    } else if ("GroupId".equals(fieldName)) {
      instance.GroupId = jsonParser.getValueAsString(null);
    } else if ("MsgBody".equals(fieldName)) {
      // A non-array MsgBody, including null, sets the list to null rather than an empty list.
      // Array elements that are not objects are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ImMessageRequestMsgBody> collection0 = new ArrayList<ImMessageRequestMsgBody>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(COM_JU_IMV2_ENTITY_REQUEST_IMMESSAGEREQUESTMSGBODY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.MsgBody = collection0;
      } else {
        instance.MsgBody = null;
      }
    } else if ("MsgSeq".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number.
      instance.MsgSeq = jsonParser.getValueAsInt();
    } else if ("MsgTime".equals(fieldName)) {
      instance.MsgTime = jsonParser.getValueAsLong();
    } else if ("Type".equals(fieldName)) {
      instance.Type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ImMessageRequestContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.CallbackCommand != null) {
      jsonGenerator.writeStringField("CallbackCommand", object.CallbackCommand);
    }
    if (object.From_Account != null) {
      jsonGenerator.writeStringField("From_Account", object.From_Account);
    }
    if (object.GroupId != null) {
      jsonGenerator.writeStringField("GroupId", object.GroupId);
    }
    List<ImMessageRequestMsgBody> lslist = object.MsgBody;
    if (lslist != null) {
      jsonGenerator.writeFieldName("MsgBody");
      jsonGenerator.writeStartArray();
      
      // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
      for (ImMessageRequestMsgBody lslistItem : lslist) {
        if (lslistItem != null) {
          COM_JU_IMV2_ENTITY_REQUEST_IMMESSAGEREQUESTMSGBODY__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The primitives are always written, so unset values appear as 0.
    jsonGenerator.writeNumberField("MsgSeq", object.MsgSeq);
    jsonGenerator.writeNumberField("MsgTime", object.MsgTime);
    if (object.Type != null) {
      jsonGenerator.writeStringField("Type", object.Type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
