/*
 * Converts DataCartoonMediaInfo to and from JSON with Jackson's streaming parser and generator,
 * for the LoganSquare library. parse walks one JSON object key by key and hands each value to
 * parseField, which assigns the matching public field; serialize writes the fields back out. The
 * author and pictures arrays are handed element by element to the AuthorBean and PicturesBean
 * mappers in the two static fields, so nested objects follow the same rules as the top level.
 * Unknown keys are ignored on input, null strings and lists are left out on output, and int fields
 * are always written.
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

public final class DataCartoonMediaInfo$$JsonObjectMapper extends JsonMapper<DataCartoonMediaInfo> {
  /**
   * Looked up through LoganSquare once, when this class loads, and shared by every parse and
   * serialize call here for the elements of the pictures list.
   */
  private static final JsonMapper<DataCartoonMediaInfo.PicturesBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACARTOONMEDIAINFO_PICTURESBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCartoonMediaInfo.PicturesBean.class);
  /**
   * Counterpart of the field above, used for each element of the author list.
   */
  private static final JsonMapper<DataCartoonMediaInfo.AuthorBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACARTOONMEDIAINFO_AUTHORBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCartoonMediaInfo.AuthorBean.class);

  /**
   * Reads one JSON object into a new instance and returns it, or returns null when the value at
   * the cursor is not an object, for example a JSON null or a number. In that case skipChildren
   * moves past an array value, so the caller's cursor ends on a closing token it can step past.
   */
  @Override
  public DataCartoonMediaInfo parse(JsonParser jsonParser) throws IOException {
    DataCartoonMediaInfo instance = new DataCartoonMediaInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser that is already
    // positioned, as when called from a list loop in parseField, keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it; the loop
    // ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the cursor on the start of an object or array it did not read, such as
      // an unknown key with a nested value, this skips to its end so the next nextToken lands on
      // the following field name; after a list field the cursor is already on END_ARRAY and this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Assigns one value to the field whose JSON key matches fieldName exactly; unmatched keys leave
   * the instance unchanged. Int fields use getValueAsInt, which yields 0 for null or non-numeric
   * values and converts numeric strings, e.g. "12" becomes 12. String fields use
   * getValueAsString(null), which yields null for JSON null, objects and arrays, and the text of
   * numbers and booleans.
   */
  @Override
  public void parseField(DataCartoonMediaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("author".equals(fieldName)) {
      // Only a JSON array fills the list; null or any other value sets author to null, while an
      // empty array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataCartoonMediaInfo.AuthorBean> tempList = new ArrayList<DataCartoonMediaInfo.AuthorBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the AuthorBean mapper starting at its opening token; a null
          // or non-object element comes back as null and is still added, so the list may hold
          // nulls.
          DataCartoonMediaInfo.AuthorBean item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACARTOONMEDIAINFO_AUTHORBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          tempList.add(item);
        }
        instance.author = tempList;
      } else {
        instance.author = null;
      }
    } else if ("available".equals(fieldName)) {
      instance.available = jsonParser.getValueAsInt();
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("category_id".equals(fieldName)) {
      instance.category_id = jsonParser.getValueAsString(null);
    } else if ("content_type".equals(fieldName)) {
      instance.content_type = jsonParser.getValueAsInt();
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("current".equals(fieldName)) {
      instance.current = jsonParser.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("extended_field".equals(fieldName)) {
      instance.extended_field = jsonParser.getValueAsString(null);
    } else if ("is_exclusive".equals(fieldName)) {
      instance.is_exclusive = jsonParser.getValueAsInt();
    } else if ("is_finish".equals(fieldName)) {
      instance.is_finish = jsonParser.getValueAsInt();
    } else if ("is_free".equals(fieldName)) {
      instance.is_free = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsInt();
    } else if ("online_product".equals(fieldName)) {
      instance.online_product = jsonParser.getValueAsString(null);
    } else if ("pay_chapter_index".equals(fieldName)) {
      instance.pay_chapter_index = jsonParser.getValueAsInt();
    } else if ("pay_type".equals(fieldName)) {
      instance.pay_type = jsonParser.getValueAsInt();
    } else if ("pictures".equals(fieldName)) {
      // Same rules as author: anything but an array gives null, and null elements are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataCartoonMediaInfo.PicturesBean> tempList = new ArrayList<DataCartoonMediaInfo.PicturesBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataCartoonMediaInfo.PicturesBean item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACARTOONMEDIAINFO_PICTURESBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          tempList.add(item);
        }
        instance.pictures = tempList;
      } else {
        instance.pictures = null;
      }
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    } else if ("publishing_house".equals(fieldName)) {
      instance.publishing_house = jsonParser.getValueAsString(null);
    } else if ("series".equals(fieldName)) {
      instance.series = jsonParser.getValueAsInt();
    } else if ("short_desc".equals(fieldName)) {
      instance.short_desc = jsonParser.getValueAsString(null);
    } else if ("src_id".equals(fieldName)) {
      instance.src_id = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("unique_id".equals(fieldName)) {
      instance.unique_id = jsonParser.getValueAsString(null);
    } else if ("update_illustrate".equals(fieldName)) {
      instance.update_illustrate = jsonParser.getValueAsString(null);
    } else if ("vender_id".equals(fieldName)) {
      instance.vender_id = jsonParser.getValueAsInt();
    } else if ("vender_name".equals(fieldName)) {
      instance.vender_name = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the fields of object in a fixed order. With writeStartAndEnd false the caller must open
   * and close the surrounding object itself, while the nested list elements are always written
   * with their own braces.
   */
  @Override
  public void serialize(DataCartoonMediaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DataCartoonMediaInfo.AuthorBean> lslocalauthor = object.author;
    // A null list is left out entirely; an empty list is written as [].
    if (lslocalauthor != null) {
      jsonGenerator.writeFieldName("author");
      jsonGenerator.writeStartArray();
      for (DataCartoonMediaInfo.AuthorBean element : lslocalauthor) {
        // Null elements are dropped, so a list parsed with a null entry comes back shorter: [a,
        // null, b] is written as two objects.
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACARTOONMEDIAINFO_AUTHORBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Int fields have no null state and are always written, so a key missing on input reappears as
    // 0 on output.
    jsonGenerator.writeNumberField("available", object.available);
    // String fields are written only when non-null; a key that was missing or null on input stays
    // absent on output.
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    if (object.category_id != null) {
      jsonGenerator.writeStringField("category_id", object.category_id);
    }
    jsonGenerator.writeNumberField("content_type", object.content_type);
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    jsonGenerator.writeNumberField("current", object.current);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.extended_field != null) {
      jsonGenerator.writeStringField("extended_field", object.extended_field);
    }
    jsonGenerator.writeNumberField("is_exclusive", object.is_exclusive);
    jsonGenerator.writeNumberField("is_finish", object.is_finish);
    jsonGenerator.writeNumberField("is_free", object.is_free);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("online", object.online);
    if (object.online_product != null) {
      jsonGenerator.writeStringField("online_product", object.online_product);
    }
    jsonGenerator.writeNumberField("pay_chapter_index", object.pay_chapter_index);
    jsonGenerator.writeNumberField("pay_type", object.pay_type);
    java.util.List<DataCartoonMediaInfo.PicturesBean> lslocalpictures = object.pictures;
    if (lslocalpictures != null) {
      jsonGenerator.writeFieldName("pictures");
      jsonGenerator.writeStartArray();
      for (DataCartoonMediaInfo.PicturesBean element : lslocalpictures) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACARTOONMEDIAINFO_PICTURESBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("price", object.price);
    if (object.publishing_house != null) {
      jsonGenerator.writeStringField("publishing_house", object.publishing_house);
    }
    jsonGenerator.writeNumberField("series", object.series);
    if (object.short_desc != null) {
      jsonGenerator.writeStringField("short_desc", object.short_desc);
    }
    if (object.src_id != null) {
      jsonGenerator.writeStringField("src_id", object.src_id);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.unique_id != null) {
      jsonGenerator.writeStringField("unique_id", object.unique_id);
    }
    if (object.update_illustrate != null) {
      jsonGenerator.writeStringField("update_illustrate", object.update_illustrate);
    }
    jsonGenerator.writeNumberField("vender_id", object.vender_id);
    if (object.vender_name != null) {
      jsonGenerator.writeStringField("vender_name", object.vender_name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
