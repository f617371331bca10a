/*
 * LoganSquare mapper for CategoryNewReponse.CateGoryInfo. parse reads one JSON object field by
 * field through parseField, which fills title, bgPic and shapeStyle directly and delegates
 * searchCategorys elements and searchResult to their own mappers, ignoring unknown names.
 * serialize writes the same names back, leaving out null strings, lists and objects but always
 * writing shapeStyle.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CategoryNewReponse$CateGoryInfo$$JsonObjectMapper extends JsonMapper<CategoryNewReponse.CateGoryInfo> {
  private static final JsonMapper<SearchResultInfo> COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_SEARCHRESULTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchResultInfo.class);
  private static final JsonMapper<SearchCategoryInfo> COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_SEARCHCATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchCategoryInfo.class);

  @Override
  public CategoryNewReponse.CateGoryInfo parse(JsonParser jsonParser) throws IOException {
    CategoryNewReponse.CateGoryInfo instance = new CategoryNewReponse.CateGoryInfo();
    // Advances a parser that has not yet read any token onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null, so the field holding this info ends up null in the parent.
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
  public void parseField(CategoryNewReponse.CateGoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgPic".equals(fieldName)) {
      // A JSON null gives the default null, while numbers and booleans come back as their text
      // form.
      instance.setBgPic(jsonParser.getValueAsString(null));
    } else if ("searchCategorys".equals(fieldName)) {
      // Only an array produces a list. A JSON null or any other value sets the list to null rather
      // than to an empty list, whereas an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchCategoryInfo> collection1 = new ArrayList<SearchCategoryInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed starting from its own token, so a non-object element, such as
          // null, is added to the list as null.
          collection1.add(COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_SEARCHCATEGORYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setSearchCategorys(collection1);
      } else {
        instance.setSearchCategorys((List<SearchCategoryInfo>) null);
      }
    } else if ("searchResult".equals(fieldName)) {
      instance.setSearchResult(COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_SEARCHRESULTINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("shapeStyle".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be read as an int, for example a JSON null.
      instance.setShapeStyle(jsonParser.getValueAsInt());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CategoryNewReponse.CateGoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBgPic() != null) {
      jsonGenerator.writeStringField("bgPic", object.getBgPic());
    }
    List<SearchCategoryInfo> lstTemp2 = object.getSearchCategorys();
    if (lstTemp2 != null) {
      jsonGenerator.writeFieldName("searchCategorys");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
      for (SearchCategoryInfo elementTemp2 : lstTemp2) {
        if (elementTemp2 != null) {
          COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_SEARCHCATEGORYINFO__JSONOBJECTMAPPER.serialize(elementTemp2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSearchResult() != null) {
      jsonGenerator.writeFieldName("searchResult");
      COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_SEARCHRESULTINFO__JSONOBJECTMAPPER.serialize(object.getSearchResult(), jsonGenerator, true);
    }
    // As a primitive, shapeStyle is always written, including the value 0.
    jsonGenerator.writeNumberField("shapeStyle", object.getShapeStyle());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
