/*
 * Keeps the plugin's chat messages as texts with & colour codes: each constant starts with its
 * English text, and set can replace that text at run time, so the constants act as mutable state
 * shared by everyone who reads them. colored and paint turn the codes into chat colours, and
 * sendCommand delivers a line that a player can click to get a command into the chat box.
 * Placeholders such as -player-, -amount-, -version- and -field- stay in the texts, and nothing
 * here fills them in.
 */
package de.brivazo.halloween.data;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * All messages of the plugin, with & colour codes; lang.yml keeps them under the name with _ as .
 *
 */
public enum MyString {

    HELP_HEAD("&6&l--- &c&lTiger's Halloween &6&l---"),
    HELP_BODY("&7Something spooky is going on: pumpkins, skulls, graves, crypts and dead trees appear around you, "
            + "ghosts, killer rabbits and black sheep walk at night. &eClick here &7for all commands."),
    NOPERMISSION("&cYou don't have the permission to do that."),
    COMMAND_HEAD("&6--- &cHalloween commands &6---"),
    COMMAND_HELP("&e/halloween help &7- what the event is about"),
    COMMAND_INFO("&e/halloween info &7- plugin info"),
    COMMAND_LIST("&e/halloween list &7- players in the event"),
    COMMAND_ADD("&e/halloween add [player] &7- join the event"),
    COMMAND_REMOVE("&e/halloween remove [player] &7- leave the event"),
    COMMAND_RELOAD("&e/halloween reload &7- reload the plugin"),
    PLUGIN_INFO_HEAD("&6--- &cHalloween info &6---"),
    PLUGIN_INFO_VERSION("&7Version: &e-version-"),
    PLUGIN_INFO_LATESTVERSION("&aA new version is available."),
    PLUGIN_INFO_INTERVALL("&7Event intervall: &e-amount- ticks"),
    PLUGIN_INFO_DESPAWNTIME("&7Despawn time: &e-amount- ms"),
    PLUGIN_INFO_PLAYER("&7Players: &e-amount-"),
    PLUGIN_INFO_ENTITY("&7Entities: &e-amount-"),
    PLUGIN_INFO_BLOCKS("&7Blocks: &e-amount-"),
    PLUGIN_INFO_PROBABILLITY_BODY("&7Probability -field-: &e-amount-"),
    PLAYER_LIST("&6Players (&ain the event&6, &enot in the event&6):"),
    PLAYER_ADD("&a-player- joined the Halloween event."),
    PLAYER_REMOVE("&e-player- left the Halloween event."),
    PLAYER_ERROR_ADD("&c-player- is already in the event."),
    PLAYER_ERROR_REMOVE("&c-player- is not in the event."),
    PLAYER_ERROR_NOPLAYER("&c-player- is not online."),
    PLAYER_ERROR_CONSOLE_ADD("&cThe console can't join the event: /halloween add <player>"),
    PLAYER_ERROR_CONSOLE_REMOVE("&cThe console can't leave the event: /halloween remove <player>"),
    PLUGIN_RELOAD("&aTiger's Halloween reloaded."),
    UPDATE_AVAILABLE("&aA new version of Tiger's Halloween is available.");

    /**
     * Not final, because set swaps it on the enum constant itself; one change therefore reaches
     * every later get and colored until the next set.
     */
    private String text;

    MyString(String text) {
        this.text = text;
    }

    /** Returns the message with its & colour codes */
    public String get() {
        return text;
    }

    /** Sets the message (from lang.yml) */
    public void set(String text) {
        this.text = text;
    }

    /** Returns the message in colour */
    public String colored() {
        return paint(text);
    }

    /** Turns the & colour codes of a text into colours */
    public static String paint(String text) {
        // Bukkit replaces each & that is followed by a colour or format code character with the
        // section sign, so "&cYou" becomes a red "You"; an & before any other character stays as
        // it is.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /** Sends the text; a player can click it to get the command into the chat */
    public static void sendCommand(CommandSender cs, String text, String command) {
        // Only a Player has the spigot chat API; the console and other senders get the plain text,
        // with no click.
        if (cs instanceof Player) {
            TextComponent message = new TextComponent(text);
            // SUGGEST_COMMAND only puts the command into the player's input field; it does not run
            // until the player sends it.
            message.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, command));
            ((Player) cs).spigot().sendMessage(message);
        } else cs.sendMessage(text);
    }
}
