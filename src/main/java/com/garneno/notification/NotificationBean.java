/*
 * Plain holder for one notification row, with a getter and setter for most fields;
 * NotificationScreen reads the title, details and received time.
 */
package com.garneno.notification;

/**
 * One pushed message, as stored in the notification table.
 */
public class NotificationBean {
	/**
	 * notificationId is an int while userId is a String.
	 */
	private int notificationId;
	private String notificationDetails;
	private String notificationTitle;
	private String notificationType;
	private String userId;
	/**
	 * Kept as a String and shown as stored, so its format is whatever was written to the table.
	 */
	private String receivedDTTM;
	/**
	 * An int rather than a boolean, with a setter but no getter.
	 */
	private int isRead;

	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	public String getNotificationDetails() {
		return notificationDetails;
	}

	public void setNotificationDetails(String notificationDetails) {
		this.notificationDetails = notificationDetails;
	}

	public String getNotificationTitle() {
		return notificationTitle;
	}

	public void setNotificationTitle(String notificationTitle) {
		this.notificationTitle = notificationTitle;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getReceivedDTTM() {
		return receivedDTTM;
	}

	public void setReceivedDTTM(String receivedDTTM) {
		this.receivedDTTM = receivedDTTM;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
