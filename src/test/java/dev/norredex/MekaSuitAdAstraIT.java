/*
 * Exercises the mod end to end once it is loaded: ModLoader.load runs a single time before every
 * test, and each test then builds fresh helmets and players through helmet and wearing. The tests
 * check the registrations, the helmet's gas and fluid handlers, the module's ticking, HUD gauge
 * and tooltip, the server config, and the listeners on Ad Astra's oxygen, hot and cold tick
 * events. The registries, creative tabs, loaded config and OxygenApi.API's set of breathable
 * positions are static and outlive each test. A test that changes one of them leaves it changed
 * for later tests. capacityComesFromTheWorldsServerConfig ends on the case that gives the 4000 mB
 * capacity the other tests assume.
 */
package dev.norredex;

import static org.junit.jupiter.api.Assertions.*;

import dev.norredex.oxygen.OxygenStorage;

import earth.terrarium.adastra.api.events.AdAstraEvents;
import earth.terrarium.adastra.api.systems.OxygenApi;

import java.nio.file.*;
import java.util.List;
import java.util.function.Consumer;

import mekanism.api.Action;
import mekanism.api.chemical.gas.*;
import mekanism.api.gear.*;
import mekanism.api.gear.IHUDElement.HUDColor;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.item.ItemModule;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registries.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem.FluidAction;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The mod's jobs, with the mod loaded by the stand-in Forge and its mixins applied. */
class MekaSuitAdAstraIT {

    /** Players for whom the module neither spends oxygen nor skips Ad Astra's oxygen check. */
    private static final List<Consumer<Player>> CREATIVE_SPECTATOR_OR_MODULE_OFF = List.of(player -> player.creative = true,
          player -> player.spectator = true, player -> IModuleHelper.INSTANCE.install(player.m_6844_(EquipmentSlot.HEAD),
                ModModules.LOCALIZED_OXYGEN_STORAGE_UNIT, false));

