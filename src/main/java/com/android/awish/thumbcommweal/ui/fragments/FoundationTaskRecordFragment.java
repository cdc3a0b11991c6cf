package com.android.awish.thumbcommweal.ui.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.awish.thumbcommweal.R;
import com.android.awish.thumbcommweal.ui.fragments.TCBaseListFragment;

/**
 * Fragment for the foundation task record list; it inflates its own layout and sets up no views.
 */
public class FoundationTaskRecordFragment extends TCBaseListFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the fragment framework; attaching
        // here as well would add it to the container twice.
        return inflater.inflate(R.layout.fragment_foundation_task_record_layout,container,false);
    }

    @Override
    protected void initView(View view) {

    }

}
