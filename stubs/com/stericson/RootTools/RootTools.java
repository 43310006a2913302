// Stand-in for the RootTools library: looks for busybox and su as RootShell.find does.
package com.stericson.RootTools;

import com.stericson.RootShell.RootShell;

public class RootTools {
	public static boolean isBusyboxAvailable() {
		return RootShell.find("busybox") != null;
	}

	public static boolean isRootAvailable() {
		return RootShell.find("su") != null;
	}

	public static boolean isAccessGiven() {
		try {
			RootShell.getShell(true);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
