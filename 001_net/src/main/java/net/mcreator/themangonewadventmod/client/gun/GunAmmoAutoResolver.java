/*
 * Finds, for an item in the guns tag, which item it consumes as ammo and its magazine size, by
 * reading with ASM the bytecode of a procedure class located by naming convention from the item's
 * class name. resolve checks the tag, then a success cache and a failure map, so each item is
 * analysed once. analyzeProcedure scans methods named execute: static reads of mod or vanilla item
 * fields become scored ammo candidates, and constants passed last to Math.min or stored under
 * "leftAmmo" become magazine-size candidates, with the largest winning. resolveBestAmmoItem
 * reflects the top-scoring field back into an Item.
 */
package net.mcreator.themangonewadventmod.client.gun;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class GunAmmoAutoResolver {

	public static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

	/**
	 * Results per item; FAILED is used only as a set, so items that gave no result are not
	 * analysed again.
	 */
	private static final Map<Item, AmmoInfo> CACHE = new HashMap<>();
	private static final Map<Item, Boolean> FAILED = new HashMap<>();

	private static final String PROCEDURE_PACKAGE = "net.mcreator.themangonewadventmod.procedures.";
	/**
	 * Slash-separated internal names, matched against the owner of field instructions in bytecode.
	 */
	private static final String MOD_ITEMS_INTERNAL = "net/mcreator/themangonewadventmod/init/TheMangoNewAdventModModItems";
	private static final String VANILLA_ITEMS_INTERNAL = "net/minecraft/world/item/Items";

	public static boolean isGun(ItemStack stack) {
		return !stack.m_41619_() && stack.m_204117_(GUNS);
	}

	public static AmmoInfo resolve(ItemStack gunStack) {
		if (!isGun(gunStack))
			return null;

		Item gunItem = gunStack.m_41720_();
		AmmoInfo cached = CACHE.get(gunItem);
		if (cached != null)
			return cached;
		if (FAILED.containsKey(gunItem))
			return null;

		AmmoInfo resolved = analyzeGun(gunItem);
		if (resolved != null)
			{CACHE.put(gunItem, resolved);
			return resolved;}

		FAILED.put(gunItem, true);
		return null;
 		}

	private static AmmoInfo analyzeGun(Item gunItem) {
		String itemClassName = gunItem.getClass().getSimpleName();
		String shortName = itemClassName;
		if (shortName.endsWith("Item"))
			shortName = shortName.substring(0, shortName.length() - "Item".length());

		// E.g. class PistolItem gives short name Pistol and candidates PistolRightclickedProcedure
		// through PistolItemItemInHandTickProcedure; they are tried in this order and the first
		// that yields info wins. Without an "Item" suffix both name sets coincide and names
		// repeat.
		String[] procedureNames = new String[] {shortName + "RightclickedProcedure", shortName + "RightClickedProcedure",
				shortName + "RightclickProcedure", shortName + "RightClickProcedure", itemClassName + "RightclickedProcedure",
				itemClassName + "RightClickedProcedure", itemClassName + "RightclickProcedure", itemClassName + "RightClickProcedure",
				itemClassName + "InHandTickProcedure", shortName + "InHandTickProcedure",
				shortName + "ItemInHandTickProcedure", itemClassName + "ItemInHandTickProcedure"};

		for (String name : procedureNames)
			{try
				{Class<?> procedureClass = Class.forName(PROCEDURE_PACKAGE + name, false, gunItem.getClass().getClassLoader());
				AmmoInfo info = analyzeProcedure(procedureClass, gunItem);
				if (info != null)
					return info;}
			 catch (Throwable ignored)
				{}
 		}

		return null;
 		}

	private static AmmoInfo analyzeProcedure(Class<?> procedureClass, Item gunItem) {
		String resource = "/" + procedureClass.getName().replace('.', '/') + ".class";

		try (InputStream input = procedureClass.getResourceAsStream(resource))
			{if (input == null)
				return null;

			ClassReader reader = new ClassReader(input);
			ClassNode classNode = new ClassNode();
			reader.accept(classNode, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);

			// Keyed by owner and field name; merge sums the scores of every read, so a field read
			// three times scores three times. Insertion order plus the strict comparison in
			// resolveBestAmmoItem makes the first-seen field win ties.
			Map<ItemFieldKey, Integer> ammoCandidates = new LinkedHashMap<>();
			Integer bestMaxAmmo = null;

			for (MethodNode method : classNode.methods)
				{if (!method.name.equals("execute"))
					continue;

				for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext())
					{if (insn instanceof FieldInsnNode fieldInsn && fieldInsn.getOpcode() == Opcodes.GETSTATIC
							&& (fieldInsn.owner.equals(MOD_ITEMS_INTERNAL) || fieldInsn.owner.equals(VANILLA_ITEMS_INTERNAL)))
						{int score = scoreItemField(fieldInsn);
						String fieldNameUpper = fieldInsn.name.toUpperCase();
						// Ammo-like names get +200 per read here, and a further +300 once during
						// selection.
						if (fieldNameUpper.contains("BULLET") || fieldNameUpper.contains("AMMO") || fieldNameUpper.contains("AMMUNITION")
								|| fieldNameUpper.contains("SHELL") || fieldNameUpper.contains("CARTRIDGE") || fieldNameUpper.contains("ROCKET")
								|| fieldNameUpper.contains("MISSILE") || fieldNameUpper.contains("MAGAZINE") || fieldNameUpper.contains("CLIP"))
							score += 200;
						ammoCandidates.merge(new ItemFieldKey(fieldInsn.owner, fieldInsn.name), score, Integer::sum);}

					// 识别 Math.min(..., 常量) 中紧挨着的常量，作为弹匣上限候选
					if (insn instanceof MethodInsnNode methodInsn && methodInsn.getOpcode() == Opcodes.INVOKESTATIC
							&& methodInsn.owner.equals("java/lang/Math") && methodInsn.name.equals("min"))
						{AbstractInsnNode prev = previousRealInstruction(insn);
						Number value = readNumber(prev);
						if (value != null)
							{int candidate = (int) Math.round(value.doubleValue());
							if (candidate >= 1 && candidate <= 10000 && (bestMaxAmmo == null || candidate > bestMaxAmmo))
								bestMaxAmmo = candidate;}
 						}

					// 兜底：单纯识别
					// entity.getPersistentData().putDouble("leftAmmo", 100)
					if (insn instanceof LdcInsnNode ldc && ldc.cst instanceof String str && str.equals("leftAmmo"))
						{Integer directMax = findDirectLeftAmmoValue(insn);
						if (directMax != null && directMax >= 1 && directMax <= 10000 && (bestMaxAmmo == null || directMax > bestMaxAmmo))
							bestMaxAmmo = directMax;
 						}
 					}
			 }

			Item ammoItem = resolveBestAmmoItem(ammoCandidates, gunItem);
			// Both an ammo item and a magazine size are required; otherwise the procedure counts
			// as a miss and analyzeGun tries the next name.
			if (ammoItem == null || bestMaxAmmo == null || bestMaxAmmo < 1)
				return null;

			return new AmmoInfo(ammoItem, bestMaxAmmo);
 		} catch (Throwable ignored)
			{return null;}
 		}

	/**
	 * Accepts only the pattern "leftAmmo", then a numeric constant, then within six more real
	 * instructions a call named putDouble, putInt, putFloat or putLong; e.g. ldc "leftAmmo", ldc
	 * 100.0, putDouble gives 100. The first call with another name, an arithmetic opcode, or
	 * running out of steps returns null, since the stored value would not be that constant.
	 */
	private static Integer findDirectLeftAmmoValue(AbstractInsnNode leftAmmoString) {
		AbstractInsnNode current = nextRealInstruction(leftAmmoString);
		if (current == null)
			return null;

		Number value = readNumber(current);
		if (value == null)
			return null;

		AbstractInsnNode next = nextRealInstruction(current);
		int walked = 0;
		while (next != null && walked < 6)
			{if (next instanceof MethodInsnNode methodInsn)
				{if (methodInsn.name.equals("putDouble") || methodInsn.name.equals("putInt") || methodInsn.name.equals("putFloat")
						|| methodInsn.name.equals("putLong"))
					return (int) Math.round(value.doubleValue());
				return null;
				}

			int opcode = next.getOpcode();
			if (opcode == Opcodes.DADD || opcode == Opcodes.DSUB || opcode == Opcodes.DMUL || opcode == Opcodes.DDIV
					|| opcode == Opcodes.IADD || opcode == Opcodes.ISUB || opcode == Opcodes.IMUL || opcode == Opcodes.IDIV)
				return null;

			next = nextRealInstruction(next);
			walked++;}
		return null;
	}

	/**
	 * Base score 1, plus bonuses for method calls by name within the next 24 real instructions:
	 * get +5, ItemStack constructor +100, clearOrCountMatchingItems +200, contains +100, getItem
	 * +40. The window spans later statements too and repeats add up; e.g. a read followed by new
	 * ItemStack and one get scores 106.
	 */
	private static int scoreItemField(FieldInsnNode fieldInsn) {
		int score = 1;
		AbstractInsnNode next = nextRealInstruction(fieldInsn);
		int steps = 0;
		while (steps < 24 && next != null)
			{if (next instanceof MethodInsnNode methodInsn)
				{if (methodInsn.name.equals("get"))
					score += 5;
				if (methodInsn.owner.equals("net/minecraft/world/item/ItemStack") && methodInsn.name.equals("<init>"))
					score += 100;
				if (methodInsn.name.equals("clearOrCountMatchingItems"))
					score += 200;
				if (methodInsn.name.equals("contains"))
					score += 100;
				if (methodInsn.name.equals("getItem"))
					score += 40;
 				}
			next = nextRealInstruction(next);
			steps++;}
		return score;
	}

	/**
	 * Skips fields that don't resolve or that resolve to the gun itself or to Items.f_41852_, adds
	 * +300 for ammo-like names and keeps the strictly highest score; e.g. a BULLET field read once
	 * beside new ItemStack scores 1+100+200=301 in the scan and 601 here.
	 */
	private static Item resolveBestAmmoItem(Map<ItemFieldKey, Integer> candidates, Item gunItem) {
		ItemFieldKey bestKey = null;
		int bestScore = Integer.MIN_VALUE;

		for (Map.Entry<ItemFieldKey, Integer> entry : candidates.entrySet())
			{Item item = resolveItemField(entry.getKey());
			if (item == null || item == gunItem || item == Items.f_41852_)
				continue;

			int score = entry.getValue();
			String fieldUpper = entry.getKey().fieldName().toUpperCase();
			if (fieldUpper.contains("BULLET") || fieldUpper.contains("AMMO") || fieldUpper.contains("AMMUNITION") || fieldUpper.contains("SHELL")
					|| fieldUpper.contains("CARTRIDGE") || fieldUpper.contains("ROCKET") || fieldUpper.contains("MISSILE")
					|| fieldUpper.contains("MAGAZINE") || fieldUpper.contains("CLIP"))
				score += 300;

			if (score > bestScore)
				{bestScore = score;
				bestKey = entry.getKey();}
 			}

		if (bestKey == null)
			return null;
		return resolveItemField(bestKey);
	}

	/**
	 * Mod item fields must be public and hold a RegistryObject whose value is an Item; vanilla
	 * fields must hold an Item directly. Any other owner, a type mismatch or a reflection failure
	 * returns null.
	 */
	private static Item resolveItemField(ItemFieldKey key) {
		try
			{if (key.owner().equals(MOD_ITEMS_INTERNAL))
				{Field field = TheMangoNewAdventModModItems.class.getField(key.fieldName());
				Object value = field.get(null);
				if (value instanceof RegistryObject<?> registryObject)
					{Object object = registryObject.get();
					if (object instanceof Item item)
						return item;}}

			if (key.owner().equals(VANILLA_ITEMS_INTERNAL))
				{Field field = Items.class.getField(key.fieldName());
				Object value = field.get(null);
				if (value instanceof Item item)
					return item;}
		 } catch (Throwable ignored)
			{return null;}

		return null;
	}

	/**
	 * Skips nodes with opcode -1, which ASM uses for labels, line numbers and frames, so the
	 * neighbours found are actual bytecode instructions.
	 */
	private static AbstractInsnNode previousRealInstruction(AbstractInsnNode instruction) {
		AbstractInsnNode previous = instruction.getPrevious();
		while (previous != null && previous.getOpcode() == -1)
			previous = previous.getPrevious();
		return previous;
	}

	private static AbstractInsnNode nextRealInstruction(AbstractInsnNode instruction) {
		AbstractInsnNode next = instruction.getNext();
		while (next != null && next.getOpcode() == -1)
			next = next.getNext();
		return next;
	}

	/**
	 * Recognises numeric LDC constants, BIPUSH/SIPUSH operands and the ICONST, LCONST, FCONST and
	 * DCONST shortcuts, e.g. BIPUSH 30 gives 30 and ICONST_5 gives 5; anything else, such as a
	 * local-variable load, returns null.
	 */
	private static Number readNumber(AbstractInsnNode instruction) {
		if (instruction instanceof LdcInsnNode ldc && ldc.cst instanceof Number number)
			return number;

		if (instruction instanceof IntInsnNode intInsn)
			return intInsn.operand;

		if (instruction instanceof InsnNode insn)
			{switch (insn.getOpcode())
				{case Opcodes.ICONST_M1:
					return -1;
					case Opcodes.ICONST_0:
						return 0;

					case Opcodes.ICONST_1:
						return 1;

					case Opcodes.ICONST_2:
						return 2;

					case Opcodes.ICONST_3:
						return 3;

					case Opcodes.ICONST_4:
						return 4;

					case Opcodes.ICONST_5:
						return 5;

					case Opcodes.LCONST_0:
						return 0L;

					case Opcodes.LCONST_1:
						return 1L;

					case Opcodes.FCONST_0:
						return 0.0f;

					case Opcodes.FCONST_1:
						return 1.0f;

					case Opcodes.FCONST_2:
						return 2.0f;

					case Opcodes.DCONST_0:
						return 0.0d;

					case Opcodes.DCONST_1:
						return 1.0d;}}

		return null;
 		}

	/**
	 * Field identity used as the candidate map key, so repeated reads of one field merge into one
	 * score.
	 */
	private record ItemFieldKey(String owner, String fieldName) {
	}

	/**
	 * Result: the item counted as reserve ammo and the magazine size shown as the counter's
	 * maximum.
	 */
	public record AmmoInfo(Item ammoItem, int maxAmmo) {
	}
}
