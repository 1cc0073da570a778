/*
 * Lists the logged user's member cards in a vertical RecyclerView under a toolbar with an up
 * arrow. onCreate binds the views, sets up the toolbar and then fills the list.
 */
package com.dordanex.activities.memberCard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.ui.adapters.MemberCardsAdapter;

public class MyMemberCardsActivity extends BaseActivity {

    @InjectView(R.id.app_bar)               protected Toolbar           vAppBar;
    @InjectView(R.id.member_card_recycler)  protected RecyclerView      vMemberCardsList;

    protected MemberCardsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member_cards);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        // Called after setSupportActionBar, without which getSupportActionBar has no bar to
        // return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupList();
    }

    protected void setupList() {
        // A RecyclerView shows nothing without a layout manager. LinearLayoutManager stacks the
        // cards vertically.
        vMemberCardsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberCardsAdapter(this);
        // Items are taken from the logged user's cards when the screen is created.
        adapter.setItems(DordanexApplication.getLoggedUser().getMemberCards());
        vMemberCardsList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as a back press.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
