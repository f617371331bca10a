/*
 * Maps DataMarkCorner to and from JSON with Jackson's streaming API. parse walks one object and
 * passes each value to parseField, which writes straight into the public fields. contentArray is
 * handed element by element to the CornerContentArray mapper, which is looked up once and held in
 * a static field that serialize also uses. Null strings are left out of the output, while the
 * primitive ints and booleans are written every time.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataMarkCorner$$JsonObjectMapper extends JsonMapper<DataMarkCorner> {
  /**
   * Resolved once when the class loads and shared by parsing and serializing of contentArray
   * elements.
   */
  private static final JsonMapper<CornerContentArray> CORNER_CONTENT_ARRAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CornerContentArray.class);

  @Override
  public DataMarkCorner parse(JsonParser jsonParser) throws IOException {
    DataMarkCorner instance = new DataMarkCorner();
    // Reads the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and yields null instead of an empty
    // corner.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content left unread, such as objects or arrays under names parseField
      // ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataMarkCorner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("contentArray".equals(fieldName)) {
      // Only a real JSON array fills contentArray; null or any other value sets it to null.
      // Elements are parsed until END_ARRAY, so [] gives an empty array, not null, and a
      // non-object element such as null becomes a null slot: [{...}, null] gives length 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CornerContentArray> list = new ArrayList<CornerContentArray>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CORNER_CONTENT_ARRAY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contentArray = list.toArray(new CornerContentArray[list.size()]);
      } else {
        instance.contentArray = null;
      }
    } else if ("cornerFormat".equals(fieldName)) {
      instance.cornerFormat = jsonParser.getValueAsString(null);
    } else if ("freeContent".equals(fieldName)) {
      instance.freeContent = jsonParser.getValueAsString(null);
    } else if ("freeContentStyle".equals(fieldName)) {
      instance.freeContentStyle = jsonParser.getValueAsString(null);
    } else if ("freeFlag".equals(fieldName)) {
      // getValueAsBoolean without a default gives false for a value it cannot convert.
      instance.freeFlag = jsonParser.getValueAsBoolean();
    } else if ("index".equals(fieldName)) {
      // getValueAsInt likewise gives 0 for a value it cannot convert, such as a non-numeric
      // string.
      instance.index = jsonParser.getValueAsInt();
    } else if ("pos".equals(fieldName)) {
      instance.pos = jsonParser.getValueAsInt();
    } else if ("strategy".equals(fieldName)) {
      instance.strategy = jsonParser.getValueAsString(null);
    } else if ("style".equals(fieldName)) {
      instance.style = jsonParser.getValueAsString(null);
    } else if ("vipContent".equals(fieldName)) {
      instance.vipContent = jsonParser.getValueAsString(null);
    } else if ("vipFlag".equals(fieldName)) {
      instance.vipFlag = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(DataMarkCorner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // Read once into a local so the null check and the loop see the same array.
    CornerContentArray[] lcontentArray = object.contentArray;
    if (lcontentArray != null) {
      jsonGenerator.writeFieldName("contentArray");
      jsonGenerator.writeStartArray();
      for (CornerContentArray element : lcontentArray) {
        // Null slots are dropped, so [a, null, b] is written as two objects and parses back with
        // length 2.
        if (element != null) {
          CORNER_CONTENT_ARRAY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.cornerFormat != null) {
      jsonGenerator.writeStringField("cornerFormat", object.cornerFormat);
    }
    if (object.freeContent != null) {
      jsonGenerator.writeStringField("freeContent", object.freeContent);
    }
    if (object.freeContentStyle != null) {
      jsonGenerator.writeStringField("freeContentStyle", object.freeContentStyle);
    }
    // freeFlag, index, pos and vipFlag are primitives, so they appear even when never set, as
    // false or 0.
    jsonGenerator.writeBooleanField("freeFlag", object.freeFlag);
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeNumberField("pos", object.pos);
    if (object.strategy != null) {
      jsonGenerator.writeStringField("strategy", object.strategy);
    }
    if (object.style != null) {
      jsonGenerator.writeStringField("style", object.style);
    }
    if (object.vipContent != null) {
      jsonGenerator.writeStringField("vipContent", object.vipContent);
    }
    jsonGenerator.writeBooleanField("vipFlag", object.vipFlag);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
