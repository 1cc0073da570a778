/*
 * Grid cell for a show card that adds an image, a name label and a past-show overlay. Its
 * refreshView hides the attend button behind the overlay once the show has ended, and otherwise
 * marks the button active when the logged user attends the show.
 */
package com.dordanex.ui.viewHolder.festival;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;

public class ShowGridItemViewHolder extends ShowCardViewHolder {
    @InjectView(R.id.show_image)
    protected ImageView vImage;

    @InjectView(R.id.show_name)
    protected TextView vName;

    @InjectView(R.id.past_show_overlay)
    protected View vPastShowOverlay;

    public ShowGridItemViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setImageUrl(String url) {
        // The image is loaded with the image view's own context, not the stored context field.
        ImageLoader.loadImage(vImage.getContext(), url, vImage);
    }

    public void setName(String name) {
        vName.setText(name);
    }

    @Override
    public void refreshView() {
        updatePastState();
        vWillAttendButton.setActive(DordanexApplication.getLoggedUser().isAttendingShow(show));
    }

    protected void updatePastState() {
        Date endDate = show.getEndDate();
        // A null end date counts as not ended; an end date one hour ago is before now, so the
        // button goes GONE and the overlay becomes VISIBLE.
        if (endDate != null && endDate.before(new Date())) {
            vWillAttendButton.setVisibility(View.GONE);
            vPastShowOverlay.setVisibility(View.VISIBLE);
        } else {
            vWillAttendButton.setVisibility(View.VISIBLE);
            vPastShowOverlay.setVisibility(View.GONE);
        }
    }
}
