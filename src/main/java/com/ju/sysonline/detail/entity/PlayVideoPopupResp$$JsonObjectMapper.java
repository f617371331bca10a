/*
 * Reads and writes PlayVideoPopupResp JSON: an integer frequencyControl and a list of popup media
 * entries, each handed to the PopupMedia mapper. There is no parent mapper here, so unknown keys
 * are ignored and their values skipped by parse.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlayVideoPopupResp$$JsonObjectMapper extends JsonMapper<PlayVideoPopupResp> {

  private static final JsonMapper<PlayVideoPopupResp.PopupMedia> POPUPMEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayVideoPopupResp.PopupMedia.class);

  @Override
  public PlayVideoPopupResp parse(JsonParser jp) throws IOException {
    PlayVideoPopupResp object = new PlayVideoPopupResp();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object gives null instead of an empty response.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PlayVideoPopupResp object, String fieldName, JsonParser jp) throws IOException {
    if ("frequencyControl".equals(fieldName)) {
      // Null or non-numeric values become 0.
      object.frequencyControl = jp.getValueAsInt();
    } else if ("popupMedias".equals(fieldName)) {
      // Only a real array builds a list. JSON null, or any other shape, sets popupMedias to null
      // rather than to an empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayVideoPopupResp.PopupMedia> collection = new ArrayList<PlayVideoPopupResp.PopupMedia>();
        // Each nextToken lands on the first token of an element, and the element mapper reads
        // through that element's END_OBJECT. A non-object element such as null makes the element
        // mapper return null, which is added as a null entry.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection.add(POPUPMEDIA__JSONOBJECTMAPPER.parse(jp));
        }
        object.popupMedias = collection;
      } else {
        object.popupMedias = null;
      }
    }
  }

  @Override
  public void serialize(PlayVideoPopupResp object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Always written, so an unset value is sent as 0.
    jgen.writeNumberField("frequencyControl", object.frequencyControl);

    List<PlayVideoPopupResp.PopupMedia> lslistPopupMedia = object.popupMedias;
    // A null list leaves out the key entirely, while an empty list is written as [].
    if (lslistPopupMedia != null) {
      jgen.writeFieldName("popupMedias");
      jgen.writeStartArray();

      for (PlayVideoPopupResp.PopupMedia lslistPopupMediaElement : lslistPopupMedia) {
        // Null entries are dropped on output. For example, a parsed list of [obj, null] is written
        // back with one element.
        if (lslistPopupMediaElement != null) {
          POPUPMEDIA__JSONOBJECTMAPPER.serialize(lslistPopupMediaElement, jgen, true);
        }
      }

      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
