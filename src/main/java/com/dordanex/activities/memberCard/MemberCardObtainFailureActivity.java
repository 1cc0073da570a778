/*
 * Shown when a member card could not be obtained. The card id comes from the intent, and initData
 * and initLayout come from the base activity. setupViews reveals a button for each non-empty
 * social URL, and tapping it opens that URL. The main button returns to MainActivity.
 */
package com.dordanex.activities.memberCard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.common.MemberCardBaseActivity;

public class MemberCardObtainFailureActivity extends MemberCardBaseActivity {

    @InjectView(R.id.member_card_button_facebook)   protected ImageButton   vButtonFacebook;
    @InjectView(R.id.member_card_button_twitter)    protected ImageButton   vButtonTwitter;
    @InjectView(R.id.member_card_button_instagram)  protected ImageButton   vButtonInstagram;
    @InjectView(R.id.progress_bar)                  protected View          vProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_no_stock);
        ButterKnife.inject(this);

        // Visible until setupViews finishes.
        vProgressBar.setVisibility(View.VISIBLE);
        // The id must be read before initData, which runs next.
        readIntentExtras();
        initData();
        initLayout();
    }


    @Override
    protected void readIntentExtras() {
        // Defaults to -1 when the extra is absent.
        memberCardId = getIntent().getIntExtra("com.dordanex.id_member_card", -1);
    }


    @Override
    protected void setupViews() {
        // An empty URL leaves its button at its layout visibility; only a non-empty URL reveals
        // and wires it. Each listener reads the URL again when tapped.
        if (!publicMemberCard.getFacebookUrl().isEmpty()) {
            vButtonFacebook.setVisibility(View.VISIBLE);
            vButtonFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(publicMemberCard.getFacebookUrl());
                }
            });
        }

        if (!publicMemberCard.getTwitterUrl().isEmpty()) {
            vButtonTwitter.setVisibility(View.VISIBLE);
            vButtonTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(publicMemberCard.getTwitterUrl());
                }
            });
        }

        if (!publicMemberCard.getInstagramUrl().isEmpty()) {
            vButtonInstagram.setVisibility(View.VISIBLE);
            vButtonInstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(publicMemberCard.getInstagramUrl());
                }
            });
        }

        // Hidden only after all three buttons are handled.
        vProgressBar.setVisibility(View.GONE);
    }


    protected void openUrl(String url) {
        // ACTION_VIEW lets the system pick an app that can show the URI.
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(openUrlIntent);
    }


    @OnClick(R.id.member_card_no_stock_button)
    protected void goToNearby() {
        // Finishing keeps the failure screen off the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
