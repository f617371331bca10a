/*
 * Converts DeviceAbilityConfigure to and from JSON with LoganSquare. The data key goes to the
 * nested Data mapper and every other key goes to the BaseRespnose mapper, so inherited response
 * fields are handled without being listed here. parse builds one instance and fills it key by key;
 * serialize writes data first and then the parent's fields inside the same object.
 */
package com.ju.sysonline.ability.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class DeviceAbilityConfigure$$JsonObjectMapper
  extends JsonMapper<DeviceAbilityConfigure>
{
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DeviceAbilityConfigure.Data> COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYCONFIGURE_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeviceAbilityConfigure.Data.class);
  
  public DeviceAbilityConfigure parse(JsonParser parser)
    throws IOException
  {
    // The new instance already holds an empty Data, so a response without a data key leaves data
    // non-null with all of its strings null.
    DeviceAbilityConfigure configure = new DeviceAbilityConfigure();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(configure, fieldName, parser);
      parser.skipChildren();
    }
    return configure;
  }
  
  public void parseField(DeviceAbilityConfigure instance, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("data".equals(fieldName))
    {
      // A data value that is not an object makes the Data mapper return null, which replaces the
      // default Data the entity was built with.
      instance.data = COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYCONFIGURE_DATA__JSONOBJECTMAPPER.parse(parser);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, parser);
  }
  
  public void serialize(DeviceAbilityConfigure instance, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // A null data is left out rather than written as JSON null.
    if (instance.data != null)
    {
      generator.writeFieldName("data");
      COM_JU_SYSONLINE_ABILITY_ENTITY_DEVICEABILITYCONFIGURE_DATA__JSONOBJECTMAPPER.serialize(instance.data, generator, true);
    }
    // Passing false tells the parent mapper not to open or close an object, so its fields go into
    // the object already started here.
    parentObjectMapper.serialize(instance, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
