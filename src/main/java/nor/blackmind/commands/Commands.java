/*
 * Handles the commands command: with no arguments it lists PHRASES and a note, and with any
 * arguments it shows the usage.
 */
package nor.blackmind.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {
    // The phrases Mia reacts to, which PredictText also guesses from
    public static final String PHRASES = "test,hey,hallo,heyy,hii,ey,ay,okay,ok,Thanks,thx,blub,good morning,lmao,lol,Laughing my ass off," +
                    "stfu,What's going on,What's up,wassup,sup?,How are you,What are you doing,What do you do,ez,goodbye,cya," +
                    "name,whats your name,age,whats your age,shop";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length == 0) {
            // PHRASES is shown as one raw comma-separated line in red.
            sender.sendMessage("§aI can react to: " + "\n" +
                    "§c" + PHRASES + "\n" + "\n" +
                    "§aand a few more messages. We'll add a lot more stuff later!");
        } else {
            sender.sendMessage("§c/commands");
        }
        // Returning true keeps Bukkit from printing its own usage message.
        return true;
    }
}
