// Stand-in for Minecraft's Player (not the real class): an inventory whose selected hotbar slot is the main hand, item
// cooldowns, attacks and interactions with their Forge hooks, picking up items, and the player tick events.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.core.particles.ParticleTypes;
import com.mojang.authlib.GameProfile;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.items.IItemHandler;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final ItemCooldowns cooldowns = createItemCooldowns();
	private final Abilities abilities = new Abilities();
	private final Map<Stat<?>, Integer> stats = new HashMap<>();
	/** inventoryMenu */
	public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
	/** containerMenu: the open menu, the player's own inventory when nothing else is open. */
	public AbstractContainerMenu f_36096_ = f_36095_;
	/** What displayClientMessage put on the player's screen, oldest first. */
	public final List<Component> messages = new ArrayList<>();
	private final IItemHandler itemHandler = new IItemHandler() {
		@Override
		public int getSlots() {
			return inventory.m_6643_();
		}

		@Override
		public ItemStack getStackInSlot(int slot) {
			return inventory.m_8020_(slot);
		}

		@Override
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
			throw new UnsupportedOperationException("Nothing here inserts into a player's inventory through the capability");
		}

		@Override
		public ItemStack extractItem(int slot, int amount, boolean simulate) {
			ItemStack stack = inventory.m_8020_(slot);
			ItemStack taken = stack.m_41777_();
			taken.m_41764_(Math.min(amount, stack.m_41613_()));
			if (!simulate)
				stack.m_41774_(taken.m_41613_());
			return taken;
		}
	};
	private Pose forcedPose;
	private HumanoidArm mainArm = HumanoidArm.RIGHT;
	private final java.util.Set<PlayerModelPart> shownParts = java.util.EnumSet.allOf(PlayerModelPart.class);
	private boolean creative;
	/** attackStrengthTicker: ticks since the last attack began */
	private int attackStrengthTicker;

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

	/** The item cooldowns this player keeps, made once when it is made. */
	protected ItemCooldowns createItemCooldowns() {
		return new ItemCooldowns();
	}

	/** getGameProfile */
	public GameProfile m_36316_() {
		return new GameProfile(m_20148_());
	}

	/** Forge's item handler capability: the whole inventory, slot by slot. */
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (cap == ForgeCapabilities.ITEM_HANDLER)
			return LazyOptional.of(() -> itemHandler).cast();
		return super.getCapability(cap, side);
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	/** The game mode: creative also gives instabuild. */
	public void setCreative(boolean creative) {
		this.creative = creative;
		abilities.f_35937_ = creative;
	}

	/** awardStat: the statistic goes up by one. */
	public void m_36246_(Stat<?> stat) {
		stats.merge(stat, 1, Integer::sum);
	}

	/** The value a statistic has reached. */
	public int statValue(Stat<?> stat) {
		return stats.getOrDefault(stat, 0);
	}

	/** mayBuild */
	public boolean m_36326_() {
		return abilities.f_35938_;
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	/** getEyeHeight: 1.62 blocks, lower (1.27) while crouching. */
	@Override
	public float m_20192_() {
		return m_6047_() ? 1.27F : 1.62F;
	}

	/** getMainArm: the right arm, the players' default. */
	@Override
	public HumanoidArm m_5737_() {
		return mainArm;
	}

	/** setMainArm */
	public void m_36163_(HumanoidArm arm) {
		this.mainArm = arm;
	}

	/** isModelPartShown: every part, as the skin options show them by default. */
	public boolean m_36170_(PlayerModelPart part) {
		return shownParts.contains(part);
	}

	/** isShiftKeyDown */
	public boolean m_6144_() {
		return m_6047_();
	}

	/**
	 * drop: the stack is thrown from the player's eyes (0.3 below) the way it looks, as an item entity that joins the level
	 * unless Forge's ItemTossEvent is canceled; null for an empty stack, on the client or when canceled.
	 */
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_() || m_9236_().f_46443_)
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
		item.m_20256_(m_20154_().m_82490_(0.3D));
		if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this)))
			return null;
		m_9236_().m_7967_(item);
		return item;
	}

	public void setForcedPose(Pose pose) {
		forcedPose = pose;
	}

	public Pose getForcedPose() {
		return forcedPose;
	}

	/** openMenu: only the server opens menus; here nothing opens. */
	public OptionalInt m_5893_(MenuProvider provider) {
		return OptionalInt.empty();
	}

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** getCooldowns */
	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	/** The main hand is the selected hotbar slot, the off hand and armor are the inventory's own slots. */
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.m_36056_();
			case OFFHAND -> inventory.f_35976_.get(0);
			default -> inventory.f_35975_.get(armorIndex(slot));
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> {
				if (inventory.f_35977_ >= 0 && inventory.f_35977_ < 9)
					inventory.f_35974_.set(inventory.f_35977_, stack);
			}
			case OFFHAND -> inventory.f_35976_.set(0, stack);
			default -> inventory.f_35975_.set(armorIndex(slot), stack);
		}
		detectEquipmentUpdates();
	}

	private static int armorIndex(EquipmentSlot slot) {
		return switch (slot) {
			case FEET -> 0;
			case LEGS -> 1;
			case CHEST -> 2;
			default -> 3;
		};
	}

	/** displayClientMessage: a chat line, or the text over the hotbar when overlay is true. */
	public void m_5661_(Component message, boolean overlay) {
		messages.add(message);
	}

	@Override
	public SoundSource m_5720_() {
		return SoundSource.PLAYERS;
	}

	/**
	 * attack: AttackEntityEvent (canceled: no attack), then a hit for the attack damage, which includes the main-hand
	 * item's modifiers; a hit that lands on a living target is the item's hurtEnemy, and a stack used up by it leaves the
	 * hand empty.
	 */
	public void m_5706_(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
			return;
		detectEquipmentUpdates();
		ItemStack weapon = m_21205_();
		boolean hurt = target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
		if (hurt && target instanceof LivingEntity living && !weapon.m_41619_()) {
			weapon.m_41640_(living, this);
			if (weapon.m_41619_())
				m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
	}

	/**
	 * interactOn: EntityInteractSpecific, then EntityInteract; a canceled one answers its result; else a held item's
	 * interactLivingEntity on a living target.
	 */
	public InteractionResult m_36157_(Entity target, InteractionHand hand) {
		PlayerInteractEvent.EntityInteractSpecific specific = new PlayerInteractEvent.EntityInteractSpecific(this, hand, target);
		if (MinecraftForge.EVENT_BUS.post(specific))
			return specific.getCancellationResult();
		PlayerInteractEvent.EntityInteract interact = new PlayerInteractEvent.EntityInteract(this, hand, target);
		if (MinecraftForge.EVENT_BUS.post(interact))
			return interact.getCancellationResult();
		ItemStack stack = m_21120_(hand);
		if (!stack.m_41619_() && target instanceof LivingEntity living)
			return stack.m_41720_().m_6880_(stack, this, living, hand);
		return InteractionResult.PASS;
	}

	/** getAttackStrengthScale: how far the attack has charged, 0 to 1, adjustTicks ahead; a full charge takes 20 / attack speed ticks. */
	public float m_36403_(float adjustTicks) {
		float delay = (float) (1.0D / m_21133_(Attributes.f_22283_) * 20.0D);
		return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + adjustTicks) / delay));
	}

	/** tick: PlayerTickEvent START, the item cooldowns and attack strength, the living tick, PlayerTickEvent END. */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		cooldowns.tick();
		attackStrengthTicker++;
		super.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	/** aiStep: each inventory stack's inventoryTick, the movement, then a living player on the server touches what it reaches. */
	@Override
	public void m_8107_() {
		inventory.tick();
		super.m_8107_();
		if (!m_9236_().f_46443_ && m_6084_())
			for (Entity touched : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> !e.m_213877_()))
				touched.m_6123_(this);
	}

	/** resetAttackStrengthTicker */
	public void m_36334_() {
		attackStrengthTicker = 0;
	}

	/** crit: critical-hit particles at the target (on the server, sent to the clients; recorded). */
	public void m_5704_(Entity target) {
		if (m_9236_() instanceof ServerLevel level)
			level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
	}

	// Mojang-named forms a few files call (the same methods).
	public void resetAttackStrengthTicker() {
		m_36334_();
	}

	public void crit(Entity target) {
		m_5704_(target);
	}

	public boolean isCreative() {
		return m_7500_();
	}
}
