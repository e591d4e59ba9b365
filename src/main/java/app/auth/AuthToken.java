/*
 * Holds one public token string and derives equality, hashing and the string form only from that
 * token, so two instances with equal tokens, or both with null tokens, act as the same map key.
 */
package app.auth;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

@KeepForSdk
public final class AuthToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken godToken = (AuthToken) obj;
        String str = this.token;
        String str2 = godToken.token;
        // Null-safe comparison: a null token equals only another null token.
        if (Objects.equal(str, str2)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("token", this.token);
        return toStringHelper.toString();
    }
}
