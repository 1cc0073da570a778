/*
 * Wraps the text view of the accept-recommendations dialog so callers can set its message.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;

public class AcceptRecommendationsDialogViewHolder {

    @InjectView(R.id.dialog_recommendations_text)
    protected TextView vText;

    public AcceptRecommendationsDialogViewHolder(View view) {
        // Fields are bound at construction, so the view must contain dialog_recommendations_text.
        ButterKnife.inject(this, view);
    }

    public void setText(String text){
        vText.setText(text);
    }
}
