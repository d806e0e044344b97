/*
 * Creates all six plugin listeners at construction, then registers, unregisters and configures
 * them as a group. The spawn listener is registered only if the spawn override was set before
 * register() is called, while unregister() releases all six without any condition.
 */
package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;

import java.util.List;

/**
 * Erstellt und verarbeitet alle verschiedenen Listener
 *
 */
public class MyListenerOverview {

    /**hauptplugin*/
    private Halloween plugin;

    /**alle notwendigen listener*/
    private MyBlockListener myBlockListener;
    private MyEntityListener myEntityListener;
    private MyPlayerListener myPlayerListener;
    private MyEntitySpawnListener myEntitySpawnListener;
    private MyPlayerTabListener myPlayerTabListener;
    private MySheep mySheep;

    /**toggle*/
    private boolean spawnOverride = false;

    /**Erstellt einen neuen {@link MyListenerOverview}
     *
     * @param plugin Halloween
     */
    public MyListenerOverview(Halloween plugin) {
        this.plugin = plugin;
        // The listeners are built here so that setWorlds and setSpawnOverride can be used straight
        // after construction.
        load();
    }

    /**Laden der Listener*/
    private void load(){
        myBlockListener = new MyBlockListener(plugin);
        myEntityListener = new MyEntityListener(plugin);
        myPlayerListener = new MyPlayerListener(plugin);
        myEntitySpawnListener = new MyEntitySpawnListener(plugin);
        myPlayerTabListener = new MyPlayerTabListener(plugin);
        mySheep = new MySheep(plugin);
    }

    /**Registrieren der Listener*/
    public void register(){
        myBlockListener.register();
        myEntityListener.register();
        myPlayerListener.register();
        myPlayerTabListener.register();
        mySheep.register();
        //falls eingestellt
        if(spawnOverride)
            myEntitySpawnListener.register();
    }

    /**Deregistrieren der Listener*/
    public void unregister(){
        myBlockListener.unregister();
        myEntityListener.unregister();
        myPlayerListener.unregister();
        myEntitySpawnListener.unregister();
        myPlayerTabListener.unregister();
        mySheep.unregister();
    }

    /**Setzt das spawnOverride*/
    public void setSpawnOverride(boolean spawnOverride) {
        // Changing the flag after register() neither registers nor unregisters the spawn listener;
        // the flag only counts on the next register() call, while setAktiv switches the helmet
        // logic at once for a listener that is already registered.
        this.spawnOverride = spawnOverride;
        myEntitySpawnListener.setAktiv(spawnOverride);
    }


    /**Erstellt die entsprechenden Welten für die verschiedenen Listener*/
    public void setWorlds(List<String> worlds) {
        // Every listener except myPlayerTabListener receives the same list object, which
        // MyListener.setWorlds stores by reference rather than copying.
        myBlockListener.setWorlds(worlds);
        myEntityListener.setWorlds(worlds);
        myPlayerListener.setWorlds(worlds);
        myEntitySpawnListener.setWorlds(worlds);
        mySheep.setWorlds(worlds);
    }

    /**Gibt den myPlayerListener wieder*/
    public MyPlayerListener getMyPlayerListener() {
        return myPlayerListener;
    }


}
