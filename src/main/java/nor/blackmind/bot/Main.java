/*
 * Plugin entry point: onEnable stores the instance, loads settings, may open the developer window,
 * registers the Mia listener and the commands executor, and logs the version. onDisable logs the
 * shutdown.
 */
package nor.blackmind.bot;

import nor.blackmind.backend.Mia;
import nor.blackmind.backend.Settings;
import nor.blackmind.commands.Commands;
import nor.blackmind.devgui.GUI;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    //FrontEnd

    public static String prefix = "§x§d§f§b§b§f§bM§x§d§9§a§d§f§ci§x§d§3§9§e§f§da";

    //BackEnd

    public static Main main;

    public void onEnable() {
        // Set first because other classes use Main.main as the plugin handle when they schedule
        // tasks.
        main = this;

        Settings settings = new Settings();
        settings.fillSettings();

        if(settings.isGUI()) {
            new GUI();
        }

        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new Mia(), this);

        // getCommand returns null unless "commands" is declared in plugin.yml.
        getCommand("commands").setExecutor(new Commands());

        Bukkit.getConsoleSender().sendMessage("§f" + "[" + "§5Mia§f]" + " §eVersion:" +"§6" + getDescription().getVersion() + " §5 is enabled now!!");

    }

    public void onDisable() {

        Bukkit.getConsoleSender().sendMessage("§f" + "[" + "§5Mia§f]" + " §eVersion:" +"§6" + getDescription().getVersion() + " §5 is disabled now!!");

    }
}
