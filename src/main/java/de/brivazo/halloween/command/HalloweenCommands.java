/*
 * Routes the subcommands of the halloween command to handlers that each check the sender's
 * permission nodes and reply with MyString messages. Every handler lets ADMIN through, and each
 * sends the no-permission message when its checks fail. Add and remove change the player set held
 * in the plugin's HalloweenData and trigger the night and thunder effects for that player. Info
 * reads counts from HalloweenData and settings from the run object, some of them found by
 * reflection.
 */
package de.brivazo.halloween.command;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.block.structure.MyGrave;
import de.brivazo.halloween.data.MyPermission;
import de.brivazo.halloween.data.MyString;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for the halloween command; the only state it keeps is the plugin it reads data, effects
 * and messages from.
 */
public class HalloweenCommands implements CommandExecutor{


	
	private Halloween plugin;
	
	public HalloweenCommands(Halloween halloween) {
		plugin = halloween;
	}
	
	/**
	 * The first argument picks the handler. Without one, or with an unknown one, the sender gets
	 * the command list. Returning false makes Bukkit also send the usage text configured for the
	 * command.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(args.length>0) {
			// Lower-casing lets "Reload" or "RELOAD" match the same case.
			switch (args[0].toLowerCase()) {
			case "reload":
				reload(cs);
				break;
			case "remove":
				playerRemove(cs,args);
				break;
			case "add":
				playerAdd(cs, args);
				break;
			case "list":
				sendPlayers(cs);
				break;
			case "info":
				sendInfo(cs);
				break;
			case "command":
				sendCommands(cs);
				break;
			// "cmd" is a short alias of "command".
			case "cmd":
				sendCommands(cs);
				break;
			case "help":
				sendHelp(cs);
				break;
			case "test":
				test(cs, args);
				break;
			default:
				sendCommands(cs);
				break;
			}
		}else
			sendCommands(cs);
		return false;
	}
	
	
	
	/**
	 * Admin-only: spawns a grave at the sender's position, sized or typed by the numeric second
	 * argument.
	 */
	private void test(CommandSender cs, String[] args) {
		if(cs.hasPermission(MyPermission.ADMIN.get())) {
			// The pattern allows at most nine digits, so even 999999999 stays below
			// Integer.MAX_VALUE (2147483647) and Integer.valueOf cannot overflow. Console senders
			// or a missing or non-numeric argument get the command list instead.
			if(cs instanceof Player&&args.length>1&&args[1].matches("-?\\d{1,9}")) {
				MyGrave block = new MyGrave(plugin);
				// spawn returns a grave or null, and only a non-null result is stored as a tracked
				// block in HalloweenData.
				block=block.spawn(((Player) cs).getLocation(), Integer.valueOf(args[1]));
				if(block !=null)
					plugin.getHalloweenData().addBlock(block);
			}else sendCommands(cs);
		}else cs.sendMessage(MyString.NOPERMISSION.colored());
	}



