/*
 * Reads and writes UploadFavoriteParam as JSON. parseField fills records from an array of
 * UploadFavoriteRecordParam objects and fills thirdUserId and version from scalars. Any other name
 * goes to the BaseParam mapper. serialize writes records, thirdUserId and version, leaving out
 * nulls, then the BaseParam fields. The UploadFavoriteParamWrapper mapper uses this one as its
 * parent, so its parseField and serialize also run for every wrapper.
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

public final class UploadFavoriteParam$$JsonObjectMapper extends JsonMapper<UploadFavoriteParam> {
  /**
   * Shared mapper for each element of records, used in both directions.
   */
  private static final JsonMapper<UploadFavoriteRecordParam> UPLOADFAVORITERECORDPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(UploadFavoriteRecordParam.class);
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UploadFavoriteParam parse(JsonParser jsonParser) throws IOException {
    // The no-argument constructor keeps version at its default, so input without a version field
    // parses with version "1.0".
    UploadFavoriteParam instance = new UploadFavoriteParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Reads one field name, steps onto its value, and lets parseField read it. skipChildren then
    // steps over any object or array value that parseField did not consume.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UploadFavoriteParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("records".equals(fieldName)) {
      // A non-array records value, JSON null included, leaves records null, which isValid later
      // rejects.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UploadFavoriteRecordParam> collection1 = new ArrayList<UploadFavoriteRecordParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(UPLOADFAVORITERECORDPARAM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.records = collection1;
      } else {
        instance.records = null;
      }
    } else if ("thirdUserId".equals(fieldName)) {
      instance.thirdUserId = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      // An explicit JSON null here replaces the "1.0" default with null, and that then fails the
      // version check in isValid.
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UploadFavoriteParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<UploadFavoriteRecordParam> lslocalrecords = object.records;
    if (lslocalrecords != null) {
      jsonGenerator.writeFieldName("records");
      jsonGenerator.writeStartArray();
      
      for (UploadFavoriteRecordParam lslocalrecordsElement : lslocalrecords) {
        // Null records are skipped, so the array written may be shorter than the list.
        if (lslocalrecordsElement != null) {
          UPLOADFAVORITERECORDPARAM__JSONOBJECTMAPPER.serialize(lslocalrecordsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.thirdUserId != null) {
      jsonGenerator.writeStringField("thirdUserId", object.thirdUserId);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Passes false so the BaseParam fields are added to this object instead of opening a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
