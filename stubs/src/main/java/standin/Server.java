// Stand-in for a Minecraft server: the host part of stubs/. It loads one plugin as a server loads one
// from plugins/, lets one player join, and reads the player's chat and commands from its input, while
// its main thread ticks 20 times a second.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final JavaPlugin plugin;
	private final Player player;

	/** Usage: java -jar stand-in-server.jar PLUGIN_JAR PLAYER_NAME, in the folder that holds plugins/. */
	public static void main(String[] args) throws Exception {
		new Server(new File(args[0]), args[1]).run(new InputStreamReader(System.in));
		System.exit(0);
	}

	/** Starts the server on the calling thread, its main thread: the plugin (a jar or a classes folder) is loaded and enabled, then the player joins. */
	public Server(File pluginFile, String playerName) throws Exception {
		Thread.currentThread().setName("Server thread");
		Bukkit.reset();
		new File("plugins").mkdir();
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()});
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		Bukkit.getPluginManager().enablePlugin(plugin);
		player = new Player(playerName);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	/** Ticks while a chat thread types the input's lines, then a second more so that pending replies go out, and disables the plugin. */
	public void run(Reader input) throws InterruptedException {
		Thread chat = new Thread(() -> {
			try (BufferedReader reader = new BufferedReader(input)) {
				for (String line; (line = reader.readLine()) != null; ) {
					type(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "Async Chat Thread");
		chat.start();
		for (int ticksAfterInput = 0; ticksAfterInput < 20; ticksAfterInput += chat.isAlive() ? 0 : 1) {
			tick();
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	/** A line the player types: a command on the main thread when it starts with '/', else chat on the calling thread. */
	public void type(String line) throws Exception {
		if (line.startsWith("/")) {
			Bukkit.getScheduler().callSyncMethod(plugin, () -> Bukkit.dispatchCommand(player, line.substring(1))).get();
		} else {
			Bukkit.getPluginManager().callEvent(new AsyncPlayerChatEvent(player, line));
			Bukkit.broadcastMessage("<" + player.getName() + "> " + line);
		}
	}

	public void tick() throws InterruptedException {
		Thread.sleep(50);
		Bukkit.getScheduler().tick();
	}

	/** Prints a message with its tag (who receives it) and the thread that sent it, without its colour codes, as a server's console shows it. */
	public static void print(String tag, String message) {
		System.out.println("[" + Thread.currentThread().getName() + "] " + tag + ": " + message.replaceAll("§.", ""));
	}
}
