/*
 * Reads and writes one GuideCorpus element of the search guide's guideCorpus array, which holds a
 * single string, corpus.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$SearchGuideFV$GuideCorpus$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus> {

  /**
   * The SearchGuideFV element loop expects this method to end on the element's closing brace. The
   * loop here keeps that true by running until END_OBJECT and skipping nested values.
   */
  @Override
  public VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus instance = new VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus();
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

  /**
   * A numeric corpus such as 42 is stored as the text "42".
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("corpus".equals(fieldName)) {
      instance.corpus = jsonParser.getValueAsString(null);
    }
  }

  /**
   * A GuideCorpus whose corpus is null is written as an empty object, {}, when wrapped.
   */
  @Override
  public void serialize(VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.corpus != null) {
      jsonGenerator.writeStringField("corpus", object.corpus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
