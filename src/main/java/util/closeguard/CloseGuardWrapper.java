/*
 * Forwards each CloseGuardOps call to its own android.util.CloseGuard, created with the wrapper,
 * so callers depend only on the interface.
 */
package util.closeguard;

import android.util.CloseGuard;

public final class CloseGuardWrapper implements CloseGuardOps {
    public final CloseGuard guard = new CloseGuard();

    @Override
    public void open(String closeMethod) {
        guard.open(closeMethod);
    }

    @Override
    public void warnIfOpen() {
        guard.warnIfOpen();
    }

    @Override
    public void close() {
        guard.close();
    }
}
