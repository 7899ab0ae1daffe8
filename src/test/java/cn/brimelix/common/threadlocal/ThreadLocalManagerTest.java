/*
 * Tests that removeAllInCurrentThread clears registered thread-locals so the next get in this
 * thread again returns the supplier's initial value.
 */
package cn.brimelix.common.threadlocal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ThreadLocalManagerTest {

    @Test
    void removeAllResetsValuesToSupplier() {
        ThreadLocalManager manager = new ThreadLocalManager();
        manager.createAndRegister("name", () -> "initial").set("changed");
        assertEquals("changed", manager.<String>getByKey("name").get());
        manager.removeAllInCurrentThread();
        assertEquals("initial", manager.<String>getByKey("name").get());
    }
}
