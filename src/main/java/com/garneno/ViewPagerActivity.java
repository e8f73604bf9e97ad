/*
 * Shows a two-page ViewPager of splash fragments and makes sure a GCM registration id is stored in
 * the configuration database. registerGCM looks up the stored id through configHelper, so
 * configHelper must exist before it runs. If no id is found, the getGCMIdFromServer AsyncTask
 * registers in the background. On success it saves the returned id under Constants.GCM_ID_VALUE,
 * which later lookups read.
 */
package com.garneno;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.garneno.configuration.ConfigBean;
import com.garneno.configuration.ConfigurationDBConnect;
import com.garneno.constant.Constants;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*This activity implements View Pager
 * This class holds the fragments that are attached as pages
 * FragmentStatePagerAdapter can be used if there are numbers of pages
 *FragmentPagerAdapter can be used if there are few pages
 */

public class ViewPagerActivity extends SherlockFragmentActivity {
	private GoogleCloudMessaging gcm;
	ConfigBean configBean;
	ConfigurationDBConnect configHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_pager);
		MyPagerAdapter pageAdapter = new MyPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager)findViewById(R.id.myViewPager);
		// Created before registerGCM because both the stored-id lookup and the background task's
		// save go through it.
		configHelper = new ConfigurationDBConnect(getApplicationContext());
		registerGCM();
		pager.setAdapter(pageAdapter);
	}
	
	/**
	 * After the default back handling, finish ends this activity explicitly.
	 */
	@Override
   	public void onBackPressed() {
		   super.onBackPressed();
		   finish();
	}
	
	public void registerGCM(){
		gcm = GoogleCloudMessaging.getInstance(this);
		String regId = getRegistrationId(getApplicationContext());
		
		// A null or empty id starts background registration. The log line runs as soon as the task
		// is queued, so it still prints the value that was found here.
		if(regId == null || regId == "") {
			 new getGCMIdFromServer().execute();
			 Log.d("RegisterActivity", "registerGCM - successfully registered with GCM server - regId: "+ regId);
		}
	}
	
	/**
	 * Returns the stored value for the GCM_ID_VALUE property type, or "" when no record exists or
	 * the lookup throws.
	 */
	public String getRegistrationId(Context msContext){
    	String regId = "";
    	try{  
     	   configBean = configHelper.fetchConfigBeanByPropertyType(Constants.GCM_ID_VALUE);
               if (configBean != null)  {         
            	   regId = configBean.getValue();        
                } 
        }    
    	catch (Exception e) {            
    		e.printStackTrace();       
    		}      
    	return regId; 
    	}
	
	 /**
	  * Both fragments are created once in the constructor, so getItem returns the same instance
	  * for position 0 or 1, and getCount is 2.
	  */
	 class MyPagerAdapter extends FragmentPagerAdapter {
		 	private List<Fragment> fragments = new ArrayList<Fragment>();
		 	public MyPagerAdapter(FragmentManager fm) {
	            super(fm);
	            //1  The getItem() method returns the fragment to be used based on the ViewPager position.
	            //2 The getCount() method returns the number of fragments that make up the view pager.
	            //3 Adding the fragments to array list 
	            fragments.add(new FragmentSplash());  
	            fragments.add(new FragmentSplash3());
	         }
	        @Override
	         public Fragment getItem(int pos) {
	             return fragments.get(pos);
	           }
	         @Override
	         public int getCount() {
	              return fragments.size();
	           }
	 }
	 /**
	  * doInBackground returns either the new registration id or an "Error :" message.
	  * onPostExecute decides from that string whether to persist it.
	  */
	 public class getGCMIdFromServer extends AsyncTask<String, Void, String> {
			String msg = "";
			String regId;
			

			@Override
			protected String doInBackground(String... params) {
				try {
					// gcm is normally set by registerGCM; this falls back to the application
					// context if it is missing.
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
					}
					regId = gcm.register(Constants.PROJECT_NUMBER);
					Log.d("RegisterActivity", "registerInBackground - regId: " + regId);
					msg = regId;
					 
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
					Log.d("RegisterActivity", "Error: " + msg);
				}
				Log.d("RegisterActivity", "AsyncTask completed: " + msg);
				return msg;

			}

			@Override
			protected void onPostExecute(String msg) {
				super.onPostExecute(msg);
				// Anything starting with the Constants.GCM_ERROR_MESSAGE prefix is not stored, so
				// a later launch will try registering again.
				if (msg != null && !msg.startsWith(Constants.GCM_ERROR_MESSAGE)){
					configBean = new ConfigBean();
					configBean.setProperty(Constants.GCM_ID_VALUE);
					configBean.setValue(msg);
					configBean.setPropertyType(Constants.GCM_ID_VALUE);
					// Property and property type are both GCM_ID_VALUE, which lets
					// getRegistrationId find this record on the next launch.
					configHelper.insertConfigurationInDB(configBean);
				}
			}
		}

}
