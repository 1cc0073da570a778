/*
 * Shows the purchase error screen, whose only action finishes it and returns to the activity
 * below.
 */
package com.dordanex.activities.ticketing;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;

public class PurchaseErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_purchase_error);
        // Injection must come after setContentView, because the close button is looked up in the
        // inflated layout.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.button_close)
    protected void close() {
        finish();
    }
}
