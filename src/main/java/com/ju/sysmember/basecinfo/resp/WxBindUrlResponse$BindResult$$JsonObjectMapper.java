/*
 * Reads and writes WxBindUrlResponse.BindResult, an object holding an expire integer and a
 * qrCodeUrl string. parse returns null for anything but an object, skips unknown keys along with
 * any nested value, and leaves unset fields at their defaults. serialize always writes expire and
 * writes qrCodeUrl only when it is non-null.
 */
package com.ju.sysmember.basecinfo.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WxBindUrlResponse$BindResult$$JsonObjectMapper extends JsonMapper<WxBindUrlResponse.BindResult> {
  @Override
  public WxBindUrlResponse.BindResult parse(JsonParser jsonParser) throws IOException {
    WxBindUrlResponse.BindResult instance = new WxBindUrlResponse.BindResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A data value that is a string, number or null returns null here and leaves the parser in
    // place for the caller's loop.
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
  public void parseField(WxBindUrlResponse.BindResult instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("expire".equals(fieldName)) {
      // getValueAsInt also parses numeric text, so "60" gives 60, while null or non-numeric text
      // gives 0.
      instance.expire = jsonParser.getValueAsInt();
    } else if ("qrCodeUrl".equals(fieldName)) {
      // A numeric value is kept as its text, while null or a nested value gives null.
      instance.qrCodeUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WxBindUrlResponse.BindResult object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An unset expire is written as 0, so a fresh instance serializes as {"expire":0}.
    jsonGenerator.writeNumberField("expire", object.expire);
    if (object.qrCodeUrl != null) {
      jsonGenerator.writeStringField("qrCodeUrl", object.qrCodeUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
