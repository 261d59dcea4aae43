// Stand-in for Minecraft's Text (host), for running the mod here.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text, null, null, new Object[0]); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, null, new Object[0]); }
    static class_5250 method_43473() { return method_43470(""); }
    static class_5250 method_48321(String key, String fallback) { return new class_5250(null, key, fallback, new Object[0]); }
    static class_5250 method_48322(String key, String fallback, Object... args) { return new class_5250(null, key, fallback, args); }

    /** English text for a translation key, or the key itself when the host has none. */
    static String translate(String key) { return class_5250.english(key, key); }

    static String toJson(class_2561 text) { return class_2562.toJson(text); }

    /** Text to and from JSON (as Entity saves CustomName): text/translate/fallback/with/color/bold/italic/extra. */
    final class class_2562 {
        private class_2562() {}

        /**
         * The registries argument is ignored here; Minecraft decodes through registry-aware
         * codecs.
         */
        public static class_5250 method_10877(String json, class_7225.class_7874 registries) {
            if (json == null) return null;
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonNull() ? null : fromJson(e);
        }

        public static String toJson(class_2561 text) { return toTree(text).toString(); }

        private static JsonElement toTree(class_2561 text) {
            JsonObject o = new JsonObject();
            if (!(text instanceof class_5250 t)) {
                o.addProperty("text", text.getString());
                return o;
            }
            if (t.key == null) o.addProperty("text", t.literal);
            else {
                o.addProperty("translate", t.key);
                if (t.fallback != null) o.addProperty("fallback", t.fallback);
                if (t.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : t.args) with.add(a instanceof class_2561 at ? toTree(at) : new JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            }
            if (t.getColor() != null) o.addProperty("color", t.getColor().getName());
            if (t.isBold()) o.addProperty("bold", true);
            if (t.isItalic()) o.addProperty("italic", true);
            if (!t.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 s : t.getSiblings()) extra.add(toTree(s));
                o.add("extra", extra);
            }
            return o;
        }

        private static class_5250 fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return method_43470(e.getAsString());
            if (e.isJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                if (a.isEmpty()) throw new JsonParseException("empty text array");
                class_5250 first = fromJson(a.get(0));
                for (int i = 1; i < a.size(); i++) first.method_10852(fromJson(a.get(i)));
                return first;
            }
            // Only literal and translatable components are read; score, selector, keybind and nbt
            // components, which Minecraft accepts, throw below.
            JsonObject o = e.getAsJsonObject();
            class_5250 t;
            if (o.has("text")) t = method_43470(o.get("text").getAsString());
            else if (o.has("translate")) {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : fromJson(with.get(i));
                }
                String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
                t = method_48322(o.get("translate").getAsString(), fallback, args);
            } else throw new JsonParseException("not a text component: " + e);
            if (o.has("color")) {
                class_124 c = class_124.byName(o.get("color").getAsString());
                if (c != null) t.method_27692(c);
            }
            if (o.has("bold") && o.get("bold").getAsBoolean()) t.method_27692(class_124.field_1067);
            if (o.has("italic") && o.get("italic").getAsBoolean()) t.method_27692(class_124.field_1056);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) t.method_10852(fromJson(x));
            return t;
        }
    }
}
