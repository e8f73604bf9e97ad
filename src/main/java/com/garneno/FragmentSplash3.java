/*
 * Inflates the register page and wires its one button to start RegistrationActivity from the
 * hosting activity.
 */
package com.garneno;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Last intro page of ViewPagerActivity: its button opens the registration form.
 */
public class FragmentSplash3 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.splash_register, container, false);
		// Looked up on the newly inflated view rather than through the activity, because during
		// onCreateView that view is not yet attached.
		view.findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), RegistrationActivity.class));
			}
		});
		return view;
	}
}
