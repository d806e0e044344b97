// Stand-in for org.bukkit.potion.PotionEffect.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        // Bukkit's toString prints another format than this stub's.
        return type + " " + amplifier + " for " + duration;
    }
}
