// Stand-in for the host's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent SLIME_SQUISH_SMALL = new SoundEvent(ResourceLocation.parse("entity.slime.squish_small"));
    public static final SoundEvent SLIME_SQUISH = new SoundEvent(ResourceLocation.parse("entity.slime.squish"));
}
