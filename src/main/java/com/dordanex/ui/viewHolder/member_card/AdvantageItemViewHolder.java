/*
 * Shows one member-card advantage in a list row. The constructor attaches the icon and description
 * views through ButterKnife, and bind stores the Advantage and copies its icon resource and
 * description text into them.
 */
package com.dordanex.ui.viewHolder.member_card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.model.memberCard.Advantage;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class AdvantageItemViewHolder extends CustomViewHolder {

    @InjectView(R.id.advantage_icon)
    protected ImageView vIcon;

    @InjectView(R.id.advantage_description)
    protected TextView vDescription;

    protected Advantage advantage;

    public AdvantageItemViewHolder(View rootView, Context context) {
        super(rootView, context);
        ButterKnife.inject(this, rootView);
    }

    public void bind(Advantage advantage) {
        // The advantage is kept on the holder, replacing the previous one when a recycled row is
        // bound again.
        this.advantage = advantage;

        // getIconResId has to return a valid drawable resource id, because setImageResource loads
        // it directly.
        vIcon.setImageResource(this.advantage.getIconResId());

        vDescription.setText(this.advantage.getDescription());
    }
}
