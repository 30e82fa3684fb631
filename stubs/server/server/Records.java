// Stands in for the agency's backend server: its records, kept in memory and seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server's records: named lists of JSON objects (accounts, companies, notices, ...) and the
 * stored files (path -> bytes). Everything is loaded from seed.json by reset(). Callers hold the
 * lock (BackendServer synchronizes on this object) while they read or change records.
 */
public final class Records {

    private final String seedText;
    private JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq;

    Records() {
        seedText = readSeed();
        reset();
    }

    /** Drops every change and loads the seed again. */
    public synchronized void reset() {
        data = JsonParser.parseString(seedText).getAsJsonObject();
        files.clear();
        JsonObject seededFiles = data.has("files") ? data.remove("files").getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seededFiles.entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        seq = 1000;
    }

    /** The live records (lists by name). Changing them changes what the server answers. */
    public synchronized JsonObject data() {
        return data;
    }

    /** The list with that name; an absent list is created empty. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** Every record of the list whose field equals value. */
    public synchronized List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, field).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record of the list whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        List<JsonObject> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the records of the list whose field equals value; returns how many went. */
    public synchronized int remove(String name, String field, String value) {
        int n = 0;
        for (Iterator<JsonElement> it = list(name).iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), field).equals(value)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A new record id: prefix + a number not handed out before since the last reset. */
    public synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The field as text; "" when it is missing or null. */
    public static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a list of texts (a JSON array of strings); empty when missing. */
    public static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(field) && o.get(field).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /**
     * The field as a time in ms: a number of ms, a date "yyyy-MM-dd", or (in the seed) a day
     * relative to today, "-3d" / "+20d" (10:00 that day), so that seeded rows stay recent. 0 when
     * missing or unreadable.
     */
    public static long time(JsonObject o, String field) {
        String s = str(o, field).trim();
        try {
            if (s.matches("[-+]\\d+d")) {
                int days = Integer.parseInt(s.substring(1, s.length() - 1)) * (s.charAt(0) == '-' ? -1 : 1);
                return LocalDate.now().plusDays(days).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
            return s.matches("\\d+") ? Long.parseLong(s) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A time in ms as "yyyy-MM-dd" ("" for 0). */
    public static String day(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(t));
    }

    /** A text as a number; 0 when it is empty or not a number. */
    public static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The field's time as a ms text for an answer ("" when there is none). */
    public static String ms(JsonObject o, String field) {
        long t = time(o, field);
        return t == 0 ? "" : String.valueOf(t);
    }

    /** Page number page (1-based) of size rows. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** How many pages of size rows n rows make (0 for none). */
    public static int pages(int n, int size) {
        return (n + size - 1) / size;
    }

    private static String readSeed() {
        try {
            InputStream in = Records.class.getResourceAsStream("/seed.json");
            if (in == null) {
                File f = new File("stubs/server/seed.json");
                if (!f.exists()) {
                    throw new IllegalStateException("seed.json not found on the classpath or at " + f.getAbsolutePath());
                }
                in = new FileInputStream(f);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }
}
