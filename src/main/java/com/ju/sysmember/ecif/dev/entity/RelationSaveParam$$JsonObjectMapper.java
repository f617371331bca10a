/*
 * Reads and writes RelationSaveParam as JSON with Jackson streaming calls. parseField fills the
 * nine own fields and sends any other key to the BaseParam mapper, so base fields round-trip too;
 * serialize writes each non-null own field and then has that mapper append the base fields into
 * the same object.
 */
package com.ju.sysmember.ecif.dev.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class RelationSaveParam$$JsonObjectMapper extends JsonMapper<RelationSaveParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public RelationSaveParam parse(JsonParser jsonParser) throws IOException {
    RelationSaveParam instance = new RelationSaveParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread before reading the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelationSaveParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("defaultStatus".equals(fieldName)) {
      instance.defaultStatus = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id stays null for JSON null; otherwise getValueAsLong is used, turning a non-numeric
      // string into 0.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      instance.passback = jsonParser.getValueAsString(null);
    } else if ("relationType".equals(fieldName)) {
      // relationType is kept as text, so a numeric token such as 900 is stored as "900" and
      // matches the string codes.
      instance.relationType = jsonParser.getValueAsString(null);
    } else if ("sex".equals(fieldName)) {
      // Nullable Integer: JSON null stays null, which isValid treats as missing for relation type
      // "1".
      instance.sex = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("virtualCharacter".equals(fieldName)) {
      instance.virtualCharacter = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RelationSaveParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    if (object.defaultStatus != null) {
      jsonGenerator.writeStringField("defaultStatus", object.defaultStatus);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.passback != null) {
      jsonGenerator.writeStringField("passback", object.passback);
    }
    // Written back as a JSON string, whatever token type it was read from.
    if (object.relationType != null) {
      jsonGenerator.writeStringField("relationType", object.relationType);
    }
    // Written only when set, unboxed to a number.
    if (object.sex != null) {
      jsonGenerator.writeNumberField("sex", object.sex);
    }
    if (object.virtualCharacter != null) {
      jsonGenerator.writeStringField("virtualCharacter", object.virtualCharacter);
    }
    // false makes the base fields join this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
