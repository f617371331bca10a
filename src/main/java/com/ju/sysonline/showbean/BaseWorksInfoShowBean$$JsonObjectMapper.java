package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataWorksInfo;

import java.io.IOException;

public final class BaseWorksInfoShowBean$$JsonObjectMapper extends JsonMapper<BaseWorksInfoShowBean> {
	/**
	 * Resolved once when the class loads, then reused by every call.
	 */
	private static final JsonMapper<DataWorksInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataWorksInfo.class);

	@Override
	public BaseWorksInfoShowBean parse(JsonParser jsonParser) throws IOException {
		BaseWorksInfoShowBean instance = new BaseWorksInfoShowBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value is consumed and gives null, so the caller gets null rather than an
		// empty bean.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Unknown keys are not read by parseField, so their nested objects or arrays are
			// skipped here to keep the loop on key tokens.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(BaseWorksInfoShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("coreData".equals(fieldName)) {
			// Overwrites the empty DataWorksInfo that the no-argument constructor created.
			instance.coreData = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(BaseWorksInfoShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, the caller owns the enclosing braces and only the key and its value are
		// written.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getCoreData() != null) {
			jsonGenerator.writeFieldName("coreData");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER.serialize(object.getCoreData(), jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
