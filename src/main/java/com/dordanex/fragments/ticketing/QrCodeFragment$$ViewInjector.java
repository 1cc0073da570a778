/*
 * Binds a QrCodeFragment's position label, QR image and text-code label from a view source by
 * resource ID. Each lookup is required, so a missing ID fails the injection. reset sets all three
 * fields back to null.
 */
package com.dordanex.fragments.ticketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class QrCodeFragment$$ViewInjector<T extends QrCodeFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and is used in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.ticket_position, "field 'vPosition'");
        target.vPosition = finder.castView(view, R.id.ticket_position, "field 'vPosition'");
        view = finder.findRequiredView(source, R.id.ticket_qr_code, "field 'vQrCode'");
        target.vQrCode = finder.castView(view, R.id.ticket_qr_code, "field 'vQrCode'");
        view = finder.findRequiredView(source, R.id.ticket_text_code, "field 'vTextCode'");
        target.vTextCode = finder.castView(view, R.id.ticket_text_code, "field 'vTextCode'");
    }

    /**
     * Clears only the view references; the fragment's ticket data is left as it is.
     */
    @Override public void reset(T target) {
        target.vPosition = null;
        target.vQrCode = null;
        target.vTextCode = null;
    }
}
