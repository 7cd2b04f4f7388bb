/*
 * Matches a chat message against keywords to change the weather or time of day, then replies to
 * the player in chat. getContainingCode runs the matching console command on the main server
 * thread and waits for it before calling send. send delays the reply with a repeating task that
 * cancels itself through the id kept in the taskID field.
 */
package nor.blackmind.backend.actions.standard;

import java.util.concurrent.ExecutionException;

import nor.blackmind.bot.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

@SuppressWarnings("all")
public class GeneralActions {

    private int taskID;

    /**
     * Matching uses case-sensitive substring checks, and the weather branch wins. For example,
     * "change weather to day" contains "weather" and "change" but no weather keyword, so it
     * returns false without trying the time keywords. The method returns true only after a command
     * ran and a reply was scheduled.
     */
    public boolean getContainingCode(String message, World world, Player player) throws InterruptedException, ExecutionException {
        // Prints every incoming message to standard output, whether or not it matches.
        System.out.println(message);

        //Weather
        if (message.contains("weather") && message.contains("change")) {
            if (message.contains("rain")) {
                // callSyncMethod queues the command for the main thread, and get() blocks until it
                // finishes. So this method has to run off the main server thread, or it waits on a
                // task that can never start.
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "weather rain")).get();
                send("I changed the weather to rain :)", player);
            } else if(message.contains("sun") || message.contains("sunshine") || message.contains("sunny") || message.contains("clear")) {
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "weather clear")).get();
                send("I changed the weather to sunshine :) Beautiful weather right?", player);
            } else if(message.contains("thunder") || message.contains("thunderstorm") || message.contains("lightning")) {
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "weather thunder")).get();
                send("I changed the weather to thunder. I love thunderstorm :3", player);
            } else { return false; }
        }
        //Time
        else if(message.contains("time") || message.contains("change") || message.contains("set")) {
            // "day" is tested before "sunset" and "sunrise", so "set day at sunrise" picks 1000.
            if(message.contains("day") || message.contains("daytime")) {
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set 1000")).get();
                send("And here you have a new day :)", player);
            } else if(message.contains("night") || message.contains("nighttime")) {
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set 13000")).get();
                send("Good night :3", player);
            } else if(message.contains("sunset") || message.contains("evening")) {
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set 12500")).get();
                send("What a beautiful evening", player);
            } else if(message.contains("sunrise") || message.contains("morning")) {
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set 23000")).get();
                send("What a beautiful morning", player);
            } else if(message.contains("noon")) {
                Bukkit.getScheduler().callSyncMethod(Main.main, () ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "time set 9000")).get();
                send("Good afternoon :)", player);
            } else { return false; }
        } else { return false; }
        return true;
    }

    public void send(String msg, Player player) {
        // Colored name prefix put in front of every reply.
        String mia = "§x§f§b§8§b§e§2M§x§f§8§8§5§e§bi§x§f§5§7§e§f§4a§x§f§2§7§8§f§d: ";
        // cd starts at 3, so the first three runs only count down and the fourth sends the reply
        // and cancels the task.
        taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() {
            int cd = 3;
            @Override
            public void run() {
                if(cd == 0) {
                    player.sendMessage(mia + msg);
                    // Reads taskID when the task runs, which is after the scheduler call has
                    // stored it.
                    Bukkit.getScheduler().cancelTask(taskID);
                }else{
                    cd -= 1;
                }
            }
        }, 0, 0);
    }
}
