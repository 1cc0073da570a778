/*
 * Binds the stage shows activity's toolbar, progress bar, shows list and empty-list text to views
 * from its layout, failing if any id is missing. reset sets all four fields back to null.
 */
package com.dordanex.activities.festival;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.view.CustomRecyclerView;

public class FestivalStageShowsListActivity$$ViewInjector<T extends FestivalStageShowsListActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
        target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
        // Assigned without a cast because vProgressBar is declared as a plain View.
        target.vProgressBar = view;
        view = finder.findRequiredView(source, R.id.shows_list, "field 'vRecyclerView'");
        // Cast to the CustomRecyclerView type declared for the field.
        target.vRecyclerView = finder.castView(view, R.id.shows_list, "field 'vRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
        target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
    }

    @Override public void reset(T target) {
        target.vAppBar = null;
        target.vProgressBar = null;
        target.vRecyclerView = null;
        target.vEmptyListText = null;
    }
}
