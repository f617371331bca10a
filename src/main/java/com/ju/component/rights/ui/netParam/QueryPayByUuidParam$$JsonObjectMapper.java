/*
 * Reads and writes QueryPayByUuidParam as JSON. The uuid key is handled here, and every other key
 * goes to the shared BaseParam mapper. parse returns null when the input is not an object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QueryPayByUuidParam$$JsonObjectMapper extends JsonMapper<QueryPayByUuidParam> {
  private static final JsonMapper<com.ju.syscommon.entity.BaseParam> parentObjectMapper = LoganSquare.mapperFor(com.ju.syscommon.entity.BaseParam.class);

  public QueryPayByUuidParam parse(JsonParser jsonParser) throws IOException {
    // The package-private constructor passes no time to BaseParam, so the inherited fields hold
    // what BaseParam's no-arg constructor and the JSON give them.
    QueryPayByUuidParam instance = new QueryPayByUuidParam();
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
      // Skips an unread nested value so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(QueryPayByUuidParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("uuid".equals(fieldName)) {
      // A JSON null, object or array leaves uuid null.
      instance.uuid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(QueryPayByUuidParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    // The inherited fields follow uuid inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
