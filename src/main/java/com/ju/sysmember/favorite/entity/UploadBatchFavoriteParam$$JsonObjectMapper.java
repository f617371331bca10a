/*
 * Maps UploadBatchFavoriteParam to and from JSON. Its own field is data, an array of
 * UploadFavoriteParamWrapper objects, each read and written by that type's mapper. During parsing,
 * other names go to the BaseParam mapper. When writing, the BaseParam fields follow data inside
 * the same object. parse calls parseField once per field and afterwards skips any nested value
 * that was left unread.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UploadBatchFavoriteParam$$JsonObjectMapper extends JsonMapper<UploadBatchFavoriteParam> {
  /**
   * Handles each array element, and through its own parent chain also covers the wrapper's
   * inherited UploadFavoriteParam and BaseParam fields.
   */
  private static final JsonMapper<UploadFavoriteParamWrapper> UPLOADFAVORITEPARAMWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(UploadFavoriteParamWrapper.class);
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UploadBatchFavoriteParam parse(JsonParser jsonParser) throws IOException {
    UploadBatchFavoriteParam instance = new UploadBatchFavoriteParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned, so callers must be ready for a null
    // result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(UploadBatchFavoriteParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Anything but an array sets data to null. An ArrayList is built because the field is
      // declared as ArrayList, not List.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UploadFavoriteParamWrapper> collection1 = new ArrayList<UploadFavoriteParamWrapper>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(UPLOADFAVORITEPARAMWRAPPER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UploadBatchFavoriteParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<UploadFavoriteParamWrapper> lslocaldata = object.data;
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      
      // Null wrappers are skipped, so the written array can be shorter than the list; isValid on
      // the batch rejects such lists in any case.
      for (UploadFavoriteParamWrapper lslocaldataElement : lslocaldata) {
        if (lslocaldataElement != null) {
          UPLOADFAVORITEPARAMWRAPPER__JSONOBJECTMAPPER.serialize(lslocaldataElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passes false so BaseParam's fields join this object rather than opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
