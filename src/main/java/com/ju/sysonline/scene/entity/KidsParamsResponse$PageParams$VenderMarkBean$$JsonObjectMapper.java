/*
 * Reads and writes a VenderMarkBean as a JSON object with the string keys "venderId" and
 * "venderMarkPic". parse begins by checking for an opening brace, then loops over the keys,
 * passing each to parseField, which keeps the two known keys and drops the rest. serialize writes
 * them back in the same order, each only when non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$VenderMarkBean$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.VenderMarkBean> {
  @Override
  public KidsParamsResponse.PageParams.VenderMarkBean parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.VenderMarkBean instance = new KidsParamsResponse.PageParams.VenderMarkBean();
    // A parser that has not been advanced yet has no current token, so it is advanced once first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a scalar or an array at this point gives null. For an array, skipChildren
    // consumes it up to its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves over the full body of a nested object or array value, so an unknown structured key
      // cannot leave the loop inside it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.VenderMarkBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("venderId".equals(fieldName)) {
      // A numeric id such as 7 is kept as the string "7". A duplicate key keeps its last value.
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("venderMarkPic".equals(fieldName)) {
      instance.venderMarkPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.VenderMarkBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written into an object the caller controls.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Skipping null values means a missing key is omitted, rather than written as a JSON null.
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.venderMarkPic != null) {
      jsonGenerator.writeStringField("venderMarkPic", object.venderMarkPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
