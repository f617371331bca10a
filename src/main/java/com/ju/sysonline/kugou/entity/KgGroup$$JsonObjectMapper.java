/*
 * Reads and writes KgGroup as a JSON object through Jackson's streaming parser and generator.
 * parse loops over the object's keys and passes each value to parseField, which fills group_id,
 * group_name and tops. Each tops element goes through the shared KgTopInfo mapper. serialize
 * writes the same keys back and skips any that are null.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgGroup$$JsonObjectMapper extends JsonMapper<KgGroup> {
  private static final JsonMapper<KgTopInfo> COM_JU_SYSONLINE_KUGOU_ENTITY_KGTOPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgTopInfo.class);

  @Override
  public KgGroup parse(JsonParser jsonParser) throws IOException {
    KgGroup instance = new KgGroup();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren jumps over an object or array that parseField left unread, such as an unknown
      // key's nested value; on a scalar or an end token it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("group_id".equals(fieldName)) {
      instance.groupId = jsonParser.getValueAsString(null);
    } else if ("group_name".equals(fieldName)) {
      instance.groupName = jsonParser.getValueAsString(null);
    } else if ("tops".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KgTopInfo> collection1 = new ArrayList<KgTopInfo>();
        // A null or non-object element adds null to the list. An empty array gives an empty list,
        // and a non-array value sets tops to null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGTOPINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tops = collection1;
      } else {
        instance.tops = null;
      }
    }
  }

  @Override
  public void serialize(KgGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.groupId != null) {
      jsonGenerator.writeStringField("group_id", object.groupId);
    }
    if (object.groupName != null) {
      jsonGenerator.writeStringField("group_name", object.groupName);
    }
    List<KgTopInfo> lista = object.tops;
    if (lista != null) {
      jsonGenerator.writeFieldName("tops");
      jsonGenerator.writeStartArray();
      for (KgTopInfo objecte : lista) {
        // Null elements are left out, so a list read from [null, {...}] is written back with one
        // entry.
        if (objecte != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGTOPINFO__JSONOBJECTMAPPER.serialize(objecte, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
