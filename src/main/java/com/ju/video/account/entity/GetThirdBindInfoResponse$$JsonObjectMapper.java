/*
 * Reads and writes the JSON envelope {"response": {...}} for GetThirdBindInfoResponse with Jackson
 * streaming. The inner object goes to the ThirdBindInfoReplay mapper that LoganSquare supplies.
 * parse walks the object's fields and calls parseField for each one, and serialize writes the
 * field only when it is set.
 */
package com.ju.video.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetThirdBindInfoResponse$$JsonObjectMapper extends JsonMapper<GetThirdBindInfoResponse> {

  private static final JsonMapper<ThirdBindInfoReplay> COM_JU_VIDEO_ACCOUNT_ENTITY_THIRDBINDINFOREPLAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThirdBindInfoReplay.class);

  @Override
  public GetThirdBindInfoResponse parse(JsonParser jsonParser) throws IOException {
    GetThirdBindInfoResponse instance = new GetThirdBindInfoResponse();
    // A parser that has not yet been read has no current token, so advance once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including JSON null, is skipped whole and yields null rather than an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over any array or object value that parseField left unread, such as one
      // under an unknown key, so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetThirdBindInfoResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_JU_VIDEO_ACCOUNT_ENTITY_THIRDBINDINFOREPLAY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GetThirdBindInfoResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null response is left out rather than written as JSON null.
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_VIDEO_ACCOUNT_ENTITY_THIRDBINDINFOREPLAY__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
