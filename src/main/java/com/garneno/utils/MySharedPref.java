/*
 * Stores the user's profile and status flags as key/value pairs in one private SharedPreferences
 * file. Each getter reads one key with a fixed default. Each setter writes one key through the
 * shared editor and commits it at once, so no edit is left pending between calls.
 */
package com.garneno.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPref {
	private SharedPreferences mSharedPreferences;
	/**
	 * Created once and reused by every setter; since each setter commits straight away, no put
	 * waits for a later commit.
	 */
	private SharedPreferences.Editor mEditor;
	
	private static final String DEVICE_ID = "DEVICE_ID";
	private static final String USER_ID = "USER_ID";
	private static final String NAME = "NAME";
	private static final String CONTACT = "CONTACT";
	private static final String EMAIL = "EMAIL";
	private static final String IS_USER_LOGGED_IN = "IS_USER_LOGGED_IN";
	private static final String DOB = "DOB";

	private static final String IS_MEMBER = "IS_MEMBER";
	private static final String IS_MY_DATA_AVAILABLE = "IS_MY_DATA_AVAILABLE";
	private static final String IS_REGISTERED = "IS_REGISTERED";
	private static final String TEXTABOUT = "TEXTABOUT";


	public MySharedPref(Context ctx) {
		// Every instance reads and writes the same "Automotive" file, so separate instances see
		// each other's committed values.
		mSharedPreferences = ctx.getSharedPreferences("Automotive", Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
	}

	

	public String getDeviceId() {
		return mSharedPreferences.getString(DEVICE_ID, "");
	}

	/**
	 * commit() writes to disk synchronously on the calling thread and returns whether it
	 * succeeded; that result is ignored here and in every other setter.
	 */
	public void setDeviceId(String val) {
		mEditor.putString(DEVICE_ID, val);
		mEditor.commit();
	}
	/**
	 * Returns 0 when no user id has been stored, which cannot be told apart from a stored 0.
	 */
	public int getUserId() {
		return mSharedPreferences.getInt(USER_ID, 0);
	}

	public void setUserId(int val) {
		mEditor.putInt(USER_ID, val);
		mEditor.commit();
	}

	public String getName() {
		return mSharedPreferences.getString(NAME, "");
	}

	public void setName(String val) {
		mEditor.putString(NAME, val);
		mEditor.commit();
	}
	public String getContact() {
		return mSharedPreferences.getString(CONTACT, "");
	}

	public void setContact(String val) {
		mEditor.putString(CONTACT, val);
		mEditor.commit();
	}
	
	public String getEMail() {
		return mSharedPreferences.getString(EMAIL, "");
	}

	public void setEMail(String val) {
		mEditor.putString(EMAIL, val);
		mEditor.commit();
	}

	public String getDOB() {
		return mSharedPreferences.getString(DOB, "");
	}

	public void setDOB(String val) {
		mEditor.putString(DOB, val);
		mEditor.commit();
	}
	
	/**
	 * Reads false until setIsUserLoggedIn(true) has been committed by any instance using the same
	 * file.
	 */
	public boolean getIsUserLoggedIn() {
		return mSharedPreferences.getBoolean(IS_USER_LOGGED_IN, false);
	}
	
	public void setIsUserLoggedIn(boolean val) {
		mEditor.putBoolean(IS_USER_LOGGED_IN, val);
		mEditor.commit();
	}
	
	public boolean getIsRegistered() {
		return mSharedPreferences.getBoolean(IS_REGISTERED, false);
	}
	
	public void setIsRegistered(boolean val) {
		mEditor.putBoolean(IS_REGISTERED, val);
		mEditor.commit();
	}
	
	public boolean getIsMyDataAvailable() {
		return mSharedPreferences.getBoolean(IS_MY_DATA_AVAILABLE, false);
	}
	
	public void setIsMyDataAvailable(boolean val) {
		mEditor.putBoolean(IS_MY_DATA_AVAILABLE, val);
		mEditor.commit();
	}

	/**
	 * Unlike the other flags this defaults to true, so before any setIsMember call it reads as a
	 * member until setIsMember(false) is committed.
	 */
	public boolean getIsMember() {
		return mSharedPreferences.getBoolean(IS_MEMBER, true);
	}

	public void setIsMember(boolean val) {
		mEditor.putBoolean(IS_MEMBER, val);
		mEditor.commit();
	}
	
	public String getAbout() {
		return mSharedPreferences.getString(TEXTABOUT, "");
	}

	public void setAbout(String val) {
		mEditor.putString(TEXTABOUT, val);
		mEditor.commit();
	}
	
}
