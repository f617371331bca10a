/*
 * Converts a ConsumeFlowResp to and from JSON using a Jackson streaming parser and generator.
 * parse walks the members of one JSON object and passes each value to parseField. parseField
 * recognises only "response" and hands it to the Response mapper. serialize writes that member
 * back through the same mapper.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response;

import java.io.IOException;

public final class ConsumeFlowResp$$JsonObjectMapper extends JsonMapper<ConsumeFlowResp> {
  /**
   * The Response mapper is fetched from LoganSquare once, when this class loads, and is shared by
   * parse and serialize.
   */
  private static final JsonMapper<Response> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Response.class);

  @Override
  public ConsumeFlowResp parse(JsonParser jsonParser) throws IOException {
    ConsumeFlowResp instance = new ConsumeFlowResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped in full and
    // yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value is still an unread object or array, as for an unknown member name, it is
      // skipped here. After a nested parse the current token is already the closing brace, so
      // nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConsumeFlowResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ConsumeFlowResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null response is left out of the output rather than written as JSON null.
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
