/*
 * Looks up a resource id by type and name through reflection on the app's generated R class. It
 * returns 0 when the class, the type or the field is missing.
 */
package com.sellevan.utils;

import android.content.Context;

public class Micha_MResource
{
	@SuppressWarnings("rawtypes")
	public static int getIdByName(Context context, String className, String name)
	{
		String packageName = context.getPackageName();
		Class r = null;
		int id = 0;
		try
		{
			r = Class.forName(packageName + ".R");
			Class[] classes = r.getClasses();
			Class desireClass = null;
			for (int i = 0; i < classes.length; ++i)
			{
				// Nested class names look like package.R$layout, so the text after $ is compared
				// with className, for example layout or id.
				if (classes[i].getName().split("\\$")[1].equals(className))
				{
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
			{
				// Resource fields are static, so getInt ignores the object passed to it.
				id = desireClass.getField(name).getInt(desireClass);
			}
		} catch (ClassNotFoundException | IllegalArgumentException
				| SecurityException | IllegalAccessException
				| NoSuchFieldException e)
		{
			// 找不到时返回0
		}

		return id;
	}
}
