/*
 * Binds the agenda show block's views into a ShowViewHolder: the container as a LinearLayout, the
 * name label, the image, and the attending indicator as a plain View. Reset sets all four fields
 * back to null, and no click handler is set here because ShowViewHolder registers itself on the
 * item view.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ShowViewHolder$$ViewInjector<T extends ShowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_container, "field 'vContainer'");
    target.vContainer = finder.castView(view, R.id.show_container, "field 'vContainer'");
    view = finder.findRequiredView(source, R.id.show_name, "field 'vShowName'");
    target.vShowName = finder.castView(view, R.id.show_name, "field 'vShowName'");
    view = finder.findRequiredView(source, R.id.show_image, "field 'vShowImage'");
    target.vShowImage = finder.castView(view, R.id.show_image, "field 'vShowImage'");
    view = finder.findRequiredView(source, R.id.attending_show_indicator, "field 'vAttendingIndicator'");
    target.vAttendingIndicator = view;
  }

  @Override public void reset(T target) {
    target.vContainer = null;
    target.vShowName = null;
    target.vShowImage = null;
    target.vAttendingIndicator = null;
  }
}
