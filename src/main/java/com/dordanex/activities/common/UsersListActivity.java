package com.dordanex.activities.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.e.SocialUserAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

/**
 * Base of the screens listing the users who follow or attend something. Subclasses read their
 * extras, build the title from {@link #usersCount} and load the users page by page; each page
 * is shown with {@link #showUsers(ArrayList)} or appended with {@link #addUsers(ArrayList)}. A
 * user row opens that user's profile.
 */
public abstract class UsersListActivity extends BaseActivity4 {

    /**
     * Number of users shown in the title. Starts from the "total_users_count" extra when given.
     */
    protected int usersCount = 0;

    protected ArrayList<SocialUser> users = new ArrayList<>();
    protected SocialUserAdapter adapter;

    protected Toolbar vAppBar;
    protected CustomRecyclerView vRecyclerView;
    protected TextView vEmptyListText;
    protected View vProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_list);
        vAppBar = (Toolbar) findViewById(R.id.app_bar);
        vRecyclerView = (CustomRecyclerView) findViewById(R.id.users_list);
        vEmptyListText = (TextView) findViewById(R.id.empty_list_text);
        vProgressBar = findViewById(R.id.progress_bar);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        usersCount = getIntent().getIntExtra("total_users_count", 0);
        readIntentExtras();
        getSupportActionBar().setTitle(buildTitle());

        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerView.setEmptyView(vEmptyListText);
        adapter = new SocialUserAdapter(this, users);
        vRecyclerView.setAdapter(adapter);

        vProgressBar.setVisibility(View.VISIBLE);
        loadUsers(1);
    }

    /**
     * Reads the screen's extras. Runs before the first title and the first load.
     */
    protected abstract void readIntentExtras();

    protected abstract String buildTitle();

    /**
     * Loads one page of users; the first page is 1.
     */
    protected abstract void loadUsers(int page);

    /**
     * Replaces the listed users.
     */
    protected void showUsers(ArrayList<SocialUser> newUsers) {
        users.clear();
        users.addAll(newUsers);
        vProgressBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a page of users; the count in the title never drops below the users listed.
     */
    protected void addUsers(ArrayList<SocialUser> newUsers) {
        users.addAll(newUsers);
        if (users.size() > usersCount) {
            usersCount = users.size();
        }
        vProgressBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        getSupportActionBar().setTitle(buildTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
