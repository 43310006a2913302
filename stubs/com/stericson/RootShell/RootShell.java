// Stand-in for the RootShell library: runs commands in this machine's su, found in the folders that the system
// property roottools.path names (File.pathSeparator between them), else in PATH.
package com.stericson.RootShell;

import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Command;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

public class RootShell {
	private final String program;

	private RootShell(String program) {
		this.program = program;
	}

	public static String find(String name) {
		for (String folder : System.getProperty("roottools.path", System.getenv("PATH")).split(File.pathSeparator)) {
			File file = new File(folder, name);
			if (file.isFile() && file.canExecute()) {
				return file.getPath();
			}
		}
		return null;
	}

	/** Denied unless su answers id as uid 0. */
	public static RootShell getShell(boolean root) throws IOException, TimeoutException, RootDeniedException {
		RootShell shell = new RootShell(find("su"));
		if (shell.program == null || !new String(shell.run("id").getInputStream().readAllBytes()).startsWith("uid=0")) {
			throw new RootDeniedException();
		}
		return shell;
	}

	/** Calls back on the caller's thread. */
	public Command add(Command command) {
		try {
			Process process = run(command.command);
			new String(process.getInputStream().readAllBytes()).lines().forEach(line -> command.commandOutput(command.id, line));
			command.commandCompleted(command.id, process.onExit().join().exitValue());
		} catch (IOException e) {
			command.commandTerminated(command.id, e.toString());
		}
		return command;
	}

	private Process run(String text) throws IOException {
		Process process = new ProcessBuilder(program).redirectErrorStream(true).start();
		try (OutputStream input = process.getOutputStream()) {
			input.write(text.getBytes());
		}
		return process;
	}
}
