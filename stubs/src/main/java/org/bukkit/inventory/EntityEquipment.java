// Stand-in for org.bukkit.inventory.EntityEquipment: the helmet is kept with the entity's values.
package org.bukkit.inventory;

import java.util.Map;

public class EntityEquipment {

    private final Map<String, Object> values;

    public EntityEquipment(Map<String, Object> values) {
        this.values = values;
    }

    public void setHelmet(ItemStack helmet) {
        values.put("helmet", helmet);
    }

    public void setHelmetDropChance(float chance) {
        values.put("helmetDropChance", chance);
    }
}
