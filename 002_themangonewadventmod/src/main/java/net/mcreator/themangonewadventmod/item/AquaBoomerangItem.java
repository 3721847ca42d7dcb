/*
 * A thrown item that hands the whole held stack to a spawned BoomerangEntity and puts the item on
 * a 30-tick cooldown. A throw is refused while the cooldown is running. On the server side it
 * takes one durability, copies the stack into the entity, empties the hand, spawns the entity and
 * plays a throw sound. The cooldown is set on both sides.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.BoomerangEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class AquaBoomerangItem extends Item {
	private static final int DURABILITY = 100;
	private static final int COOLDOWN = 30; // ticks (1.5s)
	/**
	 * DAMAGE, SPEED and RANGE are only handed to BoomerangEntity.setup, which decides what they
	 * mean.
	 */
	private static final float DAMAGE = 3.2F;
	private static final float SPEED = 1.2F;
	private static final double RANGE = 3;

	public AquaBoomerangItem() {
		super(new Item.Properties().m_41503_(DURABILITY).m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
      return UseAnim.NONE;
   }

	@Override
	public int m_8105_(ItemStack stack) {
      return 1;
   }

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// Cooldown check
		if (player.m_36335_().m_41519_(this)) {
			// During the cooldown the call returns at once, with nothing spent and nothing thrown.
			return InteractionResultHolder.m_19100_(stack);
		}

		// The durability loss comes before the copy, so the thrown copy carries that damage. The
		// held stack is then shrunk by its full count, so the item exists only inside the entity.
		if (!world.f_46443_) {
			// Durability consume
			stack.m_41622_(1, player, p -> p.m_21190_(hand));

			// Create projectile
			ItemStack toThrow = stack.m_41777_();
			// clear the held item instance
			stack.m_41774_(stack.m_41613_());
			// The raw EntityType cast lets the registered boomerang type be passed to the
			// constructor.
			BoomerangEntity boomerang = new BoomerangEntity((EntityType) TheMangoNewAdventModModEntities.BOOMERANG.get(), world);
			boomerang.setup(player, toThrow, DAMAGE, SPEED, RANGE);
			world.m_7967_(boomerang);

			// Throw sound
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_, SoundSource.PLAYERS,
					1.0F, 1.8F);
		}

		// Cooldown
		player.m_36335_().m_41524_(this, COOLDOWN);

		// The cooldown is set on both sides so that each side's check above agrees on the next
		// click.
		return InteractionResultHolder.m_19092_(stack, world.f_46443_);
	}
}
