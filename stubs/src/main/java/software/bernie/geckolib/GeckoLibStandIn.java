// The GeckoLib stand-in's start (not a real GeckoLib class): what GeckoLib sets up when the host loads it. Each client
// tick runs the animation controllers of every animated entity in the client level and every animated item the local
// player holds.
package software.bernie.geckolib;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public final class GeckoLibStandIn {
	/** The manager id an item's controllers run under: the item is one instance however many stacks hold it. */
	public static final long ITEM_ID = 0;
	private static final Map<Entity, Vec3> LAST_POSITIONS = new WeakHashMap<>();
	private static boolean initialized;

	private GeckoLibStandIn() {
	}

	/** The host calls this once at boot, as it loads GeckoLib beside the mod; later calls do nothing. */
	public static synchronized void init() {
		if (initialized)
			return;
		initialized = true;
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, GeckoLibStandIn::onClientTick);
	}

	private static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.START)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ != null)
			for (Entity entity : minecraft.f_91073_.allEntities())
				if (entity instanceof GeoEntity geo) {
					Vec3 position = entity.m_20182_();
					Vec3 last = LAST_POSITIONS.put(entity, position);
					tick(geo, entity.m_19879_(), last != null && !last.equals(position));
				}
		if (minecraft.f_91074_ != null) {
			Map<Item, Boolean> held = new IdentityHashMap<>();
			for (InteractionHand hand : InteractionHand.values())
				if (minecraft.f_91074_.m_21120_(hand).m_41720_() instanceof GeoItem geo && held.put((Item) geo, true) == null)
					tick(geo, ITEM_ID, false);
		}
	}

	private static void tick(GeoAnimatable animatable, long id, boolean moving) {
		animatable.getAnimatableInstanceCache().<GeoAnimatable>getManagerForId(id).tick(animatable, moving);
	}
}
