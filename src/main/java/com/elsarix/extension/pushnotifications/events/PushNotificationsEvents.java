/*
 * Event code strings for push notification status events: error, register success, unregistered
 * and notification received.
 */
package com.elsarix.extension.pushnotifications.events;

public class PushNotificationsEvents
{
	public static String ERROR					= "pushNotifications:error";
	public static String REGISTER_SUCCESS		= "pushNotifications:register:success";
	public static String UNREGISTERED			= "pushNotifications:unregistered";
	public static String NOTIFICATION_RECEIVED	= "pushNotifications:notification:received";
}
