/*
 * Binds the attendance button and the card's main section into a ShowCardViewHolder and wires
 * their clicks: the button calls changeShowAttendanceState and the main section calls
 * startShowDetailActivity. Both handlers are DebouncingOnClickListener instances, and reset nulls
 * the two fields.
 */
package com.dordanex.ui.viewHolder.festival;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class ShowCardViewHolder$$ViewInjector<T extends ShowCardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_will_attend_button, "field 'vWillAttendButton' and method 'changeShowAttendanceState'");
    target.vWillAttendButton = finder.castView(view, R.id.show_will_attend_button, "field 'vWillAttendButton'");
    // The listener goes on the found view, the same object now stored in vWillAttendButton; target
    // is final because the anonymous listener captures it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeShowAttendanceState();
      }
    });
    view = finder.findRequiredView(source, R.id.card_main_section, "field 'vCardMainSection' and method 'startShowDetailActivity'");
    target.vCardMainSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startShowDetailActivity();
      }
    });
  }

  @Override public void reset(T target) {
    target.vWillAttendButton = null;
    target.vCardMainSection = null;
  }
}
