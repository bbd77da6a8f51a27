// Stand-in for Bukkit's plugin base class: its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);

	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		// Named after the data folder here, not taken from the plugin's description.
		return Logger.getLogger(dataFolder.getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		// With the file present, its missing keys get no defaults from the bundled config.yml,
		// unlike Bukkit.
		try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
			config = new FileConfiguration(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) {
				dataFolder.mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
