/*
 * Answers players in chat and greets them on join. When the prefix setting is true, a message
 * starting with "@" loses that character and runs through an ordered chain of phrase checks. The
 * first match either asks a new DataChat for a keyed reply or sends a fixed line. When nothing
 * matches, GeneralActions.getContainingCode is tried, with PredictText supplying the reply if it
 * returns false. Lines built here go out through send, which defers the broadcast to a scheduled
 * main-thread task.
 */
package nor.blackmind.backend;

import java.io.File;
import java.util.concurrent.ExecutionException;

import nor.blackmind.backend.actions.standard.GeneralActions;
import nor.blackmind.bot.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Mia implements Listener
{
	/**
	 * Loaded once when the listener is created, so onChat does not see later edits to
	 * settings.yml; onJoin reads through a fresh Settings instead.
	 */
	public File file = new File("plugins/" + Main.main.getName(), "settings.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(this.file);
	
	/**
	 * AsyncPlayerChatEvent can fire off the main thread; replies are handed to sync scheduler
	 * tasks, so the broadcast itself happens on the main thread.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onChat(AsyncPlayerChatEvent event) throws InterruptedException, ExecutionException 
	{
		// getBoolean yields false for a missing key, so without the setting no message is handled.
		boolean prefix = this.cfg.getBoolean("General..prefix");
		
		Player p = event.getPlayer();
		
		PredictText predict = new PredictText();
		GeneralActions ga = new GeneralActions();
		// Built per message, so DataChat's taskID serves this one reply only.
		DataChat data = new DataChat();
		if(!(prefix == false) && !(prefix == true))
		{
			System.out.println("ERROR! Prefix can only be enabled or disabled (TRUE OR FALSE!");
		}
		if(prefix == true) 
		{
			String message = event.getMessage();
			
			// The event is not cancelled here, so the player's own message is left as it was.
			if(message.startsWith("@"))
			{
					String raw = message.substring(1);
					System.out.println(raw);
					
					// Branches run top to bottom and the first match wins: "@hey whats your name"
					// starts with "hey" and gets a greeting, never the name reply.
					if(raw.startsWith("test")) 
					{
						data.getAnswer("test");
					}
					else if(raw.startsWith("hey") || raw.equalsIgnoreCase("Hey") || raw.equalsIgnoreCase("Hallo") || raw.startsWith("Hii") || raw.startsWith("hii") || raw.startsWith("Heyy") || raw.startsWith("heyy")) 
					{
						// Besides the equalsIgnoreCase tests these checks are case-sensitive:
						// "@Hey" matches, but "@Hey there" does not and falls through to later
						// branches.
						data.getAnswer("greetings");
					}
					else if(raw.startsWith("ey") || raw.startsWith("ay")) 
					{  
						data.getAnswer("ay"); 
					}
					else if(raw.equalsIgnoreCase("okay") || raw.equalsIgnoreCase("ok") || raw.startsWith("Okay") || raw.startsWith("Ok")) 
					{ 
						data.getAnswer("ok"); 
					}
					else if(raw.equalsIgnoreCase("thx") || raw.startsWith("Thanks") || raw.equalsIgnoreCase("thanks") || raw.startsWith("Thank you")) 
					{ 
						data.getAnswer("thx"); 
					}
					else if(raw.startsWith("Blub") || raw.startsWith("blub")) 
					{
						data.getAnswer("blob");
					}
					else if(raw.equalsIgnoreCase("Good Morning") || raw.startsWith("Good Morning")) 
					{
						// Built here because it includes the player's name, which getAnswer takes
						// no argument for.
						send("Good Morning " + p.getName() + " I hope you slept well :))");
					}
					else if(raw.equalsIgnoreCase("lmao") || raw.startsWith("lmao") || raw.startsWith("Lmao") || raw.equalsIgnoreCase("Laughing my ass off") || raw.startsWith("Lol") || raw.startsWith("lol")) 
					{
						data.getAnswer("lmao");
					}
					else if(raw.equalsIgnoreCase("stfu")) 
					{
						send("That's not very nice, you must never say that. -_-");
					}
					else if(raw.equalsIgnoreCase("What's going on") || raw.equalsIgnoreCase("Whats going on") || raw.startsWith("Whats going on?") || raw.startsWith("What's going on") || raw.startsWith("What's up") || raw.equalsIgnoreCase("Whats up") || raw.equalsIgnoreCase("Whats up?") || raw.equalsIgnoreCase("What's up?") || raw.equalsIgnoreCase("wassup") || raw.equalsIgnoreCase("wassup?") || raw.equalsIgnoreCase("sup?")) 
					{
						data.getAnswer("sup");
					}
					else if(raw.equalsIgnoreCase("How are you?") || raw.equalsIgnoreCase("How are you") || raw.startsWith("How are you"))
					{
						data.getAnswer("hru");
					}
					else if(raw.startsWith("What are you doing") || raw.startsWith("What do you do") || raw.equalsIgnoreCase("What do you do") || raw.equalsIgnoreCase("What are you doing"))  
					{
						data.getAnswer("doing");
					}
					else if(raw.equalsIgnoreCase("ez"))
					{
						data.getAnswer("ez");
					}
					else if(raw.equalsIgnoreCase("bye") || raw.equalsIgnoreCase("goodbye") || raw.equalsIgnoreCase("cya") || raw.equalsIgnoreCase("see you") || raw.equalsIgnoreCase("see ya") || raw.startsWith("Goodbye")) 
					{
						data.getAnswer("goodbye");
					}
					else if(raw.equalsIgnoreCase("age") || raw.equalsIgnoreCase("How old are you?") || raw.equalsIgnoreCase("How old are you") || raw.contains("old")) 
					{
						// contains is case-sensitive and matches inside words, so "@golden apple"
						// also gets an age reply.
						data.getAnswer("age");
					}
					else if(raw.equalsIgnoreCase("name") || raw.equalsIgnoreCase("Whats your name?") || raw.equalsIgnoreCase("Whats your name?") || raw.contains("name")) 
					{
						data.getAnswer("name");
					}
					else if(raw.equalsIgnoreCase("shop") || raw.contains("buy") || raw.contains("shop")) 
					{
						data.getAnswer("shop");
					}
					else if(raw.equalsIgnoreCase("Mia"))
					{
						
						send("You can find a list with all my commands with /commands");
					}
					else if(ga.getContainingCode(raw, p.getWorld(), p) == false)
					{
						// Reached only when nothing above matched; if getContainingCode returns
						// true, no reply is sent from here.
						send(predict.predict(raw));
					}
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) 
	{
		// A new Settings reloads settings.yml on every join, so the joinMsg toggle applies without
		// recreating the listener.
		Settings set = new Settings();
		if(set.isJoinMsg() == true) 
		{
			send("Hello " + event.getPlayer().getName() + "! :)");
		}
	}
	
	// Broadcasts the message with the colored "Mia: " prefix after a short countdown of ticks
	public void send(String msg) 
	{
		// One listener sends many messages, so each task keeps its own ID to cancel itself
		int[] taskID = new int[1];
		String mia = "\u00a7x\u00a7f\u00a7b\u00a78\u00a7b\u00a7e\u00a72M\u00a7x\u00a7f\u00a78\u00a78\u00a75\u00a7e\u00a7bi\u00a7x\u00a7f\u00a75\u00a77\u00a7e\u00a7f\u00a74a\u00a7x\u00a7f\u00a72\u00a77\u00a78\u00a7f\u00a7d: ";
		// An array rather than a plain int because the Runnable may capture only effectively final
		// locals, yet the ID is known only after scheduling returns.
		taskID[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() 
		{
			int cd = 3;
			@Override
			public void run() 
			{
				// As in DataChat.send: cd runs 3, 2, 1, then the fourth run broadcasts and cancels
				// the task.
				if(cd == 0) 
				{
						Bukkit.broadcastMessage(mia + msg);
						Bukkit.getScheduler().cancelTask(taskID[0]);
				}
				else 
				{
						cd--;
				}
			}
		}, 0L , 0L);

	}

}
