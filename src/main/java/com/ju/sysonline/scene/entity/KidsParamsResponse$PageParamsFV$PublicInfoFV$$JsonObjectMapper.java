/*
 * Converts a JSON object to a PublicInfoFV and back. Its only member, common, is itself an object
 * handled by the Common mapper. Parsing walks the outer object and hands the common value to that
 * mapper, and serializing writes the child's output under the "common" key. Other keys are
 * skipped, and a missing or non-object common leaves the field null and absent from the output.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$PublicInfoFV$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.PublicInfoFV> {
  /**
   * The Common mapper is looked up once through LoganSquare when the class initializes, and both
   * directions use it.
   */
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.PublicInfoFV.Common> commonMapper = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.PublicInfoFV.Common.class);
  

  @Override
  public KidsParamsResponse.PageParamsFV.PublicInfoFV parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.PublicInfoFV instance = new KidsParamsResponse.PageParamsFV.PublicInfoFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Only an object is accepted. For an array the whole array is skipped, and for other values
      // nothing more is consumed.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After commonMapper.parse the parser rests on common's END_OBJECT, so this call does
      // nothing. For an unknown key with an object or array value, it skips that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.PublicInfoFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common".equals(fieldName)) {
      // common becomes null when its value is JSON null or not an object, because the child mapper
      // returns null in those cases.
      instance.common = commonMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.PublicInfoFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      // Passing true makes the child write its own braces and produces "common":{...}. With false,
      // the key would be followed by loose fields instead of an object value.
      commonMapper.serialize(object.common, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
