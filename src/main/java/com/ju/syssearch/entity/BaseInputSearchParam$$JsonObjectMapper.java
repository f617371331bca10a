/*
 * Converts BaseInputSearchParam to and from JSON with the Jackson streaming API through a
 * LoganSquare JsonMapper. parse walks the object's keys and hands each value to parseField, which
 * fills the fields this class declares and passes any other key to the BaseParam mapper. serialize
 * writes the same fields, then lets the BaseParam mapper append its own into the same object. The
 * InputFirstSearchParam and InputTabSearchParam mappers chain onto this one in the same way.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class BaseInputSearchParam$$JsonObjectMapper extends JsonMapper<BaseInputSearchParam> {
  /**
   * Looked up once when the class loads and used for every key and field this class does not
   * declare itself.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public BaseInputSearchParam parse(JsonParser jsonParser) throws IOException {
    BaseInputSearchParam instance = new BaseInputSearchParam();
    // A parser that has not started has no current token, so advance once to reach the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null, yields null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested object or array that parseField left unread, such as an unknown key's
      // value, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseInputSearchParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("index".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number.
      instance.index = jsonParser.getValueAsInt();
    } else if ("keyWord".equals(fieldName)) {
      instance.keyWord = jsonParser.getValueAsString(null);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("searchEntrance".equals(fieldName)) {
      instance.searchEntrance = jsonParser.getValueAsInt();
    } else if ("searchPlatform".equals(fieldName)) {
      instance.searchPlatform = jsonParser.getValueAsString(null);
    } else if ("searchVersion".equals(fieldName)) {
      instance.searchVersion = jsonParser.getValueAsInt();
    } else if ("sequence".equals(fieldName)) {
      instance.sequence = jsonParser.getValueAsString(null);
    } else if ("supportAbility".equals(fieldName)) {
      instance.supportAbility = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseInputSearchParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are always written, even at 0, while string fields are left out when null; a
    // default instance with keyWord "abc" emits index 0, keyWord, modelId 0, pageSize 12,
    // searchEntrance 0, searchPlatform "tv", searchVersion 5.
    jsonGenerator.writeNumberField("index", object.index);
    if (object.keyWord != null) {
      jsonGenerator.writeStringField("keyWord", object.keyWord);
    }
    jsonGenerator.writeNumberField("modelId", object.modelId);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    jsonGenerator.writeNumberField("searchEntrance", object.searchEntrance);
    if (object.searchPlatform != null) {
      jsonGenerator.writeStringField("searchPlatform", object.searchPlatform);
    }
    jsonGenerator.writeNumberField("searchVersion", object.searchVersion);
    if (object.sequence != null) {
      jsonGenerator.writeStringField("sequence", object.sequence);
    }
    if (object.supportAbility != null) {
      jsonGenerator.writeStringField("supportAbility", object.supportAbility);
    }

    // Passing false stops the parent from opening or closing its own object, so its fields join
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
