package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Releasing the charge swings the sword through what stands in front of the holder, as the
 * spear's charge strikes: every living entity within 3.5 blocks ahead takes the holder's attack
 * damage, and the sword loses one point per hit.
 */
public class AquaBastardSwordNewOnPlayerStoppedUsingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (!(entity instanceof Player player) || !(world instanceof Level _level) || _level.m_5776_())
			return;
		Vec3 look = player.m_20154_();
		AABB box = player.m_20191_().m_82369_(look.m_82490_(3.5)).m_82400_(0.75);
		float damage = (float) player.m_21133_(Attributes.f_22281_);
		for (LivingEntity target : _level.m_6443_(LivingEntity.class, box, e -> e != player && e.m_6084_())) {
			if (target.m_6469_(_level.m_269111_().m_269075_(player), damage))
				itemstack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
		}
		_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sword_slash")), SoundSource.PLAYERS, 1, 1);
	}
}
