/*
 * Makes a single-stack phone item. On use it keeps the default result and, on the client only,
 * hands off to MinePhoneClient.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.client.MinePhoneClient;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The phone. Using it opens the phone screen on the client; the server side does nothing.
 */
public class MinePhoneItem extends Item {
	public MinePhoneItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The super result is returned unchanged, so the default use outcome decides what the game
		// does with the click.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The client check together with DistExecutor keeps the client-only MinePhoneClient class
		// from being loaded on a dedicated server.
		if (world.m_5776_())
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> MinePhoneClient::openPhone);
		return ar;
	}
}
