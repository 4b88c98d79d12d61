package unnamed;

import java.lang.reflect.Field;

/**
 * Maps a reflected field to the name used in its place.
 */
public interface FieldNameTranslator {
    /**
     * Translate a field name.
     *
     * @param field
     *            the field object.
     * @return String
     *            the translated field name.
     */
    public String translateName(Field field);
}
