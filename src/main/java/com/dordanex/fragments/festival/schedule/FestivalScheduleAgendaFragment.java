package com.dordanex.fragments.festival.schedule;

import com.dordanex.fragments.festival.FestivalPlannerFragment;

/**
 * "Agenda" tab of the festival schedule: the planner grid of shows by hour and stage.
 */
public class FestivalScheduleAgendaFragment extends FestivalPlannerFragment {
}
