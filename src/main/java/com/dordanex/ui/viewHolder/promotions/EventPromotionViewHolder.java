/*
 * Binds one event promotion to a row whose buttons depend on whether the logged user already holds
 * a ticket for it. bind stores the promotion and the click listener, and sets every button and
 * label state on each call, so a reused row carries nothing from its previous promotion. The get
 * button reports the promotion to the listener. The view button opens the held promotion's detail
 * screen by event and promotion id.
 */
package com.dordanex.ui.viewHolder.promotions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.ticketing.AcquiredPromotionDetailActivity;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

/**
 * Row of one promotion of an event (layout event_ticket_list_item). A promotion the user already
 * holds can be viewed; otherwise it can be taken while its acquire period lasts.
 */
public class EventPromotionViewHolder extends CustomViewHolder {

    public interface PromotionClickListener {
        void onPromotionClicked(Promotion promotion);
    }

    protected TextView vName;
    protected TextView vDescription;
    protected TextView vSoldOut;
    protected Button vGetButton;
    protected Button vViewButton;

    protected Promotion promotion;
    protected PromotionClickListener listener;

    public EventPromotionViewHolder(View rootView, Context context) {
        super(rootView, context);
        vName = (TextView) rootView.findViewById(R.id.ticket_name);
        vDescription = (TextView) rootView.findViewById(R.id.ticket_description);
        vSoldOut = (TextView) rootView.findViewById(R.id.ticket_sold_out);
        vGetButton = (Button) rootView.findViewById(R.id.ticket_button);
        vViewButton = (Button) rootView.findViewById(R.id.view_ticket_button);

        vGetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before bind, or after a bind with a null listener, does nothing.
                if (listener != null && promotion != null) {
                    listener.onPromotionClicked(promotion);
                }
            }
        });
        vViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the promotion stored by bind. This button is visible only when bind found
                // a held ticket.
                Intent intent = new Intent(EventPromotionViewHolder.this.context, AcquiredPromotionDetailActivity.class);
                intent.putExtra("com.dordanex.id_event", promotion.getEventId());
                intent.putExtra("com.dordanex.id_promotion", promotion.getPromotionId());
                EventPromotionViewHolder.this.context.startActivity(intent);
            }
        });
    }

    public void bind(Promotion promotion, PromotionClickListener listener) {
        this.promotion = promotion;
        this.listener = listener;

        vName.setText(promotion.getDescriptionText());
        vDescription.setText(promotion.getSummary());

        // Held means the logged user has at least one ticket for this promotion id. The result of
        // getLoggedUser is dereferenced directly, so bind needs a logged user.
        boolean held = !DordanexApplication.getLoggedUser().getPromotionTickets(promotion.getPromotionId()).isEmpty();
        boolean acquirable = promotion.isAcquirable();

        // Three cases: held shows only the view button; not held and acquirable shows an enabled
        // get button; not held and not acquirable shows a disabled get button plus the sold-out
        // label.
        vViewButton.setVisibility(held ? View.VISIBLE : View.GONE);
        vGetButton.setVisibility(held ? View.GONE : View.VISIBLE);
        vGetButton.setText(R.string.promotion_get_it);
        vGetButton.setEnabled(acquirable);
        vSoldOut.setVisibility(held || acquirable ? View.GONE : View.VISIBLE);
    }
}