    /**
     * Loads the mod once for the whole class; every test relies on its registries, module and
     * event listeners already being in place.
     */
    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
    }

    /** A MekaSuit helmet whose module holds that much oxygen, or a bare one for a negative amount. */
    private static ItemStack helmet(int oxygen) {
        ItemStack helmet = new ItemStack(MekanismItems.MEKASUIT_HELMET.m_5456_());
        // Any amount of zero or more installs the module switched on, so helmet(0) is an empty
        // working tank and helmet(-1) is a bare helmet.
        if (oxygen >= 0) {
            IModuleHelper.INSTANCE.install(helmet, ModModules.LOCALIZED_OXYGEN_STORAGE_UNIT, true);
            OxygenStorage.setAmount(helmet, oxygen);
        }
        return helmet;
    }

    /** A survival player in a helmet(oxygen), with the rest of the MekaSuit where asked, then set up so. */
    private static Player wearing(int oxygen, boolean fullSuit, Consumer<Player> setup) {
        Player player = new Player(new ServerLevel());
        player.setItemSlot(EquipmentSlot.HEAD, helmet(oxygen));
        if (fullSuit) {
            player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(MekanismItems.MEKASUIT_BODYARMOR.m_5456_()));
            player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(MekanismItems.MEKASUIT_PANTS.m_5456_()));
            player.setItemSlot(EquipmentSlot.FEET, new ItemStack(MekanismItems.MEKASUIT_BOOTS.m_5456_()));
        }
        // Setup runs last, after the suit is on. It can therefore switch the player's mode, or
        // reinstall the worn helmet's module switched off, as the third entry of
        // CREATIVE_SPECTATOR_OR_MODULE_OFF does.
        setup.accept(player);
        return player;
    }

    /** Whether Ad Astra goes on with its oxygen, hot and cold checks of the entity. */
    private static List<Boolean> checksGoOn(LivingEntity entity) {
        // The events fire in the order oxygen, hot, cold, so index 0 is always the oxygen check;
        // each entry is true unless some listener answered false.
        return List.of(AdAstraEvents.OxygenTickEvent.fire(entity.m_9236_(), entity), AdAstraEvents.HotTemperatureTickEvent.fire(entity.m_9236_(),
              entity), AdAstraEvents.ColdTemperatureTickEvent.fire(entity.m_9236_(), entity));
    }

    private static IGasHandler gas(ItemStack stack) {
        // orElseThrow fails the test at once when the stack has no gas handler.
        return stack.getCapability(Capabilities.GAS_HANDLER).orElseThrow();
    }

    private static GasStack oxygen(long amount) {
        return new GasStack(MekanismGases.OXYGEN, amount);
    }

    private static FluidStack fluid(String id, int amount) {
        // Splits the id at its colon into namespace and path; an id without a colon throws
        // ArrayIndexOutOfBoundsException.
        return new FluidStack(Fluids.REGISTRY.getValue(new ResourceLocation(id.split(":")[0], id.split(":")[1])), amount);
    }

    @Test
    void loaderConstructsTheModWithItsServerConfig() {
        assertInstanceOf(MekaSuitAdAstra.class, ModLoader.MODS.get(MekaSuitAdAstra.MOD_ID));
        // The mod registers exactly one config, a server one built on its spec.
        assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, ModConfigs.SPEC, MekaSuitAdAstra.MOD_ID)), ModLoadingContext.get().configs);
    }

    @Test
    void itemAndModuleShareTheirIdAndKnowEachOther() {
        ResourceLocation id = new ResourceLocation(MekaSuitAdAstra.MOD_ID, "localized_oxygen_storage_unit");
        ModuleData<?> module = ModuleData.REGISTRY.getValue(id);
        // The same id names both the item and the module in their two registries.
        assertSame(ForgeRegistries.ITEMS.getValue(id), module.getItem());
        // Goes from the module to its item, to the item's registry object and back to the module
        // data, so each side points at the other.
        assertSame(module, ((ItemModule) module.getItem()).getModule().getModuleData());
        assertTrue(module.getRarity() == Rarity.RARE && module.isRendersHUD());
    }

    @Test
    void itemIsInMekanismsCreativeTabOnly() {
        // The vanilla tab is listed with an empty list, so the item reached Mekanism's tab alone.
        assertEquals("{mekanism:mekanism=[meksuit_adastra:localized_oxygen_storage_unit], minecraft:tools_and_utilities=[]}",
              ModLoader.CREATIVE_TABS.toString());
    }

    @Test
    void onlyTheHelmetAcceptsTheModuleAndGetsTheOxygenTank() {
        for (var piece : List.of(MekanismItems.MEKASUIT_HELMET, MekanismItems.MEKASUIT_BODYARMOR, MekanismItems.MEKASUIT_PANTS,
              MekanismItems.MEKASUIT_BOOTS)) {
            ItemStack stack = new ItemStack(piece.m_5456_());
            boolean helmet = piece == MekanismItems.MEKASUIT_HELMET;
            // Only the helmet lists the module as supported, so install returns false for the
            // other three pieces, which also lack both handlers.
            assertEquals(helmet, IModuleHelper.INSTANCE.install(stack, ModModules.LOCALIZED_OXYGEN_STORAGE_UNIT, true));
            assertEquals(helmet, stack.getCapability(Capabilities.GAS_HANDLER).isPresent());
            assertEquals(helmet, stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent());
        }
    }

    @Test
    void gasHandlerTakesOxygenUpToCapacityAndGivesItBack() {
        IGasHandler gas = gas(helmet(0));
        GasStack hydrogen = new GasStack(() -> new Gas("hydrogen"), 10);
        // With the 4000 mB capacity, putting in 5000 leaves 1000 over; taking 1500 then leaves
        // 2500 in the tank.
        assertEquals(1_000, gas.insertChemical(0, oxygen(5_000), Action.EXECUTE).getAmount());
        assertEquals(1_500, gas.extractChemical(0, 1_500, Action.EXECUTE).getAmount());
        // A gas other than oxygen is refused and the very same stack comes back.
        assertSame(hydrogen, gas.insertChemical(0, hydrogen, Action.EXECUTE));
        // A helmet without the module still has the gas handler, but it takes none of the 100 mB.
        assertEquals(100, gas(helmet(-1)).insertChemical(0, oxygen(100), Action.EXECUTE).getAmount());
    }

    @Test
    void fluidHandlerHasThePasteTankThenTheOxygenTank() {
        var fluids = helmet(0).getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElseThrow();
        for (String fluid : new String[] {"ad_astra:oxygen", "mekanism:oxygen", "ad_astra:flowing_oxygen", "minecraft:water"}) {
            // Both oxygen fluids go in, 100 mB each, so the second tank ends at 200; flowing
            // oxygen and water are refused.
            assertEquals(fluid.endsWith(":oxygen") ? 100 : 0, fluids.fill(fluid(fluid, 100), FluidAction.EXECUTE), fluid);
        }
        assertEquals(50, fluids.fill(fluid("mekanism:nutritional_paste", 50), FluidAction.EXECUTE));
        // The oxygen tank reports its content as ad_astra:oxygen, whichever oxygen fluid filled
        // it.
        assertEquals(fluid("ad_astra:oxygen", 200), fluids.getFluidInTank(1));
        // Draining takes from the paste tank first and stops there: of the 80 asked, only the 50
        // of paste come out. The next 80 come from the oxygen tank, leaving 120.
        assertEquals(fluid("mekanism:nutritional_paste", 50), fluids.drain(80, FluidAction.EXECUTE));
        assertEquals(fluid("ad_astra:oxygen", 80), fluids.drain(80, FluidAction.EXECUTE));
    }

    @Test
    void tankAmountsAreClampedAndSimulationsAndEmptyingLeaveNoTrace() {
        ItemStack helmet = helmet(5_000);
        // helmet(5000) stores more than the 4000 capacity, so even 10 more are refused. The
        // simulated extract then shows all 5000 still there and removes nothing.
        assertEquals(10, gas(helmet).insertChemical(0, oxygen(10), Action.EXECUTE).getAmount());
        assertEquals(5_000, gas(helmet).extractChemical(0, Long.MAX_VALUE, Action.SIMULATE).getAmount());
        // Inserting zero and extracting a negative amount each move nothing.
        assertEquals(0, OxygenStorage.insert(helmet, 0, false) + OxygenStorage.extract(helmet, -5, false));
        assertEquals(5_000, gas(helmet).extractChemical(0, Long.MAX_VALUE, Action.EXECUTE).getAmount());
        // Emptying the tank removes the key from the tag rather than storing zero.
        assertFalse(helmet.m_41783_().m_128441_(OxygenStorage.KEY));
        // From empty, inserting Long.MAX_VALUE fills exactly 4000 and returns the rest, with no
        // overflow in the sum.
        assertEquals(Long.MAX_VALUE - 4_000, gas(helmet).insertChemical(0, oxygen(Long.MAX_VALUE), Action.EXECUTE).getAmount());
        gas(helmet).setChemicalInTank(0, oxygen(9_000));
        gas(helmet).setChemicalInTank(0, new GasStack(() -> new Gas("hydrogen"), 10));
        // Neither the 9000 set nor the hydrogen set leaves anything but the 4000 the tank already
        // held.
        assertEquals(4_000, OxygenStorage.getAmount(helmet));
        gas(helmet).setChemicalInTank(0, GasStack.EMPTY);
        // Setting the empty stack removes the key, just as extracting everything did.
        assertFalse(helmet.m_41783_().m_128441_(OxygenStorage.KEY));
    }

    private static int leftAfter120Ticks(int oxygen, Consumer<Player> setup) {
        Player player = wearing(oxygen, false, setup);
        // At one millibucket every twelve ticks, 120 ticks spend 10 mB.
        for (int tick = 0; tick < 120; tick++) {
            player.tick();
        }
        return OxygenStorage.getAmount(player.m_6844_(EquipmentSlot.HEAD));
    }

    @Test
    void moduleSpendsOneMillibucketEveryTwelveTicksOnlyOutsideBreathableAir() {
        // 1000 - 10 = 990.
        assertEquals(990, leftAfter120Ticks(1_000, player -> { }));
        // An empty tank stays at 0 rather than going negative.
        assertEquals(0, leftAfter120Ticks(0, player -> { }));
        // Marks the player's position in its own level as breathable, so the module spends nothing
        // there.
        assertEquals(1_000, leftAfter120Ticks(1_000, player -> OxygenApi.API.setOxygen(player.m_9236_(),
              BlockPos.m_274561_(player.m_20185_(), player.m_20188_(), player.m_20189_()))));
        // Creative, spectator and a module switched off each leave all 1000 mB.
        CREATIVE_SPECTATOR_OR_MODULE_OFF.forEach(setup -> assertEquals(1_000, leftAfter120Ticks(1_000, setup)));
    }

    @Test
    void hudGaugeShowsTheTankColouredByWhatIsLeft() {
        // Each amount gets its own player wearing only the helmet, whose module supplies the
        // single gauge at index 0.
        List<IHUDElement> gauges = List.of(801, 800, 400, 350).stream()
              .map(oxygen -> ItemMekaSuitArmor.getHUDElements(wearing(oxygen, false, player -> { })).get(0)).toList();
        assertEquals(new ResourceLocation(MekaSuitAdAstra.MOD_ID, "textures/gui/hud/oxygen.png"), gauges.get(3).getIcon());
        assertEquals("Oxygen: 350/4000 mB", gauges.get(3).getText().getString());
        // With the 4000 mB capacity, 800 and 400 are a fifth and a tenth of the tank. So 801 is
        // REGULAR, 800 is WARNING, and 400 and 350 are DANGER.
        assertEquals(List.of(HUDColor.REGULAR, HUDColor.WARNING, HUDColor.DANGER, HUDColor.DANGER),
              gauges.stream().map(IHUDElement::getColor).toList());
    }

    @Test
    void capacityComesFromTheWorldsServerConfig(@TempDir Path worlds) throws Exception {
        assertEquals(4_000, gas(helmet(0)).getTankCapacity(0));
        for (String capacity : new String[] {"2000", "0", null}) {
            // Each case gets its own world folder; for null, string concatenation names the folder
            // "null" and no config file is written.
            Path config = worlds.resolve(capacity + "/serverconfig/meksuit_adastra-server.toml");
            if (capacity != null) {
                Files.writeString(Files.createDirectories(config.getParent()).resolve(config.getFileName()), "oxygenCapacity = " + capacity);
            }
            // Starting the world reads that world's serverconfig file, and in the null case writes
            // one holding the default.
            ModLoader.startWorld(worlds.resolve(capacity + ""));
            // Capacity is 5000 minus what comes back: 2000 for the 2000 file, and 4000 both for 0
            // and for no file. The loop ends on the null case, so 4000 stays in force for later
            // tests.
            assertEquals("2000".equals(capacity) ? 2_000 : 4_000,
                  5_000 - gas(helmet(0)).insertChemical(0, oxygen(5_000), Action.EXECUTE).getAmount());
            assertTrue(capacity != null || Files.readString(config).contains("oxygenCapacity = 4000"));
        }
    }

    @Test
    void oxygenCheckIsSkippedOnlyForASurvivalPlayerWhoseModuleIsOnAndHoldsMoreThanOneMillibucket() {
        // 2 mB held is enough to skip the oxygen check; 1 mB is not.
        assertFalse(checksGoOn(wearing(2, false, player -> { })).get(0));
        assertTrue(checksGoOn(wearing(1, false, player -> { })).get(0));
        // Creative, spectator and a module switched off all let the check go on, even with 100 mB.
        CREATIVE_SPECTATOR_OR_MODULE_OFF.forEach(setup -> assertTrue(checksGoOn(wearing(100, false, setup)).get(0)));
        // A LivingEntity that is not a Player never skips the check, helmet or not.
        LivingEntity mob = new LivingEntity(new ServerLevel());
        mob.setItemSlot(EquipmentSlot.HEAD, helmet(100));
        assertTrue(checksGoOn(mob).get(0));
    }

    @Test
    void temperatureChecksAreSkippedOnlyInTheFullMekaSuit() {
        // In the full suit with a moduleless helmet, the oxygen check goes on while the heat and
        // cold checks are skipped.
        Player suited = wearing(-1, true, player -> { });
        assertEquals(List.of(true, false, false), checksGoOn(suited));
        // Boots replaced by a helmet, or by nothing, bring both temperature checks back. The feet
        // slot must hold the boots themselves, not just any MekaSuit piece.
        for (ItemStack boots : List.of(helmet(-1), ItemStack.EMPTY)) {
            suited.setItemSlot(EquipmentSlot.FEET, boots);
            assertEquals(List.of(true, true, true), checksGoOn(suited));
        }
    }

    @Test
    void tooltipShowsTheTankOnlyOnAHelmetWithTheModule() {
        // The line shows the amount over the 4000 capacity; a bare helmet and the boots get no
        // lines at all.
        assertEquals(List.of("Oxygen: 250/4000 mB"), helmet(250).getTooltipLines().stream().map(line -> line.getString()).toList());
        assertEquals(List.of(), helmet(-1).getTooltipLines());
        assertEquals(List.of(), new ItemStack(MekanismItems.MEKASUIT_BOOTS.m_5456_()).getTooltipLines());
    }
}
