// Stand-in for the Bukkit API: a player, whose messages are printed to the console tagged with the name.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

import standin.Server;

public class Player implements CommandSender {
	private final String name;
	private final World world = new World();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	@Override
	public void sendMessage(String message) {
		Server.print("to " + name, message);
	}
}
