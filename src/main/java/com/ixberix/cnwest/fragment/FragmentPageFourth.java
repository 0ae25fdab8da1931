/*
 * Shows the help screen. Each time the activity is created, it puts a new FragmentHelperMain into
 * the Fragment4Container view through the activity's fragment manager.
 */
package com.ixberix.cnwest.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseFragment;

/**
 * 帮助
 *
 */
public class FragmentPageFourth extends BaseFragment
{
	View lltopView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_fourth, null);
		lltopView=(View)view.findViewById(R.id.lltopView);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initData();

        //占位帮助
        Fragment fragment=new FragmentHelperMain();
        // Uses the activity's manager rather than getChildFragmentManager, so the helper fragment
        // belongs to the activity even though its container is inside this fragment's layout.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.Fragment4Container, fragment);
        transaction.commit();
	}

	@Override
	public void initData()
	{
	}

}
