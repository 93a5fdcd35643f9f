// Stands in for the translation engine and the AI assistant's model behind the CRM backend: a small word table of the server's own ("words" in seed.json).
package crmserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each record of "words" holds one word or phrase in several languages (keys en, zh_CN, de, fr, es).
 * Translating replaces every table entry found in the text by its form in the target language;
 * what the table does not hold stays as it is. The AI assistant answers from the question: it
 * translates, lists keywords, makes a title, or drafts a reply around the question's main words.
 */
final class Words {

    private static final Set<String> STOP = new LinkedHashSet<>(List.of("the", "a", "an", "and", "or", "of", "to", "in",
            "for", "on", "with", "is", "are", "be", "it", "this", "that", "please", "me", "my", "your", "you", "can",
            "write", "suggest", "some", "into", "about", "from", "text", "following", "language", "another"));

    private Words() {
    }

    /** "zh" and "zh-CN" are the table's "zh_CN"; other codes as given. */
    static String language(String code) {
        if (code == null || code.trim().isEmpty()) throw new Fail("Missing parameter: targetLang");
        String c = code.trim();
        return c.equalsIgnoreCase("zh") || c.equalsIgnoreCase("zh-CN") ? "zh_CN" : c;
    }

    /** The text with each entry of the table in the target language. */
    static String translate(Store store, String text, String target) {
        Map<String, JsonObject> forms = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>();
        for (JsonObject w : store.collection("words")) {
            for (String lang : w.keySet()) {
                if (lang.equals("id")) continue;
                String form = Store.text(w.get(lang)).toLowerCase(Locale.ROOT);
                if (forms.putIfAbsent(form, w) == null) keys.add(form);
            }
        }
        if (text == null || keys.isEmpty()) return text == null ? "" : text;
        keys.sort((a, b) -> b.length() - a.length());
        StringBuilder alternatives = new StringBuilder();
        for (String k : keys) {
            if (alternatives.length() > 0) alternatives.append('|');
            boolean latin = k.matches("[\\p{IsLatin} '-]+");
            alternatives.append(latin ? "\\b" + Pattern.quote(k) + "\\b" : Pattern.quote(k));
        }
        Matcher m = Pattern.compile(alternatives.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            JsonObject w = forms.get(m.group().toLowerCase(Locale.ROOT));
            String to = w.has(target) ? Store.text(w.get(target)) : m.group();
            if (Character.isUpperCase(m.group().charAt(0)) && !to.isEmpty()) to = Character.toUpperCase(to.charAt(0)) + to.substring(1);
            m.appendReplacement(out, Matcher.quoteReplacement(to));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The language most of the text's table entries are in; "en" when none is found. */
    static String detect(Store store, String text) {
        Map<String, Integer> hits = new LinkedHashMap<>();
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (JsonObject w : store.collection("words")) {
            for (String lang : w.keySet()) {
                String form = Store.text(w.get(lang)).toLowerCase(Locale.ROOT);
                if (!lang.equals("id") && lower.matches("(?s).*(^|[^\\p{L}])" + Pattern.quote(form) + "([^\\p{L}]|$).*")) {
                    hits.merge(lang, 1, Integer::sum);
                }
            }
        }
        String best = "en";
        for (Map.Entry<String, Integer> e : hits.entrySet()) if (e.getValue() > hits.getOrDefault(best, 0)) best = e.getKey();
        return best;
    }

    /** The AI assistant's answer to the question. */
    static String answer(Store store, String question) {
        String q = question.trim();
        String lower = q.toLowerCase(Locale.ROOT);
        int colon = q.indexOf(':');
        String subject = colon >= 0 && colon < q.length() - 1 ? q.substring(colon + 1).trim() : q;
        if (lower.contains("translate") || q.contains("翻译")) {
            String target = "en";
            for (String[] named : new String[][]{{"chinese", "zh_CN"}, {"german", "de"}, {"french", "fr"}, {"spanish", "es"}}) {
                if (lower.contains(named[0])) target = named[1];
            }
            return translate(store, subject, target);
        }
        List<String> main = mainWords(subject);
        if (lower.contains("keyword")) return "Keywords: " + String.join(", ", main);
        if (lower.contains("title")) {
            StringBuilder title = new StringBuilder();
            for (String w : main) title.append(title.length() == 0 ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
            return "Title: " + title;
        }
        return "Dear customer,\nthank you for your interest in " + (main.isEmpty() ? "our products" : String.join(", ", main))
                + ". We will be glad to send you the details and our best offer.\nBest regards";
    }

    /** Up to five words of the text that are not filler, in their first order. */
    private static List<String> mainWords(String text) {
        Set<String> words = new LinkedHashSet<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (w.length() > 2 && !STOP.contains(w) && words.size() < 5) words.add(w);
        }
        return new ArrayList<>(words);
    }
}
