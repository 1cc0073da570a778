/*
 * Binds the text campaign holder: base campaign views via super, then the required content text
 * view, and clears both on reset.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class TextCampaignViewHolder$$ViewInjector<T extends TextCampaignViewHolder> extends CampaignViewHolder$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // A required lookup, so the layout must hold a TextView with this id.
        target.vContentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'vContentText'"), R.id.content_text, "field 'vContentText'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.vContentText = null;
    }
}
