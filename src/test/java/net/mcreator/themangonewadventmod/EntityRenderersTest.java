/*
 * Checks the client renderers for the mod's entities by drawing each one in a real frame and
 * counting what reached the render buffers. draw stands the client player at a given x, adds the
 * entity to the client level ahead of the camera, renders one frame and discards the entity.
 * Vertex counts are read from that frame by render type name and texture. Drawn items come from
 * the item renderer's record, and trails from growth of BufferUploader's vertex count. Each test
 * works at its own x from 70000 upward so entities from different tests never share a frame.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.BlackholeBombProjectileEntity;
import net.mcreator.themangonewadventmod.entity.FrostbiteEntity;
import net.mcreator.themangonewadventmod.entity.IktestmobEntity;
import net.mcreator.themangonewadventmod.entity.SyncedAnimationMob;
import net.mcreator.themangonewadventmod.entity.MissileEntity;
import net.mcreator.themangonewadventmod.entity.ReturningThrowingAxeProjectileEntityEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.mixins.IktestmobDebugHitboxMixin;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class EntityRenderersTest {
	static final String MODID = "the_mango_new_advent_mod";

	/** The client's player stands at (x, 64, 0) looking along +z; the entity goes 3 blocks ahead of it and is drawn in a frame. */
	static MultiBufferSource.BufferSource draw(double x, Entity entity) {
		ParticlesTest.standClientPlayer(x, 0.5);
		// An entity more than 8 blocks from (x, 64, 0.5) is moved 3 blocks ahead of the player.
		// One already placed near, such as the axe at z 3.5, keeps its place.
		if (entity.m_20182_().m_82554_(new Vec3(x, 64, 0.5)) > 8)
			entity.m_6034_(x, 64, 3.5);
		TestWorld.host().client.f_91073_.m_7967_(entity);
		TestWorld.host().renderFrame(1.0F);
		// Discarded right after the frame so it does not show up in later frames; the returned
		// frame stays readable.
		entity.m_146870_();
		return TestWorld.host().lastFrame;
	}

	static int drawn(MultiBufferSource.BufferSource frame, String renderType, String texture) {
		// Textures are looked up under textures/entities/ in this mod's namespace, for example
		// textures/entities/ik_test_mob.png.
		return frame.vertexCount(renderType, new ResourceLocation(MODID, "textures/entities/" + texture));
	}

	static <T extends Entity> T make(EntityType<T> type) {
		// Created in the client level, which is the level the renderers draw from.
		return type.m_20615_(TestWorld.host().client.f_91073_);
	}

	@Test
	void theStalkerDrawsItsModelAndEyesAndTheRedPassOnlyBelowHalfHealth() {
		IktestmobEntity stalker = make(TheMangoNewAdventModModEntities.IKTESTMOB.get());
		MultiBufferSource.BufferSource frame = draw(70000.5, stalker);
		int model = drawn(frame, "entity_cutout_no_cull", "ik_test_mob.png");
		// Six boxes at 24 vertices each (4 per face on 6 faces) give 144.
		assertEquals(6 * 24, model, "six boxes");
		// The eyes layer covers the same boxes, so its count must match the model's.
		assertEquals(model, drawn(frame, "eyes", "ik_test_mob_layer.png"));
		// At full health the translucent pass draws nothing.
		assertEquals(0, drawn(frame, "entity_translucent", "ik_test_mob.png"));

		stalker = make(TheMangoNewAdventModModEntities.IKTESTMOB.get());
		// At 40 health the translucent pass draws the whole model once more.
		stalker.m_21153_(40.0F);
		assertEquals(model, drawn(draw(70000.5, stalker), "entity_translucent", "ik_test_mob.png"));
	}

	@Test
	void aFrostbiteDrawsItsBaseAndOuterTexturesAndWhatItHolds() {
		FrostbiteEntity frostbite = make(TheMangoNewAdventModModEntities.FROSTBITE.get());
		frostbite.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.f_42416_));
		ItemRenderer items = TestWorld.host().client.m_91291_();
		MultiBufferSource.BufferSource frame = draw(70100.5, frostbite);
		// Seven boxes at 24 vertices each, for both the base texture and the outer texture.
		assertEquals(7 * 24, drawn(frame, "entity_cutout_no_cull", "frostbite.png"));
		assertEquals(7 * 24, drawn(frame, "entity_cutout_no_cull", "frostbite_outer_layer.png"));
		// The last item drawn is the held one, in the right-hand third-person context.
		assertEquals(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, items.rendered.get(items.rendered.size() - 1).context());
	}

	@Test
	void aMissileDrawsItsBaseAndTheGlowFrameOfItsAge() {
		MissileEntity missile = make(TheMangoNewAdventModModEntities.MISSILE.get());
		missile.f_19797_ = 27;
		MultiBufferSource.BufferSource frame = draw(70200.5, missile);
		assertEquals(24, drawn(frame, "entity_cutout_no_cull", "missile.png"));
		// 27 / 2 % 10 = 3
		assertEquals(24, drawn(frame, "eyes", "missile_glow_3.png"));
		// With no texture given, every eyes buffer is counted, so 24 means only one glow frame was
		// drawn.
		assertEquals(24, frame.vertexCount("eyes", null));
	}

	@Test
	void aReturningAxeDrawsItsStackAndALinkToItsOwnersHandOnlyWhileReturning() {
		ReturningThrowingAxeProjectileEntityEntity axe = new ReturningThrowingAxeProjectileEntityEntity(TheMangoNewAdventModModEntities.RETURNING_THROWING_AXE_PROJECTILE_ENTITY.get(),
				TestWorld.host().client.f_91073_, TestWorld.host().client.f_91074_, new ItemStack(Items.f_42416_));
		// z 3.5 is within 8 blocks of the player, so draw leaves the axe there.
		axe.m_6034_(70300.5, 64, 3.5);
		ItemRenderer items = TestWorld.host().client.m_91291_();
		MultiBufferSource.BufferSource frame = draw(70300.5, axe);
		assertEquals(Items.f_42416_, items.rendered.get(items.rendered.size() - 1).stack().m_41720_());
		// An axe that is not returning draws no lightning link.
		assertEquals(0, frame.vertexCount("lightning", null));

		axe = new ReturningThrowingAxeProjectileEntityEntity(TheMangoNewAdventModModEntities.RETURNING_THROWING_AXE_PROJECTILE_ENTITY.get(),
				TestWorld.host().client.f_91073_, TestWorld.host().client.f_91074_, new ItemStack(Items.f_42416_));
		axe.m_6034_(70300.5, 64, 3.5);
		axe.startReturning();
		frame = draw(70300.5, axe);
		// The link ends at the hand, under a block from the camera (the axe is 3 blocks off).
		List<BufferBuilder.Vertex> link = frame.buffers().entrySet().stream().filter(e -> e.getKey().name().equals("lightning")).findFirst().orElseThrow().getValue().vertices();
		// Vertex positions here are measured from the camera, so a point less than 1 block from
		// the origin lies at the hand and not at the axe 3 blocks away.
		assertTrue(link.stream().anyMatch(v -> Math.sqrt(v.x() * v.x() + v.y() * v.y() + v.z() * v.z()) < 1.0));
	}

	@Test
	void theBombDrawsItsItemAndTrailInFlightAndTheBlackHoleOnceActive() throws Exception {
		BlackholeBombProjectileEntity bomb = make(TheMangoNewAdventModModEntities.BLACKHOLE_BOMB_PROJECTILE.get());
		bomb.m_20256_(new Vec3(0, 0, 1));
		ItemRenderer items = TestWorld.host().client.m_91291_();
		// The trail, and later the streaks, are checked as growth of BufferUploader's vertex count
		// across the frame.
		long streaks = BufferUploader.drawnVertices();
		MultiBufferSource.BufferSource frame = draw(70400.5, bomb);
		assertEquals(BlackholeBombProjectileEntity.PROJECTILE_ITEM.m_41720_(), items.rendered.get(items.rendered.size() - 1).stack().m_41720_());
		assertTrue(BufferUploader.drawnVertices() > streaks, "the trail");
		assertEquals(0, drawn(frame, "entity_cutout_no_cull", "black_hole.png"));

		bomb = make(TheMangoNewAdventModModEntities.BLACKHOLE_BOMB_PROJECTILE.get());
		// BLACK_HOLE_ACTIVE is a private static field, read by reflection to get the synced-data
		// accessor that the new bomb then sets to true.
		Field active = BlackholeBombProjectileEntity.class.getDeclaredField("BLACK_HOLE_ACTIVE");
		active.setAccessible(true);
		@SuppressWarnings("unchecked")
		EntityDataAccessor<Boolean> accessor = (EntityDataAccessor<Boolean>) active.get(null);
		bomb.m_20088_().m_135381_(accessor, true);
		int before = items.rendered.size();
		streaks = BufferUploader.drawnVertices();
		frame = draw(70400.5, bomb);
		assertTrue(drawn(frame, "entity_cutout_no_cull", "black_hole.png") > 0);
		assertTrue(drawn(frame, "eyes", "black_hole_layer.png") > 0);
		assertTrue(BufferUploader.drawnVertices() > streaks, "the streaks");
		// Once active, the bomb draws no item, so the item renderer's record has not grown.
		assertEquals(before, items.rendered.size());
	}

	@Test
	void everyModEntityTypeCanBeDrawn() {
		// Only ids in this mod's namespace are drawn, and draw fails the test if a renderer
		// throws.
		for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
			if (!id.m_135827_().equals(MODID))
				continue;
			Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(id).m_20615_(TestWorld.host().client.f_91073_);
			// The lookup through m_91290_ must give every type a renderer; the id names any type
			// that has none.
			assertNotNull(TestWorld.host().client.m_91290_().m_114382_(entity), id.toString());
			draw(70500.5, entity);
		}
	}

	@Test
	void aD10RerolledAnimatedMobAndACardboardBoxInTheClientLevelAreDrawn() {
		CurioGearTest.playerAt(70600.5, 0.5);
		IDynamicStackHandler charm = CurioGearTest.slot(TestWorld.host().player(), "charm");
		charm.insertItem(0, new ItemStack(TheMangoNewAdventModModItems.D10.get()), false);
		// Six zombies give six rolls. orElseThrow below fails the test if none of them rolled a
		// SyncedAnimationMob.
		for (int i = 0; i < 6; i++)
			TestWorld.zombie(70598.5 + i, 64, 3.5);
		D10Test.rightClick();
		charm.setStackInSlot(0, ItemStack.f_41583_);
		Mob mob = D10Test.mobsAround(70600.5, 0.5).stream().filter(m -> m instanceof SyncedAnimationMob).findFirst().orElseThrow();
		// The packet from m_5654_ is handled on the client level, giving the client its own copy
		// of the mob, which is looked up by id below.
		mob.m_5654_().handleOnClient(TestWorld.host().client.f_91073_);
		// The cardboard box's frame also draws the rerolled mob, which now sits in the client
		// level near the camera.
		draw(70600.5, make(TheMangoNewAdventModModEntities.CARDBOARD_MOB.get()));
		// Both the client copy and the server's mobs are removed.
		TestWorld.host().client.f_91073_.m_6815_(mob.m_19879_()).m_146870_();
		D10Test.mobsAround(70600.5, 0.5).forEach(Mob::m_146870_);
	}

	@Test
	void theDebugBoxMixinDrawsAGreenBoxPerStalkerPartAndCancelsButLeavesOtherMobs() throws Exception {
		// The mixin's handler is private and static, so it is called by reflection with null as
		// its target.
		Method handler = IktestmobDebugHitboxMixin.class.getDeclaredMethod("theMango$renderOnlyIktestmobParts", PoseStack.class, VertexConsumer.class, Entity.class, float.class, CallbackInfo.class);
		handler.setAccessible(true);
		IktestmobEntity stalker = IkStalkerTest.stalker(71000.5);
		TestWorld.host().tick();
		BufferBuilder lines = new BufferBuilder();
		// The second argument marks the callback as cancellable, so the handler is able to cancel
		// it.
		CallbackInfo ci = new CallbackInfo("renderHitbox", true);
		handler.invoke(null, new PoseStack(), lines, stalker, 1.0F, ci);
		assertTrue(ci.isCancelled());
		long parts = stalker.getParts().length;
		assertTrue(parts > 0);
		// 24 vertices per part, so a stalker with n parts fills 24n.
		assertEquals(parts * 24, lines.vertexCount());
		// Every line vertex must be pure green.
		assertTrue(lines.vertices().stream().allMatch(v -> v.red() == 0 && v.green() == 255 && v.blue() == 0));
		stalker.m_146870_();

		lines = new BufferBuilder();
		ci = new CallbackInfo("renderHitbox", true);
		// For a zombie the handler neither cancels the callback nor draws anything.
		handler.invoke(null, new PoseStack(), lines, TestWorld.zombie(71100.5, 64, 0.5), 1.0F, ci);
		assertFalse(ci.isCancelled());
		assertEquals(0, lines.vertexCount());
	}
}
