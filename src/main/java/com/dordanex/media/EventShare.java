package com.dordanex.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordanex.R;

/**
 * Shares an event, a venue or an artist: builds the text with the item's name and a link to it,
 * and opens the system chooser. The link points at the app's universal link host with the same
 * source and id parameters the deep links carry.
 */
public class EventShare {

    public void share(Activity activity, int eventId, String name, String venueName) {
        String link = buildLink(activity, "event", "id_event", eventId);
        send(activity, activity.getString(R.string.share_event_text, name, venueName, link));
    }

    public void share(Context context, int venueId, String venueName) {
        String link = buildLink(context, "venue", "id_venue", venueId);
        send(context, context.getString(R.string.share_venue_text, venueName, link));
    }

    public void shareArtist(Activity activity, int artistId, String name) {
        String link = buildLink(activity, "artist", "id_artist", artistId);
        send(activity, activity.getString(R.string.share_artist_text, name, link));
    }

    protected String buildLink(Context context, String source, String idName, int id) {
        return new Uri.Builder()
                .scheme("https")
                .authority(context.getString(R.string.branch_universal_link_host))
                .appendQueryParameter("source", source)
                .appendQueryParameter(idName, String.valueOf(id))
                .build()
                .toString();
    }

    protected void send(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_chooser_title));
        context.startActivity(chooser);
    }
}
