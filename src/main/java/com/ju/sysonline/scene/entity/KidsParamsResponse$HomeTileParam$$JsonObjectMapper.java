/*
 * Maps KidsParamsResponse.HomeTileParam, whose four fields are all strings, to and from JSON.
 * parse accepts only an object and hands each field to parseField. serialize leaves out every
 * field that is null, so an instance with nothing set is written as {} when writeStartAndEnd is
 * true.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$HomeTileParam$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.HomeTileParam> {
  @Override
  public KidsParamsResponse.HomeTileParam parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.HomeTileParam instance = new KidsParamsResponse.HomeTileParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object, and skips an array whole so the caller stays
    // in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested object or array, for example under an unknown name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.HomeTileParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A name that matches none of the four is ignored. getValueAsString(null) stores null for JSON
    // null or a nested value, and that field then disappears on serialize.
    if ("descText".equals(fieldName)) {
      instance.descText = jsonParser.getValueAsString(null);
    } else if ("expiredButtonText".equals(fieldName)) {
      instance.expiredButtonText = jsonParser.getValueAsString(null);
    } else if ("payButtonText".equals(fieldName)) {
      instance.payButtonText = jsonParser.getValueAsString(null);
    } else if ("unPayButtonText".equals(fieldName)) {
      instance.unPayButtonText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.HomeTileParam object,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // With false, only the field entries are written, into an object the caller has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.descText != null) {
      jsonGenerator.writeStringField("descText", object.descText);
    }

    if (object.expiredButtonText != null) {
      jsonGenerator.writeStringField("expiredButtonText", object.expiredButtonText);
    }

    if (object.payButtonText != null) {
      jsonGenerator.writeStringField("payButtonText", object.payButtonText);
    }

    if (object.unPayButtonText != null) {
      jsonGenerator.writeStringField("unPayButtonText", object.unPayButtonText);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
