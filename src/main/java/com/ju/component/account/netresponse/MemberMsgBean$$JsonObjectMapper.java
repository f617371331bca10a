/*
 * Converts MemberMsgBean to and from a flat JSON object with four string fields and one integer
 * msgType. parse walks the object key by key, and parseField copies each known key into the
 * matching field. serialize writes the strings only when they are non-null, but always writes
 * msgType.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * com.ju.component.account.netresponse.MemberMsgBean's json mapper
 */
public final class MemberMsgBean$$JsonObjectMapper extends JsonMapper<MemberMsgBean> {

  @Override
  public MemberMsgBean parse(JsonParser jsonParser) throws IOException {
    MemberMsgBean instance = new MemberMsgBean();
    // The code steps onto the first token only when parsing starts from a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any JSON value other than an object gives null rather than an empty bean.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys whose values are objects or arrays are skipped here, so the loop always
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberMsgBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // Each string field becomes null for a JSON null or a nested structure. A number or boolean
      // is stored as its text, for example true becomes "true".
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("mode".equals(fieldName)) {
      instance.mode = jsonParser.getValueAsString(null);
    } else if ("modeValue".equals(fieldName)) {
      instance.modeValue = jsonParser.getValueAsString(null);
    } else if ("msgType".equals(fieldName)) {
      // A missing msgType stays 0, and a JSON null also gives 0, so the two cases cannot be told
      // apart after parsing.
      instance.msgType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MemberMsgBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.mode != null) {
      jsonGenerator.writeStringField("mode", object.mode);
    }
    if (object.modeValue != null) {
      jsonGenerator.writeStringField("modeValue", object.modeValue);
    }
    // msgType is written even when it is 0, so the output always carries this key.
    jsonGenerator.writeNumberField("msgType", object.msgType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
