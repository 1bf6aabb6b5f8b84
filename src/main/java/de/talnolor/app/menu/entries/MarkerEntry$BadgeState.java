/*
 * Source-retained annotation with no members, discarded after compilation.
 */
package de.talnolor.app.menu.entries;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MarkerEntry$BadgeState {
}
