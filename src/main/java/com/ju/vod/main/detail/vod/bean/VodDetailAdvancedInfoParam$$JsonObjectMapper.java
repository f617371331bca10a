/*
 * Maps VodDetailAdvancedInfoParam to and from JSON by handing every field to the
 * VideoUserRightsParam mapper. The subclass declares no fields of its own, so the parent mapper
 * handles all of them.
 */
package com.ju.vod.main.detail.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysbos.entity.right.VideoUserRightsParam;

import java.io.IOException;

public final class VodDetailAdvancedInfoParam$$JsonObjectMapper extends JsonMapper<VodDetailAdvancedInfoParam> {
  /**
   * Looked up once when this class loads and shared by all calls.
   */
  private static final JsonMapper<VideoUserRightsParam> parentObjectMapper = LoganSquare.mapperFor(VideoUserRightsParam.class);

  @Override
  public VodDetailAdvancedInfoParam parse(JsonParser jsonParser) throws IOException {
    VodDetailAdvancedInfoParam instance = new VodDetailAdvancedInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null rather than an empty instance.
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
  public void parseField(VodDetailAdvancedInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every key, known or not, goes to the parent mapper, which decides which inherited fields to
    // set.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(VodDetailAdvancedInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false stops the parent from writing its own braces, so its fields land inside the
    // single object opened above; when writeStartAndEnd is false, the caller supplies the braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
