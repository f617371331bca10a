/*
 * Converts CommDataParam to and from JSON through Jackson's streaming API. parse hands each field
 * of one object to parseField, which builds the records list element by element through
 * CommDataRecord's mapper, reads sign and version as strings and passes other names to BaseParam's
 * mapper. serialize writes records, sign and version, then appends BaseParam's fields into the
 * same object.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CommDataParam$$JsonObjectMapper extends JsonMapper<CommDataParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Static mapper for the list elements, shared by parsing and serializing.
   */
  private static final JsonMapper<CommDataRecord> COM_JU_SYSMEMBER_CONTENT_ENTITY_COMMDATARECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommDataRecord.class);

  @Override
  public CommDataParam parse(JsonParser jsonParser) throws IOException {
    CommDataParam instance = new CommDataParam();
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
  public void parseField(CommDataParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // Only a JSON array builds a list; any other value, such as null or a single object, sets
      // records to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CommDataRecord> collection081 = new ArrayList<CommDataRecord>();
        // The list is built fresh and assigned only after the closing bracket is reached, so an
        // earlier records value is replaced, not appended to.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CommDataRecord holder;
          holder = COM_JU_SYSMEMBER_CONTENT_ENTITY_COMMDATARECORD__JSONOBJECTMAPPER.parse(jsonParser);
          collection081.add(holder);
        }
        instance.records = collection081;
      } else {
        instance.records = null;
      }
    } else if ("sign".equals(fieldName)) {
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CommDataParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CommDataRecord> lslocalrecords = object.records;
    if (lslocalrecords != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      for (CommDataRecord eventRecord : lslocalrecords) {
        // Null elements are left out, so a list [a, null] is written as a one-element array.
        if (eventRecord != null) {
          COM_JU_SYSMEMBER_CONTENT_ENTITY_COMMDATARECORD__JSONOBJECTMAPPER.serialize(eventRecord, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // BaseParam's fields follow version inside the same braces, because writeStartAndEnd is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
