/*
 * Maps each permission constant to its fixed node under the halloween. prefix, which get returns;
 * each _OTHER node extends the node of the same action by .other, as halloween.player.add.other
 * extends halloween.player.add.
 */
package de.brivazo.halloween.data;

/**
 * All permissions of the plugin (see README.txt)
 *
 */
public enum MyPermission {

    ADMIN("halloween.admin"),
    PLAYER("halloween.player"),
    HELP("halloween.help"),
    COMMANDS("halloween.commands"),
    PLUGIN_INFO("halloween.info"),
    PLUGIN_LIST("halloween.list"),
    PLUGIN_RELOAD("halloween.reload"),
    PLAYER_ADD("halloween.player.add"),
    PLAYER_ADD_OTHER("halloween.player.add.other"),
    PLAYER_REMOVE("halloween.player.remove"),
    PLAYER_REMOVE_OTHER("halloween.player.remove.other");

    private String permission;

    MyPermission(String permission) {
        this.permission = permission;
    }

    /** Returns the permission node */
    public String get() {
        return permission;
    }
}
