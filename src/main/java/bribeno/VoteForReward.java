/*
 * Turns Votifier vote events into chat broadcasts and, for voters who are online, rewards: console
 * `give` commands, experience levels and, when Vault supplies an economy, money. onEnable
 * registers this class as its own listener, writes the default config and looks up the economy.
 * onCommand serves the `rewardvoting` and `vote` commands from the same config. Each handler calls
 * getConfig() when it runs, so values loaded by the reload subcommand take effect on the next vote
 * or command.
 */
package bribeno;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.io.File;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class VoteForReward extends JavaPlugin implements Listener
{

	/**
	 * Assigned in onEnable, but the handlers below call getConfig() directly rather than reading
	 * this field.
	 */
	FileConfiguration config;
	File cfile, qfile;
	/**
	 * Stays null until setupEconomy finds a provider; the vote handler checks for null before
	 * paying money.
	 */
	public Economy econ = null;
	
	

	/**
	 * Returns true only when the Vault plugin is loaded, an Economy service is registered and that
	 * registration yields a non-null provider; any failed check leaves econ null.
	 */
	private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
	
	/**
	 * The shared "Minecraft" logger, used here only for the Vault hook message.
	 */
	private static final Logger log = Logger.getLogger("Minecraft");

	
	
	
	@EventHandler
	public void onPlayerVote(VotifierEvent vote){
		Vote v = vote.getVote();
		// A null result means no online player matched the vote's username, which selects the
		// offline branch.
		Player p = Bukkit.getServer().getPlayer(v.getUsername());
        if (p == null){        
        String offlinemessage =  getConfig().getString("offlinemessage");
        // "&" turns into a color code, "&&" stays a literal "&"
		offlinemessage=offlinemessage.replaceAll("&", ChatColor.COLOR_CHAR+ "");
        offlinemessage=offlinemessage.replaceAll(ChatColor.COLOR_CHAR+""+ChatColor.COLOR_CHAR, "&");
        // Argument one is the username and argument two is the service name, so "&a%s voted on %s"
        // prints as "§aSteve voted on ListSite".
        Bukkit.broadcastMessage(String.format(offlinemessage, v.getUsername(), v.getServiceName()));
        }else{
        String broadcastmessage =  getConfig().getString("broadcastmessage");
		broadcastmessage=broadcastmessage.replaceAll("&", ChatColor.COLOR_CHAR+ "");
        broadcastmessage=broadcastmessage.replaceAll(ChatColor.COLOR_CHAR+""+ChatColor.COLOR_CHAR, "&");
        Bukkit.broadcastMessage(String.format(broadcastmessage, v.getUsername(), v.getServiceName()));
        // Each give command is built as "give <name> <id> <amount>" and run as the console, so the
        // voter needs no permission for it. getInt returns 0 for a key that is absent and has no
        // default.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("itemid1")+" "+getConfig().getInt("itemamount1")); 
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("itemid2")+" "+getConfig().getInt("itemamount2")); 
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("itemid3")+" "+getConfig().getInt("itemamount3")); 
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("itemid4")+" "+getConfig().getInt("itemamount4")); 
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("itemid5")+" "+getConfig().getInt("itemamount5")); 
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("itemid6")+" "+getConfig().getInt("itemamount6")); 
        // Potion lines add a third number, the item's data value, after the amount.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("potion1")+" "+getConfig().getInt("potionamount1")+" "+ getConfig().getInt("potionmeta1")); 
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give "+p.getName()+ " "+ getConfig().getInt("potion2")+" "+getConfig().getInt("potionamount2")+" "+ getConfig().getInt("potionmeta2")); 
        p.giveExpLevels(getConfig().getInt("explevel"));
        // Without Vault or an economy provider the money reward is skipped, while the item and
        // experience rewards above still apply.
        if (econ != null) {
            // Money is read with getInt, so a fractional amount in the config is not paid as
            // written.
            econ.depositPlayer(p.getName(), getConfig().getInt("money"));
        }
        }	
        }
	
	
	
	
	
	

/**
 * Registering events first means votes reach onPlayerVote as soon as the plugin is enabled.
 * saveDefaultConfig writes config.yml only when no file exists yet.
 */
public void onEnable(){
	Bukkit.getServer().getPluginManager().registerEvents(this, this);
	 getLogger().info("the plugin is enabled!");
	 config = getConfig();
     saveDefaultConfig();
     cfile = new File(getDataFolder(), "config.yml");
    // If setupEconomy returns false, the plugin still runs without money rewards.
    if (setupEconomy() ) {
         log.info(ChatColor.AQUA + "Found Vault! Hooking in for economy!");
    }
}

public void onDisable(){
	 getLogger().info("the plugin is disabled!");
}


