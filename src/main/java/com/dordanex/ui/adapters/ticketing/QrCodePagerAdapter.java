/*
 * Pages through QR codes, building a new QrCodeFragment for each page with its code, its 1-based
 * page number and the total count. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page, so after addAll the existing pages show
 * the new total.
 */
package com.dordanex.ui.adapters.ticketing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dordanex.fragments.ticketing.QrCodeFragment;
import com.dordanex.model.Titled;

import java.util.ArrayList;

public class QrCodePagerAdapter extends FragmentStatePagerAdapter {
    protected Context context;
    protected ArrayList<Titled> qrCodes;

    public QrCodePagerAdapter(FragmentManager fm, Context context, ArrayList<Titled> qrCodes) {
        super(fm);
        this.context = context;
        this.qrCodes = qrCodes;
    }

    @Override
    public int getCount() {
        return this.qrCodes.size();
    }

    @Override
    public Fragment getItem(int position) {
        Titled qrCode = this.qrCodes.get(position);

        QrCodeFragment fragment = new QrCodeFragment();
        // Position 0 of three codes gets page 1 of 3.
        fragment.setTicket(qrCode, position + 1, this.qrCodes.size());

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void addAll(ArrayList<? extends Titled> codes) {
        this.qrCodes.addAll(codes);
        notifyDataSetChanged();
    }
}
