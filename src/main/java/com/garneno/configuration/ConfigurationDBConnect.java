package com.garneno.configuration;

import android.content.Context;
import android.database.Cursor;

import com.garneno.database.CIADatabaseManager;

/**
 * Reads and writes configuration rows through CIADatabaseManager.
 */
public class ConfigurationDBConnect {
	CIADatabaseManager myDbHelper;

	public ConfigurationDBConnect(Context context) {
		myDbHelper = new CIADatabaseManager(context);
	}

	/**
	 * Returns the first row stored under the property type, or null when there is none.
	 */
	public ConfigBean fetchConfigBeanByPropertyType(String propertyType) {
		Cursor cursor = myDbHelper.getConfigByPropertyType(propertyType);
		ConfigBean configBean = null;
		if (cursor != null && cursor.getCount() > 0) {
			configBean = new ConfigBean();
			configBean.setProperty(cursor.getString(cursor.getColumnIndex("property")));
			configBean.setValue(cursor.getString(cursor.getColumnIndex("value")));
			configBean.setPropertyType(cursor.getString(cursor.getColumnIndex("propertytype")));
		}
		if (cursor != null) {
			cursor.close();
		}
		return configBean;
	}

	public void insertConfigurationInDB(ConfigBean configBean) {
		myDbHelper.insertConfigData(configBean);
	}
}
