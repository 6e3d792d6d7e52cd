/*
 * Stands in for an @Tagged annotation where no annotated element exists. equals accepts any Tagged
 * with the same tag. hashCode follows the Annotation rule, 127 times the member name's hash XOR
 * the int value, so it matches a real annotation.
 */
package app.tags;

import java.lang.annotation.Annotation;

/** Carries a field number as a Tagged value. */
public final class TagValue implements Tagged {

    private final int tag;

    public TagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Tagged.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Tagged && ((Tagged) other).tag() == tag;
    }

    @Override
    public int hashCode() {
        return (127 * "tag".hashCode()) ^ tag;
    }
}
