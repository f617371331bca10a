/*
 * Converts ComponentConfigureEntity to and from JSON with a streaming Jackson parser and
 * generator, for the LoganSquare library. parse checks that the current token opens an object,
 * then hands each field to parseField, which fills name, version and the components map. Each map
 * value is passed to the ComponentEntity mapper held in a static field. serialize writes the same
 * three keys and leaves out any that are null, so parse can read back what serialize writes.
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

public final class ComponentConfigureEntity$$JsonObjectMapper extends JsonMapper<ComponentConfigureEntity> {
  /**
   * Looked up once when the class loads and reused for every components value, both when reading
   * and when writing.
   */
  private static final JsonMapper<ComponentEntity> COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_COMPONENTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ComponentEntity.class);

  @Override
  public ComponentConfigureEntity parse(JsonParser jsonParser) throws IOException {
    ComponentConfigureEntity instance = new ComponentConfigureEntity();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a value, as when an enclosing mapper calls this one, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, for example JSON null or an array, is skipped whole and
    // yields null instead of an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any value parseField left unread, such as a nested object under an unknown key, so
      // the loop's next token is the following field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ComponentConfigureEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("components".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, ComponentEntity> mapValue = new HashMap<String, ComponentEntity>();
        // Each token read here is a field name that becomes the map key; after the value is parsed
        // the parser sits on that value's last token, so the next nextToken reaches the next key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null is kept as a key mapped to null rather than dropped.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            mapValue.put(key, null);
          } else {
            mapValue.put(key, COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_COMPONENTENTITY__JSONOBJECTMAPPER.parse(jsonParser));
          }
        }
        instance.setComponents(mapValue);
      } else {
        // Any non-object value, including JSON null, clears components; if the value was an array,
        // parse then skips over it.
        instance.setComponents(null);
      }
    } else if ("name".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array value.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("version".equals(fieldName)) {
      instance.setVersion(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ComponentConfigureEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    Map<String, ComponentEntity> lslocalcomponents = object.getComponents();
    if (lslocalcomponents != null) {
      jsonGenerator.writeFieldName("components");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, ComponentEntity> entry : lslocalcomponents.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_COMPONENTENTITY__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          // Null values are written as JSON null so that parseField restores them as null entries.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getVersion() != null) {
      jsonGenerator.writeStringField("version", object.getVersion());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
