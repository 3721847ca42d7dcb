/*
 * Shows the held HeartBusterItem's ammo as animated heart icons in place of the health bar, with a
 * numeric counter and ejected casings. Each client tick compares the ammo read from
 * HeartBusterItem with the last observed count. A drop stamps shot recoil per heart, spawns
 * casings and plays the shoot animation with a muzzle flash; a rise stamps refill pulses and plays
 * load; a reload stage or a timer starts the reload animation. The render handlers read the static
 * maps and casing list that these ticks fill, and drop expired entries as they draw. In creative,
 * shot visuals are instead paced by world time while use is held, and all state resets when the
 * gun leaves the main hand.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.themangonewadventmod.entity.HeartBulletType;
import net.mcreator.themangonewadventmod.item.HeartBusterItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HeartBusterHudClient {

private static final int ICON_SIZE = 9;
private static final int HEART_STEP = 8;
private static final int HEARTS_PER_ROW = 10;

private static final long SHOT_RECOIL_MS = 230L;
private static final long REFILL_PULSE_MS = 360L;
private static final long CASING_LIFETIME_MS = 430L;

private static final ResourceLocation BLINK_FULL = texture("blink_full");

/**
 * Maps a heart index to the wall-clock millisecond its recoil or refill pulse began; the getter
 * removes an entry once its duration has passed.
 */
private static final Map<Integer, Long> SHOT_RECOIL = new HashMap<>();
private static final Map<Integer, Long> REFILL_PULSE = new HashMap<>();
/**
 * Casings in flight; the tick handler adds them and renderCasings prunes them once they are older
 * than CASING_LIFETIME_MS.
 */
private static final List<HudCasing> CASINGS = new ArrayList<>();

/**
 * -1 means there is no baseline yet, so the first tick after a reset only records ammo instead of
 * reading the whole count as shots or refills.
 */
private static int lastObservedAmmo = -1;
private static int lastReloadStage = 0;
/**
 * Set when a shot empties the gun; with scheduledFinalReloadAtMs it lets a refill to full start
 * the reload animation even if reload stage 3 is never seen.
 */
private static boolean depletedReloadPending = false;
private static boolean reloadAnimationTriggered = false;
private static long scheduledFinalReloadAtMs = -1L;

private static boolean creativeWasFiring = false;
/**
 * World-time tick of the next creative shot visual; -1 or a non-finite value makes the next held
 * tick fire at once.
 */
private static double creativeNextShotTick = -1D;

private HeartBusterHudClient() {
}