	public void sendHelp(CommandSender cs) {
		if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER.get())
				||cs.hasPermission(MyPermission.HELP.get()))
			{
				cs.sendMessage(MyString.HELP_HEAD.colored());
				MyString.sendCommand(cs,MyString.HELP_BODY.colored(),"/halloween command");
			}else 
				cs.sendMessage(MyString.NOPERMISSION.colored());
	}



	/**
	 * The outer check only decides whether the header is sent. Each entry below has its own check,
	 * so a sender holding only COMMANDS sees just the header.
	 */
	private void sendCommands(CommandSender cs) {
		if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER.get())
				||cs.hasPermission(MyPermission.COMMANDS.get()))
			{	
				cs.sendMessage(MyString.COMMAND_HEAD.colored());
				if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER.get())
						||cs.hasPermission(MyPermission.HELP.get()))
					MyString.sendCommand(cs,MyString.COMMAND_HELP.colored(),"/halloween help");			//show help
				if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLUGIN_INFO.get()))
					MyString.sendCommand(cs,MyString.COMMAND_INFO.colored(),"/halloween info");			//show plugin info
				if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLUGIN_LIST.get()))
					MyString.sendCommand(cs,MyString.COMMAND_LIST.colored(),"/halloween list");			//show player list
				if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER.get())||cs.hasPermission(MyPermission.PLAYER_ADD_OTHER.get()) ||
						cs.hasPermission(MyPermission.PLAYER_ADD.get()))
					MyString.sendCommand(cs,MyString.COMMAND_ADD.colored(),"/halloween add -player-");		//add player to simulation
				if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER.get())||cs.hasPermission(MyPermission.PLAYER_REMOVE_OTHER.get()) ||
					cs.hasPermission(MyPermission.PLAYER_REMOVE.get()))
					MyString.sendCommand(cs,MyString.COMMAND_REMOVE.colored(),"/halloween remove -player-");//remove player from simulation
				if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLUGIN_RELOAD.get()))
					MyString.sendCommand(cs,MyString.COMMAND_RELOAD.colored(),"/halloween reload");			//reload plugin

			}else 
				cs.sendMessage(MyString.NOPERMISSION.colored());
	}



	/**
	 * Sends version, update notice, timing values, tracked counts and every probability setting of
	 * the run object.
	 */
	private void sendInfo(CommandSender cs) {
		if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLUGIN_INFO.get()))
		{
			cs.sendMessage(MyString.PLUGIN_INFO_HEAD.colored());
			cs.sendMessage(MyString.PLUGIN_INFO_VERSION.colored().replace("-version-", plugin.getDescription().getVersion()));
			// The latest-version line is sent only when the version check reports true.
			if(plugin.getCheckVersion().getLatestVersion())
				cs.sendMessage(MyString.PLUGIN_INFO_LATESTVERSION.colored());
			// getField returns Object, so the casts require the intervall and time fields to hold
			// Long values.
			cs.sendMessage(MyString.PLUGIN_INFO_INTERVALL.colored().replace("-amount-", Long.toString((long) plugin.getHalloweenRun().getField("intervall"))));
			cs.sendMessage(MyString.PLUGIN_INFO_DESPAWNTIME.colored().replace("-amount-", Long.toString((long) plugin.getHalloweenRun().getField("time"))));
			// getSize takes an index: 2 counts players, 1 entities and 0 blocks.
			cs.sendMessage(MyString.PLUGIN_INFO_PLAYER.colored().replace("-amount-", Integer.toString(plugin.getHalloweenData().getSize(2))));
			cs.sendMessage(MyString.PLUGIN_INFO_ENTITY.colored().replace("-amount-", Integer.toString(plugin.getHalloweenData().getSize(1))));
			cs.sendMessage(MyString.PLUGIN_INFO_BLOCKS.colored().replace("-amount-", Integer.toString(plugin.getHalloweenData().getSize(0))));
			// Every declared field of the run object whose name starts with "probabillity" is
			// listed, and that prefix is stripped for display. For example, "probabillityX" is
			// shown as "X", with its value cast to double.
			for(Field field : plugin.getHalloweenRun().getClass().getDeclaredFields()) {
				if(field.getName().startsWith("probabillity")) {
					cs.sendMessage(MyString.PLUGIN_INFO_PROBABILLITY_BODY.colored().replace("-field-", field.getName().replace("probabillity",""))
							.replace("-amount-", Double.toString((double)plugin.getHalloweenRun().getField(field.getName()))));
				}
			}
		}else cs.sendMessage(MyString.NOPERMISSION.colored());
	}



	/**
	 * Lists only online players: green if they are in HalloweenData, yellow if not. Registered
	 * players who are offline do not appear.
	 */
	private void sendPlayers(CommandSender cs) {
		if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_LIST.get())) {
			cs.sendMessage(MyString.PLAYER_LIST.colored());
			Bukkit.getOnlinePlayers().forEach(player ->  {
				if (plugin.getHalloweenData().containsPlayer(player.getName()))
					cs.sendMessage(MyString.paint("  &a" + player.getName()));
				else cs.sendMessage(MyString.paint("  &e" + player.getName()));
			});
		} else cs.sendMessage(MyString.NOPERMISSION.colored());
	}


	//halloween add player
	private void playerAdd(CommandSender cs, String[] args) {
		// The outer check admits anyone who may add at all. Whether the sender may add someone
		// else is decided in the second branch.
		if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER.get())||cs.hasPermission(MyPermission.PLAYER_ADD_OTHER.get())|| cs.hasPermission(MyPermission.PLAYER_ADD.get())) {
			if(args.length==1) {
				// Without a target the sender adds itself, which the console cannot do.
				if(!(cs instanceof Player)) cs.sendMessage(MyString.PLAYER_ERROR_CONSOLE_ADD.colored());
				else if(!plugin.getHalloweenData().containsPlayer(cs.getName())) {
					plugin.getHalloweenData().addPlayer(cs.getName());
					// Time is called after the name is registered, so the night update already
					// includes the new player.
					plugin.getNight().Time();
					cs.sendMessage(MyString.PLAYER_ADD.colored().replace("-player-", cs.getName()));
					// A failure of the thunder effect is caught after the player is already added
					// and told, so the addition stands.
					try {
						plugin.getThunder().spawnThunder(((Player) cs).getLocation(), false);
					} catch (Exception e) {
						cs.sendMessage(MyString.PLAYER_ERROR_CONSOLE_ADD.colored());
					}
				}else cs.sendMessage(MyString.PLAYER_ERROR_ADD.colored().replace("-player-", cs.getName()));
			}else if((args.length>1&&(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER_ADD_OTHER.get())||(args[1].equalsIgnoreCase(cs.getName())&& 
					(cs.hasPermission(MyPermission.PLAYER.get())||cs.hasPermission(MyPermission.PLAYER_ADD.get())))))){
				if(!plugin.getHalloweenData().containsPlayer(args[1])) {
					Player p = Bukkit.getPlayerExact(args[1]);
					// getPlayerExact needs the exact name of an online player; offline or unknown
					// names get the no-player error.
					if(p!=null&&p.isOnline()) {
						plugin.getHalloweenData().addPlayer(p);
						plugin.getNight().Time();
						plugin.getThunder().spawnThunder(p.getLocation(), false);
						cs.sendMessage(MyString.PLAYER_ADD.colored().replace("-player-", p.getName()));
					}else cs.sendMessage(MyString.PLAYER_ERROR_NOPLAYER.colored().replace("-player-", args[1]));
				}else cs.sendMessage(MyString.PLAYER_ERROR_ADD.colored().replace("-player-", args[1]));
			}else cs.sendMessage(MyString.NOPERMISSION.colored());
		}else cs.sendMessage(MyString.NOPERMISSION.colored());
	}

	
	private void playerRemove(CommandSender cs, String[] args) {
		// Mirrors playerAdd, using the remove permissions.
		if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER.get())||cs.hasPermission(MyPermission.PLAYER_REMOVE_OTHER.get())|| cs.hasPermission(MyPermission.PLAYER_REMOVE.get())) {
			if(args.length==1) {
				if(!(cs instanceof Player)) cs.sendMessage(MyString.PLAYER_ERROR_CONSOLE_REMOVE.colored());
				else if(plugin.getHalloweenData().containsPlayer(cs.getName())) {
					// The thunder and the reset of the player's client time are wrapped together;
					// if either throws, the entry is still removed below.
					try {
						plugin.getThunder().spawnThunder(((Player) cs).getLocation(),true);
						((Player) cs).resetPlayerTime();
					} catch (Exception e) {
							cs.sendMessage(MyString.PLAYER_ERROR_CONSOLE_REMOVE.colored());
					}
					plugin.getHalloweenData().removePlayer(cs.getName());
					cs.sendMessage(MyString.PLAYER_REMOVE.colored().replace("-player-", cs.getName()));
				}else cs.sendMessage(MyString.PLAYER_ERROR_REMOVE.colored().replace("-player-", cs.getName()));
			}else if((args.length>1&&(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLAYER_REMOVE_OTHER.get())||(args[1].equalsIgnoreCase(cs.getName())&& 
					(cs.hasPermission(MyPermission.PLAYER.get())||cs.hasPermission(MyPermission.PLAYER_REMOVE.get())))))){
				if(plugin.getHalloweenData().containsPlayer(args[1])) {
					Player p = Bukkit.getPlayerExact(args[1]);
					// A registered player who is offline gets no effects, but the entry is still
					// removed by name.
					if(p!=null) {
						plugin.getThunder().spawnThunder(p.getLocation(),true);
				    	p.resetPlayerTime();
					}
					plugin.getHalloweenData().removePlayer(args[1]);
					cs.sendMessage(MyString.PLAYER_REMOVE.colored().replace("-player-", args[1]));
				}else cs.sendMessage(MyString.PLAYER_ERROR_REMOVE.colored().replace("-player-", args[1]));
			}else cs.sendMessage(MyString.NOPERMISSION.colored());
		}else cs.sendMessage(MyString.NOPERMISSION.colored());
	}

	
	
	/**
	 * Needs ADMIN or PLUGIN_RELOAD; the reply is sent only after reloadHalloween returns.
	 */
	private void reload(CommandSender cs) {
		if(cs.hasPermission(MyPermission.ADMIN.get())||cs.hasPermission(MyPermission.PLUGIN_RELOAD.get())) {
			plugin.reloadHalloween();
			cs.sendMessage(MyString.PLUGIN_RELOAD.colored());
		}else cs.sendMessage(MyString.NOPERMISSION.colored());
	}
	
	
	
}
