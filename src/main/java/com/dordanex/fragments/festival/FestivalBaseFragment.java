package com.dordanex.fragments.festival;

import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.festivals.FestivalDetail;

/**
 * Base of the festival detail pages. The pager adapters hand every page the loaded festival and
 * the hosting activity through init before the page is shown.
 */
public class FestivalBaseFragment extends ScreenTrackedFragment {

    protected FestivalDetail festival;
    protected FestivalDetailActivity activity;

    public void init(FestivalDetail festival, FestivalDetailActivity activity) {
        this.festival = festival;
        this.activity = activity;
    }
}