@SubscribeEvent
public static void onClientTick(TickEvent.ClientTickEvent event) {
// Only the END phase runs, so the handler acts once per tick.
if (event.phase != TickEvent.Phase.END)
return;

Minecraft minecraft = Minecraft.m_91087_();
LocalPlayer player = minecraft.f_91074_;
if (player == null) {
resetTransientState();
return;
}

ItemStack stack = getHeldHeartBuster(player);
if (stack.m_41619_()) {
resetTransientState();
return;
}

// 創造模式不使用生存裝填狀態，只播放射擊視覺。
if (player.m_150110_().f_35937_) {
// Clearing survival state here makes a switch back out of creative re-baseline ammo instead of
// reading the change as shots.
resetSurvivalTransientState();
tickCreativeFiring(player, stack);
return;
}

resetCreativeFiringState();

long now = System.currentTimeMillis();
int ammo = HeartBusterItem.getAmmo(player);
int maxAmmo = HeartBusterItem.getMaxAmmo(player);
HeartBulletType type = HeartBulletType.resolve(player);

if (lastObservedAmmo < 0) {
lastObservedAmmo = ammo;
} else if (ammo != lastObservedAmmo) {
if (ammo < lastObservedAmmo) {
// Each removed bullet maps to the heart it came from. Example: going from 5 to 3 removes two
// bullets; bullet 5 gives (5-1)/2 = heart 2 and bullet 4 gives (4-1)/2 = heart 1.
int removed = lastObservedAmmo - ammo;
for (int shot = 0; shot < removed; shot++) {
int ammoBeforeShot = lastObservedAmmo - shot;
int heartIndex = Math.max(0, (ammoBeforeShot - 1) / 2);
SHOT_RECOIL.put(heartIndex, now);
CASINGS.add(HudCasing.create(heartIndex, type, now));
}

if (stack.m_41720_() instanceof HeartBusterItem item) {
item.playAnimation("shoot", HeartBusterItem.getFireRateMultiplier(player));
}
GunMuzzleFlashClient.triggerFlash(player.m_20154_().f_82479_, player.m_20154_().f_82480_,
player.m_20154_().f_82481_);

// A shot that empties the gun begins a fresh reload cycle and drops any earlier schedule.
if (ammo <= 0) {
depletedReloadPending = true;
reloadAnimationTriggered = false;
scheduledFinalReloadAtMs = -1L;
}
} else {
// Bullets are counted from 1, so bullet b sits in heart (b-1)/2. Example: going from 3 to 5 pulses
// heart 1 (bullet 4) and heart 2 (bullet 5).
for (int bullet = lastObservedAmmo + 1; bullet <= ammo; bullet++) {
int heartIndex = Math.max(0, (bullet - 1) / 2);
REFILL_PULSE.put(heartIndex, now);
}

if (stack.m_41720_() instanceof HeartBusterItem item) {
item.playAnimation("load", 1.0D);
}

// Once an empty-gun reload reaches full, the reload animation is scheduled 500 ms later.
if (depletedReloadPending && ammo >= maxAmmo) {
scheduledFinalReloadAtMs = now + 500L;
}
}

lastObservedAmmo = ammo;
}

int reloadStage = HeartBusterItem.getReloadStage(stack);
// The stage is compared with the previous tick so that it triggers only on entering stage 3;
// either trigger clears the pending and scheduled flags so the animation plays once.
boolean stageStartedCylinder = reloadStage == 3 && lastReloadStage != 3;
boolean timerStartedCylinder = scheduledFinalReloadAtMs > 0L && now >= scheduledFinalReloadAtMs;
if (!reloadAnimationTriggered && (stageStartedCylinder || timerStartedCylinder)
&& stack.m_41720_() instanceof HeartBusterItem item) {
item.playAnimation("reload", 1.0D);
reloadAnimationTriggered = true;
depletedReloadPending = false;
scheduledFinalReloadAtMs = -1L;
}

// 換彈結束後，允許下一次空彈裝填重新播放。
if (!HeartBusterItem.isReloading(stack) && reloadAnimationTriggered && reloadStage == 0) {
reloadAnimationTriggered = false;
}

lastReloadStage = reloadStage;
}

private static void tickCreativeFiring(LocalPlayer player, ItemStack stack) {
// Visuals play only while the player is using this exact held stack.
boolean firing = player.m_6117_() && player.m_21211_() == stack;
if (!firing) {
resetCreativeFiringState();
return;
}

double nowTick = player.m_9236_().m_46467_();
double interval = HeartBusterItem.getExactShotIntervalTicks(player);
// The first held tick, or the first after a reset, fires immediately and sets the next shot one
// interval later.
if (!creativeWasFiring || !Double.isFinite(creativeNextShotTick) || creativeNextShotTick < 0D) {
triggerCreativeShotVisual(player, stack);
creativeWasFiring = true;
creativeNextShotTick = nowTick + interval;
return;
}

// 創造模式沒有子彈，但右鍵期間仍依射速播放 shoot 動畫與槍口火焰。
if (nowTick + 0.000001D < creativeNextShotTick) {
return;
}

// The due tick is stepped past now in whole intervals, so several intervals missed in one tick
// yield one visual. Example: interval 2.5, next 10, now 15: next becomes 12.5, then 15, then 17.5,
// and one shot plays.
do {
creativeNextShotTick += interval;
} while (nowTick + 0.000001D >= creativeNextShotTick);

triggerCreativeShotVisual(player, stack);
}

private static void triggerCreativeShotVisual(LocalPlayer player, ItemStack stack) {
if (stack.m_41720_() instanceof HeartBusterItem item) {
item.playAnimation("shoot", HeartBusterItem.getFireRateMultiplier(player));
}
GunMuzzleFlashClient.triggerFlash(player.m_20154_().f_82479_, player.m_20154_().f_82480_,
player.m_20154_().f_82481_);
}

@SubscribeEvent
public static void onPlayerHealthOverlay(RenderGuiOverlayEvent.Pre event) {
// Acts only on the vanilla health overlay; cancelling it below hides the normal hearts while the
// gun is held outside creative.
if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type())
return;

Minecraft minecraft = Minecraft.m_91087_();
LocalPlayer player = minecraft.f_91074_;
// The creative check matches onClientTick, which keeps no survival state in creative.
if (player == null || minecraft.f_91066_.f_92062_ || player.m_150110_().f_35937_)
return;

ItemStack stack = getHeldHeartBuster(player);
if (stack.m_41619_())
return;

event.setCanceled(true);

