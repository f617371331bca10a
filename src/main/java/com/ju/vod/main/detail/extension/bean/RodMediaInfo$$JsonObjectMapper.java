/*
 * Converts JSON objects to RodMediaInfo instances and back. The nested "commands" array items go
 * to the Command mapper, and the "mediaInfo" object goes to the VideoInfo mapper. parse walks the
 * top-level object one field at a time and hands each value to parseField, which acts on four
 * names and ignores all others. serialize writes the same four names in a fixed order. Fields
 * missing from the input keep the defaults that RodMediaInfo sets, so templateId stays 100 and
 * playStatus stays -1.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RodMediaInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo> {
  /**
   * Both nested mappers are looked up once, when this class is initialised, and every parse and
   * serialize call shares them.
   */
  private static final JsonMapper<RodMediaInfo.Command> COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_COMMAND__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.Command.class);
  private static final JsonMapper<RodMediaInfo.VideoInfo> COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_VIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.VideoInfo.class);

  @Override
  public RodMediaInfo parse(JsonParser jsonParser) throws IOException {
    RodMediaInfo instance = new RodMediaInfo();
    // A new parser has no current token yet, so it is moved onto the first one. A parser already
    // placed by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and gives
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored the field and its value is an object or array, this consumes that
      // value. After a recognised nested value the parser already sits on the closing token, and
      // this call leaves it alone.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RodMediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("commands".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RodMediaInfo.Command> collection1 = new ArrayList<RodMediaInfo.Command>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object item makes the Command mapper return null, and that null is still added
          // to the list.
          RodMediaInfo.Command collection1Item = COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_COMMAND__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.setCommands(collection1);
      } else {
        // Any non-array value, JSON null included, stores null rather than an empty list.
        instance.setCommands(null);
      }
    } else if ("mediaInfo".equals(fieldName)) {
      instance.setMediaInfo(COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_VIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("playStatus".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null or a non-numeric string, so "playStatus": null
      // gives 0, not the default -1.
      instance.setPlayStatus(jsonParser.getValueAsInt());
    } else if ("templateId".equals(fieldName)) {
      instance.templateId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RodMediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RodMediaInfo.Command> lslist = object.getCommands();
    if (lslist != null) {
      jsonGenerator.writeFieldName("commands");
      jsonGenerator.writeStartArray();

      for (RodMediaInfo.Command lslistItem : lslist) {
        // Null entries are dropped on output, so a parsed [null, {"type":1}] is written back as
        // [{"type":1}].
        if (lslistItem != null) {
          COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_COMMAND__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.getMediaInfo() != null) {
      jsonGenerator.writeFieldName("mediaInfo");
      COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_VIDEOINFO__JSONOBJECTMAPPER.serialize(object.getMediaInfo(), jsonGenerator, true);
    }
    // Both int fields are always written, while commands and mediaInfo are left out entirely when
    // they are null.
    jsonGenerator.writeNumberField("playStatus", object.getPlayStatus());
    jsonGenerator.writeNumberField("templateId", object.templateId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
