/*
 * Converts CableActivateParam to and from JSON with LoganSquare over Jackson's streaming parser
 * and generator. parse walks the object and hands each field to parseField, which fills activeType
 * and passes every other name to the BaseParam mapper. serialize writes activeType when non-null,
 * then lets the BaseParam mapper add its fields to the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CableActivateParam$$JsonObjectMapper extends JsonMapper<CableActivateParam> {
  /**
   * Resolved once at class load and shared by every call; parseField and serialize hand all
   * base-class fields to it.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CableActivateParam parse(JsonParser jsonParser) throws IOException {
    CableActivateParam instance = new CableActivateParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that starts with anything other than an object, such as an array or a bare string, is
    // skipped whole and yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CableActivateParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activeType".equals(fieldName)) {
      instance.activeType = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CableActivateParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activeType != null) {
      jsonGenerator.writeStringField("activeType", object.activeType);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
