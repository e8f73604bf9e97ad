/*
 * Inflates splash_third with attachToRoot false, since the pager hosting the fragment adds the
 * returned view itself.
 */
package com.garneno;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * First intro page of ViewPagerActivity: the institute's welcome.
 */
public class FragmentSplash extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.splash_third, container, false);
	}
}
