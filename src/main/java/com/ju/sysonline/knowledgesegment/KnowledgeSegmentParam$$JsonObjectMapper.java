/*
 * Converts KnowledgeSegmentParam to and from JSON. parseField claims the id key and forwards every
 * other key to the BaseParam mapper. serialize writes id first and then has the parent mapper add
 * its fields to the same object, so base and subclass fields form one flat JSON object.
 */
package com.ju.sysonline.knowledgesegment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class KnowledgeSegmentParam$$JsonObjectMapper extends JsonMapper<KnowledgeSegmentParam> {

  /**
   * Resolved once; it carries the inherited BaseParam fields in both directions.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public KnowledgeSegmentParam parse(JsonParser jsonParser) throws IOException {
    KnowledgeSegmentParam instance = new KnowledgeSegmentParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, including JSON null, yields null rather than an empty parameter object.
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
  public void parseField(KnowledgeSegmentParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Stored as text: a numeric id such as 42 becomes "42", and JSON null leaves the field null.
      instance.id = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KnowledgeSegmentParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null id is left out rather than written as JSON null.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // false keeps the parent from writing its own braces, so its fields follow id inside this
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
