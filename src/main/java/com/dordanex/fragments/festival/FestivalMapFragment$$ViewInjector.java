/*
 * Binds the map view and the directions button of FestivalMapFragment from a layout. It nulls both
 * fields on reset.
 */
package com.dordanex.fragments.festival;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.google.android.gms.maps.MapView;

public class FestivalMapFragment$$ViewInjector<T extends FestivalMapFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.vMap = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'vMap'"), R.id.map, "field 'vMap'");
    target.vGetDirections = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.get_directions, "field 'vGetDirections'"), R.id.get_directions, "field 'vGetDirections'");
  }

  /**
   * Clears both references so the fragment keeps none of the old views.
   */
  @Override public void reset(T target) {
    target.vMap = null;
    target.vGetDirections = null;
  }
}
