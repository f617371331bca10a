/*
 * Converts EntrustStatusResponse to and from JSON with the LoganSquare streaming API over Jackson.
 * parse checks that the input opens an object, then passes each key, with the parser on its value,
 * to parseField, and skips any nested value that call left unread. serialize writes the same two
 * keys back. The nested error object goes through a shared V2PackageResponse.Error mapper that is
 * looked up once when the class loads.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EntrustStatusResponse$$JsonObjectMapper extends JsonMapper<EntrustStatusResponse> {
  private static final JsonMapper<V2PackageResponse.Error> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.Error.class);

  @Override
  public EntrustStatusResponse parse(JsonParser jsonParser) throws IOException {
    EntrustStatusResponse object = new EntrustStatusResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not a JSON object, such as null, a scalar or an array, yields null rather
      // than an empty response. skipChildren first moves past an array so the caller's parser
      // stays in step.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Without this skip, an unknown key whose value is an object or array would leave the parser
      // inside it, and the loop would read the inner keys as top-level ones.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(EntrustStatusResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cancelStatus".equals(fieldName)) {
      object.cancelStatus = jsonParser.getValueAsInt();
    } else if ("error".equals(fieldName)) {
      object.error = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(EntrustStatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // cancelStatus is a primitive, so it is always written, as 0 when it was never set. error is
    // left out when null, and isSuccess reads that as success.
    jsonGenerator.writeNumberField("cancelStatus", object.cancelStatus);
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
