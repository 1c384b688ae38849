/*
 * Cancel listener for the progress dialog. It reports the cancel to ActionScript with the id
 * stored in DialogShowProgressDialogFunction, then clears that class's static dialog and id
 * fields.
 */
package com.elsarix.extension.dialog.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.elsarix.extension.dialog.DialogExtension;
import com.elsarix.extension.dialog.events.DialogEvents;
import com.elsarix.extension.dialog.functions.DialogShowProgressDialogFunction;

public class ProgressDialogListener implements DialogInterface.OnCancelListener
{
	public static String TAG = DialogExtension.ID+"::ProgressDialogListener";
	
	
	@Override
	public void onCancel(DialogInterface di)
	{
		Log.d(TAG, "onCancel");
    	if (DialogExtension.context != null)
    	{
    		// A dispatch failure is swallowed so that the static state below is still reset.
    		try 
    		{ 
	    		int id = DialogShowProgressDialogFunction.id;
	    		String e = Integer.toString(id)+":-1";
	    		DialogExtension.context.dispatchStatusEventAsync( DialogEvents.DIALOG_CANCELLED, e ); 
			} 
    		catch (Exception ex) 
    		{
    			
			}
	    	
	    	DialogShowProgressDialogFunction.myProgressDialog = null;
	    	// After the reset the id is -1, so if this listener ran again before a new id was set
	    	// it would report "-1:-1".
	    	DialogShowProgressDialogFunction.id = -1;
    	}
	}

}
