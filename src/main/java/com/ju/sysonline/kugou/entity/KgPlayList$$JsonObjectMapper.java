/*
 * Reads and writes KgPlayList as a JSON object through Jackson's streaming parser and generator.
 * parse moves onto the object, then for each key advances to the value, lets parseField set the
 * matching field, and skips whatever was left unread. serialize writes the fields back in the same
 * key order and leaves out null strings.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgPlayList$$JsonObjectMapper extends JsonMapper<KgPlayList> {
  @Override
  public KgPlayList parse(JsonParser jsonParser) throws IOException {
    KgPlayList instance = new KgPlayList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an unknown key holding an object or array would leave the parser inside
      // it. Its inner keys would then be read as this object's keys, and its END_OBJECT would end
      // this loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgPlayList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("create_time".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("is_del".equals(fieldName)) {
      // is_del, total and version use getValueAsInt, so null or non-numeric values become 0 and
      // numeric strings such as "3" become 3.
      instance.isDel = jsonParser.getValueAsInt();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("playlist_extra_id".equals(fieldName)) {
      instance.playListExtraId = jsonParser.getValueAsString(null);
    } else if ("playlist_id".equals(fieldName)) {
      instance.playListId = jsonParser.getValueAsString(null);
    } else if ("playlist_name".equals(fieldName)) {
      instance.playListName = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      // type is kept as text, so a numeric type such as 2 becomes "2".
      instance.type = jsonParser.getValueAsString(null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgPlayList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets the caller emit these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.createTime != null) {
      jsonGenerator.writeStringField("create_time", object.createTime);
    }
    // Int fields are always written, so a missing is_del is written back as 0.
    jsonGenerator.writeNumberField("is_del", object.isDel);
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.playListExtraId != null) {
      jsonGenerator.writeStringField("playlist_extra_id", object.playListExtraId);
    }
    if (object.playListId != null) {
      jsonGenerator.writeStringField("playlist_id", object.playListId);
    }
    if (object.playListName != null) {
      jsonGenerator.writeStringField("playlist_name", object.playListName);
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }
    jsonGenerator.writeNumberField("version", object.version);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
