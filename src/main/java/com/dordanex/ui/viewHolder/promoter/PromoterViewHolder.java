/*
 * Shows one promoter in a list row and lets the logged-in user follow or unfollow that promoter.
 * bindPromoter stores the promoter, draws the follow button from the user's follow state and the
 * follower count, fills in the name and logo, and makes the whole row open the promoter detail
 * screen. A follow click disables the button, asks UserActions to toggle the follow with this
 * holder as listener, redraws the button and notifies the optional FollowCallback. The listener
 * methods enable the button again and redraw it after a failure.
 */
package com.dordanex.ui.viewHolder.promoter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.genres.UserActions;
import com.dordanex.model.Promoter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class PromoterViewHolder extends CustomViewHolder implements UserActions.PromoterListener {

    /**
     * This field is optional, and while it is null follow clicks notify no one.
     */
    protected FollowCallback followCallback;

    @InjectView(R.id.promoter_list_item)
    protected View vPromoterView;

    @InjectView(R.id.promoter_image)
    protected ImageView vPromoterImage;

    @InjectView(R.id.promoter_name)
    protected TextView vPromoterName;

    @InjectView(R.id.promoter_follow_button)
    protected Button vFollowButton;

    /**
     * bindPromoter sets this field, and updateFollowButton and followPromoter read it, so
     * bindPromoter must run before either of them.
     */
    protected Promoter promoter;

    public PromoterViewHolder(View rootView, Context context) {
        super(rootView, context);
        ButterKnife.inject(this, rootView);
    }

    /**
     * The whole row opens the promoter detail, passing the id as the "com.dordanex.id_promoter"
     * extra. The listener is replaced on every bind, so a recycled row opens its current promoter.
     */
    public void bindPromoter(final Promoter promoter) {
        this.promoter = promoter;

        updateFollowButton();

        setPromoterName(promoter.getName());
        loadImage(promoter.getLogoImagePath());

        vPromoterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromoterDetailActivity.class);
                intent.putExtra("com.dordanex.id_promoter", promoter.getId());
                context.startActivity(intent);
            }
        });
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    protected void loadImage(String path) {
        ImageLoader.loadImage(context, path, vPromoterImage);
    }

    protected void setPromoterName(String promoterName) {
        vPromoterName.setText(promoterName);
    }

    protected void updateFollowButton() {
        // The button starts with the empty heart and switches to the filled one only when the
        // logged-in user already follows this promoter id.
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_heart_void);

        int followersCount = promoter.getFollowersCount();
        int id = promoter.getId();

        // getLoggedUser must return a user here, and its follow list, not a field on the promoter,
        // decides which heart is shown.
        boolean followed = DordanexApplication.getLoggedUser().isFollowingPromoter(id);

        if (followed) {
            drawable = context.getResources().getDrawable(R.drawable.ic_heart_filled);
        }

        // The new icon copies the bounds of the button's current left drawable so its size stays
        // the same, which requires the layout to give the button a left compound drawable.
        drawable.setBounds(vFollowButton.getCompoundDrawables()[0].getBounds());

        // The follower count becomes the format argument of follow_button_user_count, so a count
        // of 12 gives that string with 12 substituted.
        vFollowButton.setText(context.getString(R.string.follow_button_user_count, followersCount));
        vFollowButton.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick(R.id.promoter_follow_button)
    protected void followPromoter() {
        // Disabling the button blocks further toggles until one of the listener methods below
        // enables it again.
        vFollowButton.setClickable(false);

        UserActions userActions = new UserActions();
        userActions.togglePromoterFollow(promoter, this);
        // The button is redrawn right after the toggle call from whatever follow state the logged
        // user reports then, and the failure callbacks redraw it once more.
        updateFollowButton();

        this.notifyFollowCallback();
    }

    /// promoter listener methods

    @Override
    public void promoterFollowed() {
        // Success only makes the button clickable again, because followPromoter has already
        // redrawn the icon.
        vFollowButton.setClickable(true);
    }

    @Override
    public void promoterFollowFailed() {
        // After a failure the button is redrawn from the logged user's follow state, so the icon
        // again matches what that state reports.
        vFollowButton.setClickable(true);
        updateFollowButton();
    }

    @Override
    public void promoterUnfollowed() {
        vFollowButton.setClickable(true);
    }

    @Override
    public void promoterUnfollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowButton();
    }

    /// helpers

    protected void notifyFollowCallback() {
        // The callback is optional, and without one the click still toggles the follow.
        if (followCallback != null) {
            followCallback.onFollowed();
        }
    }

    /// helper callback interface
    public interface FollowCallback {
        public void onFollowed();
    }
}