long now = System.currentTimeMillis();
int serverAmmo = HeartBusterItem.getAmmo(player);
int maxAmmo = HeartBusterItem.getMaxAmmo(player);
renderPlayerHealth(event.getGuiGraphics(), minecraft, serverAmmo, maxAmmo, HeartBulletType.resolve(player), now);
}

@SubscribeEvent
public static void onRenderGui(RenderGuiEvent.Post event) {
Minecraft minecraft = Minecraft.m_91087_();
LocalPlayer player = minecraft.f_91074_;
if (player == null || minecraft.f_91066_.f_92062_)
return;

ItemStack stack = getHeldHeartBuster(player);
if (stack.m_41619_())
return;

long now = System.currentTimeMillis();
int serverAmmo = HeartBusterItem.getAmmo(player);
int maxAmmo = HeartBusterItem.getMaxAmmo(player);
HeartBulletType type = HeartBulletType.resolve(player);
GuiGraphics graphics = event.getGuiGraphics();

renderAmmoCounter(graphics, minecraft, serverAmmo, maxAmmo, type);
// Casings are skipped in creative, where the tick handler clears the list and never fills it.
if (!player.m_150110_().f_35937_)
renderCasings(graphics, minecraft, maxAmmo, now);
}

private static void renderPlayerHealth(GuiGraphics graphics, Minecraft minecraft, int ammo, int maxAmmo, HeartBulletType type, long now) {
// Two bullets per heart, rounded up, with at least one heart. Example: maxAmmo 7 gives 4 hearts.
int heartCount = Math.max(1, (maxAmmo + 1) / 2);
RenderSystem.enableBlend();
RenderSystem.defaultBlendFunc();

for (int index = 0; index < heartCount; index++) {
HeartPos pos = getHealthHeartPosition(minecraft, heartCount, index);
// The last heart holds one bullet when maxAmmo is odd. Example: with maxAmmo 7 and ammo 5, heart 2
// gets clamp(5-4, 0, 2) = 1 (half), and heart 3 is capped at 1 and shows empty.
int maxBulletsInHeart = Math.min(2, Math.max(0, maxAmmo - index * 2));
int bulletsInHeart = Mth.m_14045_(ammo - index * 2, 0, maxBulletsInHeart);

// The empty frame is drawn unanimated underneath, so the filled icon's recoil and pulse move over
// a fixed outline.
drawCenteredTexture(graphics, heartTexture(type, 0), pos.x + 4.0F, pos.y + 4.0F, 1.0F, 1.0F, 0F);

float yOffset = getShotRecoilOffset(index, now) + getRefillYOffset(index, now);
float scale = getRefillScale(index, now);
if (bulletsInHeart > 0) {
drawCenteredTexture(graphics, heartTexture(type, bulletsInHeart),
pos.x + 4.0F, pos.y + 4.0F + yOffset, scale, 1.0F, 0F);
}

float blinkAlpha = getRefillBlinkAlpha(index, now);
// The blink overlay appears only on hearts with bullets and is not drawn below 0.01 alpha.
if (blinkAlpha > 0.01F && bulletsInHeart > 0) {
drawCenteredTexture(graphics, BLINK_FULL,
pos.x + 4.0F, pos.y + 4.0F + yOffset, scale, blinkAlpha, 0F);
}
}

// Shader colour is reset here because drawCenteredTexture leaves the last alpha set.
RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
RenderSystem.disableBlend();
}

