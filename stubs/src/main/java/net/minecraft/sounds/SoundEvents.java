// Stand-in for Minecraft's SoundEvents (not the real class): the vanilla sounds this mod plays, registered under ids made from the field names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
	public static final SoundEvent f_11677_ = register("f_11677_");
	public static final SoundEvent f_11687_ = register("f_11687_");
	public static final SoundEvent f_11705_ = register("f_11705_");
	public static final SoundEvent f_11706_ = register("f_11706_");
	public static final SoundEvent f_11710_ = register("f_11710_");
	public static final SoundEvent f_11724_ = register("f_11724_");
	public static final SoundEvent f_11736_ = register("f_11736_");
	public static final SoundEvent f_11778_ = register("f_11778_");
	public static final SoundEvent f_11781_ = register("f_11781_");
	public static final SoundEvent f_11837_ = register("f_11837_");
	public static final SoundEvent f_11841_ = register("f_11841_");
	public static final SoundEvent f_11842_ = register("f_11842_");
	public static final SoundEvent f_11843_ = register("f_11843_");
	public static final SoundEvent f_11847_ = register("f_11847_");
	public static final SoundEvent f_11852_ = register("f_11852_");
	public static final SoundEvent f_11857_ = register("f_11857_");
	public static final SoundEvent f_11860_ = register("f_11860_");
	public static final SoundEvent f_11862_ = register("f_11862_");
	public static final SoundEvent f_11867_ = register("f_11867_");
	public static final SoundEvent f_11874_ = register("f_11874_");
	public static final SoundEvent f_11877_ = register("f_11877_");
	public static final SoundEvent f_11886_ = register("f_11886_");
	public static final SoundEvent f_11896_ = register("f_11896_");
	public static final SoundEvent f_11910_ = register("f_11910_");
	public static final SoundEvent f_11911_ = register("f_11911_");
	public static final SoundEvent f_11912_ = register("f_11912_");
	public static final SoundEvent f_11913_ = register("f_11913_");
	public static final SoundEvent f_11915_ = register("f_11915_");
	public static final SoundEvent f_11932_ = register("f_11932_");
	public static final SoundEvent f_11936_ = register("f_11936_");
	public static final SoundEvent f_11937_ = register("f_11937_");
	public static final SoundEvent f_11974_ = register("f_11974_");
	public static final SoundEvent f_11983_ = register("f_11983_");
	public static final SoundEvent f_11986_ = register("f_11986_");
	public static final SoundEvent f_12019_ = register("f_12019_");
	public static final SoundEvent f_12028_ = register("f_12028_");
	public static final SoundEvent f_12030_ = register("f_12030_");
	public static final SoundEvent f_12032_ = register("f_12032_");
	public static final SoundEvent f_12049_ = register("f_12049_");
	public static final Holder.Reference<SoundEvent> f_12216_ = registerForHolder("f_12216_");
	public static final SoundEvent f_12274_ = register("f_12274_");
	public static final SoundEvent f_12275_ = register("f_12275_");
	public static final SoundEvent f_12313_ = register("f_12313_");
	public static final SoundEvent f_12317_ = register("f_12317_");
	public static final SoundEvent f_12321_ = register("f_12321_");
	public static final SoundEvent f_12346_ = register("f_12346_");
	public static final SoundEvent f_12347_ = register("f_12347_");
	/** RAID_HORN, a holder as the game keeps it. */
	public static final net.minecraft.core.Holder.Reference<SoundEvent> f_12355_ = new net.minecraft.core.Holder.Reference<>(null, register("event.raid.horn"));
	public static final SoundEvent f_12363_ = register("f_12363_");
	public static final SoundEvent f_12382_ = register("f_12382_");
	public static final SoundEvent f_12417_ = register("f_12417_");
	public static final SoundEvent f_12444_ = register("f_12444_");
	public static final SoundEvent f_12473_ = register("f_12473_");
	public static final SoundEvent f_12490_ = register("f_12490_");
	public static final SoundEvent f_12507_ = register("f_12507_");
	public static final SoundEvent f_12513_ = register("f_12513_");
	public static final SoundEvent f_12514_ = register("f_12514_");
	public static final SoundEvent f_12515_ = register("f_12515_");
	public static final SoundEvent f_12516_ = register("f_12516_");
	public static final SoundEvent f_12520_ = register("f_12520_");
	public static final SoundEvent f_12553_ = register("f_12553_");
	public static final SoundEvent f_12558_ = register("f_12558_");
	public static final SoundEvent f_12582_ = register("f_12582_");
	public static final SoundEvent f_12600_ = register("f_12600_");
	public static final SoundEvent f_12630_ = register("f_12630_");
	public static final SoundEvent f_12635_ = register("f_12635_");
	public static final SoundEvent f_12642_ = register("f_12642_");
	public static final SoundEvent f_12644_ = register("f_12644_");
	public static final SoundEvent f_144049_ = register("f_144049_");
	public static final SoundEvent f_144205_ = register("f_144205_");
	public static final SoundEvent f_144243_ = register("f_144243_");
	public static final SoundEvent f_144245_ = register("f_144245_");
	public static final SoundEvent f_215763_ = register("f_215763_");
	public static final SoundEvent f_215771_ = register("f_215771_");
	public static final SoundEvent f_215772_ = register("f_215772_");
	public static final SoundEvent f_276532_ = register("f_276532_");

	/**
	 * Each sound's id is the string passed in, which for most fields here is the field's own name
	 * under the minecraft namespace, unlike the game's sound events, whose ids are dotted sound
	 * names such as the raid horn's; the sound is also put into Forge's sound registry as soon as
	 * this class is first loaded.
	 */
	private static SoundEvent register(String id) {
		SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(id));
		ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation(id), sound);
		return sound;
	}

	/** A sound the game hands out as its registry holder (its key and the sound). */
	private static Holder.Reference<SoundEvent> registerForHolder(String id) {
		return new Holder.Reference<>(ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("sound_event")), new ResourceLocation(id)), register(id));
	}
}
