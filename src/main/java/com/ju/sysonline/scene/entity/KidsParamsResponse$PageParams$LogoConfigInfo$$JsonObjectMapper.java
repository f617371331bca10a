/*
 * Binds the logo-config bean to JSON, with parse walking one object and handing each name and
 * value to parseField, which sets logoCNTV, logoHuasuTV or logoMango, and serialize writing the
 * non-null ones back in that order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$LogoConfigInfo$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.LogoConfigInfo> {
  @Override
  public KidsParamsResponse.PageParams.LogoConfigInfo parse(JsonParser jsonParser) throws IOException {
    // The bean is created before the token check, so on non-object input it is simply dropped and
    // null returned.
    KidsParamsResponse.PageParams.LogoConfigInfo instance = new KidsParamsResponse.PageParams.LogoConfigInfo();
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
      // Without this, an unread nested value such as {"logoMango":{"a":"b"}} would leave the
      // parser inside it and its inner names would be read as this object's fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.LogoConfigInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logoCNTV".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text and gives null for JSON
      // null, an object or an array.
      instance.logoCNTV = jsonParser.getValueAsString(null);
    } else if ("logoHuasuTV".equals(fieldName)) {
      instance.logoHuasuTV = jsonParser.getValueAsString(null);
    } else if ("logoMango".equals(fieldName)) {
      instance.logoMango = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.LogoConfigInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.logoCNTV != null) {
      jsonGenerator.writeStringField("logoCNTV", object.logoCNTV);
    }
    if (object.logoHuasuTV != null) {
      jsonGenerator.writeStringField("logoHuasuTV", object.logoHuasuTV);
    }
    if (object.logoMango != null) {
      jsonGenerator.writeStringField("logoMango", object.logoMango);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
