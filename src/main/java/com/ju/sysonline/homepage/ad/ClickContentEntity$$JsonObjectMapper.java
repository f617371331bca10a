/*
 * Reads and writes ClickContentEntity as JSON through the LoganSquare JsonMapper contract. parse
 * walks one object's members and hands each name to parseField. parseField fills adLinkType and
 * builds the content list by passing every array element to the ContentObjectEntity mapper.
 * serialize mirrors this and writes only the non-null parts. The nested mapper is looked up once
 * into a static field and reused for every element.
 */
package com.ju.sysonline.homepage.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClickContentEntity$$JsonObjectMapper extends JsonMapper<ClickContentEntity> {
  private static final JsonMapper<ContentObjectEntity> CONTENTOBJECTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContentObjectEntity.class);

  @Override
  public ClickContentEntity parse(JsonParser jsonParser) throws IOException {
    ClickContentEntity instance = new ClickContentEntity();
    // A fresh parser has no current token yet, so it is advanced once. A parser a caller has
    // already placed on a value, as for list elements, is used as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a bare string or JSON null, is skipped and yields
    // null rather than an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unknown member that is an object or array, so the loop resumes at
      // the next name. After a parsed content list the parser sits on END_ARRAY and this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClickContentEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adLinkType".equals(fieldName)) {
      instance.setAdLinkType(jsonParser.getValueAsString(null));
    } else if ("content".equals(fieldName)) {
      // A content value that is not an array, such as null or a string, sets the list to null
      // instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ContentObjectEntity> list = new ArrayList<ContentObjectEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CONTENTOBJECTENTITY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setContent(list);
      } else {
        instance.setContent(null);
      }
    }
  }

  @Override
  public void serialize(ClickContentEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAdLinkType() != null) {
      jsonGenerator.writeStringField("adLinkType", object.getAdLinkType());
    }
    List<ContentObjectEntity> lstcontent = object.getContent();
    if (lstcontent != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (ContentObjectEntity element : lstcontent) {
        // Null elements are dropped, so a list of three with one null is written as a two-element
        // array.
        if (element != null) {
          CONTENTOBJECTENTITY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
