/*
 * Empty class marked with VisibleForTesting.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public class TestOnlyMarker {}
