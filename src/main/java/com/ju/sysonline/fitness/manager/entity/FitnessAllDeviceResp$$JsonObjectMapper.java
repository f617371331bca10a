/*
 * Converts the device-list response between JSON and FitnessAllDeviceResp. The data key is read as
 * an array whose elements each go through the FitnessDeviceItem mapper; other keys and all
 * inherited fields go through the BaseRespnose mapper. serialize writes data first, then the
 * parent fields in the same object.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FitnessAllDeviceResp$$JsonObjectMapper extends JsonMapper<FitnessAllDeviceResp> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  private static final JsonMapper<FitnessAllDeviceResp.FitnessDeviceItem> FITNESSALLDEVICERESP_FITNESSDEVICEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(FitnessAllDeviceResp.FitnessDeviceItem.class);

  @Override
  public FitnessAllDeviceResp parse(JsonParser jsonParser) throws IOException {
    FitnessAllDeviceResp instance = new FitnessAllDeviceResp();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessAllDeviceResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FitnessAllDeviceResp.FitnessDeviceItem> collection1 = new ArrayList<FitnessAllDeviceResp.FitnessDeviceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The item mapper returns null for a non-object element, so [{...}, 5] gives a
          // two-element list whose second entry is null.
          FitnessAllDeviceResp.FitnessDeviceItem collection1Item = FITNESSALLDEVICERESP_FITNESSDEVICEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.setData(collection1);
      } else {
        // Reached for any non-array value, JSON null included; an object here is then skipped by
        // parse's skipChildren.
        instance.setData(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FitnessAllDeviceResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FitnessAllDeviceResp.FitnessDeviceItem> lslist = object.getData();
    // A null list omits the data key altogether rather than writing data:null.
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (FitnessAllDeviceResp.FitnessDeviceItem lslistItem : lslist) {
        // Null entries are dropped on output, so the list from the example above writes back as a
        // one-element array.
        if (lslistItem != null) {
          FITNESSALLDEVICERESP_FITNESSDEVICEITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false stops the parent from opening its own object, keeping its fields inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
