package util.closeguard;

/**
 * CloseGuard 抽象接口。
 * 抽象 android.util.CloseGuard 的 open/close/warnIfOpen 三个方法。
 */
public interface CloseGuardOps {
    /**
     * The argument names the method that releases the resource, for use in the warning text.
     */
    void open(String method);
    /**
     * Warns only if open was called and close has not been called since.
     */
    void warnIfOpen();
    void close();
}
