/*
 * Converts VoiceShortcutInfosResponse to and from JSON. It owns the audioWords array and hands
 * every other field to the BaseRespnose mapper. parse loops over one object's fields and calls
 * parseField for each. For audioWords, parseField builds a list by running the VoiceShortcutInfo
 * mapper on each array element in turn. serialize writes audioWords as an array of item objects,
 * then lets the parent mapper add its fields into the same object. Both mappers are static and are
 * fetched from LoganSquare once, when the class loads.
 */
package com.ju.sysonline.misc.voiceshortcut.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfosResponse.VoiceShortcutInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoiceShortcutInfosResponse$$JsonObjectMapper extends JsonMapper<VoiceShortcutInfosResponse> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  /**
   * Mapper for the single list entries. parse and serialize both call it once per element.
   */
  private static final JsonMapper<VoiceShortcutInfo> COM_JU_SYSONLINE_MISC_VOICESHORTCUT_ENTITY_VOICESHORTCUTINFOSRESPONSE_VOICESHORTCUTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VoiceShortcutInfo.class);

  @Override
  public VoiceShortcutInfosResponse parse(JsonParser jsonParser) throws IOException {
    VoiceShortcutInfosResponse object = new VoiceShortcutInfosResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at the closing brace of this object. Each turn starts on a field name.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Once the audioWords array has been read the parser is on its closing bracket, so this call
      // does nothing there. It only matters for nested values that were left unread.
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(VoiceShortcutInfosResponse object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("audioWords".equals(fieldName)) {
      // The parser is already on the field's value here, so an array value begins with
      // START_ARRAY.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<VoiceShortcutInfo> list1 = new ArrayList<VoiceShortcutInfo>();
        // Each turn moves onto the next element's first token. The item mapper leaves the parser
        // on that element's last token, so the loop stays in step.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          VoiceShortcutInfo listItem1;

          listItem1 = COM_JU_SYSONLINE_MISC_VOICESHORTCUT_ENTITY_VOICESHORTCUTINFOSRESPONSE_VOICESHORTCUTINFO__JSONOBJECTMAPPER.parse(jsonParser);

          // An element that is not an object comes back as null from the item mapper and is still
          // added. For example, [{...}, 5] gives a list of two whose second entry is null.
          list1.add(listItem1);
        }
        object.audioWords = list1;
      } else {
        // Any value that is not an array, including JSON null, sets the list to null rather than
        // keeping an earlier value.
        object.audioWords = null;
      }
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  public void serialize(VoiceShortcutInfosResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no audioWords field at all. An empty list writes an empty array.
    List<VoiceShortcutInfo> lslist = object.audioWords;
    if (lslist != null) {
      jsonGenerator.writeFieldName("audioWords");
      jsonGenerator.writeStartArray();
      for (VoiceShortcutInfo lslistItem : lslist) {
        // Null entries are left out, so an entry read as null is dropped when the object is
        // written back.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_MISC_VOICESHORTCUT_ENTITY_VOICESHORTCUTINFOSRESPONSE_VOICESHORTCUTINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The parent fields come after audioWords in the same object. Passing false stops the parent
    // from writing its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
