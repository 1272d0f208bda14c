// Stand-in for the backend's database: the data file stubs/server/data.json, expanded and indexed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    /** One VOD category: route slug, VodMedia type, search/list key, content language. */
    enum Cat {
        MOVIES("movies", "movie", "movies", "en"),
        SERIES("series", "series", "series", "en"),
        PROGRAMS("programs", "program", "programs", "en"),
        SHORT_MOVIES("short-movies", "short_movie", "short_movies", "en"),
        PLAYS("plays", "play", "plays", "ar"),
        ARABIC_MOVIES("arabic-movies", "arabic_movie", "arabic_movies", "ar"),
        ARABIC_SERIES("arabic-series", "arabic_series", "arabic_series", "ar");

        final String slug, type, key, lang;

        Cat(String slug, String type, String key, String lang) {
            this.slug = slug;
            this.type = type;
            this.key = key;
            this.lang = lang;
        }

        boolean isShow() {
            return this == SERIES || this == PROGRAMS || this == ARABIC_SERIES;
        }

        /** Accepts the route slug, the list key or the type ("arabic-movies", "arabic_movies", "arabic_movie"). */
        static Cat of(String s) {
            String n = s == null ? "" : s.trim().toLowerCase().replace('_', '-');
            for (Cat c : values())
                if (c.slug.equals(n) || c.type.replace('_', '-').equals(n))
                    return c;
            return null;
        }
    }

    final JsonObject root;
    final List<JsonObject> media = new ArrayList<>();              // top-level VOD items, data order
    final Map<Integer, JsonObject> byId = new LinkedHashMap<>();   // media, episodes and tube items
    final Map<Integer, JsonObject> seasons = new LinkedHashMap<>();
    final List<JsonObject> tube = new ArrayList<>();

    Data(Path file) throws IOException {
        root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("media"))
            media.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("tube"))
            tube.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("fill")) {
            JsonObject f = e.getAsJsonObject();
            List<JsonObject> into = f.get("into").getAsString().equals("tube") ? tube : media;
            for (int i = 1; i <= f.get("count").getAsInt(); i++) {
                JsonObject item = fillIn(f.getAsJsonObject("template"), i);
                item.addProperty("id", f.get("first_id").getAsInt() + i - 1);
                into.add(item);
            }
        }
        for (JsonObject m : media) {
            byId.put(m.get("id").getAsInt(), m);
            if (!m.has("seasons"))
                continue;
            for (JsonElement s : m.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject();
                season.addProperty("show_id", m.get("id").getAsInt());
                seasons.put(season.get("id").getAsInt(), season);
                for (JsonElement ep : season.getAsJsonArray("episodes")) {
                    // an episode inherits the show's fields it does not set itself
                    JsonObject episode = m.deepCopy();
                    episode.remove("seasons");
                    episode.remove("trailer");
                    for (Map.Entry<String, JsonElement> kv : ep.getAsJsonObject().entrySet())
                        episode.add(kv.getKey(), kv.getValue());
                    episode.addProperty("season_id", season.get("id").getAsInt());
                    episode.addProperty("show_id", m.get("id").getAsInt());
                    byId.put(episode.get("id").getAsInt(), episode);
                }
            }
        }
        for (JsonObject t : tube) {
            t.addProperty("type", "tube");
            byId.put(t.get("id").getAsInt(), t);
        }
    }

    private static JsonObject fillIn(JsonObject template, int i) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : template.entrySet()) {
            JsonElement v = kv.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains("%"))
                o.addProperty(kv.getKey(), String.format(v.getAsString(), i));
            else
                o.add(kv.getKey(), v.deepCopy());
        }
        return o;
    }

    JsonArray array(String key) {
        return root.getAsJsonArray(key);
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key))
            out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String key, int id) {
        for (JsonObject o : list(key))
            if (o.get("id").getAsInt() == id)
                return o;
        return null;
    }

    static Cat catOf(JsonObject m) {
        return Cat.of(m.get("type").getAsString());
    }

    static boolean hasGenre(JsonObject m, int genre) {
        for (JsonElement g : m.getAsJsonArray("genres"))
            if (g.getAsInt() == genre)
                return true;
        return false;
    }

    static int num(JsonObject o, String key, int fallback) {
        return o.has(key) ? o.get(key).getAsInt() : fallback;
    }

    static String str(JsonObject o, String key, String fallback) {
        return o.has(key) ? o.get(key).getAsString() : fallback;
    }
}
