/*
 * Maps PollingParamResponse to and from JSON: its own params field is delegated to the
 * ParamResponse mapper, and every other field name goes to the SearchBaseResponse mapper so the
 * base response fields fill in on the same instance. parse walks the top-level object one field at
 * a time. serialize writes params as a nested object and then the base fields into the same
 * enclosing object.
 */
package com.ju.component.search.unified.phonesearch;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.search.unified.base.SearchBaseResponse;

import java.io.IOException;

public final class PollingParamResponse$$JsonObjectMapper extends JsonMapper<PollingParamResponse> {
  private static final JsonMapper<SearchBaseResponse> parentObjectMapper = LoganSquare.mapperFor(SearchBaseResponse.class);
  private static final JsonMapper<ParamResponse> COM_JU_COMPONENT_SEARCH_UNIFIED_PHONESEARCH_PARAMRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ParamResponse.class);

  @Override
  public PollingParamResponse parse(JsonParser jsonParser) throws IOException {
    PollingParamResponse instance = new PollingParamResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level value that is not an object gives null, not an empty response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested params object the parser already sits on its END_OBJECT, so this skip does
      // nothing; it only matters for nested values the parent mapper leaves unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PollingParamResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("params".equals(fieldName)) {
      // The nested mapper returns null for a non-object value such as "params":null, so params
      // becomes null and the callback then makes no changes.
      instance.setParams(COM_JU_COMPONENT_SEARCH_UNIFIED_PHONESEARCH_PARAMRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
      return;
    }
    // Unknown names reach the parent mapper too, which decides whether to use or ignore them.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(PollingParamResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getParams() != null) {
      jsonGenerator.writeFieldName("params");
      // true makes the nested mapper write its own braces, giving
      // "params":{"pollingInterval":...}.
      COM_JU_COMPONENT_SEARCH_UNIFIED_PHONESEARCH_PARAMRESPONSE__JSONOBJECTMAPPER.serialize(object.getParams(), jsonGenerator, true);
    }
    // false keeps the base fields inside the object opened above instead of a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
