/*
 * Converts EmotionalHintResponse to and from JSON through Jackson streaming calls for LoganSquare.
 * parse steps through one object and hands each key to parseField, which fills columns and the two
 * welcome-back strings through their setters and sends every other key to the BaseRespnose mapper.
 * serialize reads the same values through getters, writes them, and then has the parent mapper
 * append its fields into the same object.
 */
package com.ju.sysonline.homepage.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EmotionalHintResponse$$JsonObjectMapper extends JsonMapper<EmotionalHintResponse> {

  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public EmotionalHintResponse parse(JsonParser jsonParser) throws IOException {
    EmotionalHintResponse instance = new EmotionalHintResponse();
    // A fresh parser has no current token yet, so it is advanced once; a value that is not an
    // object then yields null.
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
      // Moves past any object or array that parseField left unread, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmotionalHintResponse objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // An array is parsed element by element, keeping null elements as null slots; any other
      // value, a JSON null included, sets columns to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataColumns> list = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        objectInstance.setColumns(list.toArray(new DataColumns[list.size()]));
      } else {
        objectInstance.setColumns(null);
      }
    } else if ("welcomeBackBg".equals(fieldName)) {
      // getValueAsString(null) returns the text of a scalar value and null for a JSON null or a
      // nested structure.
      objectInstance.setWelcomeBackBg(jsonParser.getValueAsString(null));
    } else if ("welcomeBackWords".equals(fieldName)) {
      objectInstance.setWelcomeBackWords(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EmotionalHintResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    DataColumns[] lclistColumns = object.getColumns();
    if (lclistColumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a parsed [{...}, null] is written back as [{...}].
      for (DataColumns element : lclistColumns) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getWelcomeBackBg() != null) {
      jsonGenerator.writeStringField("welcomeBackBg", object.getWelcomeBackBg());
    }
    if (object.getWelcomeBackWords() != null) {
      jsonGenerator.writeStringField("welcomeBackWords", object.getWelcomeBackWords());
    }
    // With false the parent writes only its fields, placed after welcomeBackWords.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
