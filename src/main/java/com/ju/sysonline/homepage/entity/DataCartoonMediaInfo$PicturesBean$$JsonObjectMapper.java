/*
 * Maps DataCartoonMediaInfo.PicturesBean to and from JSON for the pictures list of the parent
 * mapper, which calls parse once per array element and serialize once per non-null element. parse
 * reads one object key by key through parseField and returns null for values that are not objects.
 * serialize writes string fields only when non-null and int fields always, so absent ints come
 * back as 0.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataCartoonMediaInfo$PicturesBean$$JsonObjectMapper extends JsonMapper<DataCartoonMediaInfo.PicturesBean> {

  @Override
  public DataCartoonMediaInfo.PicturesBean parse(JsonParser jsonParser) throws IOException {
    DataCartoonMediaInfo.PicturesBean instance = new DataCartoonMediaInfo.PicturesBean();
    // Advances only when the parser has not yet produced a token; when called from the parent's
    // list loop the cursor already sits on the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array under a key that parseField did not read, keeping
      // the next token a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Int keys go through getValueAsInt, so "720" gives 720, true gives 1, and null or non-numeric
   * text gives 0; string keys go through getValueAsString(null). Keys not listed here are ignored.
   */
  @Override
  public void parseField(DataCartoonMediaInfo.PicturesBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both ratio fields are strings, so a JSON number is kept as its text: 1.5 becomes "1.5".
    if ("aspect_ratio".equals(fieldName)) {
      instance.aspect_ratio = jsonParser.getValueAsString(null);
    } else if ("cate_first".equals(fieldName)) {
      instance.cate_first = jsonParser.getValueAsInt();
    } else if ("file_height".equals(fieldName)) {
      instance.file_height = jsonParser.getValueAsInt();
    } else if ("file_path".equals(fieldName)) {
      instance.file_path = jsonParser.getValueAsString(null);
    } else if ("file_width".equals(fieldName)) {
      instance.file_width = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_default".equals(fieldName)) {
      instance.is_default = jsonParser.getValueAsInt();
    } else if ("media_type".equals(fieldName)) {
      instance.media_type = jsonParser.getValueAsInt();
    } else if ("pic_ratio".equals(fieldName)) {
      instance.pic_ratio = jsonParser.getValueAsString(null);
    } else if ("pic_sort".equals(fieldName)) {
      instance.pic_sort = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataCartoonMediaInfo.PicturesBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aspect_ratio != null) {
      jsonGenerator.writeStringField("aspect_ratio", object.aspect_ratio);
    }
    // Ints are written even when 0, so a picture that lacked file_height on input is written with
    // file_height 0.
    jsonGenerator.writeNumberField("cate_first", object.cate_first);
    jsonGenerator.writeNumberField("file_height", object.file_height);
    if (object.file_path != null) {
      jsonGenerator.writeStringField("file_path", object.file_path);
    }
    jsonGenerator.writeNumberField("file_width", object.file_width);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("is_default", object.is_default);
    jsonGenerator.writeNumberField("media_type", object.media_type);
    if (object.pic_ratio != null) {
      jsonGenerator.writeStringField("pic_ratio", object.pic_ratio);
    }
    jsonGenerator.writeNumberField("pic_sort", object.pic_sort);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
