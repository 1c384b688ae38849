/*
 * Pairs a dialog with the id it was opened under, so DialogContext can find and remove it.
 */
package com.elsarix.extension.dialog;

import android.app.Dialog;

public class DialogReference
{
	public int id;

	public Dialog dialog;
}
