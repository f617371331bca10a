/*
 * Reads and writes one element of the ruleDifficulty list, which has three doubles and one string,
 * degree. parse walks the fields and calls parseField for each one. parseField matches each key
 * exactly and leaves any other key to be skipped by the loop. serialize always writes the three
 * numbers, and writes degree only when it is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialFitnessARBollResp$PageParamsBean$RuleDifficultyBean$$JsonObjectMapper extends JsonMapper<SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean> {
  @Override
  public SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean parse(JsonParser jsonParser) throws IOException {
    SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean instance = new SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element in the ruleDifficulty array arrives here as VALUE_NULL, so this returns null
    // and the parent stores null in the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that sits under a key parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bigBallSpeed".equals(fieldName)) {
      // A number, or a numeric string such as "2.5", becomes its double value; JSON null and
      // non-numeric text become 0.0.
      instance.bigBallSpeed = jsonParser.getValueAsDouble();
    } else if ("degree".equals(fieldName)) {
      // degree is kept as text, so a numeric 2 is stored as "2" and is written back as a string.
      instance.degree = jsonParser.getValueAsString(null);
    } else if ("maxScore".equals(fieldName)) {
      instance.maxScore = jsonParser.getValueAsDouble();
    } else if ("smallBallSpeed".equals(fieldName)) {
      instance.smallBallSpeed = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(SocialFitnessARBollResp.PageParamsBean.RuleDifficultyBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The doubles are always written, including 0.0 for keys that were missing on input.
    jsonGenerator.writeNumberField("bigBallSpeed", object.bigBallSpeed);
    // A null degree is left out rather than written as JSON null.
    if (object.degree != null) {
      jsonGenerator.writeStringField("degree", object.degree);
    }
    jsonGenerator.writeNumberField("maxScore", object.maxScore);
    jsonGenerator.writeNumberField("smallBallSpeed", object.smallBallSpeed);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
