/*
 * Shows one saved payment card in a list: its hash, its expiry month and year, and a radio icon
 * for selection. The constructor binds the views and installs one click listener on the whole row.
 * bind later supplies the card and the listener that this click reads. The click passes both the
 * card and this holder, so the caller can update selection through setSelected.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.model.ticketing.PaymentMethod;

public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

    public interface PaymentMethodListener {

        public void onPaymentMethodSelected(PaymentMethod paymentMethod, PaymentMethodViewHolder viewHolder);
    }

    @InjectView(R.id.tv_hash)
    protected TextView tvHash;

    @InjectView(R.id.tv_expiry_month)
    protected TextView tvExpiryMonth;

    @InjectView(R.id.tv_expiry_year)
    protected TextView tvExpiryYear;

    @InjectView(R.id.tv_expiry_separator)
    protected TextView tvSeparator;

    @InjectView(R.id.image_selection)
    protected ImageView vImageSelection;

    protected Context context;
    protected PaymentMethodListener listener;
    protected PaymentMethod paymentMethod;

    public PaymentMethodViewHolder(View view, Context context) {
        super(view);

        this.context = context;

        ButterKnife.inject(this, itemView);

        // The row's click listener is installed once here, not in bind, so bind must run before
        // the row is clicked, since the handler calls listener directly.
        setupClickListener();
    }

    public void bind(PaymentMethod paymentMethod, PaymentMethodListener listener) {
        this.listener = listener;
        this.paymentMethod = paymentMethod;

        tvHash.setText(this.paymentMethod.getHash());
        // Expiry values are converted with String.valueOf, so the number shows as it is; for
        // example, a month of 3 shows as "3" with no padding.
        tvExpiryMonth.setText(String.valueOf(this.paymentMethod.getExpiryMonth()));
        tvExpiryYear.setText(String.valueOf(this.paymentMethod.getExpiryYear()));
    }

    public void setSelected(boolean selected) {
        // true shows the filled radio icon and false the empty one; the holder keeps no selection
        // state of its own.
        int id = selected ? R.drawable.ic_radio_full : R.drawable.ic_radio_empty;
        vImageSelection.setImageResource(id);
    }

    protected void setupClickListener() {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPaymentMethodSelected(paymentMethod, PaymentMethodViewHolder.this);
            }
        });
    }
}
