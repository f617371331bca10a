/*
 * Reads and writes CloudDeviceAbilityConfigRequestBean.Param as JSON through LoganSquare. Param
 * declares no fields of its own, so parse walks the object's keys and hands each one to the
 * BaseParam mapper, and serialize writes only what that mapper writes. parse expects the parser to
 * be on, or just before, an opening brace and returns null otherwise.
 */
package com.ju.sysonline.ability.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CloudDeviceAbilityConfigRequestBean$Param$$JsonObjectMapper
  extends JsonMapper<CloudDeviceAbilityConfigRequestBean.Param>
{
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  
  public CloudDeviceAbilityConfigRequestBean.Param parse(JsonParser parser)
    throws IOException
  {
    CloudDeviceAbilityConfigRequestBean.Param param = new CloudDeviceAbilityConfigRequestBean.Param();
    // A fresh parser has no current token yet, so it is advanced once before the object check.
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
      parseField(param, fieldName, parser);
      // Steps over any array or object value that parseField left unread, so the loop lands on the
      // next key.
      parser.skipChildren();
    }
    return param;
  }
  
  public void parseField(CloudDeviceAbilityConfigRequestBean.Param instance, String fieldName, JsonParser parser)
    throws IOException
  {
    parentObjectMapper.parseField(instance, fieldName, parser);
  }
  
  public void serialize(CloudDeviceAbilityConfigRequestBean.Param instance, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    parentObjectMapper.serialize(instance, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
