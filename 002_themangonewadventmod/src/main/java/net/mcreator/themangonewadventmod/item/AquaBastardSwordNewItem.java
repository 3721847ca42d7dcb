/*
 * An iron-tier sword with a reach bonus in the main hand and a hold-to-charge use. Right-clicking
 * starts using the item in a bow pose and runs the right-click procedure at the player's
 * coordinates. Releasing runs the stopped-using procedure with the position, the entity and the
 * stack. Each hit on an entity costs one durability.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.procedures.AquaBastardSwordNewOnPlayerStoppedUsingProcedure;
import net.mcreator.themangonewadventmod.procedures.AquaBastardSwordNewRightclickedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class AquaBastardSwordNewItem extends SwordItem {

    /**
     * Iron tier with a +7 damage modifier and a -1.2 speed modifier, 276 durability and uncommon
     * rarity.
     */
    public AquaBastardSwordNewItem() {
        super(
            Tiers.IRON,
            7,
            -1.2F,
            new Item.Properties()
                .m_41503_(276)
                .m_41497_(Rarity.UNCOMMON)
        );
    }

    /* ===============================
     * BASTARD SWORD REACH
     * =============================== */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(
            EquipmentSlot slot,
            ItemStack stack
    ) {
        // Only the main hand gets the reach bonus; every other slot returns the superclass map
        // unchanged.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder =
                    ImmutableMultimap.builder();

            // The sword's own damage and speed modifiers are copied in first, so adding reach does
            // not drop them.
            builder.putAll(super.getAttributeModifiers(slot, stack));

            // Adds 1.2 to entity reach. The fixed UUID gives the modifier the same identity on
            // every call.
            builder.put(
                ForgeMod.ENTITY_REACH.get(),
                new AttributeModifier(
                    UUID.fromString("a1b2c3d4-e5f6-4a5b-8c9d-0e1f2a3b4c5d"),
                    "Bastard sword reach modifier",
                    1.2,
                    AttributeModifier.Operation.ADDITION
                )
            );

            return builder.build();
        }

        return super.getAttributeModifiers(slot, stack);
    }

    /* === CHARGE USE EFFECT (BOW POSE) === */
    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        // The bow pose is shown for as long as the item is held in use.
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack itemstack) {
        // 10000 ticks is 500 seconds at 20 ticks per second, so in practice the charge lasts until
        // the player lets go.
        return 10000;
    }

    /* === TOOLTIP DESCRIPTION === */
    @Override
    public void m_7373_(ItemStack itemstack, Level world,
                         List<Component> list, TooltipFlag flag) {
        // The superclass lines come first, then the four description keys in order 0 to 3.
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_237115_(
            "item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_0"));
        list.add(Component.m_237115_(
            "item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_1"));
        list.add(Component.m_237115_(
            "item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_2"));
        list.add(Component.m_237115_(
            "item.the_mango_new_advent_mod.aqua_bastard_sword_new.description_3"));
    }

    /* === RIGHT-CLICK === */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
        Level world, Player entity, InteractionHand hand) {

        // The superclass result is taken before use starts and returned unchanged, so the
        // procedure cannot alter it.
        InteractionResultHolder<ItemStack> ar =
                super.m_7203_(world, entity, hand);

        entity.m_6672_(hand); // start charge

        // The procedure gets only the world and the player's coordinates, not the player or the
        // stack.
        AquaBastardSwordNewRightclickedProcedure.execute(
            world,
            entity.m_20185_(),
            entity.m_20186_(),
            entity.m_20189_()
        );

        return ar;
    }

    /* === HIT ENTITY === */
    @Override
    public boolean m_7579_(
            ItemStack itemstack,
            LivingEntity entity,
            LivingEntity sourceentity) {

        // One durability per hit. The lambda runs with the main-hand slot if the stack breaks.
        itemstack.m_41622_(1, sourceentity,
            i -> i.m_21166_(EquipmentSlot.MAINHAND));

        return true;
    }

    /* === CHARGE RELEASE === */
    @Override
    public void m_5551_(
            ItemStack itemstack,
            Level world,
            LivingEntity entity,
            int time) {

        // The charge length in time is not passed on, so the procedure cannot scale by how long
        // the item was held.
        AquaBastardSwordNewOnPlayerStoppedUsingProcedure.execute(
            world,
            entity.m_20185_(),
            entity.m_20186_(),
            entity.m_20189_(),
            entity,
            itemstack
        );
    }
}
