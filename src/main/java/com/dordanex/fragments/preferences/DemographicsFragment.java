/*
 * Shows and edits the user's birthdate, gender and public-profile flag, starting from the
 * fragment's arguments. onAttach keeps the activity. Each change reaches it only through whichever
 * of BirthdateListener, GenderListener and ProfileFlagListener it implements, so a host
 * implementing none is never told. onCreateView sets the initial values before setupListeners
 * runs, so setting them does not call the host.
 */
package com.dordanex.fragments.preferences;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.dordanex.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Edits the user's birthdate, gender and public-profile flag. Every change goes at once to the
 * host activity through the listener interfaces it implements. Arguments: "birthdate" (ms),
 * "gender" ("male", "female" or other), "profile" (public flag) and "is_onboarding" (hides the
 * public-profile flag while the account is being set up).
 */
public class DemographicsFragment extends Fragment {

    public interface BirthdateListener {
        void setBirthdate(Date birthdate);
    }

    public interface GenderListener {
        void setGender(String gender);
    }

    public interface ProfileFlagListener {
        void setPublicProfile(boolean publicProfile);
    }

    /**
     * Kept from onAttach and tested with instanceof on each change; the listeners are reached only
     * through this field.
     */
    protected Activity activity;
    protected Button vBirthdate;
    protected RadioGroup vGender;
    protected CheckBox vPublicProfile;
    /**
     * Starts at the current time and stays there when no birthdate argument is given, so the
     * button then shows today's date.
     */
    protected Calendar birthdate = Calendar.getInstance();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demographics, container, false);
        vBirthdate = (Button) view.findViewById(R.id.demographics_birthdate);
        vGender = (RadioGroup) view.findViewById(R.id.demographics_gender);
        vPublicProfile = (CheckBox) view.findViewById(R.id.demographics_public_profile);

        Bundle arguments = getArguments();
        // The default is the calendar's own value, so a missing argument leaves today's date. A
        // stored value of 0 would mean 1 January 1970 UTC.
        birthdate.setTimeInMillis(arguments.getLong("birthdate", birthdate.getTimeInMillis()));
        showBirthdate();

        String gender = arguments.getString("gender");
        // Calling equalsIgnoreCase on the literal tolerates a null gender. Any value other than
        // male or female leaves both buttons unchecked.
        if ("male".equalsIgnoreCase(gender)) {
            vGender.check(R.id.demographics_gender_male);
        } else if ("female".equalsIgnoreCase(gender)) {
            vGender.check(R.id.demographics_gender_female);
        }

        vPublicProfile.setChecked(arguments.getBoolean("profile", false));
        // During onboarding the checkbox is hidden, but it is still set from the arguments.
        vPublicProfile.setVisibility(arguments.getBoolean("is_onboarding", false) ? View.GONE : View.VISIBLE);

        // Listeners are attached after the initial values. Otherwise the check and setChecked
        // calls above would report the arguments back to the host as changes.
        setupListeners();
        return view;
    }

    protected void setupListeners() {
        vBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the birthdate currently shown.
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker and Calendar both count months from 0, so month passes
                        // straight through: 15 March 1990 arrives as 1990, 2, 15. The time of day
                        // already in birthdate is kept.
                        birthdate.set(year, month, day);
                        showBirthdate();
                        if (activity instanceof BirthdateListener) {
                            ((BirthdateListener) activity).setBirthdate(birthdate.getTime());
                        }
                    }
                }, birthdate.get(Calendar.YEAR), birthdate.get(Calendar.MONTH), birthdate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        vGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the male button is reported as female.
                if (activity instanceof GenderListener) {
                    ((GenderListener) activity).setGender(R.id.demographics_gender_male == checkedId ? "male" : "female");
                }
            }
        });

        vPublicProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (activity instanceof ProfileFlagListener) {
                    ((ProfileFlagListener) activity).setPublicProfile(checked);
                }
            }
        });
    }

    protected void showBirthdate() {
        // Uses the MEDIUM style in the default locale, so the exact text depends on the device's
        // language and region.
        vBirthdate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(birthdate.getTime()));
    }
}
