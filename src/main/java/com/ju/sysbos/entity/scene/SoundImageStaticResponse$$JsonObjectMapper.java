/*
 * Reads and writes the top-level sound-and-picture configuration response. parse walks one object.
 * parseField takes "resultCode" as an int and hands "pageParamsFV" to the PageParamsFV mapper,
 * which in turn reaches the config mapper. serialize writes the nested part only when it exists,
 * followed by the code.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SoundImageStaticResponse$$JsonObjectMapper extends JsonMapper<SoundImageStaticResponse> {
  /**
   * Fetched once and reused for every nested page-parameter object.
   */
  private static final JsonMapper<SoundImageStaticResponse.PageParamsFV> PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(SoundImageStaticResponse.PageParamsFV.class);

  @Override
  public SoundImageStaticResponse parse(JsonParser jsonParser) throws IOException {
    SoundImageStaticResponse instance = new SoundImageStaticResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, so callers must check for null before reading resultCode.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys that parseField ignores may hold objects or arrays, and this skips their contents so
      // parsing stays aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SoundImageStaticResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParamsFV".equals(fieldName)) {
      // The nested mapper consumes the whole object; a JSON null here leaves pageParamsFV null.
      instance.pageParamsFV = PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("resultCode".equals(fieldName)) {
      // A missing key leaves resultCode at 0, and a non-numeric value also gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SoundImageStaticResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      // true lets the nested mapper write its own braces after the field name.
      PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
