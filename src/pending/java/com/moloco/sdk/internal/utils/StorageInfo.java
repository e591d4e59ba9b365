/*
 * Immutable pair of available and total byte counts with value equality. The constructor accepts
 * any longs, including negatives or an available count above the total.
 */
package com.moloco.sdk.internal.utils;

import app.media.compat.SumEncodedAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StorageInfo {
    public final long availableBytes;
    public final long totalBytes;

    public StorageInfo(long availableBytes, long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StorageInfo)) {
            return false;
        }
        StorageInfo storageInfo = (StorageInfo) object;
        // Both counts must match, so two objects with the same available count but different
        // totals are unequal.
        if (availableBytes != storageInfo.availableBytes) {
            return false;
        }
        return totalBytes == storageInfo.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the available hash plus the total hash; for available 1 and total 2
        // that gives 31 + 2 = 33.
        return Long.hashCode(totalBytes) + (Long.hashCode(availableBytes) * 31);
    }

    @NotNull
    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("StorageInfo(availableBytes=");
        sb2.append(availableBytes);
        sb2.append(", totalBytes=");
        return SumEncodedAdapter.appendLongAndChar(sb2, totalBytes, ')');
    }
}
