/*
 * Fires the elite sniper rifle or reloads it, keeping loaded rounds in the stack's NBT double
 * leftAmmo. A creative-mode holder fires without spending ammo; otherwise a stack holding at least
 * one round loses one and fires, while an empty stack plays the empty sound and loads up to 8
 * SNIPER_RIFLE_BULLET items counted in the entity's item handler. Firing sets geckoAnim to shoot,
 * spawns a RevolverBulletProjectileEntity, sets the synced shake value to 2, pushes the shooter
 * horizontally and queues a hammer sound.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.EliteSniperRifleItem;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class EliteSniperRifleRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double ZvecZ = 0;
		double sinYaw = 0;
		double theta = 0;
		double Ammo = 0;
		boolean canShoot = false;
		// checkGamemode compares a ServerPlayer's game mode from f_8941_ with CREATIVE; for a
		// Player whose world has m_5776_ true it reads player info through Minecraft.m_91087_(),
		// treating missing info as not creative; any other entity gives false.
		if (new Object() {
			public boolean checkGamemode(Entity ent) {
				if (ent instanceof ServerPlayer _serverPlayer) {
					return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
				} else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
					return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
							&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
				}
				return false;
			}
		}.checkGamemode(entity)) {
			canShoot = true;
		} else if (itemstack.m_41784_().m_128459_("leftAmmo") < 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("reload required!"), true);
			if (itemstack.m_41720_() instanceof EliteSniperRifleItem)
				itemstack.m_41784_().m_128359_("geckoAnim", "empty");
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1,
							false);
				}
			}
			// This click never fires: it plays the empty sound and, if bullets are found, loads
			// them.
			canShoot = false;
			AtomicReference<IItemHandler> _iitemhandlerref = new AtomicReference<>();
			entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _iitemhandlerref.set(capability));
			if (_iitemhandlerref.get() != null) {
				// Counts bullets over item-handler slots using copies from m_41777_, stopping once
				// the total passes 7; stacks of 5 then 6 stop at 11.
				for (int _idx = 0; _idx < _iitemhandlerref.get().getSlots(); _idx++) {
					ItemStack itemstackiterator = _iitemhandlerref.get().getStackInSlot(_idx).m_41777_();
					if (itemstackiterator.m_41720_() == TheMangoNewAdventModModItems.SNIPER_RIFLE_BULLET.get()) {
						Ammo = Ammo + itemstackiterator.m_41613_();
						if (Ammo > 7) {
							break;
						}
					}
				}
			}
			if (Ammo > 0) {
				// Capped at 8, so the 5-and-6 example loads 8, while 3 bullets load 3.
				Ammo = Math.min(Ammo, 8);
				if (entity instanceof Player _player)
					_player.m_36335_().m_41524_(itemstack.m_41720_(), 55);
				if (itemstack.m_41720_() instanceof EliteSniperRifleItem)
					itemstack.m_41784_().m_128359_("geckoAnim", "reload");
				if (entity instanceof Player _player) {
					ItemStack _stktoremove = new ItemStack(TheMangoNewAdventModModItems.SNIPER_RIFLE_BULLET.get());
					// m_36022_ receives a predicate matching the bullet item and the count (int)
					// Ammo, so the amount requested equals the amount loaded.
					_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) Ammo, _player.f_36095_.m_39730_());
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("reloading..."), true);
				// leftAmmo is overwritten with the capped count rather than added to.
				itemstack.m_41784_().m_128347_("leftAmmo", Ammo);
				if (!world.m_5776_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_reload")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z,
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_reload")), SoundSource.HOSTILE, 1, 1,
									false);
						}
					}
					// The cocked-hammer sound is queued through queueServerWork with delay 40,
					// inside the same m_5776_-false guard as the reload sound.
					TheMangoNewAdventModMod.queueServerWork(40, () -> {
						if (!world.m_5776_()) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
						}
					});
				}
			}
		} else {
			// A normal shot takes one round off leftAmmo, so 3 becomes 2.
			itemstack.m_41784_().m_128347_("leftAmmo", itemstack.m_41784_().m_128459_("leftAmmo") - 1);
			canShoot = true;
		}
		if (canShoot) {
			// geckoAnim changes only when the stack's item is an EliteSniperRifleItem, as on the
			// empty and reload paths.
			if (itemstack.m_41720_() instanceof EliteSniperRifleItem)
				itemstack.m_41784_().m_128359_("geckoAnim", "shoot");
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_shoot")), SoundSource.HOSTILE, (float) 0.6, 1);
				} else {
					_level.m_7785_(x, y, z,
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_shoot")), SoundSource.HOSTILE, (float) 0.6, 1, false);
				}
			}
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(itemstack.m_41720_(), 25);
			Entity shootFrom = entity;
			Level projectileLevel = shootFrom.m_9236_();
			if (!projectileLevel.m_5776_()) {
				// getArrow builds a bullet owned by the shooter with damage 4, knockback 0,
				// piercing 3 and m_20225_(true); it is spawned only when the shooter's world has
				// m_5776_ false.
				Projectile _entityToSpawn = new Object() {
					public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
						AbstractArrow entityToSpawn = new RevolverBulletProjectileEntity(TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(), level);
						entityToSpawn.m_5602_(shooter);
						entityToSpawn.m_36781_(damage);
						entityToSpawn.m_36735_(knockback);
						entityToSpawn.m_20225_(true);
						entityToSpawn.m_36767_(piercing);
						return entityToSpawn;
					}
				}.getArrow(projectileLevel, entity, 4, 0, (byte) 3);
				// The bullet starts at the shooter's x and z with m_20188_ minus 0.1 as height,
				// and is launched along the m_20154_ vector with arguments 10 and 0.
				_entityToSpawn.m_6034_(shootFrom.m_20185_(), shootFrom.m_20188_() - 0.1, shootFrom.m_20189_());
				_entityToSpawn.m_6686_(shootFrom.m_20154_().f_82479_, shootFrom.m_20154_().f_82480_, shootFrom.m_20154_().f_82481_, 10, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
			double shake = 2;
			// shake is set to 2 for each shot; entities without the capability skip this.
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.shake = shake;
				capability.syncPlayerVariables(entity);
			});
			// Recoil: push the shooter backwards along the facing direction
			theta = entity.m_146908_() * (Math.PI / 180);
			// Adding π/2 to the yaw makes XvecX equal -sin(yaw) and ZvecZ equal cos(yaw).
			theta = theta + (Math.PI / 2);
			cosYaw = Math.cos((entity.m_146908_()) * (Math.PI / 180));
			sinYaw = Math.sin((entity.m_146908_()) * (Math.PI / 180));
			XvecX = Math.cos(theta);
			ZvecZ = Math.sin(theta);
			// The position terms and the zero-weighted cosYaw and sinYaw terms cancel, leaving (2
			// sin yaw, 0, -2 cos yaw): yaw 0 gives (0, 0, -2), yaw 90 gives (2, 0, 0), and the
			// vertical part is 0.
			entity.m_20256_(new Vec3((entity.m_20185_() + -2 * XvecX + cosYaw * 0 - entity.m_20185_()) * 1, 0, (entity.m_20189_() + -2 * ZvecZ + sinYaw * 0 - entity.m_20189_()) * 1));
			// A second hammer sound at volume 0.7 is queued with delay 10 after every shot,
			// creative ones included.
			TheMangoNewAdventModMod.queueServerWork(10, () -> {
				if (!world.m_5776_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, (float) 0.7, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, (float) 0.7, 1, false);
						}
					}
				}
			});
		}
	}
}
