/*
 * Converts KnowledgeMapParam to and from JSON. parseField fills gradeId, knowledgeModuleId and
 * subjectId as strings and passes other names to the BaseParam mapper. serialize writes those
 * three when they are non-null, then the BaseParam fields inside the same object.
 */
package com.ju.sysonline.knowledgemap;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class KnowledgeMapParam$$JsonObjectMapper extends JsonMapper<KnowledgeMapParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * Builds the result with the no-argument constructor, so fields missing from the JSON stay null.
   * Returns null when the value is not an object.
   */
  @Override
  public KnowledgeMapParam parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapParam instance = new KnowledgeMapParam();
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
  public void parseField(KnowledgeMapParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      // A numeric id such as 42 is stored as the text "42". A JSON null leaves the field null.
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("knowledgeModuleId".equals(fieldName)) {
      instance.knowledgeModuleId = jsonParser.getValueAsString(null);
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgeMapParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Nulls are skipped, so a param built with a null gradeId produces no gradeId key rather than
    // a JSON null.
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.knowledgeModuleId != null) {
      jsonGenerator.writeStringField("knowledgeModuleId", object.knowledgeModuleId);
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    // Adds the BaseParam fields inside the braces opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
