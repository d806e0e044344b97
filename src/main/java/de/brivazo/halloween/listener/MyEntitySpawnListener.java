/*
 * Gives spawning zombies, zombie villagers, strays, vexes and skeletons a random helmet item while
 * the listener is active and the spawn happens in one of the configured worlds. The item is picked
 * from eight equally likely options, one of which is air, and it rarely drops on death.
 * MyListenerOverview switches it on and off through setAktiv.
 */
package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listener that equips spawning monsters with a random head item.
 */
public class MyEntitySpawnListener extends MyListener {

    /**
     * Erstellt einen neuen {@link MyEntitySpawnListener}
     *
     * @param plugin Halloween
     */
    public MyEntitySpawnListener(Halloween plugin) {
        super(plugin);
    }

    /**Toggle der Aktivität*/
    private boolean aktiv = false;

    /**Setter für {@linkplain MyEntitySpawnListener#aktiv}*/
    public void setAktiv(boolean aktiv) {
        this.aktiv = aktiv;
    }




    /**Abfangen des Spawnens von Monstern
     * gibt bestimmten Monstern einen zufälligen Helm*/
    @EventHandler
    public void SpawnEntity( CreatureSpawnEvent e) {
        // Events already cancelled by another listener are left alone, and both the aktiv flag and
        // the world name check must pass before any equipment changes.
        if (!e.isCancelled() && aktiv && worlds.contains(e.getLocation().getWorld().getName())) {
            EntityType type = e.getEntityType();
            if (type.equals(EntityType.ZOMBIE) ||
                 type.equals(EntityType.ZOMBIE_VILLAGER) ||
                 type.equals(EntityType.STRAY) ||
                 type.equals(EntityType.VEX)   ||
                 type.equals(EntityType.SKELETON)) {
                ItemStack item = null;
                // Math.random() * 8 truncates to 0 through 7, so each item has a one-in-eight
                // chance; for example 0.9 gives 7.2, which becomes 7 and puts air in the head
                // slot, which in effect means no helmet.
                switch ((int) (Math.random() * 8)) {
                    case 0:
                        item = new ItemStack(Material.PUMPKIN);
                        break;
                    case 1:
                        item = new ItemStack(Material.ANVIL);
                        break;
                    case 2:
                        item = new ItemStack(Material.ARROW);
                        break;
                    case 3:
                        item = new ItemStack(Material.JACK_O_LANTERN);
                        break;
                    case 4:
                        item = new ItemStack(Material.TOTEM);
                        break;
                    case 5:
                        item = new ItemStack(Material.WEB);
                        break;
                    case 6:
                        item = new ItemStack(Material.BONE);
                        break;
                    case 7:
                    default:
                        item = new ItemStack(Material.AIR);
                        break;
                }
                e.getEntity().getEquipment().setHelmet(item);
                // A drop chance of 0.01 means the helmet drops in about one of a hundred deaths.
                e.getEntity().getEquipment().setHelmetDropChance(0.01f);
            }
        }
    }

}
