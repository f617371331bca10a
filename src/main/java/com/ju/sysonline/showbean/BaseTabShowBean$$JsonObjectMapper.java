/*
 * Converts a BaseTabShowBean to and from JSON through the LoganSquare and Jackson streaming API,
 * and handles only the "coreData" key, whose value is handed to the DataTab mapper. parse walks
 * the object's keys and sends each one to parseField, then skips whatever that call left unread.
 * serialize writes coreData only when it is not null.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTab;

import java.io.IOException;

public final class BaseTabShowBean$$JsonObjectMapper extends JsonMapper<BaseTabShowBean> {
	/**
	 * Looked up once when the class loads, then shared by every parse and serialize call.
	 */
	private static final JsonMapper<DataTab> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.class);

	@Override
	public BaseTabShowBean parse(JsonParser jsonParser) throws IOException {
		BaseTabShowBean instance = new BaseTabShowBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not an object, such as an array or a bare string, is skipped and gives
		// null rather than an empty bean.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// For an unknown key parseField reads nothing, so this skips a nested object or array
			// value and keeps the loop positioned on key tokens.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(BaseTabShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("coreData".equals(fieldName)) {
			instance.coreData = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(BaseTabShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these keys into an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getCoreData() != null) {
			jsonGenerator.writeFieldName("coreData");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.serialize(object.getCoreData(), jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
