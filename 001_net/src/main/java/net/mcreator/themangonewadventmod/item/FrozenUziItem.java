/*
 * Makes an uzi item that GeckoLib animates with two controllers running side by side: "idle" loops
 * all the time, and "procedure" plays one-shot animations over it. A request travels from the
 * stack's "geckoAnim" tag into the animationprocedure field during the client's inventory tick.
 * The procedure controller then picks the field up on its next evaluation and sets it back to
 * "empty". The field sits on the Item object, not on the stack, so the hand-off between the tick
 * and the controller goes through that one shared field.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.item.renderer.FrozenUziItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FrozenUziItem extends Item implements GeoItem {
	/**
	 * Holds the animation state GeckoLib keeps for this item. It is built with this item so the
	 * controllers registered below attach to it, and getAnimatableInstanceCache hands it out.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Holds the name of the one-shot animation waiting to play, or "empty" when none is waiting.
	 * The inventory tick writes it and procedurePredicate clears it.
	 */
	public String animationprocedure = "empty";

	public FrozenUziItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		// The renderer is created once inside the extension and returned on every call, so every
		// draw of the uzi goes through the same FrozenUziItemRenderer.
		consumer.accept(new IClientItemExtensions() {
			private final BlockEntityWithoutLevelRenderer renderer = new FrozenUziItemRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * Held in the client's hand, an animation the stack's "geckoAnim" names (other than "empty")
	 * is taken up to play once, and the tag goes back to "empty" so it is not played again.
	 */
	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Only the selected slot on the client reads the request. A request set while the item
		// sits in another slot stays in the tag until the item is selected.
		if (!selected || !world.m_5776_())
			return;
		// A tag compound is created if the stack has none, so a fresh stack reads an empty string
		// here and returns at the next check.
		String requested = itemstack.m_41784_().m_128461_("geckoAnim");
		if (requested.isEmpty() || requested.equals("empty"))
			return;
		this.animationprocedure = requested;
		// Writing "empty" back makes the request start the animation once, even though this method
		// runs every tick.
		itemstack.m_41784_().m_128359_("geckoAnim", "empty");
	}

	private PlayState idlePredicate(AnimationState event) {
		return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
	}

	/**
	 * If the same name is asked for twice, the forced reset makes it start again from its first
	 * frame. Clearing the field afterwards lets the animation play on instead of restarting on
	 * every evaluation.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if (!this.animationprocedure.equals("empty")) {
			event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			this.animationprocedure = "empty";
		}
		// With no name waiting, CONTINUE leaves the last one-shot animation running until it ends.
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers have a transition of 0 ticks, so a new animation takes over without
		// blending.
		data.add(new AnimationController(this, "idle", 0, this::idlePredicate));
		data.add(new AnimationController(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
