package Util;

import Application.CL_Application;

public class CL_Path {

	/**
	 * The folder the installer puts RensaNex.jar into.
	 */
	public static String getDefault() {
		// Returns the constant from CL_Application, so both always agree on the location.
		return CL_Application.DEFAULT_JAR;
	}

}
