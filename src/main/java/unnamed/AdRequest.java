/*
 * Only a namespace for the Gender enum, which has two values.
 */
package unnamed;

public class AdRequest {
    public enum Gender {
        MALE,
        FEMALE
    }
}
