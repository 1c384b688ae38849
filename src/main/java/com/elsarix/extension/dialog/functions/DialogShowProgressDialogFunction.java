package com.elsarix.extension.dialog.functions;

import android.app.ProgressDialog;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.dialog.DialogExtension;
import com.elsarix.extension.dialog.listeners.ProgressDialogListener;

public class DialogShowProgressDialogFunction implements FREFunction
{
	public static String TAG = DialogExtension.ID+"::DialogShowProgressDialogFunction";

	/**
	 * The one progress dialog on screen and its id; ProgressDialogListener resets both on cancel.
	 */
	public static int id = -1;

	public static ProgressDialog myProgressDialog = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			// Arguments are the id, the title and the message.
			int dialogId = args[0].getAsInt();
			String title = args[1].getAsString();
			String message = args[2].getAsString();

			if (myProgressDialog != null)
				myProgressDialog.dismiss();

			id = dialogId;
			myProgressDialog = ProgressDialog.show( context.getActivity(), title, message, true, true, new ProgressDialogListener() );
		}
		catch (Exception e)
		{
			Log.e(TAG, String.valueOf(e.getMessage()));
		}

		return null;
	}

}
