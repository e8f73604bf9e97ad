/*
 * Holds one configuration entry as three strings, filled by ConfigurationDBConnect from the
 * property, value and propertytype columns.
 */
package com.garneno.configuration;

/**
 * One row of the configuration table.
 */
public class ConfigBean {
	private String property;
	private String value;
	private String propertyType;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}
}
