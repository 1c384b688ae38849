/*
 * Builds and shows a native rating dialog from six string arguments and reports the user's choice
 * back to ActionScript as status events. At most one dialog is tracked, in the static
 * ApplicationRaterExtension.rateDialog field: a new call dismisses any open one first, and each
 * handler clears the field when the shared context is set. Rate opens the store page and reports
 * SELECTED_RATE, Later and Decline only report their events, and a cancel reports CANCELLED.
 * DIALOG_DISPLAYED follows once the dialog is shown.
 */
package com.elsarix.extension.applicationrater.functions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.applicationrater.ApplicationRaterExtension;
import com.elsarix.extension.applicationrater.events.ApplicationRaterEvents;

public class ApplicationRaterShowRateDialogFunction implements FREFunction
{
	public static String TAG = "com.elsarix.ApplicationRater.ApplicationRaterShowRateDialogFunction";
	

	/** Displays a dialog */
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// The previous dialog is closed and forgotten before a new one is built. dismiss(), unlike
		// cancel(), does not run the cancel listener, so no CANCELLED event is sent for the
		// replaced dialog.
		if ( ApplicationRaterExtension.rateDialog != null ) 
		{
			ApplicationRaterExtension.rateDialog.dismiss();
			ApplicationRaterExtension.rateDialog = null;
		}

		
		try 
		{
			// The arguments are read in this order: app id, title, message, rate label, decline
			// label, later label. With fewer than six arguments the read throws, the catch below
			// logs it, and nothing is shown.
			final String marketAppId			= args[0].getAsString();
			final String title					= args[1].getAsString();
			final String text					= args[2].getAsString();
			final String rateButtonTitle		= args[3].getAsString();
			final String declineButtonTitle		= args[4].getAsString();
			final String laterButtonTitle		= args[5].getAsString();
			
			Dialog ratedialog = new Dialog( context.getActivity() );
			ratedialog.setTitle( title );
			
			LinearLayout viewLayout = new LinearLayout( context.getActivity() );
			viewLayout.setOrientation( LinearLayout.VERTICAL );
			
			TextView tv = new TextView( context.getActivity() );
			tv.setText( text );
			// The padding is given as left, top, right, bottom, so the message gets 10 above and
			// 20 below before the buttons.
			tv.setPadding( 4, 10, 4, 20 );
			viewLayout.addView( tv );
			
			Button rateButton = new Button( context.getActivity() );
			rateButton.setText( rateButtonTitle );
			rateButton.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{		
					if (ApplicationRaterExtension.context != null)
					{
						// The captured marketAppId builds the same market URL as
						// ApplicationRaterRateFunction. With no app to open it, the failure is
						// logged and the choice is still reported.
						String url = "market://details?id=" + marketAppId;
						Intent gotoMarket = new Intent( Intent.ACTION_VIEW, 
														Uri.parse( url ) );
						try { ApplicationRaterExtension.context.getActivity().startActivity( gotoMarket ); }
						catch (ActivityNotFoundException e) { Log.e(TAG, String.valueOf(e.getMessage())); }
	
						ApplicationRaterExtension.context.dispatchStatusEventAsync( ApplicationRaterEvents.SELECTED_RATE, "" );
						// The handlers close the dialog through the static field, not the local
						// variable, so they act on whichever dialog is registered when the click
						// happens.
						ApplicationRaterExtension.rateDialog.dismiss();
						ApplicationRaterExtension.rateDialog = null;
					}
				}
			});
			viewLayout.addView( rateButton );
				
	        // Buttons stack as rate, later, decline, which differs from the argument order of
	        // their labels.
	        Button laterButton = new Button( context.getActivity() );
	        laterButton.setText( laterButtonTitle );
	        laterButton.setOnClickListener( new View.OnClickListener()
	        {
	        	@Override
				public void onClick(View v) 
				{
	        		if (ApplicationRaterExtension.context != null)
	        		{
	        			ApplicationRaterExtension.context.dispatchStatusEventAsync( ApplicationRaterEvents.SELECTED_LATER, "" );
	        			ApplicationRaterExtension.rateDialog.dismiss();
	        			ApplicationRaterExtension.rateDialog = null;
	        		}
				}
	        });
	        viewLayout.addView(laterButton);
	          
	        Button declineButton = new Button( context.getActivity() );
	        declineButton.setText( declineButtonTitle );
	        declineButton.setOnClickListener( new View.OnClickListener()
	        {
	        	@Override
				public void onClick(View v) 
				{
	        		if (ApplicationRaterExtension.context != null)
	        		{
	        			ApplicationRaterExtension.context.dispatchStatusEventAsync( ApplicationRaterEvents.SELECTED_DECLINE, "" );
	        			ApplicationRaterExtension.rateDialog.dismiss();
	        			ApplicationRaterExtension.rateDialog = null;
	        		}
				}
	    	});
	    	viewLayout.addView( declineButton );
	    	
	    	ratedialog.setContentView( viewLayout );
	    	// A cancel, for example the back key, already closes the dialog, so this listener only
	    	// reports the cancel and clears the field without calling dismiss().
	    	ratedialog.setOnCancelListener( new DialogInterface.OnCancelListener()
	    	{
	    		
	    		@Override
	    		public void onCancel( DialogInterface dialog )
	    		{
		        	if (ApplicationRaterExtension.context != null)
		        	{
			        	ApplicationRaterExtension.context.dispatchStatusEventAsync( ApplicationRaterEvents.CANCELLED, "" );
			        	ApplicationRaterExtension.rateDialog = null;
		        	}
	    		}
	    	});
        
			// The dialog is stored before show() so that the click handlers, which read the static
			// field, find it set.
			ApplicationRaterExtension.rateDialog = ratedialog;
	        ApplicationRaterExtension.rateDialog.show();
	        
	        ApplicationRaterExtension.context.dispatchStatusEventAsync( ApplicationRaterEvents.DIALOG_DISPLAYED, "" );
		}
		catch (Exception e)
		{
			// Any exception, including missing arguments, is only logged, and the caller gets null
			// either way.
			Log.e(TAG, String.valueOf(e.getMessage()));
		}

		return null;
	}

}
