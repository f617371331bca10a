/*
 * Reads and writes the ARPage object, whose two members are both strings. parse iterates over the
 * fields and lets parseField copy the two known names. Every other name is left unread and skipped
 * by the loop. serialize writes each member only when it is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialFitnessARBollResp$PageParamsBean$ARPageBean$$JsonObjectMapper extends JsonMapper<SocialFitnessARBollResp.PageParamsBean.ARPageBean> {
  @Override
  public SocialFitnessARBollResp.PageParamsBean.ARPageBean parse(JsonParser jsonParser) throws IOException {
    SocialFitnessARBollResp.PageParamsBean.ARPageBean instance = new SocialFitnessARBollResp.PageParamsBean.ARPageBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar in place of the object gives null, which the parent stores as a null
    // ARPage.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array that appears under any name parseField does not copy.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialFitnessARBollResp.PageParamsBean.ARPageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tipsOfNobody".equals(fieldName)) {
      // The value becomes null for JSON null or for a nested object or array; numbers and booleans
      // become their text.
      instance.tipsOfNobody = jsonParser.getValueAsString(null);
    } else if ("tipsOfTooMany".equals(fieldName)) {
      instance.tipsOfTooMany = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SocialFitnessARBollResp.PageParamsBean.ARPageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent mapper passes true, so these fields get their own braces under the "ARPage" key.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A member that is null is left out, not written as JSON null.
    if (object.tipsOfNobody != null) {
      jsonGenerator.writeStringField("tipsOfNobody", object.tipsOfNobody);
    }
    if (object.tipsOfTooMany != null) {
      jsonGenerator.writeStringField("tipsOfTooMany", object.tipsOfTooMany);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
