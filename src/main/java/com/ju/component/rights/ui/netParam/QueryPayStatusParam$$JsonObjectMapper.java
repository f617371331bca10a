/*
 * Converts QueryPayStatusParam to and from JSON. outTradeNo, sourceType and version are handled
 * here, and all other keys go to the shared BaseParam mapper. parse builds the instance from one
 * JSON object and returns null for anything else. serialize writes the three strings, then the
 * inherited fields.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QueryPayStatusParam$$JsonObjectMapper extends JsonMapper<QueryPayStatusParam> {
  private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

  public QueryPayStatusParam parse(JsonParser jsonParser) throws IOException {
    // Field initializers set version to "7.3" and sourceType to "1" before parsing, so JSON
    // without those keys keeps them.
    QueryPayStatusParam instance = new QueryPayStatusParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON array, is skipped entirely and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on this object's own keys when a value is itself an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(QueryPayStatusParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("outTradeNo".equals(fieldName)) {
      // A JSON number here becomes its text, so 123 gives "123"; a null, object or array gives
      // null.
      instance.outTradeNo = jsonParser.getValueAsString(null);
    } else if ("sourceType".equals(fieldName)) {
      instance.sourceType = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(QueryPayStatusParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are dropped, so an unset outTradeNo is absent from the output instead of being
    // written as null.
    if (object.outTradeNo != null) {
      jsonGenerator.writeStringField("outTradeNo", object.outTradeNo);
    }
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // false stops the parent mapper from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
