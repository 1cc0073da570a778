package com.dordanex.model.artists;

import com.dordanex.model.Promoter;
import com.dordanex.model.promotion.Promoted;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ArtistEvent extends Promoted
{
	/**
	 * Parses an ArtistEvent with Gson's default rules, then sets the promoter itself from the
	 * "promoter" member.
	 */
	public static class ArtistEventDeserializer implements JsonDeserializer<ArtistEvent>
    {
        @Override
        public ArtistEvent deserialize(JsonElement element, Type type,
                JsonDeserializationContext context)
                throws JsonParseException
        {
            // Deserializing normal run of event object
            Gson gson = new Gson();
            // A fresh Gson with no registered adapters is used here. That way this deserializer is
            // not invoked again for the same element, and the nested types get default handling.
            JsonObject eventObject = element.getAsJsonObject().deepCopy();
            eventObject.remove("promoter");
            ArtistEvent event = gson.fromJson(eventObject, ArtistEvent.class);

            // Added promoter data
            JsonObject object = element.getAsJsonObject();
            // The default pass skips the promoter. A missing key or any value other than a JSON
            // object gives null, and only a JSON object is parsed.
            if (!object.has("promoter")) {
                event.setPromoter(null);                
            } else {
	            JsonElement promoterObject = object.get("promoter");
	            if (promoterObject == null || !promoterObject.isJsonObject()) {
	                event.setPromoter(null);
	            } else {	            	
	                event.setPromoter(gson.fromJson(promoterObject.getAsJsonObject(), Promoter.class));	                
	        	}
            }
            return event;
        }        	                
    }
}
