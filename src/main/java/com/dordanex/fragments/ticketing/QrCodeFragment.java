/*
 * Displays one ticket as a QR code image, its text code and a "position of total" label. setTicket
 * stores the ticket and counts in fields. onCreateView then inflates the layout, injects the views
 * and calls populateViews to render them. Because these values are not kept in the arguments, a
 * fragment rebuilt without setTicket shows an empty layout.
 */
package com.dordanex.fragments.ticketing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.Titled;

public class QrCodeFragment extends ScreenTrackedFragment {

    /**
     * Its title is encoded into the QR image and its subtitle is shown as text.
     */
    protected Titled ticket;
    protected int position;
    protected int total;
    @InjectView(R.id.ticket_qr_code)
    protected ImageView vQrCode;
    @InjectView(R.id.ticket_text_code)
    protected TextView vTextCode;
    @InjectView(R.id.ticket_position)
    protected TextView vPosition;

    /**
     * Must be called before the view is created, because populateViews needs ticket. These
     * values live only in fields, not in the arguments.
     */
    public void setTicket(Titled ticket, int position, int total) {
        this.ticket = ticket;
        this.position = position;
        this.total = total;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purchased_tickets_detail_list_item, container, false);
        ButterKnife.inject(this, view);
        populateViews();
        return view;
    }

    protected void populateViews() {
        // With no ticket set, the views keep whatever the inflated layout gives them.
        if (ticket == null) {
            return;
        }
        // 200x200 QR code bitmap of the ticket's code
        Bitmap bitmap = net.qr.image.QrBitmapBuilder.create(ticket.getTitle()).setSize(200, 200).build();
        vQrCode.setImageBitmap(bitmap);
        vTextCode.setText(ticket.getSubtitle());
        // Formats position_of_total with the two numbers as arguments, for example position 2 and
        // total 5.
        vPosition.setText(getString(R.string.position_of_total, position, total));
    }

}
