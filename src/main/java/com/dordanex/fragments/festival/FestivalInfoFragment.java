/*
 * Shows a festival's date range, description and logo. These are filled once when the view is
 * created. A view is recorded in analytics whenever the page is shown with a festival set.
 */
package com.dordanex.fragments.festival;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.ui.helpers.ImageLoader;

public class FestivalInfoFragment extends FestivalBaseFragment {

    @InjectView(R.id.festival_logo_image) protected ImageView vLogoImage;
    @InjectView(R.id.festival_dates) protected TextView vDates;
    @InjectView(R.id.festival_description) protected TextView vDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_info, container, false);

        ButterKnife.inject(this, view);

        // Requires festival to be set before the view is created; unlike setUserVisibleHint,
        // nothing here checks it for null.
        vDates.setText(festival.formatDateRange(getContext()));
        vDescription.setText(festival.getDescription());

        // The logo is loaded with this fragment as owner, with venue_logo_placeholder given as the
        // fallback drawable.
        ImageLoader.loadImageWithPlaceholder(this, festival.getLogoImage(), vLogoImage, R.drawable.venue_logo_placeholder);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only tracked when the page becomes visible and a festival exists; this can happen before
        // the view is created.
        if (isVisibleToUser && festival != null) {
            Analytics.trackView(festival.getFestivalId(), festival.getName());
        }
    }
}
