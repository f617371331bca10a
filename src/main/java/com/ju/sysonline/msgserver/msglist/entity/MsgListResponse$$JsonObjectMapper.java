/*
 * Converts MsgListResponse to and from JSON. parseField reads the two int codes directly and
 * parses the payload array element by element through the PayloadBean mapper, which in turn uses
 * the TextBean and MsgStartupInfo mappers. serialize follows the same nesting and writes payload,
 * resultCode and subErrCode in that order.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MsgListResponse$$JsonObjectMapper extends JsonMapper<MsgListResponse> {
  /**
   * Looked up once when the class loads and reused for every array element, both when parsing and
   * when serializing.
   */
  private static final JsonMapper<MsgListResponse.PayloadBean> PAYLOAD_BEAN_MAPPER = LoganSquare.mapperFor(MsgListResponse.PayloadBean.class);

  @Override
  public MsgListResponse parse(JsonParser jsonParser) throws IOException {
    MsgListResponse instance = new MsgListResponse();
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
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
  public void parseField(MsgListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("payload".equals(fieldName)) {
      // A payload that is JSON null or any other non-array value leaves payload null rather than
      // an empty list; "payload": [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MsgListResponse.PayloadBean> collection1 = new ArrayList<MsgListResponse.PayloadBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MsgListResponse.PayloadBean item1;
          // Each element starts at its own token; a non-object element such as null makes the item
          // mapper return null, and that null is still added to the list.
          item1 = PAYLOAD_BEAN_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.payload = collection1;

      } else {
        instance.payload = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("subErrCode".equals(fieldName)) {
      instance.subErrCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MsgListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MsgListResponse.PayloadBean> lslocalpayload = object.payload;
    if (lslocalpayload != null) {
      jsonGenerator.writeFieldName("payload");
      jsonGenerator.writeStartArray();

      for (MsgListResponse.PayloadBean payloadbeanLocal : lslocalpayload) {
        // Null entries are skipped, so a list holding [a, null] serializes as a one-element array.
        if (payloadbeanLocal != null) {
          PAYLOAD_BEAN_MAPPER.serialize(payloadbeanLocal, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("subErrCode", object.subErrCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
