/*
 * Shows a fixed layout that loads no data; newInstance builds an instance with no arguments, and
 * onCreateView inflates the stub layout without attaching it to the container.
 */
package com.cyvenor.mobile.android.views.fragments.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

/**
 * 
 * Displays Empty Experience View Fragment.
 * 
 */
public class ExperienceViewContentStubFragment extends BaseFragment {
    public static ExperienceViewContentStubFragment newInstance() {
        return new ExperienceViewContentStubFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_experience_view_content_stub, container, false);
    }
}
