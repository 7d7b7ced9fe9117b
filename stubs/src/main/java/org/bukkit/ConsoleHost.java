// Stand-in for a server's console: loads the plug-in jars named on the command line, then runs
// the lines of standard input (join, quit, as, hit, perm, or a console command) until "stop" or their end.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

public final class ConsoleHost {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args)
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, ConsoleHost.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "" -> {
				}
				case "join" -> server.join(words[1]);
				case "quit" -> server.quit(words[1]);
				case "as" -> server.dispatch(server.online(words[1]), line.trim().split("\\s+", 3)[2]);
				case "hit" -> server.hit(words[1], words[2]);
				case "perm" -> server.player(words[1]).permissions.put(words[2], Boolean.parseBoolean(words[3]));
				default -> server.dispatch(server.console, line);
				}
			} catch (RuntimeException e) {
				System.out.println("Could not run \"" + line.trim() + "\": " + e);
			}
		}
		server.stop();
	}
}
