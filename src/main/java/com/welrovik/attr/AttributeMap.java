package com.welrovik.attr;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map to handle attributes within the server
 * 
 * @apiNote This map is NOT synchronized so in order to handle multi-threaded situations
 * a synchronization must take place externally.
 */
public final class AttributeMap {
    
    private Map<AttributeKey<?>, Object> attributes;
    
    /**
     * Creates an AttributeMap from a preset already instantiated map
     * @param attributes to build the attributes
     */
    public AttributeMap(final Map<AttributeKey<?>, Object> attributes) { 
        // The given map is kept as is, so later changes made through either reference show up in
        // both.
        this.attributes = attributes;
    }
    /**
     * Creates a default instance of the backing map
     */
    public AttributeMap() { 
        this.attributes = new HashMap<>(); 
    }
    
    /**
     * {@link AttributeMap#put(AttributeKey, Object)}
     */
    public <T> void put(String key, Object value, Class<T> clazz) {
        // The value is stored without any check against clazz, so a mismatch only shows up when
        // get casts it.
        this.put(new AttributeKey<T>(key, clazz), value);
    }
    
    /**
     * Put an attribute using a type safe typed key
     * 
     * @param key the key used to found the value; the type must comply 
     * @param value the value of type {@link T} to be passed
     */
    private <T> void put(final AttributeKey<T> key, final Object value) {
        this.attributes.put(key, value);
    }
    
    /**
     * Retrieves the value mapped to a key
     * 
     * @param key the key used to have a reference of the key's{@link T}
     * @return the value mapped to the key, cast to the key's {@link T} type
     * @throws AttributeException case the key is not found or it's null, or the value could not be cast to the
     *          key's type related
     */
    private <T> T get(final AttributeKey<T> key) throws AttributeException {
        // Starts as null so the null check below also covers a value that was stored as null.
        T value = null;
        try {
            // Class.cast passes null through, so a missing key produces null here and is rejected
            // below, not in the catch.
            value = key.getClazz().cast(this.attributes.get(key));
        } catch (ClassCastException ex) {
            // At this point the stored value is non-null, since casting null never throws, so
            // reading its class is allowed.
            throw new AttributeException(key, this.attributes.get(key).getClass());
        }
        if (value == null) {
            throw new AttributeException(key);
        }   
        return value;
    }
    
    /**
     * {@link AttributeMap#get(AttributeKey)}
     */
    public <T> T get(String key, Class<T> clazz) {
        // Lookups depend on AttributeKey equality, so the name and class must match a stored key
        // for the value to be found.
        return this.get(new AttributeKey<T>(key, clazz));
    }
    
    /**
     * Remove a mapping from the attributes if one is present
     * 
     * @param key the key to retrieve the reference to be removed
     */
    public <T> void remove(final AttributeKey<T> key) {
        this.attributes.remove(key);
    }
    
    /**
     * Associates the specified value with the specified key in this map
     * 
     * @param key
     * @param value
     */
    public <T> void set(final AttributeKey<T> key, final T value) {
        this.attributes.put(key, value);
    }
    
    /**
     * Remove all mapping from the map
     */
    public void clear() {
        this.attributes.clear();
    }

    /**
     * Returns True if the map contains this key mapped
     * 
     * @param key
     * @return True if the key is mapped, false otherwise
     */
    public <T> boolean containsKey(final String key, final Class<T> clazz) {
        return this.attributes.containsKey(new AttributeKey<T>(key, clazz));
    }
    
    /**
     * Returns True if the map contains this value mapped.
     * 
     * @param value
     * @return True if the value has mapped in the map
     */
    public boolean containsValue(final Object value) {
        return this.attributes.containsValue(value);
    }
    
    /**
     * 
     * @return the attribute's map contained within its entries
     */
    public Set<Map.Entry<AttributeKey<?>, Object>> entrySet() {
        // This is a live view of the backing map, so removing entries through it changes this map.
        return this.attributes.entrySet();
    }
    
    /**
     * Compares the specified object with this map for equality
     * 
     * @param o The object to be compared for equality with this map
     * @return true if o is an AttributeMap whose backing map equals this one's
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeMap && this.attributes.equals(((AttributeMap) o).attributes);
    }
    
    /**
     * Returns the hash code of the backing map
     * 
     * @return the hash code of this map
     */
    @Override
    public int hashCode() {
        return this.attributes.hashCode();
    }
    
    /**
     * Returns true if the map contains no attributes
     * 
     * @return true if the map is empty
     */
    public boolean isEmpty() {
        return this.attributes.isEmpty();
    }
    
    /**
     * Return the keys available within this map
     * 
     * @return all keys
     */
    public Set<AttributeKey<?>> keySet() {
        // This is a live view, so removing keys through it removes the matching attributes.
        return this.attributes.keySet();
    }
    
    /**
     * Get the size of this map
     * 
     * @return the size of the map
     */
    public int size() {
        return this.attributes.size();
    }
    
    /**
     * Returns all values available within the map attributes
     * 
     * @return a collection of available values
     */
    public Collection<Object> values() {
        // This is a live view, so removing values through it removes their mappings.
        return this.attributes.values();
    }
    
}
