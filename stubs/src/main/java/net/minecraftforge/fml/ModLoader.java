// Stand-in for Forge's mod loading, and a world's start.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import java.util.jar.JarEntry;

import mekanism.api.gear.ModuleData;

import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public final class ModLoader {

    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    public static final Map<ResourceLocation, List<Item>> CREATIVE_TABS = new LinkedHashMap<>();

    public static void load() throws Exception {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            List<Class<?>> classes = new ArrayList<>();
            // Reads classes only from jar files, so a mods.toml outside a jar fails the cast,
            // unlike FML, which also loads mods from folders.
            for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                if (entry.getName().endsWith(".class")) {
                    classes.add(Class.forName(entry.getName().replace('/', '.').replace(".class", ""), false, ModLoader.class.getClassLoader()));
                }
            }
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                ModLoadingContext.get().activeMod = modId;
                for (Class<?> type : classes) {
                    if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                        MODS.put(modId, type.getConstructor().newInstance());
                    }
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId)) {
                        MinecraftForge.EVENT_BUS.register(type);
                    }
                }
            }
        }
        // Fires registry events only for items and Mekanism's modules, unlike Forge, which fires
        // one for every registry.
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ModuleData.REGISTRY));
        for (ResourceLocation tab : List.of(new ResourceLocation("mekanism", "mekanism"),
              new ResourceLocation("minecraft", "tools_and_utilities"))) {
            CREATIVE_TABS.put(tab, new ArrayList<>());
            modBus.post(new BuildCreativeModeTabContentsEvent(new ResourceKey(tab), CREATIVE_TABS.get(tab)));
        }
        // Skips the setup events that Forge posts before this one.
        modBus.post(new InterModEnqueueEvent());
    }

    public static ServerLevel startWorld(Path folder) throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec().load(folder.resolve("serverconfig/" + config.modId() + "-server.toml"));
        }
        return new ServerLevel();
    }
}
