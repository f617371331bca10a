/*
 * Maps Passback, the object found under the passback key of MsgRecordInfo, to and from JSON. parse
 * reads one object key by key through parseField, which stores strings, converts the int and long
 * fields, and builds the medias list by calling the EssMedia mapper once per array element.
 * serialize writes non-null strings, every primitive field, and the media list with null entries
 * dropped.
 */
package com.ju.middleware.ui.adapt.social.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Passback$$JsonObjectMapper extends JsonMapper<Passback> {
  /**
   * Shared static lookup for the EssMedia mapper, which itself uses the Thumb mapper for each
   * media item's thumbnails.
   */
  private static final JsonMapper<EssMedia> ESSMEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(EssMedia.class);

  @Override
  public Passback parse(JsonParser jsonParser) throws IOException {
    Passback instance = new Passback();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null returns null, which the MsgRecordInfo mapper then stores
    // as its passback.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, for example under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Passback instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    }
    else if ("jumpParam".equals(fieldName)) {
      instance.jumpParam = jsonParser.getValueAsString(null);
    }
    else if ("medias".equals(fieldName)) {
      // Anything but an array, JSON null included, leaves medias null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EssMedia> collection = new ArrayList<EssMedia>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own START_OBJECT; a scalar element yields a null entry
          // that stays in the list.
          EssMedia item = ESSMEDIA__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.medias = collection;
      } else {
        instance.medias = null;
      }
    }
    else if ("messageType".equals(fieldName)) {
      instance.messageType = jsonParser.getValueAsInt();
    }
    else if ("sendTime".equals(fieldName)) {
      // getValueAsLong reads numbers or numeric strings, so the string "1000" still gives 1000;
      // null or non-numeric values give 0.
      instance.sendTime = jsonParser.getValueAsLong();
    }
    else if ("senderIcon".equals(fieldName)) {
      instance.senderIcon = jsonParser.getValueAsString(null);
    }
    else if ("senderId".equals(fieldName)) {
      instance.senderId = jsonParser.getValueAsString(null);
    }
    else if ("senderName".equals(fieldName)) {
      instance.senderName = jsonParser.getValueAsString(null);
    }
    else if ("systemFlag".equals(fieldName)) {
      instance.systemFlag = jsonParser.getValueAsInt();
    }
    else if ("times".equals(fieldName)) {
      instance.times = jsonParser.getValueAsLong();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Passback object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.jumpParam != null) {
      jsonGenerator.writeStringField("jumpParam", object.jumpParam);
    }
    List<EssMedia> lslist = object.medias;
    if (lslist != null) {
      jsonGenerator.writeFieldName("medias");
      jsonGenerator.writeStartArray();
      // Null entries, such as those produced by a scalar array element on parse, are skipped, so a
      // round trip can shorten the list.
      for (EssMedia lslistItem : lslist) {
        if (lslistItem != null) {
          ESSMEDIA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // messageType, sendTime, systemFlag and times are primitives and, unlike the string fields,
    // are always written, as 0 when unset.
    jsonGenerator.writeNumberField("messageType", object.messageType);
    jsonGenerator.writeNumberField("sendTime", object.sendTime);
    if (object.senderIcon != null) {
      jsonGenerator.writeStringField("senderIcon", object.senderIcon);
    }
    if (object.senderId != null) {
      jsonGenerator.writeStringField("senderId", object.senderId);
    }
    if (object.senderName != null) {
      jsonGenerator.writeStringField("senderName", object.senderName);
    }
    jsonGenerator.writeNumberField("systemFlag", object.systemFlag);
    jsonGenerator.writeNumberField("times", object.times);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
