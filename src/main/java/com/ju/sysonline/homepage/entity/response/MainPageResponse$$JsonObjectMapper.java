/*
 * Converts MainPageResponse to and from JSON through Jackson streaming calls for LoganSquare.
 * parse walks one object and hands each key to parseField, which fills the two DataTab arrays, the
 * SystemParams value, two strings and the isCacheData flag, and sends every other key to the
 * BaseRespnose mapper. serialize writes these fields in a fixed order and then has the parent
 * mapper append its fields into the same object. The DataTab and SystemParams mappers are looked
 * up once and shared by both directions.
 */
package com.ju.sysonline.homepage.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.homepage.entity.SystemParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MainPageResponse$$JsonObjectMapper extends JsonMapper<MainPageResponse> {

  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  private static final JsonMapper<DataTab> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.class);
  private static final JsonMapper<SystemParams> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SYSTEMPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemParams.class);

  @Override
  public MainPageResponse parse(JsonParser jsonParser) throws IOException {
    MainPageResponse instance = new MainPageResponse();
    // A fresh parser has no current token, so it is advanced once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value returns null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips to the close of any object or array that parseField left unread; after a fully read
      // value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MainPageResponse objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelrequestid".equals(fieldName)) {
      objectInstance.channelrequestid = jsonParser.getValueAsString(null);
    } else if ("hideTabLists".equals(fieldName)) {
      // Each element is parsed by the DataTab mapper, so a JSON null element becomes a null slot;
      // a value that is not an array, such as null, clears the field.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTab> list = new ArrayList<DataTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTab item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        objectInstance.hideTabLists = list.toArray(new DataTab[list.size()]);
      } else {
        objectInstance.hideTabLists = null;
      }
    } else if ("isCacheData".equals(fieldName)) {
      // JSON true, a non-zero integer or the string "true" gives true; anything else gives false.
      objectInstance.isCacheData = jsonParser.getValueAsBoolean();
    } else if ("sideBarMd5".equals(fieldName)) {
      objectInstance.sideBarMd5 = jsonParser.getValueAsString(null);
    } else if ("systemParams".equals(fieldName)) {
      objectInstance.systemParams = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SYSTEMPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tabLists".equals(fieldName)) {
      // Same handling as hideTabLists: a null element is kept as a null slot, and a non-array
      // value leaves tabLists null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTab> list = new ArrayList<DataTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTab item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        objectInstance.tabLists = list.toArray(new DataTab[list.size()]);
      } else {
        objectInstance.tabLists = null;
      }
    } else {
      parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MainPageResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelrequestid != null) {
      jsonGenerator.writeStringField("channelrequestid", object.channelrequestid);
    }
    DataTab[] lcllistHideTabLists = object.hideTabLists;
    if (lcllistHideTabLists != null) {
      jsonGenerator.writeFieldName("hideTabLists");
      jsonGenerator.writeStartArray();
      for (DataTab element : lcllistHideTabLists) {
        if (element != null) {
          // Null slots are not written, so a parsed [{...}, null] comes back out as [{...}].
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when false, because a primitive boolean has no absent state; after a parse with
    // no isCacheData key the output still contains "isCacheData": false.
    jsonGenerator.writeBooleanField("isCacheData", object.isCacheData);
    if (object.sideBarMd5 != null) {
      jsonGenerator.writeStringField("sideBarMd5", object.sideBarMd5);
    }
    if (object.systemParams != null) {
      jsonGenerator.writeFieldName("systemParams");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SYSTEMPARAMS__JSONOBJECTMAPPER.serialize(object.systemParams, jsonGenerator, true);
    }
    DataTab[] lcllistTabLists = object.tabLists;
    if (lcllistTabLists != null) {
      jsonGenerator.writeFieldName("tabLists");
      jsonGenerator.writeStartArray();
      for (DataTab element : lcllistTabLists) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // With false the parent adds only its fields, after tabLists, inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
