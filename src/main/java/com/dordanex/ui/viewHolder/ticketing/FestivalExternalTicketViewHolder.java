/*
 * Shows a single fixed row that sends the user to a web page for official festival tickets. bind
 * sets a fixed title and configures the purchase button. The button's click logs an analytics
 * event with the festival id and name, then opens WebViewActivity with the URL and festival name
 * as extras.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.WebViewActivity;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class FestivalExternalTicketViewHolder extends CustomViewHolder {

    @InjectView(R.id.ticket_name)
    protected TextView vTicketTypeName;

    @InjectView(R.id.ticket_button)
    protected Button vPurchaseButton;

    @InjectView(R.id.view_ticket_button)
    protected Button vViewButton;

    @InjectView(R.id.ticket_sold_out)
    protected TextView vTicketSoldOut;

    public FestivalExternalTicketViewHolder(View rootView, Context context) {
        super(rootView, context);

        ButterKnife.inject(this, rootView);
    }

    /**
     * No model object is kept; the click handler captures the three arguments, which is why
     * setupPurchaseButton declares them final.
     */
    public void bind(int festivalId, String festivalName, String destinyUrl) {

        showOfficialTicketsName();
        setupPurchaseButton(festivalId, festivalName, destinyUrl);
    }

    protected void showOfficialTicketsName() {

        vTicketTypeName.setText(R.string.official_tickets);
    }

    protected void setupPurchaseButton(final int festivalId, final String festivalName, final String destinyUrl) {

        // Only the purchase button is shown; the view button and sold-out notice are hidden
        // because this row carries no availability state.
        vPurchaseButton.setVisibility(View.VISIBLE);
        vViewButton.setVisibility(View.GONE);
        vTicketSoldOut.setVisibility(View.GONE);

        vPurchaseButton.setText(R.string.get_festival_official_tickets);
        vPurchaseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The click is recorded before the web page is launched.
                Analytics.trackFestivalTicketClick(festivalId, festivalName);

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("destiny_url", destinyUrl);
                intent.putExtra("event_name", festivalName);
                context.startActivity(intent);
            }
        });
    }
}
