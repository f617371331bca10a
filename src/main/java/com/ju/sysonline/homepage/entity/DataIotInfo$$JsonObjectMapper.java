/*
 * Converts DataIotInfo objects to and from JSON with a Jackson streaming parser and generator,
 * under the LoganSquare JsonMapper contract. parse walks one JSON object key by key and hands each
 * key to parseField. parseField stores known keys on the instance and sends the room, partner and
 * states values to the nested mappers held in the static fields. serialize writes the same keys
 * back, leaving out null strings and objects but always writing the int onlineStatus; isFromAiot
 * has no key in either direction.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataIotInfo$$JsonObjectMapper extends JsonMapper<DataIotInfo> {
  /**
   * Looked up once at class load and shared by every call; the States mapper holds its own mapper
   * for Status.
   */
  private static final JsonMapper<com.ju.sysonline.homepage.entity.DataIotInfo.Room> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_ROOM__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.homepage.entity.DataIotInfo.Room.class);
  private static final JsonMapper<com.ju.sysonline.homepage.entity.DataIotInfo.Partner> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_PARTNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.homepage.entity.DataIotInfo.Partner.class);
  private static final JsonMapper<com.ju.sysonline.homepage.entity.DataIotInfo.States> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_STATES__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.sysonline.homepage.entity.DataIotInfo.States.class);

  @Override
  public DataIotInfo parse(JsonParser jsonParser) throws IOException {
    DataIotInfo instance = new DataIotInfo();
    // A fresh parser sits on no token and is advanced once to the opening brace; a parser passed
    // in by another mapper already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, a string or an array gives null instead of an instance; skipChildren steps past a
    // whole array so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array that parseField left unread, such as an unknown key holding an
      // object, so the next nextToken lands on the following key. After a scalar, or after a
      // nested mapper that already stopped on its END_OBJECT, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataIotInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("abilityBg".equals(fieldName)) {
      instance.setAbilityBg(jsonParser.getValueAsString(null));
    } 
    else if ("abilityIcon".equals(fieldName)) {
      instance.setAbilityIcon(jsonParser.getValueAsString(null));
    } 
    else if ("connectionType".equals(fieldName)) {
      instance.setConnectionType(jsonParser.getValueAsString(null));
    } 
    else if ("devCategory".equals(fieldName)) {
      instance.devCategory = jsonParser.getValueAsString(null);
    } 
    else if ("devType".equals(fieldName)) {
      instance.devType = jsonParser.getValueAsString(null);
    } 
    else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } 
    else if ("onlineStatus".equals(fieldName)) {
      // getValueAsInt accepts 1 or "1", giving 1, and gives 0 for null or non-numeric text.
      instance.setOnlineStatus(jsonParser.getValueAsInt());
    } 
    else if ("partner".equals(fieldName)) {
      instance.setPartner(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_PARTNER__JSONOBJECTMAPPER.parse(jsonParser));
    } 
    else if ("powerStatus".equals(fieldName)) {
      instance.setPowerStatus(jsonParser.getValueAsString(null));
    } 
    else if ("room".equals(fieldName)) {
      instance.setRoom(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_ROOM__JSONOBJECTMAPPER.parse(jsonParser));
    } 
    else if ("states".equals(fieldName)) {
      instance.setStates(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_STATES__JSONOBJECTMAPPER.parse(jsonParser));
    } 
    else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } 
    else if ("typeName".equals(fieldName)) {
      instance.setTypeName(jsonParser.getValueAsString(null));
    } 
    else if ("userDefName".equals(fieldName)) {
      instance.setUserDefName(jsonParser.getValueAsString(null));
    } 
    else if ("virtualDeviceFlag".equals(fieldName)) {
      instance.virtualDeviceFlag = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataIotInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAbilityBg() != null) {
      jsonGenerator.writeStringField("abilityBg", object.getAbilityBg());
    }
    if (object.getAbilityIcon() != null) {
      jsonGenerator.writeStringField("abilityIcon", object.getAbilityIcon());
    }
    if (object.getConnectionType() != null) {
      jsonGenerator.writeStringField("connectionType", object.getConnectionType());
    }
    if (object.devCategory != null) {
      jsonGenerator.writeStringField("devCategory", object.devCategory);
    }
    if (object.devType != null) {
      jsonGenerator.writeStringField("devType", object.devType);
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    // Written unconditionally because an int has no null; an unset value appears as 0.
    jsonGenerator.writeNumberField("onlineStatus", object.getOnlineStatus());
    if (object.getPartner() != null) {
      jsonGenerator.writeFieldName("partner");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_PARTNER__JSONOBJECTMAPPER.serialize(object.getPartner(), jsonGenerator, true);
    }
    if (object.getPowerStatus() != null) {
      jsonGenerator.writeStringField("powerStatus", object.getPowerStatus());
    }
    if (object.getRoom() != null) {
      jsonGenerator.writeFieldName("room");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_ROOM__JSONOBJECTMAPPER.serialize(object.getRoom(), jsonGenerator, true);
    }
    if (object.getStates() != null) {
      jsonGenerator.writeFieldName("states");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAIOTINFO_STATES__JSONOBJECTMAPPER.serialize(object.getStates(), jsonGenerator, true);
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getTypeName() != null) {
      jsonGenerator.writeStringField("typeName", object.getTypeName());
    }
    if (object.getUserDefName() != null) {
      jsonGenerator.writeStringField("userDefName", object.getUserDefName());
    }
    if (object.virtualDeviceFlag != null) {
      jsonGenerator.writeStringField("virtualDeviceFlag", object.virtualDeviceFlag);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
