/*
 * Reads and writes FitnessAbilityUploadParam as one flat JSON object through LoganSquare and
 * Jackson's streaming API. parse hands each field to parseField, which keeps fitModelTypes and
 * passes other keys to the BaseParam mapper; serialize writes fitModelTypes, then the inherited
 * fields inside the same braces.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FitnessAbilityUploadParam$$JsonObjectMapper extends JsonMapper<FitnessAbilityUploadParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public FitnessAbilityUploadParam parse(JsonParser jsonParser) throws IOException {
    FitnessAbilityUploadParam instance = new FitnessAbilityUploadParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as an array, is skipped and yields null rather than an empty
    // instance.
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

  public void parseField(FitnessAbilityUploadParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fitModelTypes".equals(fieldName)) {
      // getValueAsString(null) turns a number such as 5 into the text 5, and gives null for a JSON
      // null or a nested value.
      instance.fitModelTypes = jsonParser.getValueAsString(null);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  public void serialize(FitnessAbilityUploadParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.fitModelTypes != null) {
      jsonGenerator.writeStringField("fitModelTypes", object.fitModelTypes);
    }
    // false keeps the parent from opening a second object, so the inherited fields land beside
    // fitModelTypes.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
