/*
 * Shows one member card's description, its advantages as a list, and a button for each of its
 * Facebook, Twitter and Instagram links. setMemberCard must be called first. onCreateView then
 * finds the views, and populateViews fills them from the card, with showSocialButton deciding for
 * each button whether it shows.
 */
package com.dordanex.fragments.memberCard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.memberCard.Advantage;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.ui.adapters.b.AdvantageAdapter;

import java.util.ArrayList;

/**
 * The card's information tab: its description, its advantages and its social links.
 */
public class MemberCardInfoFragment extends ScreenTrackedFragment {

    /**
     * Read only by populateViews, which runs during onCreateView.
     */
    protected MemberCard memberCard;

    protected TextView vDescription;
    protected RecyclerView vAdvantagesList;
    protected ImageButton vButtonFacebook;
    protected ImageButton vButtonTwitter;
    protected ImageButton vButtonInstagram;

    protected AdvantageAdapter adapter;

    /**
     * Must be called before the view is created, which reads the card.
     */
    public void setMemberCard(MemberCard memberCard) {
        this.memberCard = memberCard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_card_info, container, false);
        vDescription = (TextView) view.findViewById(R.id.member_card_description);
        vAdvantagesList = (RecyclerView) view.findViewById(R.id.member_card_advantages);
        vButtonFacebook = (ImageButton) view.findViewById(R.id.member_card_button_facebook);
        vButtonTwitter = (ImageButton) view.findViewById(R.id.member_card_button_twitter);
        vButtonInstagram = (ImageButton) view.findViewById(R.id.member_card_button_instagram);

        populateViews();
        return view;
    }

    protected void populateViews() {
        vDescription.setText(memberCard.getDescription());

        // A card without advantages shows an empty list.
        ArrayList<Advantage> advantages = memberCard.getAdvantages() != null ? memberCard.getAdvantages() : new ArrayList<Advantage>();
        // The adapter is built anew each time the view is created, over the card's list or over
        // the empty one.
        adapter = new AdvantageAdapter(getContext(), advantages);
        vAdvantagesList.setLayoutManager(new LinearLayoutManager(getContext()));
        vAdvantagesList.setNestedScrollingEnabled(false);
        vAdvantagesList.setAdapter(adapter);

        // The three buttons are handled the same way; each is hidden or wired on its own URL
        // alone.
        showSocialButton(vButtonFacebook, memberCard.getFacebookUrl());
        showSocialButton(vButtonTwitter, memberCard.getTwitterUrl());
        showSocialButton(vButtonInstagram, memberCard.getInstagramUrl());
    }

    /**
     * Each social button is shown and wired only when its URL is non-empty.
     */
    protected void showSocialButton(ImageButton button, final String url) {
        if (url.isEmpty()) {
            button.setVisibility(View.GONE);
            return;
        }
        // Visibility is set explicitly, so the button shows whatever its visibility in the layout
        // was.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the parsed URL lets whichever app handles that link open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
