/*
 * Maps a TimeLengthConfig to and from a JSON object of six integer keys: default, minimum and
 * maximum values for two groups, rest and watch. parse checks for an opening brace and routes each
 * key to parseField, which converts each value with getValueAsInt. serialize always writes all six
 * numbers in a fixed order, so its output has the same shape whether or not the input had every
 * key.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$TimeLengthConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.TimeLengthConfig> {
  @Override
  public KidsParamsResponse.PageParams.TimeLengthConfig parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.TimeLengthConfig instance = new KidsParamsResponse.PageParams.TimeLengthConfig();
    // Moves a parser that has not been advanced yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null, a scalar or an array, after skipChildren has consumed any
    // array contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.TimeLengthConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt accepts numeric strings, so "15" gives 15. It truncates fractions, so 15.8
    // gives 15. A JSON null or unparseable text gives 0, which is indistinguishable from an
    // explicit 0.
    if ("restTimeDefault".equals(fieldName)) {
      // Each value is stored as read; parsing does not compare it with the other values.
      instance.restTimeDefault = jsonParser.getValueAsInt();
    } else if ("restTimeMax".equals(fieldName)) {
      instance.restTimeMax = jsonParser.getValueAsInt();
    } else if ("restTimeMin".equals(fieldName)) {
      instance.restTimeMin = jsonParser.getValueAsInt();
    } else if ("watchTimeDefault".equals(fieldName)) {
      instance.watchTimeDefault = jsonParser.getValueAsInt();
    } else if ("watchTimeMax".equals(fieldName)) {
      instance.watchTimeMax = jsonParser.getValueAsInt();
    } else if ("watchTimeMin".equals(fieldName)) {
      instance.watchTimeMin = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.TimeLengthConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The numbers have no null state, so every key is written on each call. An untouched field is
    // emitted with whatever value the object holds.
    jsonGenerator.writeNumberField("restTimeDefault", object.restTimeDefault);
    jsonGenerator.writeNumberField("restTimeMax", object.restTimeMax);
    jsonGenerator.writeNumberField("restTimeMin", object.restTimeMin);
    jsonGenerator.writeNumberField("watchTimeDefault", object.watchTimeDefault);
    jsonGenerator.writeNumberField("watchTimeMax", object.watchTimeMax);
    jsonGenerator.writeNumberField("watchTimeMin", object.watchTimeMin);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
