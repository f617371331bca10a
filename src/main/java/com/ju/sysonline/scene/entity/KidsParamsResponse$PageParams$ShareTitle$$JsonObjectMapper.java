/*
 * Reads and writes the JSON form of a ShareTitle, whose one property is kept under the key
 * "shareText". parse loops over the keys of one JSON object and delegates each to parseField.
 * serialize emits the key only when the value is non-null, so after a round trip a null property
 * and a missing key look the same.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$ShareTitle$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.ShareTitle> {
  @Override
  public KidsParamsResponse.PageParams.ShareTitle parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.ShareTitle instance = new KidsParamsResponse.PageParams.ShareTitle();
    // Moves a parser that has not been advanced yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object start returns null. For input such as [1,2], skipChildren
    // reads through the closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This leaves the parser on the last token of the value, whatever its type. An unexpected
      // nested value under any key therefore cannot throw the loop off the key sequence.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.ShareTitle instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric value such as 5 is stored as the string "5". A JSON null leaves the property null.
    if ("shareText".equals(fieldName)) {
      instance.shareText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.ShareTitle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false, the caller owns the surrounding braces and only the field is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.shareText != null) {
      jsonGenerator.writeStringField("shareText", object.shareText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
