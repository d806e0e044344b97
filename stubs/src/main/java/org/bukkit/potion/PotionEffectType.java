// Stand-in for org.bukkit.potion.PotionEffectType: the effect the plug-in names.
package org.bukkit.potion;

public class PotionEffectType {

    public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
