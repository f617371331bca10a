/*
 * Maps ResourceInfo to and from JSON, reading its scalar fields directly and its detail list
 * through the SegmentInfo mapper. parse creates the object before reading, so any key absent from
 * the input keeps the value the class gives it; for isSingle that is -1 rather than 0. serialize
 * writes keys in alphabetical order. It leaves out null strings and a null list but always writes
 * the three numeric fields.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResourceRightsInfo$ResourceInfo$$JsonObjectMapper extends JsonMapper<ResourceRightsInfo.ResourceInfo> {
  /**
   * Shared SegmentInfo mapper. Each element of detail is parsed from and written into the same
   * parser or generator.
   */
  private static final JsonMapper<ResourceRightsInfo.SegmentInfo> COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_SEGMENTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResourceRightsInfo.SegmentInfo.class);

  @Override
  public ResourceRightsInfo.ResourceInfo parse(JsonParser jsonParser) throws IOException {
    ResourceRightsInfo.ResourceInfo modelObject = new ResourceRightsInfo.ResourceInfo();
    // Null only on a fresh parser. When called for an element of the enclosing resourceInfo array,
    // the parser is already on that element's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An element that is null or not an object becomes a null entry in the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(modelObject, fieldName, jsonParser);
      // Needed for unknown keys whose value is an object or array; without it, the loop would read
      // their inner keys as its own.
      jsonParser.skipChildren();
    }
    return modelObject;
  }

  @Override
  public void parseField(ResourceRightsInfo.ResourceInfo modelObject, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detail".equals(fieldName)) {
      // detail is rebuilt each time the key appears, so with a duplicate key only the last array
      // survives. A non-array value sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResourceRightsInfo.SegmentInfo> collection2 = new ArrayList<ResourceRightsInfo.SegmentInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_SEGMENTINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        modelObject.detail = collection2;
      } else {
        modelObject.detail = null;
      }
    } else if ("endTime".equals(fieldName)) {
      // Read as a long, so values beyond the int range are kept. Non-numeric values give 0.
      modelObject.endTime = jsonParser.getValueAsLong();
    } else if ("isSingle".equals(fieldName)) {
      // isSingle is set only when the key is present. A present value that cannot be converted
      // gives 0, not the class default of -1.
      modelObject.isSingle = jsonParser.getValueAsInt();
    } else if ("orderId".equals(fieldName)) {
      modelObject.orderId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      modelObject.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      modelObject.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      modelObject.resourceType = jsonParser.getValueAsInt();
    } else if ("secondVender".equals(fieldName)) {
      modelObject.secondVender = jsonParser.getValueAsString(null);
    } else if ("thirdProductId".equals(fieldName)) {
      modelObject.thirdProductId = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      modelObject.venderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResourceRightsInfo.ResourceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null detail list is omitted, and null segments inside it are skipped.
    List<ResourceRightsInfo.SegmentInfo> lconDetail = object.detail;
    if (lconDetail != null) {
      jsonGenerator.writeFieldName("detail");
      jsonGenerator.writeStartArray();
      for (ResourceRightsInfo.SegmentInfo lDetail : lconDetail) {
        if (lDetail != null) {
          COM_JU_SYSCOMMON_ENTITY_RESOURCERIGHTSINFO_SEGMENTINFO__JSONOBJECTMAPPER.serialize(lDetail, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // These three numbers are written even if never set. For example, an object parsed from {} is
    // written with isSingle -1 and endTime and resourceType as 0.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    jsonGenerator.writeNumberField("isSingle", object.isSingle);
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.secondVender != null) {
      jsonGenerator.writeStringField("secondVender", object.secondVender);
    }
    if (object.thirdProductId != null) {
      jsonGenerator.writeStringField("thirdProductId", object.thirdProductId);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
