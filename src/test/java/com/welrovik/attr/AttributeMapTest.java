/*
 * Unit tests for AttributeMap covering typed put and get, the AttributeException messages for
 * failed reads, keys matched on name plus class, Map-style queries, views that write through, and
 * a caller's map that stays shared.
 */
package com.welrovik.attr;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AttributeMapTest {

    /**
     * JUnit Jupiter makes a new test instance for each method by default, so every test starts
     * with this map empty.
     */
    private final AttributeMap map = new AttributeMap();

    @Test
    void putThenGetReturnsTypedValueAndSecondPutReplaces() {
        map.put("name", "Ann", String.class);
        map.put("age", 30, Integer.class);
        String name = map.get("name", String.class);
        int age = map.get("age", Integer.class);
        assertEquals("Ann", name);
        assertEquals(30, age);
        // The same name and class replace the old value instead of adding an entry, so size stays
        // 2.
        map.put("age", 31, Integer.class);
        assertEquals(31, map.get("age", Integer.class));
        assertEquals(2, map.size());
    }

    @Test
    void failedReadsThrowAttributeException() {
        // A stored null fails like a missing key and gives the same message.
        map.put("none", null, String.class);
        // The String value disagrees with the key's Integer class, so reading it gives the cast
        // message.
        map.put("age", "thirty", Integer.class);
        map.put("name", "Ann", String.class);
        assertEquals("Could not retrieve a value for [key= missing]",
                assertThrows(AttributeException.class, () -> map.get("missing", String.class)).getMessage());
        assertEquals("Could not retrieve a value for [key= none]",
                assertThrows(AttributeException.class, () -> map.get("none", String.class)).getMessage());
        // A different class makes a different key, so Ann stored as String is not found as
        // Integer.
        assertEquals("Could not retrieve a value for [key= name]",
                assertThrows(AttributeException.class, () -> map.get("name", Integer.class)).getMessage());
        String cast = assertThrows(AttributeException.class, () -> map.get("age", Integer.class)).getMessage();
        // Only the prefix and the presence of both type names are checked, not the exact text.
        assertTrue(cast.startsWith("Could not cast [key= age] from [type= "), cast);
        assertTrue(cast.contains("Integer") && cast.contains("String"), cast);
    }

    @Test
    void setAndRemoveWithCallerKey() {
        map.set(new AttributeKey<>("count", Integer.class), 5);
        assertEquals(5, map.get("count", Integer.class));
        assertTrue(map.containsKey("count", Integer.class));
        // The class is part of the key, so the same name with Long finds nothing.
        assertFalse(map.containsKey("count", Long.class));
        // A new but equal key removes the entry.
        map.remove(new AttributeKey<>("count", Integer.class));
        assertFalse(map.containsKey("count", Integer.class));
    }

    @Test
    void containsSizeEmptyAndClear() {
        assertTrue(map.isEmpty());
        map.put("name", "Ann", String.class);
        assertTrue(map.containsValue("Ann"));
        assertFalse(map.containsValue("Bob"));
        assertEquals(1, map.size());
        assertFalse(map.isEmpty());
        map.clear();
        assertTrue(map.isEmpty());
        assertFalse(map.containsKey("name", String.class));
    }

    @Test
    void viewsAreLiveOnTheMap() {
        map.put("a", 1, Integer.class);
        map.put("b", 2, Integer.class);
        map.put("c", 3, Integer.class);
        assertTrue(map.keySet().remove(new AttributeKey<>("a", Integer.class)));
        // This removes the single entry whose value equals 2, the one under b.
        assertTrue(map.values().remove(2));
        assertFalse(map.containsKey("a", Integer.class));
        assertFalse(map.containsKey("b", Integer.class));
        assertEquals("c", map.entrySet().iterator().next().getKey().getKey());
        map.entrySet().clear();
        assertTrue(map.isEmpty());
    }

    @Test
    void wrapsAndSharesCallersMap() {
        Map<AttributeKey<?>, Object> backing = new HashMap<>();
        AttributeMap wrapped = new AttributeMap(backing);
        wrapped.put("name", "Ann", String.class);
        // The caller's map is used as it is, so writes through either side appear in the other.
        assertEquals("Ann", backing.get(new AttributeKey<>("name", String.class)));
        backing.put(new AttributeKey<>("age", Integer.class), 30);
        assertEquals(30, wrapped.get("age", Integer.class));
        assertEquals(wrapped, wrapped);
        // Equality compares contents, so a wrapper over a copy equals this one.
        assertEquals(new AttributeMap(new HashMap<>(backing)), wrapped);
        assertNotEquals(new AttributeMap(), wrapped);
        assertEquals(backing.hashCode(), wrapped.hashCode());
    }

    @Test
    void invalidValueTypeMessage() {
        AttributeException ex = new AttributeException(new AttributeKey<>("Age", Integer.class), "thirty");
        // The key name is lowercased, so Age becomes age, and simple class names of the value and
        // key are used.
        assertEquals("Invalid value type: String for [key=age], only accepts type of Integer", ex.getMessage());
    }
}
