/*
 * Reads and writes the outer wrapper object, whose only recognised member is "response"; that
 * member is handed to the Response mapper. Reading advances a fresh parser to its first token,
 * requires an object, and then feeds each name and value pair to parseField.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipInfoResp$$JsonObjectMapper extends JsonMapper<UserVipInfoResp> {
  private static final JsonMapper<UserVipInfoResp.Response> COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfoResp.Response.class);

  @Override
  public UserVipInfoResp parse(JsonParser jsonParser) throws IOException {
    UserVipInfoResp instance = new UserVipInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a top-level null, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the last token of the value, whether or not parseField read it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other name is ignored, and the skipChildren in parse then passes over its value. A JSON
    // null here gives a null response, because the Response mapper returns null for anything that
    // is not an object.
    if ("response".equals(fieldName)) {
      instance.response = COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UserVipInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null response the field is left out, so the output is just {}.
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
