package com.bridazo.test.content;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The contents of each placement, in the order they are tried. */
public final class PlacementContentProvider<T> {
    public static final class Placement<T> {
        public final List<T> contents;

        Placement(List<T> contents) {
            this.contents = contents;
        }
    }

    private final Map<String, Placement<T>> placements = new HashMap<>();

    @SafeVarargs
    public PlacementContentProvider(String placement, T... contents) {
        placements.put(placement, new Placement<>(Arrays.asList(contents)));
    }

    /** The placement's contents; none for an unknown placement. */
    public Placement<T> query(String placement) {
        Placement<T> result = placements.get(placement);
        return result != null ? result : new Placement<>(Collections.<T>emptyList());
    }
}
