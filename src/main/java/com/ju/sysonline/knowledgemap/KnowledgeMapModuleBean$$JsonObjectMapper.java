/*
 * Lets KnowledgeMapModuleBean pass through the JSON layer while ignoring its content. parse checks
 * that an object is present, reads through all of its pairs without storing any, and returns a new
 * default instance. parseField is empty. serialize writes either {} or, when another mapper
 * supplies the braces, nothing.
 */
package com.ju.sysonline.knowledgemap;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KnowledgeMapModuleBean$$JsonObjectMapper extends JsonMapper<KnowledgeMapModuleBean> {

  /**
   * Input that is not an object, such as a bare string or JSON null, gives null instead of an
   * instance.
   */
  @Override
  public KnowledgeMapModuleBean parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapModuleBean instance = new KnowledgeMapModuleBean();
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
  public void serialize(KnowledgeMapModuleBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * No names are recognised here, and no parent mapper is asked.
   */
  @Override
  public void parseField(KnowledgeMapModuleBean resource, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
