// Stand-in for the Minecraft server: runs the plugin that plugin.yml names on console lines.
package org.bukkit;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.LogManager;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	JavaPlugin plugin;
	Map<?, ?> commands;

	/**
	 * Here only an exact name is found; Bukkit's getPlayer also matches a case-insensitive prefix
	 * of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public static void main(String[] args) throws Exception {
		System.setErr(System.out);
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		LogManager.getLogManager().readConfiguration();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Server server = Bukkit.server = new Server();
		server.commands = (Map<?, ?>) description.get("commands");
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		server.plugin.setDataFolder(new File("plugins", (String) description.get("name")));
		if (!List.of(args).contains("--no-vault")) {
			Economy economy = new Economy();
			server.pluginManager.addPlugin("Vault", economy);
			server.servicesManager.register(Economy.class, economy);
		}
		server.plugin.onEnable();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			String[] words = line.split(" ");
			if (line.startsWith("/")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(1));
			} else if (words[0].equals("join")) {
				server.players.put(words[1], new Player(words[1]));
			} else if (words[0].equals("vote")) {
				server.pluginManager.callEvent(new VotifierEvent(new Vote(words[1], words[2])));
			} else if (server.players.containsKey(words[0])) {
				Bukkit.dispatchCommand(server.players.get(words[0]), line.substring(words[0].length() + 2));
			}
		}
		server.plugin.onDisable();
	}
}
