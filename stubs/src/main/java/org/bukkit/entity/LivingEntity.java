// Stand-in for org.bukkit.entity.LivingEntity: potion effects, despawn flag and equipment, kept for `look`.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Keeps only the latest effect; Bukkit keeps one per type.
        values.put("effect", effect);
        return true;
    }

    public void setRemoveWhenFarAway(boolean remove) {
        values.put("removeWhenFarAway", remove);
    }

    public EntityEquipment getEquipment() {
        return new EntityEquipment(values);
    }
}
