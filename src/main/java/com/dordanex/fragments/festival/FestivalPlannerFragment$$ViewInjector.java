/*
 * Binds the planner fragment's six view fields from the inflated layout and clears them again.
 * inject looks each view up by id. findRequiredView fails when the id is absent, and castView
 * fails when the view found is not of the field's declared type. A layout change that drops or
 * retypes one of these views therefore breaks injection instead of leaving a null field.
 */
package com.dordanex.fragments.festival;

import butterknife.ButterKnife;

import com.dordanex.R;

public class FestivalPlannerFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalPlannerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vEmptyAgenda = finder.findRequiredView(source, R.id.empty_agenda, "field 'vEmptyAgenda'");
    target.vAgendaTimes = finder.castView(finder.findRequiredView(source, R.id.agenda_times, "field 'vAgendaTimes'"), R.id.agenda_times, "field 'vAgendaTimes'");
    target.vAgendaGridTable = finder.castView(finder.findRequiredView(source, R.id.agenda_grid_table, "field 'vAgendaGridTable'"), R.id.agenda_grid_table, "field 'vAgendaGridTable'");
    target.vAgendaShowsContainer = finder.castView(finder.findRequiredView(source, R.id.agenda_shows_overlay, "field 'vAgendaShowsContainer'"), R.id.agenda_shows_overlay, "field 'vAgendaShowsContainer'");
    target.vAgendaScheduledOverlaysContainer = finder.castView(finder.findRequiredView(source, R.id.agenda_scheduled_overlay, "field 'vAgendaScheduledOverlaysContainer'"), R.id.agenda_scheduled_overlay, "field 'vAgendaScheduledOverlaysContainer'");
    target.vHeaderPlaces = finder.castView(finder.findRequiredView(source, R.id.header_places, "field 'vHeaderPlaces'"), R.id.header_places, "field 'vHeaderPlaces'");
  }

  /**
   * Nulls every field that inject sets, so the fragment holds no view references once its
   * hierarchy is gone.
   */
  @Override public void reset(T target) {
    target.vEmptyAgenda = null;
    target.vAgendaTimes = null;
    target.vAgendaGridTable = null;
    target.vAgendaShowsContainer = null;
    target.vAgendaScheduledOverlaysContainer = null;
    target.vHeaderPlaces = null;
  }
}
