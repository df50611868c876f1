/*
 * Inflates fragment_main and attaches a FragmentAdapter to its ViewPager. The adapter is built
 * from this fragment's own fragments list and its child fragment manager, so any page fragments
 * are nested under this fragment and follow its lifecycle.
 */
package com.pritania.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.app.R;
import com.pritania.app.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {
    public MainFragment() {
    }

    /**
     * Holds the last inflated root, replaced on each onCreateView call.
     */
    private View view;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ViewPager viewPager = view.findViewById(R.id.viewpager_index);
        // Passing the same list instance means the adapter reads whatever the fragments field
        // holds at the moment it is queried.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
    }
}
