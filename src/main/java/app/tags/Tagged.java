/*
 * Runtime retention lets reflection read tag when the program runs.
 */
package app.tags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The field number of an encoded field. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Tagged {
    int tag();
}
