/* Stand-in for Fabric Answers' CustomEvent (obfuscated name com.b.a.a.k): a named event with string attributes. */
package com.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class k {
    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public k(String name) {
        this.name = name;
    }

    /** Adds an attribute. */
    public k a(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
