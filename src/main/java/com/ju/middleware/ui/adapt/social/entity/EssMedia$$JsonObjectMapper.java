/*
 * Converts EssMedia objects to and from JSON with streaming Jackson parser and generator calls,
 * under the LoganSquare JsonMapper contract. parse walks one JSON object key by key and hands each
 * value to parseField, which fills the matching public field. The thumb array is handed element by
 * element to the Thumb mapper held in a static field. serialize writes the non-null fields back
 * and nests each Thumb through the same mapper.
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

public final class EssMedia$$JsonObjectMapper extends JsonMapper<EssMedia> {
  /**
   * Resolved once when the class loads, then shared by parse and serialize for every thumb
   * element.
   */
  private static final JsonMapper<EssMedia.Thumb> THUMB__JSONOBJECTMAPPER = LoganSquare.mapperFor(EssMedia.Thumb.class);

  @Override
  public EssMedia parse(JsonParser jsonParser) throws IOException {
    EssMedia instance = new EssMedia();
    // A fresh parser has no current token yet, so one step puts it on the opening brace; a parser
    // already on START_OBJECT, as when called from another mapper, is used as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, yields null; skipChildren steps past an
    // array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, so unknown keys are
      // ignored and the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EssMedia instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("callback".equals(fieldName)) {
      instance.callback = jsonParser.getValueAsString(null);
    }
    else if ("mediaType".equals(fieldName)) {
      instance.mediaType = jsonParser.getValueAsString(null);
    }
    else if ("objectId".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    }
    else if ("thumb".equals(fieldName)) {
      // A thumb value that is not an array, JSON null included, sets the field to null rather than
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EssMedia.Thumb> collection = new ArrayList<EssMedia.Thumb>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null and is still added, so the list
          // can hold nulls, which serialize later leaves out.
          EssMedia.Thumb item = THUMB__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.thumb = collection;
      } else {
        instance.thumb = null;
      }
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EssMedia object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller has already opened the object, and only the fields
    // are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null string fields are omitted rather than written as JSON null, and they parse back as
    // null.
    if (object.callback != null) {
      jsonGenerator.writeStringField("callback", object.callback);
    }
    if (object.mediaType != null) {
      jsonGenerator.writeStringField("mediaType", object.mediaType);
    }
    if (object.objectId != null) {
      jsonGenerator.writeStringField("objectId", object.objectId);
    }
    List<EssMedia.Thumb> lslist = object.thumb;
    if (lslist != null) {
      jsonGenerator.writeFieldName("thumb");
      jsonGenerator.writeStartArray();
      for (EssMedia.Thumb lslistItem : lslist) {
        if (lslistItem != null) {
          THUMB__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
