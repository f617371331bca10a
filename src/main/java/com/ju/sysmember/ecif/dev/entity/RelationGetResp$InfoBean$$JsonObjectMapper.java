/*
 * Reads and writes one relation entry as JSON with Jackson streaming calls. parseField maps each
 * of the eleven known keys to its field and silently ignores any other key; serialize writes the
 * fields back, leaving out only null references.
 */
package com.ju.sysmember.ecif.dev.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RelationGetResp$InfoBean$$JsonObjectMapper extends JsonMapper<RelationGetResp.InfoBean> {
  @Override
  public RelationGetResp.InfoBean parse(JsonParser jsonParser) throws IOException {
    RelationGetResp.InfoBean instance = new RelationGetResp.InfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When called for an array element that is not an object, the element is skipped and null goes
    // into the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unread nested values, so an object under an unknown key is passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelationGetResp.InfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatarObjId".equals(fieldName)) {
      instance.avatarObjId = jsonParser.getValueAsString(null);
    } else if ("birthday".equals(fieldName)) {
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      // The token check keeps JSON null as a null Long; any other value goes through
      // getValueAsLong, where a non-numeric string reads as 0.
      instance.customerId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("defaultStatus".equals(fieldName)) {
      instance.defaultStatus = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      instance.passback = jsonParser.getValueAsString(null);
    } else if ("relationType".equals(fieldName)) {
      // relationType and sex are primitive ints, so a JSON null reads as 0 and cannot be told
      // apart from a real 0.
      instance.relationType = jsonParser.getValueAsInt();
    } else if ("sex".equals(fieldName)) {
      instance.sex = jsonParser.getValueAsInt();
    } else if ("virtualCharacter".equals(fieldName)) {
      // No else branch: keys outside the eleven listed are dropped without error.
      instance.virtualCharacter = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RelationGetResp.InfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.avatarObjId != null) {
      jsonGenerator.writeStringField("avatarObjId", object.avatarObjId);
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    // Long ids are written only when set, as JSON numbers.
    if (object.customerId != null) {
      jsonGenerator.writeNumberField("customerId", object.customerId);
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
    // The two ints are written every time; an entry parsed without them serializes relationType 0
    // and sex 0.
    jsonGenerator.writeNumberField("relationType", object.relationType);
    jsonGenerator.writeNumberField("sex", object.sex);
    if (object.virtualCharacter != null) {
      jsonGenerator.writeStringField("virtualCharacter", object.virtualCharacter);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
