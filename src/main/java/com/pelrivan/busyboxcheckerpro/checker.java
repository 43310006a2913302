/*
 * Turns RootTools queries into three static yes/no checks: busybox present, su present, and root
 * access granted.
 */
package com.pelrivan.busyboxcheckerpro;

import com.stericson.RootTools.RootTools;

public class checker {
public static boolean checkBusy() {
		
		return RootTools.isBusyboxAvailable();
		
	}
	public static boolean checkSU() {

		return RootTools.isRootAvailable();

	}
	public static boolean checkAcces(){
		
		return RootTools.isRootAvailable() && RootTools.isAccessGiven();
		
	}

}
