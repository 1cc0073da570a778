/*
 * Base card for a festival show: bindShow stores the show with its festival and place context,
 * then calls the subclass's refreshView. Tapping the main section opens ShowDetailActivity with
 * the parceled show. Tapping the attend button disables the button, copies the current binding
 * into the tapped fields and asks UserActions to toggle attendance, with this holder as listener.
 * The ShowListener callbacks update the logged user's attendance and reminders from that copy,
 * re-enable the button and refresh the view.
 */
package com.dordanex.ui.viewHolder.festival;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.ShowDetailActivity;
import com.dordanex.genres.UserActions;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.Place;
import com.dordanex.view.AttendFloatingActionButton;

import org.parceler.Parcels;

public abstract class ShowCardViewHolder extends RecyclerView.ViewHolder implements UserActions.ShowListener {
    protected Context context;
    protected Festival2 show;
    protected int festivalId;
    protected String festivalName;
    protected String placeName;
    protected Place place;
    /**
     * Copy of the binding at tap time; the callbacks read these because the holder may be rebound
     * to another show before the toggle result comes back.
     */
    private Festival2 tappedShow;
    private int tappedFestivalId;
    private String tappedFestivalName;
    private String tappedPlaceName;

    @InjectView(R.id.show_will_attend_button)
    protected AttendFloatingActionButton vWillAttendButton;

    @InjectView(R.id.card_main_section)
    protected View vCardMainSection;

    public ShowCardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.inject(this, itemView);
    }

    public void bindShow(Festival2 show, Place place, int festivalId, String festivalName, String placeName) {
        this.show = show;
        this.place = place;
        this.festivalId = festivalId;
        this.festivalName = festivalName;
        this.placeName = placeName;
        refreshView();
    }

    @OnClick(R.id.card_main_section)
    public void startShowDetailActivity() {
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("show", Parcels.wrap(Festival2.class, show));
        intent.putExtra("festival_id", festivalId);
        intent.putExtra("festival_name", festivalName);
        context.startActivity(intent);
    }

    @OnClick(R.id.show_will_attend_button)
    public void changeShowAttendanceState() {
        // Disabling the button stops a second tap from starting another toggle while one is
        // pending; each callback below turns it back on.
        vWillAttendButton.setClickable(false);
        tappedShow = show;
        tappedFestivalId = festivalId;
        tappedFestivalName = festivalName;
        tappedPlaceName = placeName;
        new UserActions().toggleShowAttendance(show, this);
    }

    @Override
    public void onShowAttended() {
        DordanexApplication.getLoggedUser().attendShow(tappedShow);
        // A reminder prompt needs an Activity, so with another kind of context, or for a show
        // without a start date, attendance is recorded but no prompt appears.
        if (tappedShow.getStartDate() != null && context != null && context instanceof Activity) {
            DordanexApplication.getReminderScheduler().promptShowReminder(tappedShow, null, tappedFestivalId, tappedFestivalName, tappedPlaceName, (Activity) context);
        }
        // Reference equality shows whether the holder still displays the tapped show; if it was
        // rebound, only the stored attendance changes.
        if (show == tappedShow) {
            vWillAttendButton.setActive(true);
        }
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    @Override
    public void onShowAttendFailed() {
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    @Override
    public void onShowNotAttended() {
        DordanexApplication.getLoggedUser().unattendShow(tappedShow);
        if (tappedShow.getStartDate() != null) {
            DordanexApplication.getReminderScheduler().cancelShowReminder(tappedShow, null, tappedFestivalId, tappedFestivalName, tappedPlaceName);
        }
        if (show == tappedShow) {
            vWillAttendButton.setActive(false);
        }
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    @Override
    public void onShowNotAttendFailed() {
        vWillAttendButton.setClickable(true);
        refreshView();
    }

    abstract protected void refreshView();
}
