/*
 * Converts JSON objects to and from PlayAuthConfigH5Resp using LoganSquare's JsonMapper contract
 * over Jackson's streaming parser and generator. parse walks the object key by key and passes each
 * key to parseField. parseField fills md5 and resultCode directly and hands the nested
 * pageParamsFV object to a second mapper. serialize writes the same three keys back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigH5Resp$$JsonObjectMapper extends JsonMapper<PlayAuthConfigH5Resp> {
  /**
   * Looked up once when the class loads and shared by parse and serialize, so the nested object
   * uses one key mapping in both directions.
   */
  private static final JsonMapper<PlayAuthConfigH5Resp.PageParamsFV> PAGE_PARAMS_FV__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigH5Resp.PageParamsFV.class);

  @Override
  public PlayAuthConfigH5Resp parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigH5Resp instance = new PlayAuthConfigH5Resp();
    // A parser that has not started has no current token; advancing once lets this work whether or
    // not the caller already stands on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField leaves a nested object or array unread, as with an unknown key, this jumps
      // past it so the next nextToken lands on a key; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigH5Resp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = PAGE_PARAMS_FV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A value Jackson cannot convert to int gives 0, the same value a missing key leaves.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PlayAuthConfigH5Resp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      PAGE_PARAMS_FV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // resultCode is a primitive and is always written, while md5 and pageParamsFV are left out
    // when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
