/*
 * Creates and reads the plugin's settings.yml. fillSettings makes the plugin folder, saves the
 * loaded configuration so the file exists, and writes the three General defaults when the file has
 * no lines. The boolean getters read values loaded when the object was built.
 */
package nor.blackmind.backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import nor.blackmind.bot.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings 
{

	public File file = new File("plugins/" + Main.main.getName(), "settings.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(this.file);
	
	public void fillSettings() 
	{
		// File.mkdir creates only this last folder, so the plugins directory must already exist.
		this.file.getParentFile().mkdir();
		saveCfg();
		if(isEmptyFile(this.file) == true) 
		{
			this.cfg.set("General..prefix", true);
			this.cfg.set("General..gui", false);
			this.cfg.set("General..joinMsg", true);
			saveCfg();
		}
	}
	
	public boolean isEmptyFile(File file)
	{
		if (file.exists()) 
		{
		  try ( BufferedReader br = new BufferedReader(new FileReader(file)) ) 
		  {
			// A null first line means an empty file; both branches also write this.cfg to
			// this.file, whichever file was passed in.
			if (br.readLine() == null) 
			{
				saveCfg();
			    return true;
			}
			else 
			{
				saveCfg();
				return false;
			}
		   } 
		   catch (IOException e) 
		   {
			   e.printStackTrace();
		   }
		  }
		  else 
		  {
			  file.mkdir();
		  }
		return false;
	}
	
	public boolean isGUI() 
	{
		if(this.cfg.getBoolean("General..gui") == true) 
		{
			return true;
		}
		return false;
	}
	
	public boolean isJoinMsg() 
	{
		// A missing key reads as false.
		if(this.cfg.getBoolean("General..joinMsg") == true) 
		{
			return true;
		}
		return false;
	}
	
	public void saveCfg() 
	{
		try 
		{
			this.cfg.save(this.file);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
}
