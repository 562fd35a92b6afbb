/*
 * Puts a String and an Integer into an AttributeMap under typed keys, reads both back by name and
 * class, then prints the exception message for an absent key.
 */
import com.welrovik.attr.AttributeException;
import com.welrovik.attr.AttributeMap;

public class Example {
    public static void main(String[] args) {
        AttributeMap attributes = new AttributeMap();
        attributes.put("name", "Ann", String.class);
        attributes.put("age", 30, Integer.class);
        String name = attributes.get("name", String.class);
        int age = attributes.get("age", Integer.class);
        System.out.println(name + " is " + age);
        try {
            attributes.get("email", String.class);
        } catch (AttributeException e) {
            System.out.println(e.getMessage());
        }
    }
}
