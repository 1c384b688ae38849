/*
 * Gives AIR the dialog extension's functions and tracks open dialogs by id, so each can be dropped
 * when it closes; dispose empties that list.
 */
package com.elsarix.extension.dialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.dialog.functions.DialogShowMultipleChoiceDialog;
import com.elsarix.extension.dialog.functions.DialogShowProgressDialogFunction;
import com.elsarix.extension.dialog.functions.DialogVersionFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DialogContext extends FREContext
{
	public static final String VERSION = "1.0";

	/**
	 * The dialogs on screen, so that each can be dropped by id once it closes.
	 */
	public List<DialogReference> dialogs = new ArrayList<DialogReference>();

	/**
	 * Removes every entry with a matching id, not just the first; an unknown id leaves the list
	 * unchanged. Iterator.remove keeps the loop valid while it removes.
	 */
	public void removeDialogReference( int id )
	{
		Iterator<DialogReference> it = dialogs.iterator();
		while (it.hasNext())
		{
			if (it.next().id == id)
				it.remove();
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// Rebuilt on each call, so the function objects are new every time; only the dialogs list
		// persists with the context.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put( "showMultipleChoiceDialog", new DialogShowMultipleChoiceDialog() );
		functionMap.put( "showProgressDialog", new DialogShowProgressDialogFunction() );
		functionMap.put( "version", new DialogVersionFunction() );
		return functionMap;
	}

	@Override
	public void dispose()
	{
		dialogs.clear();
	}

}
