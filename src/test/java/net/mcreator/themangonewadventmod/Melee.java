package net.mcreator.themangonewadventmod;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** The melee tests' world: an armed player on a stone floor, still targets, clips and the pose they give. */
final class Melee {
	static final Vec3f REST = new Vec3f(0, 0, 0);

	private Melee() {
	}

	static Minecraft client() {
		return TestWorld.host().client;
	}

	static LocalPlayer local() {
		return client().f_91074_;
	}

	/** A clip that holds the right arm at (value, 0, 0) from tick 0 to its end. */
	static KeyframeAnimation clip(String name, int endTick, float value) {
		TestWorld.host();
		KeyframeAnimation clip = new KeyframeAnimation(0, endTick).keyframe("rightArm", TransformType.ROTATION, 0, new Vec3f(value, 0, 0));
		PlayerAnimationRegistry.register(new ResourceLocation("the_mango_new_advent_mod", name), clip);
		return clip;
	}

	/** The right arm's rotation the player's animation stack gives this frame (x only). */
	static float pose(AbstractClientPlayer player) {
		return PlayerAnimationAccess.getPlayerAnimLayer(player).get3DTransform("rightArm", TransformType.ROTATION, 0, REST).getX();
	}

	/** The player (both twins) holding a fresh stack of the item, at x on a stone floor, facing +z, in third person. */
	static ServerPlayer arm(Item item, double x) {
		for (int dx = -5; dx <= 5; dx++)
			for (int dz = -5; dz <= 5; dz++)
				TestWorld.level().m_46597_(BlockPos.m_274561_(x + dx, 63, dz), Blocks.f_50069_.m_49966_());
		ServerPlayer player = TestWorld.host().player();
		player.m_7678_(x + 0.5, 64, 0.5, 0.0F, 0.0F);
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		player.m_21153_(20.0F);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		local().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		client().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		return player;
	}

	/** Lets go of the keys, empties both twins' hands and lets the weapons' states run down. */
	static void disarm() {
		client().f_91066_.f_92096_.m_7249_(false);
		client().f_91066_.f_92095_.m_7249_(false);
		client().f_91066_.f_92089_.m_7249_(false);
		for (InteractionHand hand : InteractionHand.values()) {
			TestWorld.host().player().m_21008_(hand, ItemStack.f_41583_);
			local().m_21008_(hand, ItemStack.f_41583_);
		}
		client().f_91077_ = null;
		TestWorld.host().tick(30);
	}

	/** A still, unarmored zombie with 200 health, so each hit lands whole. */
	static Zombie dummy(double x, double z) {
		TestWorld.level().m_46597_(BlockPos.m_274561_(x, 63, z), Blocks.f_50069_.m_49966_());
		Zombie zombie = EntityType.f_20501_.m_20615_(TestWorld.level());
		zombie.m_21557_(true);
		zombie.m_6034_(x, 64, z);
		zombie.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
		zombie.m_21051_(Attributes.f_22276_).m_22100_(200.0D);
		zombie.m_21153_(200.0F);
		TestWorld.level().m_7967_(zombie);
		return zombie;
	}

	static TheMangoNewAdventModModVariables.PlayerVariables variables(ServerPlayer player) {
		return player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	static long sounds(String id) {
		return TestWorld.level().sounds.stream().filter(s -> s.sound().m_11660_().equals(new ResourceLocation("the_mango_new_advent_mod", id))).count();
	}
}
