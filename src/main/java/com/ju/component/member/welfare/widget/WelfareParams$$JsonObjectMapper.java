/*
 * Converts WelfareParams to and from JSON with a streaming Jackson parser and generator. It
 * handles resourceType and sceneCode itself and hands every other field to the BaseParam mapper.
 * parse walks one object field by field through parseField, and serialize writes the two own
 * fields and then has the parent append its fields into the same object.
 */
package com.ju.component.member.welfare.widget;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class WelfareParams$$JsonObjectMapper extends JsonMapper<WelfareParams> {

  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  public WelfareParams parse(JsonParser jsonParser) throws IOException {
    WelfareParams instance = new WelfareParams();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, such as an array or a scalar, is skipped and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field handler left unread, so the loop stays aligned on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(WelfareParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(WelfareParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    // A null sceneCode is left out instead of being written as JSON null; resourceType is always
    // written, and is 0 when never set.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
