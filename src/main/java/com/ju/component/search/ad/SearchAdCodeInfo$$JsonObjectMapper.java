/*
 * LoganSquare mapper that converts SearchAdCodeInfo to and from a JSON object with the keys
 * "adcode" and "objectId". parse reads the object field by field and hands each value to
 * parseField. serialize writes the same keys and adds the object braces only when asked.
 */
package com.ju.component.search.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchAdCodeInfo$$JsonObjectMapper extends JsonMapper<SearchAdCodeInfo> {
  public SearchAdCodeInfo parse(JsonParser parser) throws IOException {
    SearchAdCodeInfo instance = new SearchAdCodeInfo();
    // Advances to the first token when the parser has not started yet. A root that is not an
    // object is skipped and yields null.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // Skips any nested value, so unknown or structured fields do not derail the loop; after a
      // scalar value it does nothing.
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(SearchAdCodeInfo instance, String fieldName, JsonParser parser) throws IOException {
    if ("adcode".equals(fieldName)) {
      instance.setAdCode(parser.getValueAsString(null));
    } else if ("objectId".equals(fieldName)) {
      instance.setObjectId(parser.getValueAsInt());
    }
  }

  public void serialize(SearchAdCodeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null adCode is left out, while objectId is always written, as 0 when it was never set.
    if (object.getAdCode() != null) {
      jsonGenerator.writeStringField("adcode", object.getAdCode());
    }
    jsonGenerator.writeNumberField("objectId", object.getObjectId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
