/*
 * Shows an artist row with an image and a name, and opens the artist detail screen when the card
 * is tapped. setArtist only stores the artist, while the image and the name are filled by separate
 * calls. Callers therefore bind both the model and the views.
 */
package com.dordanex.ui.viewHolder.artist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.R;
import com.dordanex.activities.ArtistDetailActivity;
import com.dordanex.model.Artist;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

/**
 * View holder pattern for artist lists
 */
public class ArtistBasicViewHolder extends CustomViewHolder {

    @InjectView(R.id.artist_image)
    protected ImageView vArtistImage;
    @InjectView(R.id.artist_name)
    protected TextView vArtistName;

    protected Artist artist;

    public ArtistBasicViewHolder(View v, Context c) {
        super(v, c);
        ButterKnife.inject(this, v);
    }

    public void setArtist(Artist artist) {
        // Nothing on screen changes here; ArtistViewHolder overrides this method to also refresh
        // its follow button.
        this.artist = artist;
    }

    public void loadArtistImage(String artistImageUrl) {
        ImageLoader.loadImage(context, artistImageUrl, vArtistImage);
    }

    public void setArtistName(String artistName) {
        vArtistName.setText(artistName);
    }

    @OnClick(R.id.card_view)
    protected void viewArtist() {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra("artist_id", artist.getArtistId());
        context.startActivity(intent);
    }
}
