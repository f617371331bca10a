/*
 * Reads and writes the gameRule object, which has ten numeric members held as doubles and one
 * string, loadingTips. parse walks the fields and calls parseField for each one. parseField
 * matches each key exactly and converts the value with Jackson's lenient value getters, ignoring
 * any key it does not know. serialize always writes all ten numbers, but it writes loadingTips
 * only when that string is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialFitnessARBollResp$PageParamsBean$GameRuleBean$$JsonObjectMapper extends JsonMapper<SocialFitnessARBollResp.PageParamsBean.GameRuleBean> {
  @Override
  public SocialFitnessARBollResp.PageParamsBean.GameRuleBean parse(JsonParser jsonParser) throws IOException {
    SocialFitnessARBollResp.PageParamsBean.GameRuleBean instance = new SocialFitnessARBollResp.PageParamsBean.GameRuleBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar in place of the object gives null, so the parent's gameRule becomes
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that appears under an unknown key, so the loop stays on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialFitnessARBollResp.PageParamsBean.GameRuleBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key must be spelled exactly "booldLossPerHit"; any other spelling is ignored and the
    // member keeps 0.0.
    if ("booldLossPerHit".equals(fieldName)) {
      // getValueAsDouble never throws on type: JSON null, objects, arrays and non-numeric strings
      // give 0.0, a numeric string such as "1.5" gives 1.5, true gives 1.0, and an integer 3 gives
      // 3.0.
      instance.booldLossPerHit = jsonParser.getValueAsDouble();
    } else if ("eludeBigBallScore".equals(fieldName)) {
      instance.eludeBigBallScore = jsonParser.getValueAsDouble();
    } else if ("eludeSmallBallScore".equals(fieldName)) {
      instance.eludeSmallBallScore = jsonParser.getValueAsDouble();
    } else if ("fastScoreValue".equals(fieldName)) {
      instance.fastScoreValue = jsonParser.getValueAsDouble();
    } else if ("fastWeightValue".equals(fieldName)) {
      instance.fastWeightValue = jsonParser.getValueAsDouble();
    } else if ("loadingTips".equals(fieldName)) {
      // This is the only member read as text; a nested object or JSON null here gives null.
      instance.loadingTips = jsonParser.getValueAsString(null);
    } else if ("middleScoreValue".equals(fieldName)) {
      instance.middleScoreValue = jsonParser.getValueAsDouble();
    } else if ("middleWeightValue".equals(fieldName)) {
      instance.middleWeightValue = jsonParser.getValueAsDouble();
    } else if ("slowScoreValue".equals(fieldName)) {
      instance.slowScoreValue = jsonParser.getValueAsDouble();
    } else if ("slowWeightValue".equals(fieldName)) {
      instance.slowWeightValue = jsonParser.getValueAsDouble();
    } else if ("ybProbability".equals(fieldName)) {
      instance.ybProbability = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(SocialFitnessARBollResp.PageParamsBean.GameRuleBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive doubles have no null state, so every one is written. A key that was absent on
    // input, and so read as 0.0, comes back out as 0.0.
    jsonGenerator.writeNumberField("booldLossPerHit", object.booldLossPerHit);
    jsonGenerator.writeNumberField("eludeBigBallScore", object.eludeBigBallScore);
    jsonGenerator.writeNumberField("eludeSmallBallScore", object.eludeSmallBallScore);
    jsonGenerator.writeNumberField("fastScoreValue", object.fastScoreValue);
    jsonGenerator.writeNumberField("fastWeightValue", object.fastWeightValue);
    // Only this member is omitted when null.
    if (object.loadingTips != null) {
      jsonGenerator.writeStringField("loadingTips", object.loadingTips);
    }
    jsonGenerator.writeNumberField("middleScoreValue", object.middleScoreValue);
    jsonGenerator.writeNumberField("middleWeightValue", object.middleWeightValue);
    jsonGenerator.writeNumberField("slowScoreValue", object.slowScoreValue);
    jsonGenerator.writeNumberField("slowWeightValue", object.slowWeightValue);
    // Written last, just before the closing brace when writeStartAndEnd is true.
    jsonGenerator.writeNumberField("ybProbability", object.ybProbability);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
