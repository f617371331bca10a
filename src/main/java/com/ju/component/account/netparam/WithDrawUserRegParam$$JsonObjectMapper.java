/*
 * Maps WithDrawUserRegParam to and from JSON for LoganSquare, with CommonBaseParam's mapper
 * handling inherited keys. parse reads requestSource and thirdParamExt and forwards every other
 * key. serialize writes those two when non-null, then the parent's fields into the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WithDrawUserRegParam$$JsonObjectMapper extends JsonMapper<WithDrawUserRegParam> {
  /**
   * Fetched once through LoganSquare.mapperFor and used for every key and field this class does
   * not declare.
   */
  private static final JsonMapper<CommonBaseParam> parentObjectMapper = LoganSquare.mapperFor(CommonBaseParam.class);

  public WithDrawUserRegParam parse(JsonParser jsonParser) throws IOException {
    WithDrawUserRegParam instance = new WithDrawUserRegParam();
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

  public void parseField(WithDrawUserRegParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("requestSource".equals(fieldName)) {
      // Here requestSource is a string: a JSON number 2 is kept as "2", and a JSON null clears the
      // default "1".
      instance.requestSource = jsonParser.getValueAsString(null);
    } else if ("thirdParamExt".equals(fieldName)) {
      instance.thirdParamExt = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(WithDrawUserRegParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written as a JSON string, so the default gives "requestSource":"1", and nothing at all is
    // written once the value is null.
    if (object.requestSource != null) {
      jsonGenerator.writeStringField("requestSource", object.requestSource);
    }
    if (object.thirdParamExt != null) {
      jsonGenerator.writeStringField("thirdParamExt", object.thirdParamExt);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
