// Stand-in for the RootShell library's RootDeniedException: su is missing or gives no root.
package com.stericson.RootShell.exceptions;

public class RootDeniedException extends Exception {
}
