/*
 * Shows payment methods in a RecyclerView, inflating one payment_method_list_item row per entry.
 * The adapter handles no clicks itself: the listener given at construction is handed unchanged to
 * every view holder as it is bound, so the adapter's owner receives row events directly.
 */
package com.dordanex.ui.adapters.ticketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.model.ticketing.PaymentMethod;
import com.dordanex.ui.viewHolder.ticketing.PaymentMethodViewHolder;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodViewHolder> {
    protected Context context;
    protected ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    protected int layoutId;
    protected PaymentMethodViewHolder.PaymentMethodListener listener;

    public PaymentMethodAdapter(Context context, ArrayList<PaymentMethod> paymentMethods, PaymentMethodViewHolder.PaymentMethodListener listener) {
        this.context = context;
        // Held by reference, not copied; after changing the list the caller must notify the
        // adapter, since the count and binding read it live.
        this.paymentMethods = paymentMethods;
        this.layoutId = R.layout.payment_method_list_item;
        // Stored as given, with no null check, and passed unchanged to each bind.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PaymentMethodViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PaymentMethodViewHolder(inflateItemView(parent, this.layoutId), this.context);
    }

    protected View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(PaymentMethodViewHolder viewHolder, int position) {
        // A holder recycled from another position is rebound here with the entry at its new
        // position and the same listener.
        PaymentMethod paymentMethod = paymentMethods.get(position);
        viewHolder.bind(paymentMethod, this.listener);
    }
}
