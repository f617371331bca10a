/*
 * Turns VideoUserRightsResp into JSON and back with Jackson's streaming parser and generator.
 * parse walks one object and passes each field to parseField, which builds the resourceInfo list
 * by calling the ResourceInfo mapper once per array element. serialize writes the list back
 * through the same mapper. Other fields are read past and dropped.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoUserRightsResp$$JsonObjectMapper extends JsonMapper<VideoUserRightsResp> {
  private static final JsonMapper<VideoUserRightsResp.ResourceInfo> COM_JU_SYSBOS_ENTITY_RIGHT_VIDEOUSERRIGHTSRESP_RESOURCEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoUserRightsResp.ResourceInfo.class);

  @Override
  public VideoUserRightsResp parse(JsonParser jsonParser) throws IOException {
    VideoUserRightsResp instance = new VideoUserRightsResp();
    // A new parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null gives null; skipChildren steps over a whole array so the
    // stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField did not read, so the next step lands on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoUserRightsResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VideoUserRightsResp.ResourceInfo> collection12 = new ArrayList<VideoUserRightsResp.ResourceInfo>();
        // A JSON null element parses to null and is kept, so [null, {...}] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VideoUserRightsResp.ResourceInfo entry12 = COM_JU_SYSBOS_ENTITY_RIGHT_VIDEOUSERRIGHTSRESP_RESOURCEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection12.add(entry12);
        }
        instance.resourceInfo = collection12;
      } else {
        instance.resourceInfo = null;
      }
    }
  }

  @Override
  public void serialize(VideoUserRightsResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<VideoUserRightsResp.ResourceInfo> lresourceInfo = object.resourceInfo;
    if (lresourceInfo != null) {
      jsonGenerator.writeFieldName("resourceInfo");
      jsonGenerator.writeStartArray();
      for (VideoUserRightsResp.ResourceInfo element : lresourceInfo) {
        // Null entries are dropped on write, so a parsed [null, {...}] is written back with one
        // entry.
        if (element != null) {
          COM_JU_SYSBOS_ENTITY_RIGHT_VIDEOUSERRIGHTSRESP_RESOURCEINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
