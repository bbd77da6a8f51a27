// Stand-in for Bukkit's access to the running server.
package org.bukkit;

import java.util.Arrays;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public final class Bukkit {
	static Server server;
	private static final CommandSender console = message -> System.out.println("[console] " + message);

	public static Server getServer() {
		return server;
	}

	public static void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		if (server.commands.containsKey(words[0])) {
			server.plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			// Commands missing from plugin.yml are only printed here; Bukkit would run them.
			System.out.println("[server runs] /" + commandLine);
		}
	}
}
