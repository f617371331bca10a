/*
 * Converts DataThirdRecord to and from JSON for LoganSquare over Jackson's streaming parser and
 * generator. It reads id as a string and hands thirdExtraInfo to the DataThirdExtraInfo mapper,
 * which is fetched once into a static field. When writing, null fields are left out.
 */
package com.ju.component.userdata.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataThirdExtraInfo;

import java.io.IOException;

public final class DataThirdRecord$$JsonObjectMapper extends JsonMapper<DataThirdRecord>
{
	private static final  JsonMapper<DataThirdExtraInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataThirdExtraInfo.class);

	public DataThirdRecord parse(JsonParser jsonParser) throws IOException {
		DataThirdRecord instance = new DataThirdRecord();
		// A fresh parser has no current token yet, so it is advanced once; a parser already
		// positioned on the object, as when reading a nested field, is used as it is.
		if(jsonParser.getCurrentToken() == null){
			jsonParser.nextToken();
		}
		// Anything other than an object, such as a JSON null or an array, has its children skipped
		// and yields null instead of an empty record.
		if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT){
			jsonParser.skipChildren();
			return null ;
		}
		while(jsonParser.nextToken() != JsonToken.END_OBJECT){
			String key = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, key, jsonParser);
			// Steps over any array or object value that parseField did not read, so an unknown key
			// with a nested value does not derail the loop.
			jsonParser.skipChildren();
		}
		return instance ;
	}

	public void parseField(DataThirdRecord instance, String fieldName, JsonParser jsonParser) throws IOException{
		if ("id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsString(null);
		}else if("thirdExtraInfo".equals(fieldName)){
			instance.thirdExtraInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}


	public void serialize(DataThirdRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if(writeStartAndEnd){
			jsonGenerator.writeStartObject();
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		if(object.thirdExtraInfo != null){
			jsonGenerator.writeFieldName("thirdExtraInfo");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.serialize(object.thirdExtraInfo, jsonGenerator, true);
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