private static void renderAmmoCounter(GuiGraphics graphics, Minecraft minecraft, int ammo, int maxAmmo, HeartBulletType type) {
int screenWidth = minecraft.m_91268_().m_85445_();
int screenHeight = minecraft.m_91268_().m_85446_();
String counter = ammo + "/" + maxAmmo;

// Anchored 97 px right of the screen centre and 18 px above the bottom; the icon follows the text
// at its measured width plus 5 px.
int x = screenWidth / 2 + 97;
int y = screenHeight - 18;
graphics.m_280056_(minecraft.f_91062_, counter, x, y + 1, 0xFFFFFF, true);

int iconX = x + minecraft.f_91062_.m_92895_(counter) + 5;
ResourceLocation emptyIcon = heartTexture(type, 0);
RenderSystem.enableBlend();
RenderSystem.defaultBlendFunc();
RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
graphics.m_280163_(emptyIcon, iconX, y, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
// The loaded icon is drawn over the empty one whenever at least one bullet remains, whatever the
// count.
if (ammo > 0) {
ResourceLocation loadedIcon = heartTexture(type, 2);
graphics.m_280163_(loadedIcon, iconX, y, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
}
RenderSystem.disableBlend();
}

private static void renderCasings(GuiGraphics graphics, Minecraft minecraft, int maxAmmo, long now) {
if (CASINGS.isEmpty())
return;

int heartCount = Math.max(1, (maxAmmo + 1) / 2);
RenderSystem.enableBlend();
RenderSystem.defaultBlendFunc();

Iterator<HudCasing> iterator = CASINGS.iterator();
while (iterator.hasNext()) {
HudCasing casing = iterator.next();
long ageMs = now - casing.startMs;
// A negative age, such as after the clock steps back, also removes the casing.
if (ageMs < 0L || ageMs >= CASING_LIFETIME_MS) {
iterator.remove();
continue;
}

float t = ageMs / 1000.0F;
// The index is clamped so casings from a larger magazine still start on the last heart.
HeartPos origin = getHealthHeartPosition(minecraft, heartCount, Math.min(casing.heartIndex, heartCount - 1));
float x = origin.x + 4.0F + casing.vx * t;
// Ballistic path in pixels with t in seconds. Positive y is down, so the negative vy throws the
// casing up before gravity pulls it down. Example: vy -34 and gravity 255 at t 0.43 give -14.6 +
// 23.6, about 9 px below the start.
float y = origin.y + 4.0F + casing.vy * t + 0.5F * casing.gravity * t * t;

float life = ageMs / (float) CASING_LIFETIME_MS;
float alpha = life < 0.22F ? 1.0F : Mth.m_14036_(1.0F - (life - 0.22F) / 0.78F, 0.0F, 1.0F);
float scale = 0.72F - 0.16F * life;
float rotation = casing.startRotation + casing.rotationSpeed * t;
drawCenteredTexture(graphics, casingTexture(casing.type), x, y, scale, alpha, rotation);
}

RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
RenderSystem.disableBlend();
}

private static HeartPos getHealthHeartPosition(Minecraft minecraft, int heartCount, int index) {
int screenWidth = minecraft.m_91268_().m_85445_();
int screenHeight = minecraft.m_91268_().m_85446_();
// Rows of ten hearts stack upward and draw closer as rows are added: 1 row gives 11 px spacing, 3
// rows give 9, with a floor of 3 px.
int rows = Math.max(1, (heartCount + HEARTS_PER_ROW - 1) / HEARTS_PER_ROW);
int rowHeight = Math.max(10 - (rows - 2), 3);
int row = index / HEARTS_PER_ROW;
int column = index % HEARTS_PER_ROW;
int x = screenWidth / 2 - 91 + column * HEART_STEP;
int y = screenHeight - 39 - row * rowHeight;
return new HeartPos(x, y);
}

private static float getShotRecoilOffset(int index, long now) {
Long start = SHOT_RECOIL.get(index);
if (start == null)
return 0.0F;

// t runs from 0 to 1 over SHOT_RECOIL_MS; the finished entry is removed here, during rendering.
float t = (now - start) / (float) SHOT_RECOIL_MS;
if (t >= 1.0F) {
SHOT_RECOIL.remove(index);
return 0.0F;
}

t = Mth.m_14036_(t, 0.0F, 1.0F);
// The sine kick lifts the heart by up to 3.1 px at mid-animation, and a decaying full-wave bounce
// adds up to 0.85 px of overshoot.
float kick = -3.1F * Mth.m_14031_((float) Math.PI * t);
float bounce = 0.85F * Mth.m_14031_(6.2831855F * t) * (1.0F - t);
return kick + bounce;
}

private static float getRefillScale(int index, long now) {
float t = refillProgress(index, now);
if (t < 0.0F)
return 1.0F;
// Peaks at 1.18 scale at mid-pulse, plus a small ripple that decays to nothing.
return 1.0F + 0.18F * Mth.m_14031_((float) Math.PI * t) + 0.035F * Mth.m_14031_(9.424778F * t) * (1.0F - t);
}

private static float getRefillYOffset(int index, long now) {
float t = refillProgress(index, now);
if (t < 0.0F)
return 0.0F;
return -1.35F * Mth.m_14031_((float) Math.PI * t);
}

private static float getRefillBlinkAlpha(int index, long now) {
float t = refillProgress(index, now);
if (t < 0.0F)
return 0.0F;
// Stays at full alpha until t is about 0.22, then fades linearly to 0 at the end.
return Mth.m_14036_((1.0F - t) * 1.28F, 0.0F, 1.0F);
}

/**
 * Returns -1 when no pulse is running, which the three callers treat as no effect; the entry is
 * removed once it expires.
 */
private static float refillProgress(int index, long now) {
Long start = REFILL_PULSE.get(index);
if (start == null)
return -1.0F;

float t = (now - start) / (float) REFILL_PULSE_MS;
if (t >= 1.0F) {
REFILL_PULSE.remove(index);
return -1.0F;
}
return Mth.m_14036_(t, 0.0F, 1.0F);
}

/**
 * The pose is pushed and popped so that translate, rotate and scale apply only to this icon, which
 * is drawn at depth 500. The 9 px texture starts at -4 (integer -9/2) so that it sits about the
 * given centre. Callers must reset the shader colour afterwards.
 */
private static void drawCenteredTexture(GuiGraphics graphics, ResourceLocation texture,
float centerX, float centerY, float scale, float alpha, float rotation) {
graphics.m_280168_().m_85836_();
graphics.m_280168_().m_252880_(centerX, centerY, 500.0F);
graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));
graphics.m_280168_().m_85841_(scale, scale, 1.0F);
RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.m_14036_(alpha, 0.0F, 1.0F));
graphics.m_280163_(texture, -ICON_SIZE / 2, -ICON_SIZE / 2, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
graphics.m_280168_().m_85849_();
}

