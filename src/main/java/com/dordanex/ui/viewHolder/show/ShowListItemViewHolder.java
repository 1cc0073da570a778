/*
 * Fills one show row in a list. Setters push a show's header image, name, place, times and
 * music-style tags into views injected through the ShowCardViewHolder chain, and refreshView syncs
 * the attend button with the logged-in user. Place and times start as the "to be announced"
 * string, so a row whose setters are never called still shows placeholder text. The context and
 * show fields it reads are inherited from ShowCardViewHolder.
 */
package com.dordanex.ui.viewHolder.show;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.festival.ShowCardViewHolder;
import com.dordanex.view.HeaderMusicMiniView;

import java.util.ArrayList;

public class ShowListItemViewHolder extends ShowCardViewHolder {

    @InjectView(R.id.show_image)
    protected ImageView vShowHeaderImage;


    @InjectView(R.id.show_name)
    protected TextView vShowName;


    @InjectView(R.id.show_place)
    protected TextView vShowPlace;


    @InjectView(R.id.show_times)
    protected TextView vShowTimes;


    @InjectView(R.id.music_styles_container)
    protected HeaderMusicMiniView vMusicStyles;


    public ShowListItemViewHolder(View itemView, Context context) {
        // vShowPlace and vShowTimes are written only after super returns, because this class makes
        // no inject call of its own.
        super(itemView, context);
        vShowPlace.setText(R.string.to_be_announced);
        vShowTimes.setText(R.string.to_be_announced);
    }


    public void setHeaderImage(String headerImage) {
        ImageLoader.loadImage(context, headerImage, vShowHeaderImage);
    }


    public void setName(String name) {
        vShowName.setText(name);
    }


    public void setPlace(String place) {
        vShowPlace.setText(place);
    }


    public void setTimes(String times) {
        vShowTimes.setText(times);
    }


    public void setMusicStyles(ArrayList<WhereToGoMusicGenre> styles) {
        // Creates a new MusicTagAdapter on each call instead of reusing one, and hands it to the
        // mini view.
        MusicTagAdapter musicTagAdapter = new MusicTagAdapter(context, styles, 4);
        vMusicStyles.setMusicTagAdapter(musicTagAdapter);
    }


    @Override
    public void refreshView() {
        // Sets the button state from whether the user returned by DordanexApplication attends the
        // show field inherited from the card holder.
        vWillAttendButton.setActive(DordanexApplication.getLoggedUser().isAttendingShow(show));
    }
}
