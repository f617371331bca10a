/*
 * Converts BookDetail objects to and from JSON with Jackson's streaming parser and generator, as
 * the LoganSquare JsonMapper for that type. parse walks one JSON object key by key and hands each
 * key and its value to parseField, which matches the key exactly and calls the matching setter.
 * serialize writes the same keys back. The four int fields and venderId are always written, but
 * string fields are written only when non-null, so a missing string stays null across a round
 * trip.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BookDetail$$JsonObjectMapper extends JsonMapper<BookDetail> {
  @Override
  public BookDetail parse(JsonParser jsonParser) throws IOException {
    BookDetail instance = new BookDetail();
    // A fresh parser has no current token yet, so it is advanced once; when this mapper is called
    // for a nested value, the parser already sits on the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty BookDetail.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and dispatches it. skipChildren then passes over
    // an object or array value that parseField did not consume, so the next nextToken lands on the
    // following key; for scalars it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BookDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored. getValueAsInt gives 0 for JSON null
    // or non-numeric text, and a numeric string such as "12" gives 12.
    if ("feeSeconds".equals(fieldName)) {
      instance.setFeeSeconds(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsInt());
    } else if ("index".equals(fieldName)) {
      instance.setIndex(jsonParser.getValueAsInt());
    } else if ("isFee".equals(fieldName)) {
      instance.setIsFee(jsonParser.getValueAsInt());
    } else if ("pagePic".equals(fieldName)) {
      // Passing null as the default means a JSON null or a non-scalar value leaves the field null.
      instance.setPagePic(jsonParser.getValueAsString(null));
    } else if ("playParam".equals(fieldName)) {
      instance.setPlayParam(jsonParser.getValueAsString(null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("venderId".equals(fieldName)) {
      instance.setVenderId(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(BookDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An int field that was never set is still written, as 0.
    jsonGenerator.writeNumberField("feeSeconds", object.getFeeSeconds());
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("index", object.getIndex());
    jsonGenerator.writeNumberField("isFee", object.getIsFee());
    if (object.getPagePic() != null) {
      jsonGenerator.writeStringField("pagePic", object.getPagePic());
    }
    if (object.getPlayParam() != null) {
      jsonGenerator.writeStringField("playParam", object.getPlayParam());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("venderId", object.getVenderId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
