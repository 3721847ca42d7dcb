// The Curios stand-in's start (not a real Curios class): what the Curios mod sets up when the host loads it, and
// the curio inventories it keeps for wearers: players, and the entity types entity slot data names.
package top.theillusivec4.curios;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import com.google.common.collect.Multimap;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotAttribute;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;
import top.theillusivec4.curios.client.CuriosLayer;
import top.theillusivec4.curios.common.CuriosInventory;
import top.theillusivec4.curios.common.SlotTypes;

public final class CuriosStandIn {
	public static final ICuriosHelper HELPER = new Helper();
	private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();
	private static boolean initialized;

	private CuriosStandIn() {
	}

	/**
	 * The host calls this once at boot, as it loads Curios beside the mod: from then on each worn curio's
	 * curioTick runs on its wearer's LivingTickEvent, and changes made to a worn stack (its count used up, a slot
	 * emptied) run onEquip/onUnequip and move its attribute modifiers on the next tick; the player renderers get the
	 * curios' render layer. Later calls do nothing.
	 */
	public static synchronized void init() {
		if (initialized)
			return;
		initialized = true;
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class, CuriosStandIn::onLivingTick);
		// On the client, Curios adds its layer to the player renderers once they exist.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false, EntityRenderersEvent.AddLayers.class, CuriosStandIn::addLayers);
	}

	/**
	 * The entity's curio inventory, made on first use with the slot types a player gets, or for another entity those its
	 * type's entity slot data gives; null for an entity without slots.
	 */
	public static synchronized CuriosInventory inventory(LivingEntity entity) {
		if (entity instanceof Player)
			return INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory(e, SlotTypes.forPlayers()));
		Map<String, Integer> slots = SlotTypes.forEntity(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())));
		return slots.isEmpty() ? null : INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory(e, slots));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void addLayers(EntityRenderersEvent.AddLayers event) {
		for (String skin : new String[] { "default", "slim" }) {
			LivingEntityRenderer renderer = event.getSkin(skin);
			if (renderer != null)
				renderer.m_115326_(new CuriosLayer<>(renderer));
		}
	}

	private static void onLivingTick(LivingEvent.LivingTickEvent event) {
		CuriosInventory inventory;
		synchronized (CuriosStandIn.class) {
			inventory = INVENTORIES.get(event.getEntity());
		}
		if (inventory != null)
			inventory.tick();
	}

	private static final class Helper implements ICuriosHelper {
		@Override
		public LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity) {
			return CuriosApi.getCuriosInventory(entity);
		}

		@Override
		public void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String identifier, UUID uuid, double amount, AttributeModifier.Operation operation) {
			map.put(SlotAttribute.getOrCreate(identifier), new AttributeModifier(uuid, identifier, amount, operation));
		}

		@Override
		public boolean isStackValid(SlotContext slotContext, ItemStack stack) {
			return !stack.m_41619_() && stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("curios", slotContext.identifier())))
					&& (!(stack.m_41720_() instanceof ICurioItem curio) || curio.canEquip(slotContext, stack));
		}
	}
}