private static ResourceLocation heartTexture(HeartBulletType type, int bulletsInHeart) {
String prefix = switch (type) {
case POISON -> "poison";
case WITHER -> "wither";
case FROZEN -> "frozen";
case ABSORPTION -> "absorption";
default -> "normal";
};
// Two or more bullets is full, one is half and none is empty; e.g. POISON with 1 gives
// poison_half.png. Types not listed map to normal.
String state = bulletsInHeart >= 2 ? "full" : (bulletsInHeart == 1 ? "half" : "empty");
return texture(prefix + "_" + state);
}

private static ResourceLocation casingTexture(HeartBulletType type) {
String prefix = switch (type) {
case POISON -> "poison";
case WITHER -> "wither";
case FROZEN -> "frozen";
case ABSORPTION -> "absorption";
default -> "normal";
};
return texture(prefix + "_casing");
}

private static ResourceLocation texture(String name) {
return new ResourceLocation("the_mango_new_advent_mod", "textures/gui/heart_buster/" + name + ".png");
}

/**
 * Only the main hand counts; otherwise an empty stack is returned, which callers use as the signal
 * to skip or reset.
 */
private static ItemStack getHeldHeartBuster(LocalPlayer player) {
ItemStack main = player.m_21205_();
return main.m_41720_() instanceof HeartBusterItem ? main : ItemStack.f_41583_;
}

private static void resetSurvivalTransientState() {
lastObservedAmmo = -1;
lastReloadStage = 0;
depletedReloadPending = false;
reloadAnimationTriggered = false;
scheduledFinalReloadAtMs = -1L;
SHOT_RECOIL.clear();
REFILL_PULSE.clear();
CASINGS.clear();
}

private static void resetCreativeFiringState() {
creativeWasFiring = false;
creativeNextShotTick = -1D;
}

private static void resetTransientState() {
resetSurvivalTransientState();
resetCreativeFiringState();
}

private static final class HudCasing {
private final int heartIndex;
private final HeartBulletType type;
private final long startMs;
private final float vx;
private final float vy;
private final float gravity;
private final float startRotation;
private final float rotationSpeed;

private HudCasing(int heartIndex, HeartBulletType type, long startMs, float vx, float vy, float gravity,
float startRotation, float rotationSpeed) {
this.heartIndex = heartIndex;
this.type = type;
this.startMs = startMs;
this.vx = vx;
this.vy = vy;
this.gravity = gravity;
this.startRotation = startRotation;
this.rotationSpeed = rotationSpeed;
}

/**
 * Randomised per casing: horizontal speed within ±14 px/s, upward launch of 30 to 38 px/s, gravity
 * of 230 to 280 px/s², and spin up to 420 per second either way.
 */
private static HudCasing create(int heartIndex, HeartBulletType type, long now) {
ThreadLocalRandom random = ThreadLocalRandom.current();
float vx = (float) random.nextDouble(-14.0D, 14.0D);
float vy = (float) random.nextDouble(-38.0D, -30.0D);
float gravity = (float) random.nextDouble(230.0D, 280.0D);
float startRotation = (float) random.nextDouble(0.0D, 360.0D);
float rotationSpeed = (float) random.nextDouble(-420.0D, 420.0D);
return new HudCasing(heartIndex, type, now, vx, vy, gravity, startRotation, rotationSpeed);
}
}

private record HeartPos(int x, int y) {
}
}