/**
 * Every sender other than a player gets a refusal before the command name is checked, so neither
 * command works from the console.
 */
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
{
	
	if(!(sender instanceof Player)) {
		sender.sendMessage(ChatColor.GOLD+ "[RewardVoting]"+ ChatColor.YELLOW+ " The console cannot use this command!");
		return true;
	}
	Player p = (Player)sender;
	if(cmd.getName().equalsIgnoreCase("rewardvoting"))
	{
		// Without this check, the args[0] reads below would throw on an empty array.
		if(args.length==0) {
			p.sendMessage(ChatColor.GOLD+ "[RewardVoting] "+ ChatColor.WHITE+ "Args are required: /rewardvoting support, freediamonds, info, vote, reload !" );
		    return true;
		}
		if(args[0].equalsIgnoreCase("support")){
			p.sendMessage(ChatColor.GOLD+ "[RewardVoting] "+ ChatColor.WHITE+ "Report bugs/ideas/questions to my email for the fastest support!" );
			p.sendMessage(ChatColor.GOLD+ "[RewardVoting] "+ ChatColor.WHITE+ "Email: support@plugin-author.example" );
			return true;
		}
		if(args[0].equalsIgnoreCase("info")){
			p.sendMessage(ChatColor.GOLD+ "[RewardVoting] "+ ChatColor.WHITE+ "Name: RewardVoting" );
			p.sendMessage(ChatColor.GOLD+ "[RewardVoting] "+ ChatColor.WHITE+ "Author: PluginAuthor" );
			p.sendMessage(ChatColor.GOLD+ "[RewardVoting] "+ ChatColor.WHITE+ "Version: 5.7" );
			p.sendMessage(ChatColor.GOLD+ "[RewardVoting] "+ ChatColor.WHITE+ "Description: A votifier listeners which gives the player stuff when they vote!" );
			return true;
		}
		// reloadConfig rereads config.yml, so the message sent here comes from the newly loaded
		// file.
		if(args[0].equalsIgnoreCase("reload")){
			reloadConfig();
			String reloadmessage =  getConfig().getString("reloadmessage");
			reloadmessage=reloadmessage.replaceAll("&", ChatColor.COLOR_CHAR+ "");
			reloadmessage=reloadmessage.replaceAll(ChatColor.COLOR_CHAR+""+ChatColor.COLOR_CHAR, "&");
			sender.sendMessage(reloadmessage);
			return true;
		}
		if(args[0].equalsIgnoreCase("vote")){
			p.sendMessage(ChatColor.BLACK+ "["+ ChatColor.GOLD+ ChatColor.BOLD+ "RewardVoting"+ ChatColor.RESET+ ChatColor.BLACK+ "] "+ ChatColor.WHITE + ChatColor.BOLD+ "vote links:" );
			// Vote links are sent without the '&' color translation used for the other messages.
			p.sendMessage(getConfig().getString("votesite1"));
			p.sendMessage(getConfig().getString("votesite2"));
			p.sendMessage(getConfig().getString("votesite3"));
			p.sendMessage(getConfig().getString("votesite4"));
			p.sendMessage(getConfig().getString("votesite5"));
			p.sendMessage(getConfig().getString("votesite6"));
			p.sendMessage(getConfig().getString("votesite7"));
			p.sendMessage(getConfig().getString("votesite8"));
			p.sendMessage(getConfig().getString("votesite9"));
		}else if(args[0].equalsIgnoreCase("freediamonds")){
			String freediamonds =  getConfig().getString("freediamonds");
			freediamonds=freediamonds.replaceAll("&", ChatColor.COLOR_CHAR+ "");
			freediamonds=freediamonds.replaceAll(ChatColor.COLOR_CHAR+""+ChatColor.COLOR_CHAR, "&");
			p.sendMessage(freediamonds);
		}
	}
	// The separate `vote` command sends the same header and nine links as `/rewardvoting vote`.
	if(cmd.getName().equalsIgnoreCase("vote"))
	{
		p.sendMessage(ChatColor.BLACK+ "["+ ChatColor.GOLD+ ChatColor.BOLD+ "RewardVoting"+ ChatColor.RESET+ ChatColor.BLACK+ "] "+ ChatColor.WHITE + ChatColor.BOLD+ "vote links:" );
		p.sendMessage(getConfig().getString("votesite1"));
		p.sendMessage(getConfig().getString("votesite2"));
		p.sendMessage(getConfig().getString("votesite3"));
		p.sendMessage(getConfig().getString("votesite4"));
		p.sendMessage(getConfig().getString("votesite5"));
		p.sendMessage(getConfig().getString("votesite6"));
		p.sendMessage(getConfig().getString("votesite7"));
		p.sendMessage(getConfig().getString("votesite8"));
		p.sendMessage(getConfig().getString("votesite9"));
	}
	// Returning true for every path means Bukkit never shows the command's usage text, even for an
	// unknown subcommand.
	return true;
}


}
