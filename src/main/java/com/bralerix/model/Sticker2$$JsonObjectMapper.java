package com.bralerix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Sticker2$$JsonObjectMapper extends JsonMapper<Sticker2> {
    private static final JsonMapper<Sticker2.Image> IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker2.Image.class);

    @Override
    public Sticker2 parse(JsonParser jsonParser) throws IOException {
        Sticker2 instance = new Sticker2();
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
    public void parseField(Sticker2 instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("image".equals(fieldName)) {
            instance.image = IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("im_webp".equals(fieldName)) {
            instance.im_webp = IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("preview".equals(fieldName)) {
            instance.preview = IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Sticker2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.image != null) {
            jsonGenerator.writeFieldName("image");
            IMAGE__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
        }
        if (object.im_webp != null) {
            jsonGenerator.writeFieldName("im_webp");
            IMAGE__JSONOBJECTMAPPER.serialize(object.im_webp, jsonGenerator, true);
        }
        if (object.preview != null) {
            jsonGenerator.writeFieldName("preview");
            IMAGE__JSONOBJECTMAPPER.serialize(object.preview, jsonGenerator, true);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        jsonGenerator.writeNumberField("type", object.type);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
