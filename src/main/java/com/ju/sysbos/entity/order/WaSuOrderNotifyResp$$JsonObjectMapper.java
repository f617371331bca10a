/*
 * Reads and writes WaSuOrderNotifyResp as a JSON object holding success and msg. parse steps
 * through the object's fields and calls parseField for each one. serialize writes msg only when it
 * is set but always writes success.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WaSuOrderNotifyResp$$JsonObjectMapper extends JsonMapper<WaSuOrderNotifyResp> {
  @Override
  public WaSuOrderNotifyResp parse(JsonParser jsonParser) throws IOException {
    WaSuOrderNotifyResp instance = new WaSuOrderNotifyResp();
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
  public void parseField(WaSuOrderNotifyResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names other than msg and success fall through and are ignored; the skipChildren call in
    // parse then steps over any nested value they carry.
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("success".equals(fieldName)) {
      // A JSON null, like an absent field, leaves success false, the Java default.
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(WaSuOrderNotifyResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
