// Stand-in for Bukkit's online player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private int level;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Printed to standard output here rather than sent to a client.
	 */
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public void giveExpLevels(int levels) {
		level += levels;
		System.out.println(name + " is now level " + level);
	}
}
