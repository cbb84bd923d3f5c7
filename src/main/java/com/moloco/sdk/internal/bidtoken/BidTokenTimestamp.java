/*
 * Immutable holder for one long value, exposed both as a public final field and through a getter.
 */
package com.moloco.sdk.internal.bidtoken;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BidTokenTimestamp {
    public final long value;

    public BidTokenTimestamp(long value) {
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
