/*
 * Reads and writes one BeanVipScript, a subscript string and a long vip_id, as a JSON object.
 * parse returns null for non-object values and ignores unknown names. serialize omits a null
 * subscript but always writes vip_id.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoVod$BeanVipScript$$JsonObjectMapper extends JsonMapper<SpInfoVod.BeanVipScript> {


  @Override
  public SpInfoVod.BeanVipScript parse(JsonParser jsonParser) throws IOException {
    SpInfoVod.BeanVipScript instance = new SpInfoVod.BeanVipScript();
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
  public void parseField(SpInfoVod.BeanVipScript instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("subscript".equals(fieldName)) {
      // A JSON null gives a null subscript, and a number gives its text.
      instance.setSubscript(jsonParser.getValueAsString(null));
    } else if ("vip_id".equals(fieldName)) {
      // getValueAsLong keeps the full 64-bit range, and an absent or unconvertible value leaves or
      // sets 0.
      instance.setVip_id(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(SpInfoVod.BeanVipScript object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getSubscript() != null) {
      jsonGenerator.writeStringField("subscript", object.getSubscript());
    }

    // vip_id is written even when unset, so output cannot tell a missing id from 0.
    jsonGenerator.writeNumberField("vip_id", object.getVip_id());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
