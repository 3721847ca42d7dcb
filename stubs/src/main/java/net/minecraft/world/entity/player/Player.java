// Stand-in for Minecraft's Player (not the real class): attacks and interactions with their Forge hooks, and the player tick events.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
	private Pose forcedPose;
	private boolean creative;

	protected Player(Level level) {
		super(EntityType.f_20532_, level);
	}

	@Override
	protected void defineAttributes(AttributeMap map) {
		map.add(Attributes.f_22281_, 1.0D);
		map.add(Attributes.f_22279_, 0.1D);
		map.add(Attributes.f_22283_, 4.0D);
		if (ForgeMod.ENTITY_REACH.isPresent())
			map.add(ForgeMod.ENTITY_REACH.get(), 3.0D);
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	public void setCreative(boolean creative) {
		this.creative = creative;
	}

	public void setForcedPose(Pose pose) {
		forcedPose = pose;
	}

	public Pose getForcedPose() {
		return forcedPose;
	}

	/** attack: AttackEntityEvent (canceled: no attack), then a hit for the attack damage. */
	public void m_5706_(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
			return;
		target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
	}

	/** interactOn: EntityInteractSpecific, then EntityInteract; a canceled one answers its result. */
	public InteractionResult m_36157_(Entity target, InteractionHand hand) {
		PlayerInteractEvent.EntityInteractSpecific specific = new PlayerInteractEvent.EntityInteractSpecific(this, hand, target);
		if (MinecraftForge.EVENT_BUS.post(specific))
			return specific.getCancellationResult();
		PlayerInteractEvent.EntityInteract interact = new PlayerInteractEvent.EntityInteract(this, hand, target);
		if (MinecraftForge.EVENT_BUS.post(interact))
			return interact.getCancellationResult();
		return InteractionResult.PASS;
	}

	/** tick: PlayerTickEvent START, the living tick, PlayerTickEvent END. */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
