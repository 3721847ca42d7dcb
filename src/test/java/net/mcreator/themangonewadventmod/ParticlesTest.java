/*
 * Checks the mod's client particles through the test host's particle engine, which lists live
 * particles and the vertices each one drew in the last frame. The helpers spawn a particle on the
 * client level and pick it out by identity after the next tick. They can also tick until a
 * particle is gone and turn drawn vertices from camera-relative into world coordinates. The tests
 * cover the registered mod types (count, class and lifetime), server sends and their range, and
 * muzzle flashes and smoke. They also cover a bouncing casing, shapes set by speed, the tear pop,
 * void-call modes and the black hole's screen distortion. Tests spawn at widely separated x
 * coordinates.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.mcreator.themangonewadventmod.client.particle.IsaacTearPopParticle;
import net.mcreator.themangonewadventmod.client.particle.ScreenDistortionParticle;
import net.mcreator.themangonewadventmod.entity.BlackholeBombProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

class ParticlesTest {
	/**
	 * Namespace of every particle id looked up here.
	 */
	static final String MODID = "the_mango_new_advent_mod";

	static ParticleEngine engine() {
		return TestWorld.host().client.f_91061_;
	}

	static SimpleParticleType type(String id) {
		// The cast holds only for types registered as SimpleParticleType.
		return (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(MODID, id));
	}

	static List<Particle> newSince(List<Particle> before) {
		// Compares by identity, so a new particle counts as new even if it equals an old one.
		return engine().particles().stream().filter(p -> before.stream().noneMatch(b -> b == p)).toList();
	}

	/** Adds one particle on the client; after the next tick it has joined the engine. */
	static Particle spawn(String id, double x, double y, double z, double dx, double dy, double dz) {
		// A copy, because the engine's own list changes as particles are added and removed.
		List<Particle> before = new ArrayList<>(engine().particles());
		TestWorld.host().client.f_91073_.m_7106_(type(id), x, y, z, dx, dy, dz);
		TestWorld.host().tick();
		List<Particle> made = newSince(before);
		// Exactly one new particle, or the spawn made extras or nothing.
		assertEquals(1, made.size());
		return made.get(0);
	}

	/** The client's player on a stone block at (x, 64, z), still, looking along +z. */
	static void standClientPlayer(double x, double z) {
		LocalPlayer player = TestWorld.host().client.f_91074_;
		// The stone goes into the client level only, one block under the player's feet.
		TestWorld.host().client.f_91073_.m_46597_(BlockPos.m_274561_(x, 63, z), Blocks.f_50069_.m_49966_());
		player.m_6034_(x, 64, z);
		player.m_20256_(Vec3.f_82478_);
		player.m_146922_(0.0F);
		player.m_146926_(0.0F);
	}

	static boolean alive(Particle particle) {
		// Identity again: the particle is alive while the engine still holds this exact object.
		return engine().particles().stream().anyMatch(p -> p == particle);
	}

	/** Ticks until the particle is gone; returns how many ticks that took. */
	static int ticksToGo(Particle particle) {
		int ticks = 0;
		// Capped at 300 ticks so a particle that never dies still ends the loop; it then returns
		// 300, and any comparison with a real lifetime fails.
		while (alive(particle) && ticks < 300) {
			TestWorld.host().tick();
			ticks++;
		}
		return ticks;
	}

	/** The vertices the particle drew in the last frame, in world coordinates. */
	static List<Vec3> drawn(Particle particle) {
		// The engine records vertices relative to the camera, so adding the camera position gives
		// world coordinates.
		Vec3 camera = TestWorld.host().client.f_91063_.m_109153_().m_90583_();
		return engine().drawn(particle).stream().map(v -> new Vec3(v.x() + camera.f_82479_, v.y() + camera.f_82480_, v.z() + camera.f_82481_)).toList();
	}

	static double spread(List<Vec3> points, int axis) {
		// Axis 0 is x, 1 is y and anything else z. An empty list leaves the start values and
		// returns -MAX minus MAX, which overflows to negative infinity.
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (Vec3 p : points) {
			double v = axis == 0 ? p.f_82479_ : axis == 1 ? p.f_82480_ : p.f_82481_;
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		// Points at y 99.5 and 100.5 give a spread of 1.0 on axis 1; a spread of 0 means every
		// point shares that coordinate, so the shape lies in a plane across the axis.
		return max - min;
	}

	@Test
	void everyModParticleTypeMakesAParticleOfItsOwnClassThatTicksAndIsGoneByItsLifetime() {
		List<ResourceLocation> ids = ForgeRegistries.PARTICLE_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals(MODID)).toList();
		assertEquals(59, ids.size());
		List<Particle> before = new ArrayList<>(engine().particles());
		for (int i = 0; i < ids.size(); i++)
			TestWorld.host().client.f_91073_.m_7106_(type(ids.get(i).m_135815_()), 60000 + i * 16, 100, 0.5, 0, 0, 0);
		TestWorld.host().tick();
		List<Particle> made = newSince(before);
		assertEquals(59, made.size());
		Set<Class<?>> classes = new HashSet<>();
		made.forEach(p -> classes.add(p.getClass()));
		// 59 distinct classes means no two types share a particle class.
		assertEquals(59, classes.size(), "each type has its own class");
		// On every tick any particle still alive must not have passed its lifetime, and after 201
		// ticks none may remain.
		for (int tick = 1; tick <= 201; tick++) {
			TestWorld.host().tick();
			for (Particle p : made)
				if (alive(p)) {
					assertTrue(tick <= p.m_107273_(), p.getClass().getSimpleName() + " outlives its lifetime");
				}
		}
		assertTrue(made.stream().noneMatch(ParticlesTest::alive));

		// A plain particle drifts by 0.02 of its speed.
		Particle sand = spawn("sand", 60000, 100, 20, 1, 2, -3);
		Vec3 from = sand.position();
		TestWorld.host().tick();
		Vec3 moved = sand.position().m_82546_(from);
		assertEquals(0.02, moved.f_82479_, 1e-9);
		assertEquals(0.04, moved.f_82480_, 1e-9);
		assertEquals(-0.06, moved.f_82481_, 1e-9);
	}

	@Test
	void countZeroFromTheServerGivesTheClientOneParticleOfThatVelocity() {
		ServerPlayer player = TestWorld.host().player();
		player.m_6034_(61000, 64, 0);
		List<Particle> before = new ArrayList<>(engine().particles());
		// A count of 0 sends one particle whose velocity is the direction (1, 0, 0) times the
		// speed 0.5; at 0.02 of its speed it moves 0.5 × 0.02 = 0.01 in x per tick.
		TestWorld.level().m_8767_(type("sand"), 61000, 70, 0, 0, 1, 0, 0, 0.5);
		TestWorld.host().tick();
		List<Particle> made = newSince(before);
		assertEquals(1, made.size());
		Vec3 from = made.get(0).position();
		TestWorld.host().tick();
		assertEquals(0.01, made.get(0).position().f_82479_ - from.f_82479_, 1e-9);

		// God Head's halo: speed 0 is the ground halo (100 ticks), any speed the flying one (8).
		before = new ArrayList<>(engine().particles());
		// The first halo has speed 0, so it is the ground halo; the second has direction (1, 0, 0)
		// at speed 0.3, so it is the flying one.
		TestWorld.level().m_8767_(type("god_head_halo"), 61000, 65, 0, 0, 0, 0, 0, 0);
		TestWorld.level().m_8767_(type("god_head_halo"), 61000, 66, 0, 0, 0, 1, 0, 0.3);
		TestWorld.host().tick();
		made = newSince(before);
		assertEquals(2, made.size());
		// The two are told apart by their spawn heights, 65 and 66.
		Particle ground = made.stream().filter(p -> p.position().f_82480_ == 65).findFirst().orElseThrow();
		Particle flying = made.stream().filter(p -> p.position().f_82480_ == 66).findFirst().orElseThrow();
		// An 8-tick life takes 9 ticks of ticksToGo to vanish; the ground halo has already lived
		// those 9 ticks of its 100, hence 101 - 9.
		assertEquals(9, ticksToGo(flying));
		assertEquals(101 - 9, ticksToGo(ground));

		// Far players are sent none.
		player.m_6034_(62000, 64, 0);
		// The send returns how many players it reached: 0 once the player is 1000 blocks away.
		assertEquals(0, TestWorld.level().m_8767_(type("sand"), 61000, 70, 0, 0, 1, 0, 0, 0.5));
	}

	@Test
	void muzzleFlashesAndSmokeDriftAlongTheShotFullBrightAndGoQuickly() {
		// Each one is spawned moving along +x only, so it must move in x and keep its y and z.
		for (String id : List.of("gun_fire", "big_gun_fire", "frozen_gun_fire", "heart_fire", "gun_smoke")) {
			Particle flash = spawn(id, 63000, 100, 0.5, 1, 0, 0);
			Vec3 from = flash.position();
			TestWorld.host().tick();
			assertTrue(flash.position().f_82479_ > from.f_82479_, id);
			assertEquals(from.f_82480_, flash.position().f_82480_, 1e-9, id);
			assertEquals(from.f_82481_, flash.position().f_82481_, 1e-9, id);
			assertFalse(engine().drawn(flash).isEmpty(), id);
			// Every vertex carries the light value the message calls full-bright.
			assertTrue(engine().drawn(flash).stream().allMatch(v -> v.light() == 0xF000F0), id + " is full-bright");
			int life = flash.m_107273_();
			assertTrue(life >= 3 && life <= 7, id);
			// Here the count of ticks to vanish equals the lifetime exactly.
			assertEquals(life, ticksToGo(flash));
		}
	}

	@Test
	void aCasingDroppedOnStoneBouncesAtMostThreeTimesPlayingItsSoundAndSettles() {
		// A 3x3 stone floor at y 63 around x 64000 in the client level.
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				TestWorld.host().client.f_91073_.m_46597_(new BlockPos(64000 + x, 63, z), Blocks.f_50069_.m_49966_());
		standClientPlayer(64001.5, 0.5);
		int sounds = TestWorld.host().client.f_91073_.sounds.size();
		Particle casing = spawn("shell_casing_particle", 64000.5, 65.5, 0.5, 0, 0, 0);
		double lastY = casing.position().f_82480_;
		int still = 0;
		// Ticks until y has stayed the same for 5 ticks in a row, at most 50 ticks.
		for (int i = 0; i < 50 && still < 5; i++) {
			TestWorld.host().tick();
			// Any change in y resets the count to 0.
			still = casing.position().f_82480_ == lastY ? still + 1 : 0;
			lastY = casing.position().f_82480_;
		}
		assertTrue(alive(casing));
		// The top of the stone block at y 63 is y 64.
		assertEquals(64.0, casing.position().f_82480_, 1e-6, "it settles on the stone");
		// Only sounds played since the mark, matched by registry key.
		long bounces = TestWorld.host().client.f_91073_.sounds.subList(sounds, TestWorld.host().client.f_91073_.sounds.size()).stream()
				.filter(s -> ForgeRegistries.SOUND_EVENTS.getKey(s.sound()).equals(new ResourceLocation(MODID, "bullet_casing_bounce"))).count();
		assertTrue(bounces >= 1 && bounces <= 3, "bounces: " + bounces);
		// Ticks until the casing is gone.
		ticksToGo(casing);
	}

	@Test
	void shapedParticlesLieAsTheirSpeedSays() {
		// The bolt runs from its spawn point to spawn + speed, capped at 12 blocks.
		Particle bolt = spawn("electricbolt", 65000, 100, 0.5, 20, 0, 0);
		List<Vec3> points = drawn(bolt);
		assertFalse(points.isEmpty());
		assertTrue(points.stream().allMatch(p -> p.f_82479_ > 65000 - 0.5 && p.f_82479_ < 65012.5));
		assertTrue(points.stream().anyMatch(p -> p.f_82479_ > 65011.5));

		// The shock ring lies flat at speed 0, faces its speed otherwise, and turns red at (0, -777, 0).
		List<Vec3> flat = drawn(spawn("midle_circular_shock_wave", 65100, 100, 0.5, 0, 0, 0));
		// The ring lies flat: no spread in y, but some width in x.
		assertEquals(0.0, spread(flat, 1), 1e-4);
		assertTrue(spread(flat, 0) > 0.05);
		Particle facing = spawn("midle_circular_shock_wave", 65200, 100, 0.5, 1, 0, 0);
		// Facing +x it lies in a plane across x, and all its vertices are green 255.
		assertEquals(0.0, spread(drawn(facing), 0), 1e-4);
		assertTrue(engine().drawn(facing).stream().allMatch(v -> v.green() == 255));
		// The speed (0, -777, 0) selects red and the ring still lies flat across y.
		Particle red = spawn("midle_circular_shock_wave", 65300, 100, 0.5, 0, -777, 0);
		assertEquals(0.0, spread(drawn(red), 1), 1e-4);
		assertTrue(engine().drawn(red).stream().allMatch(v -> v.red() == 255 && v.green() < 20 && v.blue() < 30));

		// Ricochet and splat lie on the face their speed names.
		assertEquals(0.0, spread(drawn(spawn("tungsten_ricochet", 65400, 100, 0.5, 0, 1, 0)), 1), 1e-4);
		assertEquals(0.0, spread(drawn(spawn("tungsten_ricochet", 65500, 100, 0.5, 0, 0, -1)), 2), 1e-4);
		assertEquals(0.0, spread(drawn(spawn("wall_splat_test_particle", 65600, 100, 0.5, 1, 0, 0)), 0), 1e-4);
		assertEquals(0.0, spread(drawn(spawn("wall_splat_test_particle", 65700, 100, 0.5, 0, 1, 0)), 1), 1e-4);
	}

	@Test
	void aTearPopsOnceAndVoidCallParticlesKeepTheirModes() {
		List<Particle> before = new ArrayList<>(engine().particles());
		Particle tear = spawn("isaac_tear", 66000, 100, 0.5, 0, 0, 0);
		TestWorld.host().tick(2);
		// After two ticks exactly one pop particle, other than the tear itself, has appeared.
		assertEquals(1, newSince(before).stream().filter(p -> p != tear && p instanceof IsaacTearPopParticle).count());

		// The x speed picks the lifetime: 8 gives 10, -1.25 gives 20 and 0 gives 16.
		assertEquals(10, spawn("void_call_charging", 66100, 100, 0.5, 8, 0, 0).m_107273_());
		assertEquals(20, spawn("void_call_charging", 66200, 100, 0.5, -1.25, 0, 0).m_107273_());
		assertEquals(16, spawn("void_call_charging", 66300, 100, 0.5, 0, 0, 0).m_107273_());

		// A fragment starts on a ring around its spawn point and ends on it.
		Particle fragment = spawn("void_call_charging_fragment", 66400, 100, 0.5, -2.25, 0, 0);
		// It starts more than 1.4 blocks from its spawn point.
		assertTrue(fragment.position().m_82554_(new Vec3(66400, 100, 0.5)) > 1.4);
		Vec3 last = fragment.position();
		while (alive(fragment)) {
			// Holds the position from the last tick before the fragment vanishes, which must be
			// the spawn point.
			last = fragment.position();
			TestWorld.host().tick();
		}
		assertEquals(0.0, last.m_82554_(new Vec3(66400, 100, 0.5)), 1e-6);
	}

	@Test
	void theBlackHolesDistortionReachesTheClientAsAStillParticleWhoseRadiusGoesFromStartToEnd() {
		ServerPlayer player = BlackHoleBombTest.stand(67000.5, 0.5, 0.0F);
		// Marks the server's sent-particle count so only sends after the throw are searched.
		int sent = TestWorld.level().particles.size();
		BlackholeBombProjectileEntity bomb = BlackHoleBombTest.throwBomb(player, new ItemStack(TheMangoNewAdventModModItems.BLACK_HOLE_BOMB.get()), 20);
		List<Particle> before = new ArrayList<>(engine().particles());
		// Up to 100 ticks for the black hole to turn active.
		for (int i = 0; i < 100 && !bomb.isBlackHoleActive(); i++)
			TestWorld.host().tick();
		assertTrue(bomb.isBlackHoleActive());
		// The first distortion it sent, and the particle the client made of it.
		Level.Particles send = TestWorld.level().particles.subList(sent, TestWorld.level().particles.size()).stream()
				.filter(p -> p.options() == type("screen_distortion")).findFirst().orElseThrow();
		// The cast binds before the shift, so the lifetime is the integer of delta x divided by 8,
		// rounded down; a delta x of 80 gives 10.
		int lifetime = (int) send.delta().f_82479_ >> 3;
		// Several distortions may exist, so the one with that lifetime is taken.
		Particle distortion = newSince(before).stream().filter(p -> p instanceof ScreenDistortionParticle && p.m_107273_() == lifetime).findFirst().orElseThrow();
		List<Double> radii = new ArrayList<>();
		while (alive(distortion)) {
			// The particle never leaves the sent position.
			assertEquals(0.0, distortion.position().m_82554_(send.pos()), 1e-9);
			List<BufferBuilder.Vertex> quad = engine().drawn(distortion);
			// It draws one quad, four vertices.
			assertEquals(4, quad.size());
			// half the quad's diagonal over the square root of 2 is its radius
			double diagonal = Math.sqrt(Math.pow(quad.get(0).x() - quad.get(2).x(), 2) + Math.pow(quad.get(0).y() - quad.get(2).y(), 2) + Math.pow(quad.get(0).z() - quad.get(2).z(), 2));
			radii.add(diagonal / 2 / Math.sqrt(2));
			TestWorld.host().tick();
		}
		// Drawn on each of the lifetime + 1 ticks before it is removed.
		assertEquals(lifetime + 1, radii.size());
		// Delta y is the radius at the start and delta z the radius at the end.
		assertEquals(send.delta().f_82480_, radii.get(0), 1e-4);
		assertEquals(send.delta().f_82481_, radii.get(radii.size() - 1), 1e-4);
		bomb.m_146870_();
	}
}
