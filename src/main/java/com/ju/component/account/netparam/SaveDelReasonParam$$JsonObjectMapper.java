/*
 * Reads and writes SaveDelReasonParam as JSON. parse loops over one object's keys. parseField
 * keeps reasonIds and hands every other key to the BaseAccountParam mapper. serialize writes
 * reasonIds and then the parent's fields inside the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaveDelReasonParam$$JsonObjectMapper extends JsonMapper<SaveDelReasonParam> {
  /**
   * Superclass mapper, fetched once per class load and used by both parseField and serialize for
   * the inherited fields.
   */
  private static final JsonMapper<BaseAccountParam> parentObjectMapper = LoganSquare.mapperFor(BaseAccountParam.class);

  @Override
  public SaveDelReasonParam parse(JsonParser jsonParser) throws IOException {
    SaveDelReasonParam instance = new SaveDelReasonParam();
    // Advances only a parser that has not yet read a token, so a parser positioned by a caller
    // stays in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example JSON null, is skipped and gives null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler left unread, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaveDelReasonParam instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("reasonIds".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null and for object or array values.
      instance.reasonIds = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SaveDelReasonParam object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null reasonIds is left out of the output rather than written as JSON null.
    if (object.reasonIds != null) {
      jsonGenerator.writeStringField("reasonIds", object.reasonIds);
    }
    // false prevents a second pair of braces, so the parent's fields are written into this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
