/*
 * Converts ModuleConfigureEntity to and from JSON by hand with Jackson streaming tokens, for the
 * LoganSquare library. parse walks one JSON object field by field and hands each value to
 * parseField, which fills the matching setter. serialize writes the same four keys, and each
 * module value is delegated to the shared ModuleEntity mapper in both directions.
 */
package com.ju.plat.businessframe.configure;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ModuleConfigureEntity$$JsonObjectMapper extends JsonMapper<ModuleConfigureEntity> {
  /**
   * Looked up once when the class loads and reused for every module entry in parse and serialize.
   */
  private static final JsonMapper<ModuleEntity> COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_MODULEENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModuleEntity.class);

  @Override 
  public ModuleConfigureEntity parse(JsonParser jsonParser) throws IOException {
    ModuleConfigureEntity instance = new ModuleConfigureEntity();
    // When the parser has not been advanced yet, this moves it onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object yields null after its contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever value parseField left unread, such as an object or array under an unknown
      // key, so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(ModuleConfigureEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("modules".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, ModuleEntity> collection1 = new HashMap<String, ModuleEntity>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String mapValueKey = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null value keeps its key with a null entry instead of dropping it.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1.put(mapValueKey, null);
          } else {
            ModuleEntity collection1Value = COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_MODULEENTITY__JSONOBJECTMAPPER.parse(jsonParser);
            collection1.put(mapValueKey, collection1Value);
          }
        }
        instance.setModules(collection1);

      } else {
        // A modules value that is not an object, such as null or an array, clears the map.
        instance.setModules(null);
      }

    }
    else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("threadPoolCount".equals(fieldName)) {
      // Non-numeric input falls back to Jackson's default int value.
      instance.setThreadPoolCount(jsonParser.getValueAsInt());
    }
    else if ("version".equals(fieldName)) {
      instance.setVersion(jsonParser.getValueAsString(null));
    }
  }

  @Override 
  public void serialize(ModuleConfigureEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, so a caller that already opened an object can embed
    // these fields in it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    Map<String, ModuleEntity> lmodules = object.getModules();
    if (lmodules != null) {
      jsonGenerator.writeFieldName("modules");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, ModuleEntity> entry1: lmodules.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_MODULEENTITY__JSONOBJECTMAPPER.serialize(entry1.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    // Always written, unlike name, version and modules, which are left out when null.
    jsonGenerator.writeNumberField("threadPoolCount", object.getThreadPoolCount());
    if (object.getVersion() != null) {
      jsonGenerator.writeStringField("version", object.getVersion());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
