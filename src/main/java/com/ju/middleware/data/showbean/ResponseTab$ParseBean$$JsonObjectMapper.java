/*
 * Maps ResponseTab.ParseBean, whose only state is the sideBar array, to and from a JSON object
 * holding a "sideBar" array. parse runs the usual key loop. parseField reacts only to "sideBar"
 * and silently ignores every other key. Each array element is delegated to the SideBarShowBean
 * mapper, both when reading and when writing. serialize emits the array only when it is non-null.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseTab$ParseBean$$JsonObjectMapper extends JsonMapper<ResponseTab.ParseBean> {
  private static final JsonMapper<SideBarShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_SIDEBARSHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SideBarShowBean.class);

  @Override
  public ResponseTab.ParseBean parse(JsonParser jsonParser) throws IOException {
    ResponseTab.ParseBean instance = new ResponseTab.ParseBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and the result is null, not an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys that parseField ignores may carry objects or arrays; skipping their children keeps
      // the loop aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseTab.ParseBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sideBar".equals(fieldName)) {
      // Only an array value fills the field. Any other value, including JSON null, sets sideBar to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<SideBarShowBean> arrayItemCollection = new java.util.ArrayList<SideBarShowBean>();
        // Each element parse consumes its object through END_OBJECT, so nextToken lands on the
        // next element or on the closing bracket. A null or scalar element makes the element
        // mapper return null. For example, [{...}, null] becomes an array of length 2 whose second
        // entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          arrayItemCollection.add(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_SIDEBARSHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // An empty JSON array gives a zero-length array, not null.
        instance.sideBar = arrayItemCollection.toArray(new SideBarShowBean[arrayItemCollection.size()]);
      } else {
        instance.sideBar = null;
      }
    }
  }

  @Override
  public void serialize(ResponseTab.ParseBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    SideBarShowBean[] collection = object.sideBar;
    if (collection != null) {
      jsonGenerator.writeFieldName("sideBar");
      jsonGenerator.writeStartArray();
      for (SideBarShowBean sidebarshowbean : collection) {
        // Null entries are dropped on write. An array [a, null, b] is written as two objects and
        // reads back with length 2.
        if (sidebarshowbean != null) {
          COM_JU_MIDDLEWARE_DATA_SHOWBEAN_SIDEBARSHOWBEAN__JSONOBJECTMAPPER.serialize(sidebarshowbean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
