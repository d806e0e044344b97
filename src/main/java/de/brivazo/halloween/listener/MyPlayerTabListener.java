/*
 * Suggests /halloween subcommands while a sender types, offering only those their permissions
 * allow. The typed buffer is split on spaces. With just the command and a trailing space, every
 * permitted subcommand is listed; with a partly typed second word, the list is narrowed by its
 * first letter. ADMIN unlocks every subcommand, PLAYER unlocks add, command, help and remove, and
 * each other permission unlocks its own single subcommand.
 */
package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;
import de.brivazo.halloween.data.MyPermission;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.server.TabCompleteEvent;

public class MyPlayerTabListener extends MyListener {

	public MyPlayerTabListener(Halloween plugin) {
		super(plugin);
	}

	/**
	 * auto complete for command with tab button
	 * 
	 * @param e TabCompleteEvent
	 */
	@EventHandler
	public void onTab(TabCompleteEvent e) {
		// The trailing space in the prefix means the bare command with no space gets no
		// suggestions from here, and lowercasing lets any capitalisation of the command match.
		if (e.getBuffer().toLowerCase().startsWith("/halloween ")) {
			// String.split drops trailing empty strings, so "/halloween " yields one element, the
			// same as the bare command.
			String[] message = e.getBuffer().split(" ");
			CommandSender cs = e.getSender();
			List<String> completions = e.getCompletions();
			// One element means the second word has not been started, so all permitted subcommands
			// are offered in alphabetical order.
			if (message.length == 1) {
				completions.clear();
				if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get()) || cs.hasPermission(MyPermission.PLAYER_ADD_OTHER.get()) || cs.hasPermission(MyPermission.PLAYER_ADD.get())) {
					completions.add("add");
				}
				if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get()) || cs.hasPermission(MyPermission.COMMANDS.get())) {
					completions.add("command");
				}
				if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get())) {
					completions.add("help");
				}
				if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_INFO.get())) {
					completions.add("info");
				}
				if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_LIST.get())) {
					completions.add("list");
				}
				if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_RELOAD.get())) {
					completions.add("reload");
				}
				if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get()) || cs.hasPermission(MyPermission.PLAYER_REMOVE_OTHER.get()) || cs.hasPermission(MyPermission.PLAYER_REMOVE.get())) {
					completions.add("remove");
				}
				e.setCompletions(completions);
			} else if (message.length == 2 && !e.getBuffer().endsWith(" ")) {
				completions.clear();
				// Only the first letter picks the suggestion, so for example "ax" still yields
				// "add".
				switch (message[1].toLowerCase().charAt(0)) {
				case 'a':
					if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get()) || cs.hasPermission(MyPermission.PLAYER_ADD_OTHER.get()) || cs.hasPermission(MyPermission.PLAYER_ADD.get())) {
						completions.add("add");
					}
					break;
				case 'c':
					if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get()) || cs.hasPermission(MyPermission.COMMANDS.get())) {
						completions.add("command");
					}
					break;
				case 'h':
					if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get())) {
						completions.add("help");
					}
					break;
				case 'i':
					if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_INFO.get())) {
						completions.add("info");
					}
					break;
				case 'l':
					if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_LIST.get())) {
						completions.add("list");
					}
					break;
				case 'r':
					// Two subcommands start with r, so for "r" or "re" both are offered, and from
					// three letters on "rel" or "rem" decides which one.
					if (message[1].length() < 3) {
						if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_RELOAD.get())) {
							completions.add("reload");
						}
						if (cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get()) || cs.hasPermission(MyPermission.PLAYER_REMOVE_OTHER.get()) || cs.hasPermission(MyPermission.PLAYER_REMOVE.get())) {
							completions.add("remove");
						}
					} else {
						if ((cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLUGIN_RELOAD.get())) && message[1].toLowerCase().startsWith("rel")) {
							completions.add("reload");
						} else if ((cs.hasPermission(MyPermission.ADMIN.get()) || cs.hasPermission(MyPermission.PLAYER.get()) || cs.hasPermission(MyPermission.PLAYER_REMOVE_OTHER.get()) || cs.hasPermission(MyPermission.PLAYER_REMOVE.get())) && message[1].toLowerCase().startsWith("rem")) {
							completions.add("remove");
						}
					}
					break;
				// Any other first letter leaves the cleared list empty, so nothing is suggested.
				default:
				}
				e.setCompletions(completions);

			}
		}
	}

}
