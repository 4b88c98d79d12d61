/*
 * Holds one id, set once in the constructor; getId returns that same value, null included.
 */
package unnamed;

/**
 * An ad product (one instance of a format) by its id.
 */
public class Product {
    public final String id;

    public Product(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
