/*
 * Shows one of the logged user's member cards: its name as the title, its image, its membership id
 * and the user's name in the card's text color, and a tab pager built from the card. onCreate
 * binds the views and shows the progress bar. It then fills the header name, resolves the card
 * from the intent and the user's cards, and renders it. If no card resolves, nothing is rendered
 * and the progress bar stays up. After rendering, a one-time dialog may ask whether the user
 * accepts recommendations; the answer is stored on the profile and sent to the server.
 */
package com.dordanex.activities.memberCard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthenticatedEventModel;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.adapters.b.MemberCardPagerAdapter;
import com.dordanex.ui.viewHolder.AcceptRecommendationsDialogViewHolder;
import com.dordanex.view.CustomViewPager;

import org.parceler.Parcels;

import retrofit.client.Response;

public class MemberCardDetailActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.inject in onCreate, so none of these views can be used before that
     * call.
     */
    @InjectView(R.id.app_bar)                   protected Toolbar           vAppBar;
    @InjectView(R.id.member_card_image)         protected ImageView         vImage;
    @InjectView(R.id.member_card_membership_id) protected TextView          vIdMembership;
    @InjectView(R.id.member_card_member_name)   protected TextView          vMemberName;
    @InjectView(R.id.member_card_tabs)          protected TabLayout         vTabLayout;
    @InjectView(R.id.view_pager)                protected CustomViewPager   vViewPager;
    @InjectView(R.id.progress_bar)              protected View              vProgressBar;

    /**
     * Built in setupPager. It stays null when the adapter constructor throws a
     * NullPointerException.
     */
    protected MemberCardPagerAdapter pagerAdapter;
    /**
     * Set by loadMemberCard. Null means no card matched, and showMemberCard then does nothing.
     */
    protected MemberCard memberCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_detail);
        // Must follow setContentView so the ids exist in the view tree, and must precede
        // setSupportActionBar, which uses vAppBar.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Stays visible until showMemberCard renders a card.
        vProgressBar.setVisibility(View.VISIBLE);

        // The name comes from the logged user, not from the card, so it is shown even when no card
        // resolves.
        showMemberName();
        loadMemberCard();

        // Runs after loadMemberCard because it reads the memberCard field that call sets.
        showMemberCard();
    }

    /**
     * Shows member card info in the layout.
     */
    protected void showMemberCard() {
        if (memberCard != null) {
            getSupportActionBar().setTitle(memberCard.getName());
            ImageLoader.loadImageWithPlaceholder(this, memberCard.getCardImagePath(), vImage, R.drawable.member_card_placeholder);
            vIdMembership.setText(getString(R.string.membership_id, memberCard.getIdMembership()));
            // Both header texts take the card's own text color resource, which ContextCompat
            // resolves to an int color.
            vIdMembership.setTextColor(android.support.v4.content.ContextCompat.getColor(this, memberCard.getCardTextColorRes()));
            vMemberName.setTextColor(android.support.v4.content.ContextCompat.getColor(this, memberCard.getCardTextColorRes()));

            // Swiping is turned off, so pages change only through the tabs wired up in setupPager.
            vViewPager.setSwipeEnabled(false);
            setupPager();
            vProgressBar.setVisibility(View.GONE);

            // The dialog is offered only after the pager is set up and the progress bar is hidden.
            showRecommendationsDialog();
        }
    }

    /**
     * Sets up the view pager, associated with a tab layout that navigates the pager.
     */
    protected void setupPager() {
        // A NullPointerException from the adapter constructor is logged to Crashlytics. The return
        // then skips every step that would use pagerAdapter, and showMemberCard goes on to hide
        // the progress bar.
        try {
            pagerAdapter = new MemberCardPagerAdapter(
                    getSupportFragmentManager(),
                    vViewPager,
                    vTabLayout,
                    this,
                    memberCard
            );
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            return;
        }

        // The adapter is set before setupWithViewPager so the tab layout can build its tabs from
        // it. setTabTitles then labels those tabs, and the first page is selected.
        vViewPager.setAdapter(pagerAdapter);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);
        pagerAdapter.setTabTitles();
        vViewPager.setCurrentItem(0);
    }

    /**
     * Reads intent extras received, then loads the triggering member card type
     * from DordanexApplication.getLoggedUser().
     */
    protected void loadMemberCard() {
        // getInt yields 0 when the key is absent, and that id is still looked up among the user's
        // cards.
        int memberCardId = getIntent().getExtras().getInt("com.dordanex.id_member_card");
        // A card the user already holds wins. The parcelled card extra is used only when this
        // lookup returns null, and it is then added to the user's cards so later lookups by type
        // find it.
        memberCard = DordanexApplication.getLoggedUser().getMemberCardByType(memberCardId);
        Parcelable p = getIntent().getParcelableExtra("com.dordanex.user_member_card");
        if (memberCard == null && p != null) {
            memberCard = Parcels.unwrap(p);
            DordanexApplication.getLoggedUser().addMemberCard(memberCard);
        }
    }

    /**
     * Sets the member name, at the header of the view.
     */
    protected void showMemberName() {
        // With no logged user, the name view keeps its layout text.
        UserProfile user = DordanexApplication.getLoggedUser();
        if (user != null) {
            vMemberName.setText(user.getFullName());
        }
    }

    /**
     * Shows a dialog to let a user decide if he accepts this member associated
     * club recommendations.
     */
    public void showRecommendationsDialog() {
        // Read preferences to know when to present it
        final SharedPreferences settings = getSharedPreferences("com.dordanex.MemberCardDetailActivity", Context.MODE_PRIVATE);
        // Both flags default to false. The dialog shows only after show_recommendations_dialog has
        // been set true (MemberCardObtainActivity does this after obtaining a card) and before an
        // answer has set recommendations_dialog_shown. Example: show=true and shown=false displays
        // it. Either button then writes show=false and shown=true, so it does not appear again.
        boolean showDialog = settings.getBoolean("show_recommendations_dialog", false);
        boolean isDialogAlreadyShown = settings.getBoolean("recommendations_dialog_shown", false);
        if (showDialog && !isDialogAlreadyShown) {
            // Created once and declared final so both button listeners write through the same
            // editor.
            final SharedPreferences.Editor editor = settings.edit();

            // Inflated with a null parent because the AlertDialog supplies its own container.
            View view = getLayoutInflater().inflate(R.layout.dialog_recommendations, null);
            AcceptRecommendationsDialogViewHolder viewHolder = new AcceptRecommendationsDialogViewHolder(view);
            viewHolder.setText(getString(R.string.member_card_accept_recommendations, memberCard.getName()));

            // The negative slot carries the yes label and records acceptance; the positive slot
            // carries the no label and records refusal. The dialog is not cancelable, so it closes
            // only through one of these two answers.
            AlertDialog dialog = new AlertDialog.Builder(this).
                    setView(view).
                    setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            DordanexApplication.getLoggedUser().setAcceptsRecommendations(true);
                            updateUserProfile();

                            // shown=true keeps the dialog hidden even if a later card sets
                            // show_recommendations_dialog true again. commit writes the flags
                            // synchronously.
                            editor.putBoolean("show_recommendations_dialog", false);
                            editor.putBoolean("recommendations_dialog_shown", true);
                            editor.commit();
                        }
                    }).
                    setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            DordanexApplication.getLoggedUser().setAcceptsRecommendations(false);
                            updateUserProfile();

                            editor.putBoolean("show_recommendations_dialog", false);
                            editor.putBoolean("recommendations_dialog_shown", true);
                            editor.commit();
                        }
                    }).
                    setCancelable(false).
                    create();
            dialog.show();
        }
    }

    protected void updateUserProfile() {
        // Sends the whole logged user, with the session's access token, to the private service.
        // Success does nothing and failure is only logged, so the local profile keeps the new
        // choice either way.
        DordanexApplication.getRestClient().getPrivateService().updateUserProfile(
                new AuthenticatedEventModel(
                        DordanexApplication.getRestClient().getSession().getAccessToken(),
                        DordanexApplication.getLoggedUser()
                ),
                new ApiCallback() {
                    @Override
                    public void success(Object userModel, Response r) {
                    }
                    @Override
                    public void onError(ApiResponse wse) {
                        Crashlytics.logException(new Exception("Error updating user profile while configuring recommendations (member card detail)."));
                    }
                }
        );
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        // Other items go to the base class.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
