/*
 * Reads and writes ResponseMyCourses, a BaseRespnose subclass with a tiles array and a totalCount.
 * parseField collects tile objects through the shared DataTile mapper and stores them as an array.
 * It reads totalCount as an int and passes every other key to the BaseRespnose mapper, so base
 * fields come from the same JSON object. serialize writes tiles and totalCount and then lets the
 * parent mapper append its fields inside the same braces.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;

public final class ResponseMyCourses$$JsonObjectMapper extends JsonMapper<ResponseMyCourses> {
	/**
	 * The parent mapper handles the keys this class does not declare, for both reading and
	 * writing.
	 */
	private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
	private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

	@Override
	public ResponseMyCourses parse(JsonParser jsonParser) throws IOException {
		ResponseMyCourses instance = new ResponseMyCourses();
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
	public void parseField(ResponseMyCourses instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("tiles".equals(fieldName)) {
			// Any value that is not an array, including null, sets tiles to null, while [] gives a
			// zero-length array.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				// Elements are gathered in a growable list because the count is unknown until
				// END_ARRAY, then copied into the array field.
				ArrayList<DataTile> collection = new ArrayList<DataTile>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					DataTile collection_item;
					collection_item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
					collection.add(collection_item);
				}
				// toArray fills an array of the exact size, so three elements produce a length-3
				// DataTile[] in input order.
				instance.tiles = (DataTile[]) collection.toArray(new DataTile[collection.size()]);
			} else {
				instance.tiles = null;
			}
		} else if ("totalCount".equals(fieldName)) {
			// A JSON null or non-numeric text gives 0, and a missing key leaves 0.
			instance.totalCount = jsonParser.getValueAsInt();
		} else {
			// Every key other than tiles and totalCount goes to the base mapper.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}


	@Override
	public void serialize(ResponseMyCourses object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		DataTile[] lslocaltiles = object.tiles;
		if (lslocaltiles != null) {
			jsonGenerator.writeFieldName("tiles");
			jsonGenerator.writeStartArray();

			for (DataTile element : lslocaltiles) {
				// Null entries are left out, so the written array can be shorter than the field.
				if (element != null) {
					COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}

		// totalCount is a primitive and is written every time, as 0 when unset.
		jsonGenerator.writeNumberField("totalCount", object.totalCount);

		// false because the base fields go inside the object this method opened, after tiles and
		// totalCount.
		parentObjectMapper.serialize(object, jsonGenerator, false);

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
