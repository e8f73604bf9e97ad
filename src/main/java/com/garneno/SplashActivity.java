/*
 * Makes sure the bundled database exists, opens and closes it once, then starts ViewPagerActivity
 * when the stored user id is 0 and HomeActivity otherwise.
 */
package com.garneno;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Window;

import com.garneno.data.SharedData;
import com.garneno.database.CIADatabaseManager;
import com.garneno.utils.MySharedPref;

import java.io.IOException;

import org.xml.sax.SAXException;

public class SplashActivity extends Activity {
	CIADatabaseManager myDbHelper;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_third);  
		SharedData.mMySharedPref =new MySharedPref(SplashActivity.this);
		myDbHelper = new CIADatabaseManager(SplashActivity.this);

		try {

			if (!myDbHelper.checkDataBase()) {
				myDbHelper.createDataBase();
			}
		} catch (IOException ioe) {

			// A database that cannot be created stops the app here, while a SAXException is only
			// logged and startup goes on.
			throw new Error("Unable to create database");

		} catch (SAXException e) {
			e.printStackTrace();
		}

		try {

			myDbHelper.openDatabase();

		}catch(SQLException sqle){

			throw sqle;

		}

		try {

			myDbHelper.closeDatabase();

		}catch(SQLException sqle){

			throw sqle;

		}

		if(SharedData.mMySharedPref.getUserId()==0)
		{
			Intent i = new Intent(SplashActivity.this, ViewPagerActivity.class);
			startActivity(i);

		}
		else
		{
			Intent i = new Intent(SplashActivity.this, HomeActivity.class);
			startActivity(i);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Finishing once resumed removes the splash from the back stack, so Back from the next
		// screen does not return here.
		finish();
	}

}
