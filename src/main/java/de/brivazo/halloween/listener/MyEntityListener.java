package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;

import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * Listener der dem Plugin untersteht
 *
 */
public class MyEntityListener extends MyListener {

    /**
     * Erstellt einen neuen {@link MyEntityListener}
     *
     * @param plugin Halloween
     */
    public MyEntityListener(Halloween plugin) {
        super(plugin);
    }

    /**Abfangen gestorbener Entities
     * Entfernt die Entity aus den Plugin-Daten*/
    @EventHandler
    public void EntityDead(EntityDeathEvent e) {
        // Entities that die are dropped from the plugin data, whatever caused the death.
        plugin.getHalloweenData().removeEntity(e.getEntity());
    }

    /**Abfangen explodierender Entities
     * Entfernt die Entity aus den Plugin-Daten*/
    @EventHandler
    public void Explosion(EntityExplodeEvent e) {
        // The exploding entity is dropped from the plugin data too.
        plugin.getHalloweenData().removeEntity(e.getEntity());
    }

}
