// Stand-in for the Bukkit API: only the members the plugin calls, plus what the stand-in server (standin.Server) needs.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {
	private static BukkitScheduler scheduler;
	private static PluginManager pluginManager;
	private static final CommandSender console = message -> Server.print("to console", message);

	/** The host's part: a fresh scheduler and plugin manager for each start of the stand-in server. */
	public static void reset() {
		scheduler = new BukkitScheduler();
		pluginManager = new PluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static void broadcastMessage(String message) {
		Server.print("to everyone", message);
	}

	/** Runs a plugin command of that name, else stands for the server's own command and prints it. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		Server.print("runs", commandLine);
		return true;
	}
}
