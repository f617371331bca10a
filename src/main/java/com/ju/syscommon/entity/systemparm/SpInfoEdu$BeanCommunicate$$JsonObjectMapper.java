/*
 * Reads and writes SpInfoEdu.BeanCommunicate as JSON for LoganSquare. parse walks the keys of one
 * object and parseField stores desc, name and pic through the setters, while serialize writes each
 * of those strings only when it is non-null.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoEdu$BeanCommunicate$$JsonObjectMapper extends JsonMapper<SpInfoEdu.BeanCommunicate> {
  /**
   * Returns null for anything other than a JSON object, so a null or string element in
   * communicate_list becomes a null list entry.
   */
  @Override
  public SpInfoEdu.BeanCommunicate parse(JsonParser jsonParser) throws IOException {
    SpInfoEdu.BeanCommunicate instance = new SpInfoEdu.BeanCommunicate();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SpInfoEdu.BeanCommunicate instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each value is read as text, so a number 5 is stored as "5"; unknown keys match no branch,
    // and parse skips their nested values.
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("pic".equals(fieldName)) {
      instance.setPic(jsonParser.getValueAsString(null));
    }
  }

  /**
   * A bean with all three fields null is written as {} when writeStartAndEnd is true.
   */
  @Override
  public void serialize(SpInfoEdu.BeanCommunicate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPic() != null) {
      jsonGenerator.writeStringField("pic", object.getPic());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
