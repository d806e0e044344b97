/*
 * Bukkit plugin entry point that builds the Halloween components, wires them together and drives
 * their lifecycle. onEnable writes and checks the configuration, creates every component, loads
 * the configuration, registers the listeners and starts the spawning loop and the night effect.
 * onDisable and reloadHalloween stop the loop and night and clear the tracked data;
 * reloadHalloween then repeats the setup. Other classes reach the shared components through the
 * getters.
 */
package de.brivazo.halloween;

import de.brivazo.halloween.command.HalloweenCommands;
import de.brivazo.halloween.data.CheckVersion;
import de.brivazo.halloween.data.HalloweenData;
import de.brivazo.halloween.effect.Night;
import de.brivazo.halloween.effect.Thunder;
import de.brivazo.halloween.effect.ThunderOld;
import de.brivazo.halloween.listener.MyListenerOverview;

import org.bukkit.plugin.java.JavaPlugin;

public class Halloween extends JavaPlugin {

    HalloweenCommands halloweenCommands;
    HalloweenData halloweenData;
    HalloweenRun halloweenRun;
    MyListenerOverview myListener;
    Config config;
    Night night;
    ThunderOld thunder;
    CheckVersion checkVersion;

    @Override
    public void onEnable() {
        config = new Config(this);
        config.write();
        config.check();
        halloweenCommands = new HalloweenCommands(this);
        halloweenData = new HalloweenData(this);
        halloweenRun = new HalloweenRun(this);
        night = new Night(this);
        // If the 1_12_R1 CraftPlayer class is present, Thunder is used; on any other server
        // version the lookup throws and ThunderOld is used. Both fit the ThunderOld-typed field.
        try {
            Class.forName("org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer");
            thunder = new Thunder(this);
        } catch (ClassNotFoundException e) {
            thunder = new ThunderOld();
        }
        myListener = new MyListenerOverview(this);
        checkVersion = new CheckVersion(this);

        // Loading runs only after every component has been constructed.
        config.load();
        myListener.register();
        myListener.getMyPlayerListener().addAllPlayer();
        halloweenRun.start();
        night.start();

        getCommand("halloween").setExecutor(halloweenCommands);
    }

    @Override
    public void onDisable() {
        getHalloweenRun().end();
        night.end();
        getHalloweenData().clear();
    }

    public HalloweenCommands getHalloweenCommand() {
        return halloweenCommands;
    }

    public HalloweenData getHalloweenData() {
        return halloweenData;
    }

    public HalloweenRun getHalloweenRun() {
        return halloweenRun;
    }

    public MyListenerOverview getMyListener() {
        return myListener;
    }

    public Night getNight() {
        return night;
    }

    public ThunderOld getThunder() {
        return thunder;
    }

    public CheckVersion getCheckVersion() {
        return checkVersion;
    }

    /**
     * Tears down in the same order as onDisable, also unregistering listeners, so the restart
     * below does not register them twice.
     */
    public void reloadHalloween() {
        getHalloweenRun().end();
        night.end();
        getHalloweenData().clear();
        myListener.unregister();

        // reloadConfig rereads the configuration from disk before each of write, check and load.
        this.reloadConfig();
        config.write();
        this.reloadConfig();
        config.check();
        this.reloadConfig();
        config.load();

        getHalloweenRun().start();
        night.start();
        myListener.register();
        myListener.getMyPlayerListener().addAllPlayer();
    }

}
