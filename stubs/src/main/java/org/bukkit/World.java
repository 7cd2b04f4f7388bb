// Stand-in for the Bukkit API: the world a player is in; the plugin only hands it on.
package org.bukkit;

public class World {
}
