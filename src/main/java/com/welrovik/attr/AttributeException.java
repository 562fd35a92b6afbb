package com.welrovik.attr;

/**
 * Attribute's map exception to handles all attributes' map type errors
 */
public final class AttributeException extends RuntimeException {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Indicates that the value given for the specified key is not of the key's type
     * 
     * @param key the key the value was meant for
     * @param value the value of the wrong type
     */
    public AttributeException(final AttributeKey<?> key, Object value) {
        // Reads value.getClass() first, so a null value throws NullPointerException instead of
        // producing this message.
        super(String.format("Invalid value type: %s for [key=%s], only accepts type of %s"
                , value.getClass().getSimpleName()
                , key.getKey().toLowerCase()
                , key.getClazz().getSimpleName()));
    }
    
    /**
     * 
     * @param key the key was not found
     */
    public AttributeException(final AttributeKey<?> key) {
        // Used both when no mapping exists and when the stored value is null, so the message
        // cannot tell those two cases apart.
        super(String.format("Could not retrieve a value for [key= %s]", key.getKey()));
    }
    
    /**
     * 
     * @param key the generic key type
     * @param clazz the class of the stored value that could not be cast to the key's type
     */
    public AttributeException(final AttributeKey<?> key, final Class<?> clazz) {
        // The first type is the class given by the caller and the second is the key's declared
        // class.
        super(String.format("Could not cast [key= %s] from [type= %s] to [type= %s]. "
                , key.getKey(), clazz.getSimpleName(), key.getClazz().getSimpleName()));
    }
    
}
