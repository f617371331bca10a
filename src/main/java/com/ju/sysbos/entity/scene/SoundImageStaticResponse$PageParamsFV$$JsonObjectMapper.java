/*
 * Maps the page-parameter wrapper, which holds one config object under the key
 * "STATIC_JUUI_AV_CONFIG_FV". That is the same text SoundImageParam sends as sceneCodeFV. parse
 * and parseField read that one key through the SoundImageConfig mapper. serialize writes it back
 * only when it is set.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SoundImageStaticResponse$PageParamsFV$$JsonObjectMapper extends JsonMapper<SoundImageStaticResponse.PageParamsFV> {
  /**
   * Shared by parseField and serialize for the single nested config object.
   */
  private static final JsonMapper<SoundImageStaticResponse.SoundImageConfig> SOUNDIMAGECONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SoundImageStaticResponse.SoundImageConfig.class);

  @Override
  public SoundImageStaticResponse.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    SoundImageStaticResponse.PageParamsFV instance = new SoundImageStaticResponse.PageParamsFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or a non-object value for pageParamsFV ends here with null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past the contents of any ignored key whose value is an object or array, keeping the
      // loop on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SoundImageStaticResponse.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive; every other key is ignored.
    if ("STATIC_JUUI_AV_CONFIG_FV".equals(fieldName)) {
      instance.STATIC_JUUI_AV_CONFIG_FV = SOUNDIMAGECONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SoundImageStaticResponse.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With no config set, the output is an empty object {}.
    if (object.STATIC_JUUI_AV_CONFIG_FV != null) {
      jsonGenerator.writeFieldName("STATIC_JUUI_AV_CONFIG_FV");
      SOUNDIMAGECONFIG__JSONOBJECTMAPPER.serialize(object.STATIC_JUUI_AV_CONFIG_FV, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
