/*
 * Shows the logged user's name and photo above a tabbed pager whose pages come from
 * ProfilePagerAdapter. onCreateView wires the pager and the tabs to each other. onResume refreshes
 * the header from the application's logged user each time the screen comes back.
 */
package com.dordanex.fragments.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.UserProfile;
import com.dordanex.ui.adapters.ProfilePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;

/**
 * The profile tab: the user's photo and name over the pager of ProfilePagerAdapter (options,
 * agenda and what the user follows).
 */
public class UserProfileFragment extends ScreenTrackedFragment {

    protected ImageView vAvatar;
    protected TextView vName;
    protected ViewPager vPager;
    protected TabLayout vTabs;

    protected ProfilePagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);

        vAvatar = (ImageView) view.findViewById(R.id.profile_avatar);
        vName = (TextView) view.findViewById(R.id.profile_name);
        vPager = (ViewPager) view.findViewById(R.id.profile_pager);
        vTabs = (TabLayout) view.findViewById(R.id.profile_tabs);

        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        adapter = new ProfilePagerAdapter(getChildFragmentManager(), vPager, vTabs, getActivity());
        vPager.setAdapter(adapter);
        // These two listeners keep the tabs and the pager in step both ways: swiping selects the
        // tab, and tapping a tab moves the pager.
        vPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(vTabs));
        vTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vPager));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHeader();
    }

    // The header follows changes made on the profile screen.
    protected void showHeader() {
        UserProfile user = DordanexApplication.getLoggedUser();

        // With no logged user, the header keeps what it showed before, which on the first resume
        // is the layout's own content.
        if (user == null) {
            return;
        }

        vName.setText(user.getFullName());
        // The picture goes into vAvatar with profile_nophoto as its placeholder, and it is
        // reloaded on every resume along with the name.
        ImageLoader.loadImageWithPlaceholder(this, user.getPicture(), vAvatar, R.drawable.profile_nophoto);
    }
}
