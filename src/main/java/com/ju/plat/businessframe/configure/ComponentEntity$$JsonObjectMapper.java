/*
 * Reads and writes the six string fields of ComponentEntity as a flat JSON object. parse follows
 * the same token walk as the other mappers here: it returns null for a non-object value, routes
 * each key to parseField and skips whatever that left unread. Unknown keys are ignored, and
 * serialize leaves out null fields.
 */
package com.ju.plat.businessframe.configure;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ComponentEntity$$JsonObjectMapper extends JsonMapper<ComponentEntity> {
  @Override
  public ComponentEntity parse(JsonParser jsonParser) throws IOException {
    // Built with the entity's defaults, so a key absent from the JSON keeps its default
    // executeType or processType, while an explicit JSON null replaces the default with null.
    ComponentEntity instance = new ComponentEntity();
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
  public void parseField(ComponentEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("className".equals(fieldName)) {
      // Non-string scalars come back as their text, for example 5 becomes "5"; objects, arrays and
      // null give null.
      instance.setClassName(jsonParser.getValueAsString(null));
    } else if ("executeType".equals(fieldName)) {
      instance.setExecuteType(jsonParser.getValueAsString(null));
    } else if ("key".equals(fieldName)) {
      instance.setKey(jsonParser.getValueAsString(null));
    } else if ("packageName".equals(fieldName)) {
      instance.setPackageName(jsonParser.getValueAsString(null));
    } else if ("pluginName".equals(fieldName)) {
      instance.setPluginName(jsonParser.getValueAsString(null));
    } else if ("processType".equals(fieldName)) {
      instance.setProcessType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ComponentEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Because a null field is left out, parsing this output again leaves that field at its
    // constructor default; for example a null executeType reads back as "handler thread".
    if (object.getClassName() != null) {
      jsonGenerator.writeStringField("className", object.getClassName());
    }
    if (object.getExecuteType() != null) {
      jsonGenerator.writeStringField("executeType", object.getExecuteType());
    }
    if (object.getKey() != null) {
      jsonGenerator.writeStringField("key", object.getKey());
    }
    if (object.getPackageName() != null) {
      jsonGenerator.writeStringField("packageName", object.getPackageName());
    }
    if (object.getPluginName() != null) {
      jsonGenerator.writeStringField("pluginName", object.getPluginName());
    }
    if (object.getProcessType() != null) {
      jsonGenerator.writeStringField("processType", object.getProcessType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
