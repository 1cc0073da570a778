/*
 * Binds the planner activity's seven view fields to views from its layout and clears them again.
 * inject looks up each id in the source, fails if a required view is absent, and casts the view to
 * the field's type. reset sets every one of those fields back to null, so the activity no longer
 * holds references to the views.
 */
package com.dordanex.activities.festival;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dordanex.R;

public class FestivalPlannerActivity$$ViewInjector<T extends FestivalPlannerActivity> implements ButterKnife.Injector<T>{
    /**
     * Each lookup carries the field's name, so a missing id reports which field could not be
     * bound.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
        target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
        view = finder.findRequiredView(source, R.id.empty_agenda, "field 'vEmptyAgenda'");
        // No cast is needed here because vEmptyAgenda is declared as a plain View.
        target.vEmptyAgenda = view;
        view = finder.findRequiredView(source, R.id.agenda_times, "field 'vAgendaTimes'");
        target.vAgendaTimes = finder.castView(view, R.id.agenda_times, "field 'vAgendaTimes'");
        view = finder.findRequiredView(source, R.id.agenda_grid_table, "field 'vAgendaGridTable'");
        target.vAgendaGridTable = finder.castView(view, R.id.agenda_grid_table, "field 'vAgendaGridTable'");
        view = finder.findRequiredView(source, R.id.agenda_shows_overlay, "field 'vAgendaShowsContainer'");
        target.vAgendaShowsContainer = finder.castView(view, R.id.agenda_shows_overlay, "field 'vAgendaShowsContainer'");
        view = finder.findRequiredView(source, R.id.agenda_scheduled_overlay, "field 'vAgendaScheduledOverlaysContainer'");
        target.vAgendaScheduledOverlaysContainer = finder.castView(view, R.id.agenda_scheduled_overlay, "field 'vAgendaScheduledOverlaysContainer'");
        view = finder.findRequiredView(source, R.id.header_places, "field 'vHeaderPlaces'");
        target.vHeaderPlaces = finder.castView(view, R.id.header_places, "field 'vHeaderPlaces'");
    }

    @Override public void reset(T target) {
        target.vAppBar = null;
        target.vEmptyAgenda = null;
        target.vAgendaTimes = null;
        target.vAgendaGridTable = null;
        target.vAgendaShowsContainer = null;
        target.vAgendaScheduledOverlaysContainer = null;
        target.vHeaderPlaces = null;
    }
}
