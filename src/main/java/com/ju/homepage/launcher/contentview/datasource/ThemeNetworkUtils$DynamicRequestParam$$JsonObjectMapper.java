/*
 * Converts DynamicRequestParam to and from JSON using LoganSquare and Jackson's streaming API. It
 * handles its own two keys and passes every other key, plus the rest of the output, to the
 * BaseGetParam mapper held in parentObjectMapper. parse walks one object token by token and sends
 * each key through parseField. serialize writes productCode, then sceneCodeFV when it is non-null,
 * then the inherited fields inside the same object.
 */
package com.ju.homepage.launcher.contentview.datasource;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ThemeNetworkUtils$DynamicRequestParam$$JsonObjectMapper extends JsonMapper<ThemeNetworkUtils.DynamicRequestParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public ThemeNetworkUtils.DynamicRequestParam parse(JsonParser jsonParser) throws IOException {
    ThemeNetworkUtils.DynamicRequestParam instance = new ThemeNetworkUtils.DynamicRequestParam();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on an
    // object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null or an array, is skipped whole and yields null rather
    // than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over any object or array value that parseField did not consume, so
      // unknown nested keys don't break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThemeNetworkUtils.DynamicRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // getValueAsInt yields 0 when the value can't be read as an int, e.g. the string "abc".
      instance.productCode = jsonParser.getValueAsInt();
    } else if ("sceneCodeFV".equals(fieldName)) {
      instance.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ThemeNetworkUtils.DynamicRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.sceneCodeFV != null) {
      jsonGenerator.writeStringField("sceneCodeFV", object.sceneCodeFV);
    }
    // Passing false makes the parent write its fields into the object opened above instead of
    // starting a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
