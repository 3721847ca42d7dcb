/*
 * Checks the Outline Rune on the host's client and server together. Using the rune on the client
 * opens its screen, key input sets a colour, and after a tick the server-side rune holds that
 * colour in its name and tooltip. With the rune in the off hand, using a chestplate in the main
 * hand marks the chestplate with an outline instead of wearing it, and doing so while sneaking
 * removes the mark. A single vertex is then fed through MangoArmorOutlineBufferSource and checked
 * for its render type and colour. hold() puts the same item in a hand on both sides.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.mcreator.themangonewadventmod.client.outline.MangoArmorOutlineBufferSource;
import net.mcreator.themangonewadventmod.client.outline.MangoArmorOutlineRenderType;
import net.mcreator.themangonewadventmod.client.outline.MangoOutlineRenderState;
import net.mcreator.themangonewadventmod.client.outline.OutlineRuneClientHooks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.outline.OutlineRuneUseHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** The Outline Rune: its colour screen, its outline on a held item, and the outline's buffer source. */
class OutlineRuneTest {
	/**
	 * An ArmorItem for the chest slot, made here for the test.
	 */
	static Item chestplate = new ArmorItem(() -> "iron", ArmorItem.Type.CHESTPLATE, new Item.Properties());

	static void hold(InteractionHand hand, ItemStack stack) {
		// The server player receives the stack object itself, which the assertSame checks rely on;
		// the client gets the result of m_41777_ on it.
		TestWorld.host().client.f_91074_.m_21008_(hand, stack.m_41777_());
		TestWorld.host().player().m_21008_(hand, stack);
	}

	static void key(Screen screen, int... keys) {
		// Each code is sent as a key press with no scan code and no modifiers.
		for (int key : keys)
			screen.m_7933_(key, 0, 0);
	}

	static int color(Component line) {
		// Returns the text colour of the line's style as an int, compared below with values such
		// as 0xFF0000.
		return line.m_7383_().m_131135_().m_131265_();
	}

	@Test
	void theScreensColourReachesTheServersRuneWhichOutlinesTheChestplateRightClickedWithIt() {
		Minecraft mc = TestWorld.host().client;
		ServerPlayer player = TestWorld.host().player();
		hold(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		hold(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.OUT_LINE_RUNE.get()));
		mc.f_91074_.startUseItem();
		Screen screen = mc.f_91080_;
		assertInstanceOf(OutlineRuneClientHooks.RuneScreen.class, screen);
		// R stays 255; Tab, clear and type 0 for G, then for B; Escape closes it.
		key(screen, 258, 259, 259, 259);
		screen.m_5534_('0', 0);
		key(screen, 258, 259, 259, 259);
		screen.m_5534_('0', 0);
		key(screen, 256);
		// One tick lets the colour reach the server before the server's rune is read.
		TestWorld.host().tick();
		assertNull(mc.f_91080_);
		ItemStack rune = player.m_21205_();
		// R 255, G 0, B 0 packs to 0xFF0000.
		assertEquals(0xFF0000, OutlineRuneUseHandler.getRuneColor(rune));
		List<Component> lines = rune.m_41651_(player, TooltipFlag.Default.f_256752_);
		assertEquals("Outline Rune", lines.get(0).getString());
		assertEquals(0xFF0000, color(lines.get(0)));
		assertEquals("Current Color: #FF0000", lines.get(lines.size() - 1).getString());
		assertEquals(0xFF0000, color(lines.get(lines.size() - 1)));

		// Rune off-hand: a right-click with the chestplate outlines it in red instead of wearing it; sneaking removes it.
		hold(InteractionHand.OFF_HAND, rune);
		ItemStack chest = new ItemStack(chestplate);
		hold(InteractionHand.MAIN_HAND, chest);
		// The use succeeds, yet the chestplate stays in the hand and the chest slot stays empty.
		assertEquals(InteractionResult.SUCCESS, player.f_8941_.m_6261_(player, player.m_9236_(), chest, InteractionHand.MAIN_HAND));
		assertSame(chest, player.m_21205_());
		assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
		assertTrue(MangoOutlineRenderState.hasOutline(chest));
		assertEquals(0xFF0000, MangoOutlineRenderState.getColor(chest));
		// A freshly outlined item gets scale 1.
		assertEquals(1.0F, MangoOutlineRenderState.getScale(chest));
		// Sneaking is turned on only for this one use and is then turned back off.
		player.m_20260_(true);
		player.f_8941_.m_6261_(player, player.m_9236_(), chest, InteractionHand.MAIN_HAND);
		player.m_20260_(false);
		assertFalse(MangoOutlineRenderState.hasOutline(chest));
		hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		hold(InteractionHand.OFF_HAND, ItemStack.f_41583_);

		// Whatever type a model asks for, the buffer source draws it in the mask's outline type, in the outline colour.
		ResourceLocation mask = new ResourceLocation("dynamic/mango_armor_mask_1");
		MultiBufferSource.BufferSource frame = new MultiBufferSource.BufferSource();
		// A vertex is requested under an ordinary armor texture render type, in white at alpha
		// 0.5.
		new MangoArmorOutlineBufferSource(frame, 0xFF0000, mask).m_6299_(RenderType.m_110458_(new ResourceLocation("textures/models/armor/iron_layer_1.png")))
				.m_5954_(0, 1, 0, 1.0F, 1.0F, 1.0F, 0.5F, 0, 0, 0, 15728880, 0, 1, 0);
		// Only one buffer was opened, and it is the mask's outline type, not the type requested.
		assertEquals(List.of(MangoArmorOutlineRenderType.armorMaskedOutline(mask)), List.copyOf(frame.buffers().keySet()));
		BufferBuilder.Vertex vertex = frame.buffers().get(MangoArmorOutlineRenderType.armorMaskedOutline(mask)).vertices().get(0);
		// The vertex comes out red at full alpha, so neither the white nor the 0.5 alpha survives.
		assertEquals(List.of(255, 0, 0, 255), List.of(vertex.red(), vertex.green(), vertex.blue(), vertex.alpha()));
	}

	@Test
	void anUnsetRuneIsWhiteAndARuneInTheMainHandIsNotOutlinedByOneInTheOffHand() {
		ServerPlayer player = TestWorld.host().player();
		ItemStack rune = new ItemStack(TheMangoNewAdventModModItems.OUT_LINE_RUNE.get());
		// A rune with no colour set shows its name in white, 0xFFFFFF.
		assertEquals(0xFFFFFF, color(rune.m_41786_()));
		hold(InteractionHand.OFF_HAND, rune.m_41777_());
		hold(InteractionHand.MAIN_HAND, rune);
		// Using the main-hand rune with a rune in the off hand returns CONSUME and gives it no
		// outline.
		assertEquals(InteractionResult.CONSUME, player.f_8941_.m_6261_(player, player.m_9236_(), rune, InteractionHand.MAIN_HAND));
		assertFalse(MangoOutlineRenderState.hasOutline(rune));
		hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		hold(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}
}
