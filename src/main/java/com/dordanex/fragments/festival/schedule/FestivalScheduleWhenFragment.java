package com.dordanex.fragments.festival.schedule;

import com.dordanex.fragments.festival.FestivalShowsFragment;

/**
 * "When" tab of the festival schedule: the festival's upcoming shows grouped by day.
 */
public class FestivalScheduleWhenFragment extends FestivalShowsFragment {
}
