// Stand-in for the RootShell library's Command: what RootShell.add runs, and its callbacks.
package com.stericson.RootShell.execution;

public class Command {
	public final int id;
	public final String command;

	public Command(int id, String... command) {
		this.id = id;
		this.command = String.join("\n", command);
	}

	public void commandOutput(int id, String line) {
	}

	public void commandTerminated(int id, String reason) {
	}

	public void commandCompleted(int id, int exitcode) {
	}
}
