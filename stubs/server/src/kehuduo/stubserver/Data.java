// Part of the backend stand-in: reads its JSON data files and handles records as maps (fields, filters, pages).
package kehuduo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class Data {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?}");

    private Data() {}

    /** dir/name.json with {host} set to this server's address and {today-N} to a date N days from today. */
    static Object load(Path dir, String name, String host) throws IOException {
        String text = Files.readString(dir.resolve(name + ".json")).replace("{host}", host);
        text = TODAY.matcher(text).replaceAll(r ->
                LocalDate.now().plusDays(r.group(1) == null ? 0 : Long.parseLong(r.group(1))).toString());
        return GSON.fromJson(text, Object.class);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : new ArrayList<>((List<Map<String, Object>>) o);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A value as text; whole numbers without ".0". */
    static String s(Object v) {
        if (v instanceof Number n && n.doubleValue() == n.longValue()) return String.valueOf(n.longValue());
        return v == null ? null : v.toString();
    }

    static String s(Map<String, Object> m, String k) {
        return m == null ? null : s(m.get(k));
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static long n(Map<String, Object> m, String k, long dflt) {
        String v = s(m, k);
        try {
            return blank(v) ? dflt : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean b(Map<String, Object> m, String k) {
        String v = s(m, k);
        return "true".equals(v) || "1".equals(v);
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && s(a).equals(s(b));
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String k, Object v) {
        for (Map<String, Object> r : l) if (eq(r.get(k), v)) return r;
        return null;
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : l) if (p.test(r)) out.add(r);
        return out;
    }

    /** Keeps records whose field equals the request's value for each key the request fills. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> l, Map<String, Object> p, String... keys) {
        return where(l, r -> {
            for (String k : keys) if (!blank(s(p, k)) && !s(p, k).equals(s(r, k))) return false;
            return true;
        });
    }

    /** A ListPageInfo of the request's pageIndex (1-based) and pageSize (20 when absent). */
    static Map<String, Object> page(List<?> all, Map<String, Object> p) {
        int index = (int) Math.max(1, n(p, "pageIndex", 1)), size = (int) n(p, "pageSize", 20);
        if (size <= 0) size = 20;
        int from = Math.min(all.size(), (index - 1) * size);
        return m("total", all.size(), "pageIndex", index, "pageSize", size,
                "records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }
}
