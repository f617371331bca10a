/*
 * Converts AudioDetail to and from JSON with Jackson's streaming parser and generator, writing
 * most values straight into its public fields. The nested mPlayParam object is handed to a
 * PlayParam mapper obtained once from LoganSquare. parse walks an object's fields and passes each
 * to parseField, and serialize writes the same keys in the same alphabetical order. playParamList
 * has no key here, so only the Parcel form of AudioDetail carries it.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AudioDetail$$JsonObjectMapper extends JsonMapper<AudioDetail> {
  /**
   * Looked up once when the class loads and reused by both parse and serialize.
   */
  private static final JsonMapper<PlayParam> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayParam.class);

  @Override
  public AudioDetail parse(JsonParser jsonParser) throws IOException {
    AudioDetail object = new AudioDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value makes parse return null instead of an empty
    // AudioDetail.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren steps over an unknown object or array value, so the next
    // nextToken lands on the next field name.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(AudioDetail object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsLong();
    } else if ("imageUrl".equals(fieldName)) {
      object.imageUrl = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      object.index = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      object.isFee = jsonParser.getValueAsInt();
    } else if ("mPlayParam".equals(fieldName)) {
      object.setmPlayParam(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYPARAM__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("playParam".equals(fieldName)) {
      object.playParam = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      object.sceneCode = jsonParser.getValueAsString(null);
    } else if ("timeLength".equals(fieldName)) {
      object.timeLength = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    } else if ("tryFlag".equals(fieldName)) {
      object.tryFlag = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      object.venderId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AudioDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are always written, even when 0. Strings and the nested object are written
    // only when they are non-null.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    // The nested object is written with its own braces because it sits under a field name. A null
    // mPlayParam leaves the key out entirely.
    if (object.mPlayParam != null) {
      jsonGenerator.writeFieldName("mPlayParam");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYPARAM__JSONOBJECTMAPPER.serialize(object.mPlayParam, jsonGenerator, true);
    }
    if (object.playParam != null) {
      jsonGenerator.writeStringField("playParam", object.playParam);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    jsonGenerator.writeNumberField("timeLength", object.timeLength);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("tryFlag", object.tryFlag);
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
