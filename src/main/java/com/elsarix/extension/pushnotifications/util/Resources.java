package com.elsarix.extension.pushnotifications.util;

import android.util.Log;

import java.lang.reflect.Field;

public class Resources
{
	/**
	 * Given a package name and a resource type returns the ID of a resources with a given name.
	 * Returns 0 if not found and -1 on error.
	 */
	public static int getResourceIdByName(String packageName, String className, String resourceId) 
	{	
		try 
		{	
			int i=0;
			// Walks the nested classes of the app's R class, such as R$drawable, to find the one
			// named by className.
			for (i=0; i<Class.forName(packageName + ".R").getClasses().length; i++)
			{	
				// The nested class name looks like "pkg.R$drawable"; the part after "$" is
				// compared, here "drawable".
				if (Class.forName(packageName + ".R").getClasses()[i].getName().split("\\$")[1].equals(className))
				{        
					if ((Class.forName(packageName + ".R").getClasses()[i] != null))
					{
						// Resource IDs are static fields, so getInt ignores its object argument.
						return Class.forName(packageName + ".R").getClasses()[i].getField(resourceId).getInt(Class.forName(packageName + ".R").getClasses()[i]);
					}
					else 
					{
						return 0;
					}
				}
			}	
			return 0;
		}
		catch (Exception e)
		{
			// A missing R class or a missing field both end here.
			return -1;
		}
	}


	/**
	 * Given a package name, logs all the available resources for that package to the log stream.
	 * Useful if you are having trouble getting the IDs of drawables for the notification bar to lookup.
	 */

	public static void listResources(String packageName)
	{	    		
		try {
			// Logs every field of every nested R class as "pkg.R$type::name".
			for (int i=0; i<Class.forName(packageName + ".R").getClasses().length; i++)
			{
				Field[] fields = Class.forName(packageName + ".R").getClasses()[i].getFields();
				for (int j=0; j<fields.length; j++) 
				{
					Log.d("Resources", Class.forName(packageName + ".R").getClasses()[i].getName() + "::" + fields[j].getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
