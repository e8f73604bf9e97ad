package com.garneno.gcm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a new notification id on each call.
 */
public class NotificationID {
	private static final AtomicInteger c = new AtomicInteger(0);

	public int getID() {
		return c.incrementAndGet();
	}
}
