/*
 * Shows a native list dialog whose items come from a comma-separated string and reports the picked
 * index, or a cancel, to ActionScript as status events. Each dialog is tracked by a
 * caller-supplied id in DialogExtension.context.dialogs. The item-click and cancel paths both send
 * events tagged "id:index" and then remove that reference by id.
 */
package com.elsarix.extension.dialog.functions;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.dialog.DialogExtension;
import com.elsarix.extension.dialog.DialogReference;
import com.elsarix.extension.dialog.events.DialogEvents;

public class DialogShowMultipleChoiceDialog implements FREFunction 
{
	
	public static String TAG = DialogExtension.ID+"::DialogShowMultipleChoiceDialog";
	

	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		//----------------------------------------------------------------
		// Create the dialog builder
		//
		try 
		{
			AlertDialog.Builder builder = new AlertDialog.Builder( context.getActivity() );
			final int id = args[0].getAsInt();
			final String title = args[1].getAsString();
			final String csv_choices = args[3].getAsString();
			// The split does not trim spaces, so "Red,Green" gives items Red and Green at indexes
			// 0 and 1, and an empty string gives a single empty item.
			String[] choices = csv_choices.split( "," );
			
			// An empty title leaves the dialog without a title bar text.
			if (title.length() > 0)
				builder.setTitle(title);

			builder.setOnCancelListener( new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					if (DialogExtension.context != null)
					{
						// A cancel sends CANCELLED and then CLOSED, both with index -1 ("7:-1" for
						// id 7), so a listener for CLOSED sees both ways the dialog can end.
						DialogExtension.context.dispatchStatusEventAsync( DialogEvents.DIALOG_CANCELLED, Integer.toString(id)+":-1" );
						DialogExtension.context.dispatchStatusEventAsync( DialogEvents.DIALOG_CLOSED, Integer.toString(id)+":-1" );

						DialogExtension.context.removeDialogReference( id );
					}
				}				
			} );
			
			builder.setItems( choices, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (DialogExtension.context != null)
					{
						// which is the zero-based position in choices, so picking the second item
						// of dialog 7 sends "7:1".
						DialogExtension.context.dispatchStatusEventAsync( DialogEvents.DIALOG_CLOSED, Integer.toString(id)+":"+Integer.toString(which) );
						DialogExtension.context.removeDialogReference( id );
					}
					
				}
			} );
			
			// The reference is added before show(), so either listener can later find it by id and
			// remove it.
			DialogReference dr = new DialogReference();
			dr.id = id;
			dr.dialog = builder.create();
			DialogExtension.context.dialogs.add( dr );
			
			dr.dialog.show();
			
		} 
		catch (IllegalStateException e) 
		{
			// Only these four exception types are caught and printed; after any of them nothing is
			// shown and the method returns null.
			e.printStackTrace();
		} 
		catch (FRETypeMismatchException e) 
		{
			e.printStackTrace();
		} 
		catch (FREInvalidObjectException e) 
		{
			e.printStackTrace();
		} 
		catch (FREWrongThreadException e) 
		{
			e.printStackTrace();
		}
				

		return null;
	}

}
