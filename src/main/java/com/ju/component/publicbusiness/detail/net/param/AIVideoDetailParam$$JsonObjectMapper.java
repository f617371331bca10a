/*
 * Reads and writes AIVideoDetailParam as JSON with LoganSquare over Jackson's streaming API. parse
 * walks one object and hands each field to parseField. parseField fills the five fields of this
 * class and passes unknown names to the BaseParam mapper. serialize writes them and then the
 * BaseParam fields into the same object.
 */
package com.ju.component.publicbusiness.detail.net.param;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AIVideoDetailParam$$JsonObjectMapper extends JsonMapper<AIVideoDetailParam> {
  /**
   * Superclass mapper, shared and looked up once, which handles the BaseParam fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public AIVideoDetailParam parse(JsonParser jsonParser) throws IOException {
    AIVideoDetailParam instance = new AIVideoDetailParam();
    // Advance to the first token when the parser has not read one yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Step from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any nested content left unread, keeping the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIVideoDetailParam instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("barType".equals(fieldName)) {
      instance.barType = jsonParser.getValueAsString(null);
    } else if ("focusId".equals(fieldName)) {
      // A value that Jackson cannot read as a long gives 0.
      instance.focusId = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else { parentObjectMapper.parseField(instance, fieldName, jsonParser); }
  }

  @Override
  public void serialize(AIVideoDetailParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.barType != null) {
      jsonGenerator.writeStringField("barType", object.barType);
    }
    // focusId is a primitive and is always written, even when it is 0.
    jsonGenerator.writeNumberField("focusId", object.focusId);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
