/*
 * Reads and writes AudioDetail as a JSON object for LoganSquare, using Jackson's streaming parser
 * and generator. parse walks the object key by key and hands each value to parseField, which sets
 * the matching public field and ignores unknown keys. serialize writes the same eleven keys back.
 * playParamList has no key here, so parse leaves it null and serialize never writes it.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AudioDetail$$JsonObjectMapper extends JsonMapper<AudioDetail> {

  @Override
  public AudioDetail parse(JsonParser jsonParser) throws IOException {
    AudioDetail instance = new AudioDetail();
    // A fresh parser has no current token yet, so it is advanced once. When a parent mapper calls
    // this, the parser already sits on the element's first token and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null. skipChildren
    // consumes an array or object so the caller's position ends just past this value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value so that parseField reads the value, not the name.
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // If the value was an object or array that parseField did not consume, it is skipped whole.
      // Without this, the next nextToken would land inside the nested value instead of on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AudioDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("feeSeconds".equals(fieldName)) {
      // Jackson coerces here: a numeric string like "30" gives 30, while null or non-numeric text
      // gives the default 0.
      instance.feeSeconds = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("imageUrl".equals(fieldName)) {
      // The explicit null default means a JSON null, or a value that is not a scalar, leaves the
      // field null.
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("playParam".equals(fieldName)) {
      instance.playParam = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("timeLength".equals(fieldName)) {
      instance.timeLength = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("tryFlag".equals(fieldName)) {
      instance.tryFlag = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AudioDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, so a caller can merge them into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a number that was never set appears as 0. The string
    // fields are left out when null.
    jsonGenerator.writeNumberField("feeSeconds", object.feeSeconds);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("isFee", object.isFee);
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
