package com.garneno.constant;

public class Constants {
	/** Property and property type under which the push registration id is stored. */
	public static final String GCM_ID_VALUE = "GCM_ID";
	/** Sender id handed to the push service's register call. */
	public static final String PROJECT_NUMBER = "garneno-push";
	/** What a failed registration reports instead of an id. */
	public static final String GCM_ERROR_MESSAGE = "Error :";
}
