/*
 * Maps the ParamInfo holder, whose single key kidsParams is a nested KidsParams object, to and
 * from JSON, handing that object in both directions to a mapper obtained once from LoganSquare and
 * kept in a static field.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$ParamInfo$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.ParamInfo> {
  /**
   * Resolved when this class initialises, so the KidsParams mapper must be available by then.
   */
  private static final JsonMapper<KidsParamsResponse.KidsParams> KIDS_PARAMS_MAPPER = LoganSquare.mapperFor(KidsParamsResponse.KidsParams.class);

  @Override
  public KidsParamsResponse.ParamInfo parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.ParamInfo instance = new KidsParamsResponse.ParamInfo();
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
  public void parseField(KidsParamsResponse.ParamInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("kidsParams".equals(fieldName)) {
      // The nested mapper consumes the whole object, leaving the parser on its END_OBJECT so the
      // loop continues with the next key; a non-object value becomes null.
      instance.kidsParams = KIDS_PARAMS_MAPPER.parse(jsonParser);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.ParamInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null kidsParams omits the key entirely rather than writing JSON null.
    if (object.kidsParams != null) {
      jsonGenerator.writeFieldName("kidsParams");
      KIDS_PARAMS_MAPPER.serialize(object.kidsParams, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
