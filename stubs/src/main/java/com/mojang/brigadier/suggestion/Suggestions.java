// Stand-in for Brigadier's Suggestions (host), for running the mod here.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Real Suggestions hold ranged Suggestion objects, not strings.
 */
public class Suggestions {
    private final int start; // where the suggested text replaces the input
    private final List<String> list;

    // Deduplicated and sorted, as the game lists them.
    public Suggestions(int start, Collection<String> texts) {
        this.start = start;
        List<String> sorted = new ArrayList<>(new LinkedHashSet<>(texts));
        sorted.sort(String::compareToIgnoreCase);
        this.list = List.copyOf(sorted);
    }

    public int getStart() { return start; }
    public List<String> getList() { return list; }
    public boolean isEmpty() { return list.isEmpty(); }

    @Override
    public String toString() {
        return "Suggestions" + list + "@" + start;
    }
}
