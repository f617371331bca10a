/*
 * Converts DataResourceInfo to and from JSON for LoganSquare by streaming over Jackson tokens.
 * parse checks that it sits on an object, then hands each key's value to parseField, which fills
 * focusTab, sceneCode or tabInfo and ignores any other key. Each tabInfo element is delegated to
 * the TabInfoBean mapper kept in a static field. serialize writes the same three keys back and can
 * leave out the surrounding braces.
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

public final class DataResourceInfo$$JsonObjectMapper extends JsonMapper<DataResourceInfo> {
  /**
   * Looked up once when the class loads, then shared by parseField and serialize for every tabInfo
   * element.
   */
  private static final JsonMapper<DataResourceInfo.TabInfoBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARESOURCEINFO_TABINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataResourceInfo.TabInfoBean.class);

  @Override
  public DataResourceInfo parse(JsonParser jsonParser) throws IOException {
    DataResourceInfo instance = new DataResourceInfo();
    // A fresh parser has no current token yet, so it is advanced once. When this mapper is called
    // for a nested value, the parser already sits on that value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField did not read, such as the
      // value of an unknown key, so the next nextToken lands on a field name or on the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataResourceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("focusTab".equals(fieldName)) {
      // A JSON null or a value that cannot be read as a number gives 0, the same as an absent key.
      instance.focusTab = jsonParser.getValueAsInt();
      return;
    }
    if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("tabInfo".equals(fieldName)) {
      // Any non-array value, JSON null included, leaves tabInfo null, while an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataResourceInfo.TabInfoBean> collection1 = new ArrayList<DataResourceInfo.TabInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, for example null, comes back from the nested parse
          // as null and is added as a null entry.
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARESOURCEINFO_TABINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tabInfo = collection1;
      } else {
        instance.tabInfo = null;
      }
      return;
    }
  }

  @Override
  public void serialize(DataResourceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // focusTab is a primitive and is always written, so 0 appears even when the parsed JSON never
    // had the key.
    jsonGenerator.writeNumberField("focusTab", object.focusTab);
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    List<DataResourceInfo.TabInfoBean> list1 = object.tabInfo;
    if (list1 != null) {
      jsonGenerator.writeFieldName("tabInfo");
      jsonGenerator.writeStartArray();
      for (DataResourceInfo.TabInfoBean list1_item : list1) {
        // Null entries are dropped, so a parsed list such as [{...}, null] is written back with
        // one element.
        if (list1_item != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARESOURCEINFO_TABINFOBEAN__JSONOBJECTMAPPER.serialize(list1_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
