/*
 * Converts SocialFitnessARBallSceneParam to and from JSON through LoganSquare's Jackson streaming
 * API. parse checks that the input is an object, reads field after field into a default instance
 * via parseField and returns it, falling back to the BaseGetParam mapper for other names.
 * serialize mirrors that, writing own fields then parent fields, and adds the opening and closing
 * braces only when writeStartAndEnd is true.
 */
package com.ju.sysonline.scene.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class SocialFitnessARBallSceneParam$$JsonObjectMapper extends JsonMapper<SocialFitnessARBallSceneParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public SocialFitnessARBallSceneParam parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor presets sceneCode to "SOCIALTV_FITNESS_ARBALL"; fields absent from
    // the JSON keep that value, and productCode stays 0.
    SocialFitnessARBallSceneParam socialFitnessARBallSceneParam = new SocialFitnessARBallSceneParam();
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
      parseField(socialFitnessARBallSceneParam, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return socialFitnessARBallSceneParam;
  }

  public void parseField(SocialFitnessARBallSceneParam socialFitnessARBallSceneParam, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderBy".equals(fieldName)) {
      socialFitnessARBallSceneParam.orderBy = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      socialFitnessARBallSceneParam.productCode = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      socialFitnessARBallSceneParam.sceneCode = jsonParser.getValueAsString(null);
    } else if ("sceneCodeFV".equals(fieldName)) {
      socialFitnessARBallSceneParam.sceneCodeFV = jsonParser.getValueAsString(null);
    } else {
      // Every name other than the four above is left to the parent mapper to interpret.
      parentObjectMapper.parseField(socialFitnessARBallSceneParam, fieldName, jsonParser);
    }
  }

  public void serialize(SocialFitnessARBallSceneParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderBy != null) {
      jsonGenerator.writeStringField("orderBy", object.orderBy);
    }
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.sceneCodeFV != null) {
      jsonGenerator.writeStringField("sceneCodeFV", object.sceneCodeFV);
    }
    // With false the parent writes only its fields, so they join this object and the
    // writeEndObject below closes them together; ending the object before this call would leave
    // the parent fields outside it.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
