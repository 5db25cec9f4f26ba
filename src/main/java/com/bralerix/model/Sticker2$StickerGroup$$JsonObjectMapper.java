package com.bralerix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class Sticker2$StickerGroup$$JsonObjectMapper extends JsonMapper<Sticker2.StickerGroup> {
    private static final JsonMapper<Sticker2> STICKER2__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker2.class);

    @Override
    public Sticker2.StickerGroup parse(JsonParser jsonParser) throws IOException {
        Sticker2.StickerGroup instance = new Sticker2.StickerGroup();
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
    public void parseField(Sticker2.StickerGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("key".equals(fieldName)) {
            instance.key = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("locked".equals(fieldName)) {
            instance.locked = jsonParser.getValueAsBoolean();
        } else if ("stickers".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<Sticker2> collection = new ArrayList<Sticker2>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                collection.add(STICKER2__JSONOBJECTMAPPER.parse(jsonParser));
            }
            instance.stickers = collection;
        }
    }

    @Override
    public void serialize(Sticker2.StickerGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.key != null) {
            jsonGenerator.writeStringField("key", object.key);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        jsonGenerator.writeBooleanField("locked", object.locked);
        if (object.stickers != null) {
            jsonGenerator.writeArrayFieldStart("stickers");
            for (Sticker2 sticker : object.stickers) {
                if (sticker != null) {
                    STICKER2__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
