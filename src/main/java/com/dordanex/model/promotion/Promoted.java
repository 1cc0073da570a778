package com.dordanex.model.promotion;

import com.dordanex.model.Event;
import com.dordanex.model.Promoter;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class Promoted extends Event {
    public static class PromotedDeserializer implements JsonDeserializer<Promoted> {
        @Override
        public Promoted deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parse(json, typeOfT, context);
        }

        public Promoted parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final Gson gson = new Gson();
            // A fresh Gson has no adapter for Promoted registered, so this call does not re-enter
            // this deserializer.
            final JsonObject promotedObject = json.getAsJsonObject().deepCopy();
            promotedObject.remove("promoter");
            final Promoted p = gson.fromJson(promotedObject, Promoted.class);
            final JsonObject jObject = json.getAsJsonObject();

            // Only a JSON object is parsed as the promoter; any other value leaves it null.
            if (jObject.has("promoter")) {
                final JsonElement promoterJsonElement = jObject.get("promoter");
                if (promoterJsonElement != null && promoterJsonElement.isJsonObject()) {
                    p.setPromoter(gson.fromJson(promoterJsonElement.getAsJsonObject(), Promoter.class));
                    return p;
                }
            }
            // Reached when the key is missing or holds anything but an object, replacing whatever the plain
            // parse put in the promoter.
            p.setPromoter(null);
            return p;
        }
    }
}
