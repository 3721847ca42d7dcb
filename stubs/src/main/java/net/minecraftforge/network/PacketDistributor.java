// Stand-in for Forge's PacketDistributor (not the real class): a target says which server players a message reaches.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, p) -> target == p);
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>((target, p) -> true);
	/** Every player in the entity's level: in this host a client tracks all entities of its level. */
	public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((target, p) -> target != p && target.m_9236_() == p.m_9236_());
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((target, p) -> target == p || target.m_9236_() == p.m_9236_());
	/** Every player in the dimension. */
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((dim, p) -> p.m_9236_().m_46472_().equals(dim));
	/** Every player in the point's dimension closer to it than its radius (which Forge names r2). */
	public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((point, p) -> p.m_9236_().m_46472_() == point.dim && p.m_20275_(point.x, point.y, point.z) < point.r2 * point.r2);

	private final BiPredicate<T, ServerPlayer> reaches;

	private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
		this.reaches = reaches;
	}

	public PacketTarget with(Supplier<T> input) {
		T target = input.get();
		return new PacketTarget(player -> reaches.test(target, player));
	}

	public PacketTarget noArg() {
		return new PacketTarget(player -> reaches.test(null, player));
	}

	public static final class TargetPoint {
		private final double x, y, z, r2;
		private final ResourceKey<Level> dim;

		public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.r2 = r2;
			this.dim = dim;
		}
	}

	public static class PacketTarget {
		private final java.util.function.Predicate<ServerPlayer> reaches;

		PacketTarget(java.util.function.Predicate<ServerPlayer> reaches) {
			this.reaches = reaches;
		}

		public boolean reaches(ServerPlayer player) {
			return player != null && reaches.test(player);
		}
	}
}
