/*
 * Gives the named black sheep its halloween behaviour in the worlds listed in the inherited worlds
 * collection. Re-dyeing such a sheep removes it from the plugin's halloween data and sets off an
 * explosion at its position. Shearing an adult one instead replaces the normal wool drop with a
 * random item.
 */
package de.brivazo.halloween.listener;

import de.brivazo.halloween.Halloween;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.SheepDyeWoolEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listener for the halloween black sheep
 */
public class MySheep extends MyListener {

	public MySheep(Halloween plugin) {
		super(plugin);
	}

	/**
	 * create explosion if sheep is re-dyed by player
	 */
	@EventHandler
	public void onSheep(SheepDyeWoolEvent e) {
		if (worlds != null && worlds.contains(e.getEntity().getWorld().getName()) && e.getEntity().getCustomName() != null && e.getEntity().getCustomName().contains("§4§oBlack Sheep")) {
			plugin.getHalloweenData().removeEntity(e.getEntity());
			// The explosion has power 10, and with both flags false it sets no fire and breaks no
			// blocks.
			e.getEntity().getWorld().createExplosion(e.getEntity().getLocation().getX(), e.getEntity().getLocation().getY(), e.getEntity().getLocation().getZ(), 10F, false, false);
		}
	}

	/**
	 * drop a random item instead of wool if sheep is sheared by player
	 */
	@EventHandler
	public void onSheepShear(PlayerShearEntityEvent e) {
		if (worlds != null && worlds.contains(e.getEntity().getWorld().getName()) && e.getEntity().getCustomName() != null && e.getEntity().getCustomName().contains("§4§oBlack Sheep") && e.getEntity() instanceof Sheep) {
			Sheep sheep = (Sheep) e.getEntity();
			if (sheep.isAdult() && !sheep.isSheared()) {
				ItemStack item = getItemStack();
				if (item != null) {
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), item);
				}
				// The event is cancelled below so vanilla wool does not drop, which is why the
				// sheared state is set by hand here.
				sheep.setSheared(true);
				e.setCancelled(true);
			}
		}
	}

	/**
	 * 
	 * @return some item stack or null
	 */
	private ItemStack getItemStack() {
		// Each branch draws a fresh random number, so the chances multiply: black wool 50%,
		// pumpkin 25%, jack-o-lantern 6.25%, pumpkin pie about 1.9%, web about 0.84%, totem about
		// 0.016%, and null (no drop) about 16%.
		if (Math.random() < 0.5) {
			return new ItemStack(Material.WOOL, 1, DyeColor.BLACK.getWoolData());
		} else if (Math.random() < 0.5) {
			return new ItemStack(Material.PUMPKIN);
		} else if (Math.random() < 0.25) {
			return new ItemStack(Material.JACK_O_LANTERN);
		} else if (Math.random() < 0.1) {
			return new ItemStack(Material.PUMPKIN_PIE);
		} else if (Math.random() < 0.05) {
			return new ItemStack(Material.WEB);
		} else if (Math.random() < 0.001) {
			return new ItemStack(Material.TOTEM);
		}
		return null;
	}

}
