/*
 * Holds a tab's icon, title and badge views and sets them from resources or strings.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;

public class BadgeIconTabViewHolder {

    @InjectView(R.id.tab_icon)
    protected ImageView vIcon;

    @InjectView(R.id.tab_text)
    protected TextView vText;

    @InjectView(R.id.tab_badge)
    protected View vBadge;

    @InjectView(R.id.tab_badge_content)
    protected TextView vBadgeContent;

    public BadgeIconTabViewHolder(View view) {
        // All four views must exist in the given view when this runs.
        ButterKnife.inject(this, view);
    }

    public void setIcon(int iconResource) {
        vIcon.setImageResource(iconResource);
    }

    public void setTitle(int textResource){
        vText.setText(textResource);
    }

    public void setBadgeVisible(boolean visible){

        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        if(visible){
            vBadge.setVisibility(View.VISIBLE);
        } else {
            vBadge.setVisibility(View.GONE);
        }
    }

    public void setBadgeCount(String content){
        // The count arrives as a ready-made string and is shown as given.
        vBadgeContent.setText(content);
    }
}
