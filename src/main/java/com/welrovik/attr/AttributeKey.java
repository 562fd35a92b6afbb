package com.welrovik.attr;

import java.util.Objects;

/**
 * Typed key of an attribute: a name plus the class its value is read as
 * 
 * @param <T> the type of the value mapped to this key
 */
public final class AttributeKey<T> {
    
    private final String key;
    private final Class<T> clazz;
    
    /**
     * Creates a key from the attribute's name and the class of its value
     * 
     * @param key the name of the attribute
     * @param clazz the class the attribute's value is read as
     */
    public AttributeKey(final String key, final Class<T> clazz) {
        // Neither argument is checked; a null name or class still works with equals and hashCode.
        this.key = key;
        this.clazz = clazz;
    }
    
    /**
     * 
     * @return the name of the attribute
     */
    public String getKey() {
        return this.key;
    }
    
    /**
     * 
     * @return the class the attribute's value is read as
     */
    public Class<T> getClazz() {
        return this.clazz;
    }
    
    /**
     * Two keys are equal when both their names and their classes are equal
     * 
     * @param o the object to be compared with this key
     * @return true if o is a key of the same name and class
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) is false.
        if (!(o instanceof AttributeKey)) {
            return false;
        }
        final AttributeKey<?> other = (AttributeKey<?>) o;
        // A key matches only when both the name and the class match, so "count" as Integer and
        // "count" as Long are different entries.
        return Objects.equals(this.key, other.key) && Objects.equals(this.clazz, other.clazz);
    }
    
    /**
     * 
     * @return the hash code of the name and class
     */
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always land in the same
        // hash bucket.
        return Objects.hash(this.key, this.clazz);
    }
    
}
