/*
 * Binds the image and three text views of a UserTicketsEventHeaderViewHolder to their layout ids
 * and nulls them on reset. There is no parent injector, so neither method makes a super call. Each
 * view is required, so a layout lacking one fails inject with the quoted field name.
 */
package com.dordanex.ui.viewHolder.ticketing;

import com.dordanex.R;

public class UserTicketsEventHeaderViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.UserTicketsEventHeaderViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    target.vEventImage = finder.castView(finder.findRequiredView(source, R.id.event_image, "field 'vEventImage'"), R.id.event_image, "field 'vEventImage'");
    target.vEventName = finder.castView(finder.findRequiredView(source, R.id.event_name, "field 'vEventName'"), R.id.event_name, "field 'vEventName'");
    target.vVenueName = finder.castView(finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'"), R.id.venue_name, "field 'vVenueName'");
    target.vEventDate = finder.castView(finder.findRequiredView(source, R.id.event_date, "field 'vEventDate'"), R.id.event_date, "field 'vEventDate'");
  }

  @Override public void reset(T target) {
    // Clears the same four fields that inject sets.
    target.vEventImage = null;
    target.vEventName = null;
    target.vVenueName = null;
    target.vEventDate = null;
  }
}
