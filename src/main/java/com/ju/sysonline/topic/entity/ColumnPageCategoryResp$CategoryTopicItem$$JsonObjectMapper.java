/*
 * Maps one CategoryTopicItem, an entry of a category's topicList, between a JSON object and its
 * fields. parse runs the shared object loop, and parseField copies each known field by name and
 * ignores unknown names. serialize writes every field back in alphabetical order. The CategoryInfo
 * mapper calls parse once per array element and serialize once per non-null list item.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ColumnPageCategoryResp$CategoryTopicItem$$JsonObjectMapper extends JsonMapper<ColumnPageCategoryResp.CategoryTopicItem> {
  @Override
  public ColumnPageCategoryResp.CategoryTopicItem parse(JsonParser jsonParser) throws IOException {
    ColumnPageCategoryResp.CategoryTopicItem instance = new ColumnPageCategoryResp.CategoryTopicItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object array element, such as null, returns null here, and the CategoryInfo mapper
      // still adds that null to its list.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ColumnPageCategoryResp.CategoryTopicItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columnBackground".equals(fieldName)) {
      instance.columnBackground = jsonParser.getValueAsString(null);
    } else if ("defaultFocusFlag".equals(fieldName)) {
      // The int fields and the long id are read with getValueAsInt and getValueAsLong, which also
      // read numeric strings and give 0 when the value is null or not convertible: "index": "4"
      // gives 4, and "index": null gives 0.
      instance.defaultFocusFlag = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // id is the only 64-bit field here; it is read with getValueAsLong and written back as a
      // long number.
      instance.id = jsonParser.getValueAsLong();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("naviFocusIconImage".equals(fieldName)) {
      instance.naviFocusIconImage = jsonParser.getValueAsString(null);
    } else if ("naviLeftIconImage".equals(fieldName)) {
      instance.naviLeftIconImage = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("topicId".equals(fieldName)) {
      instance.topicId = jsonParser.getValueAsInt();
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ColumnPageCategoryResp.CategoryTopicItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.columnBackground != null) {
      jsonGenerator.writeStringField("columnBackground", object.columnBackground);
    }

    // defaultFocusFlag, id, index and topicId are primitives and are always written, so an item
    // read without them is written back with 0 for each.
    jsonGenerator.writeNumberField("defaultFocusFlag", object.defaultFocusFlag);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("index", object.index);
    if (object.naviFocusIconImage != null) {
      jsonGenerator.writeStringField("naviFocusIconImage", object.naviFocusIconImage);
    }

    if (object.naviLeftIconImage != null) {
      jsonGenerator.writeStringField("naviLeftIconImage", object.naviLeftIconImage);
    }

    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }

    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    jsonGenerator.writeNumberField("topicId", object.topicId);
    // Strings are written only when non-null, so a null typeCode drops the key instead of writing
    // "typeCode": null.
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
