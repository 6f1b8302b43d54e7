// Stand-in for Minecraft's translatable text, read from the lang file of its key's mod.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

public record Component(String key, Object... args) {

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        // A key without a dot throws here, unlike Minecraft, which shows the key.
        InputStream in = Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json");
        JsonObject lang = in == null ? new JsonObject()
              : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        return lang.has(key) ? String.format(lang.get(key).getAsString(), args) : key;
    }
}
