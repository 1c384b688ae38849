/*
 * Status event codes sent to ActionScript when a dialog is closed or cancelled.
 */
package com.elsarix.extension.dialog.events;

public class DialogEvents 
{

	public static String DIALOG_CLOSED		= "dialog:closed";
	
	public static String DIALOG_CANCELLED	= "dialog:cancelled";

	
}
