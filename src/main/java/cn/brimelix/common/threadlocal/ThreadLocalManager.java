/*
 * Keeps named ThreadLocal instances in a concurrent map so that one call can clear the current
 * thread's value in every registered instance.
 */
package cn.brimelix.common.threadlocal;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class ThreadLocalManager {

    private final Map<String, ThreadLocal> threadLocalMap = new ConcurrentHashMap<>();

    public <T> ThreadLocal<T> createAndRegister(String key, Supplier<T> supplier) {
        Objects.requireNonNull(supplier);
        Objects.requireNonNull(key);

        ThreadLocal<T> threadLocal = ThreadLocal.withInitial(supplier);
        // Registering an existing key replaces the stored ThreadLocal, after which
        // removeAllInCurrentThread no longer clears the old one.
        threadLocalMap.put(key, threadLocal);
        return threadLocal;
    }

    public void removeAllInCurrentThread() {
        threadLocalMap.values().forEach(ThreadLocal::remove);
    }

    /**
     * Returns null for an unknown key. T is unchecked, so a mismatched type only shows up as a
     * ClassCastException where the caller uses the value.
     */
    public <T> ThreadLocal<T> getByKey(String key) {
        return threadLocalMap.get(key);
    }

}
