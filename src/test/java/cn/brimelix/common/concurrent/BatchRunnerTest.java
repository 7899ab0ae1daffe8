/*
 * Tests that BlockBatchRunner.start blocks until every queued task has run and rejects put calls
 * made while running, that its default thread pool lets idle threads finish, and that the
 * collecting runner drops null results.
 */
package cn.brimelix.common.concurrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class BatchRunnerTest {

    @Test
    void startReturnsAfterEveryTaskAndRefusesPutWhileRunning() throws Exception {
        BlockBatchRunner runner = new BlockBatchRunner(2);
        AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < 5; i++) {
            runner.put(() -> {
                sleep();
                done.incrementAndGet();
            });
        }
        AtomicInteger refused = new AtomicInteger();
        // This sixth task calls put from inside a running task; the call must fail with one of the
        // caught exceptions, so refused ends at 1 and done stays at 5.
        runner.put(() -> {
            try {
                runner.put(done::incrementAndGet);
            } catch (IllegalStateException | InterruptedException e) {
                refused.incrementAndGet();
            }
        });
        runner.start();
        assertEquals(5, done.get());
        assertEquals(1, refused.get());
    }

    @Test
    void ownThreadPoolReleasesItsThreadsWhenIdle() throws Exception {
        BlockBatchRunner runner = new BlockBatchRunner();
        AtomicReference<Thread> worker = new AtomicReference<>();
        runner.put(() -> worker.set(Thread.currentThread()));
        runner.start();
        // Waits at most ten seconds for the worker thread to end, then checks it really has.
        worker.get().join(10_000);
        assertFalse(worker.get().isAlive());
    }

    @Test
    void collectRunnerSkipsNullResults() throws Exception {
        BlockCollectDataBatchRunner<Integer> runner = new BlockCollectDataBatchRunner<>();
        runner.put(() -> 1);
        runner.put(() -> null);
        runner.put(() -> 2);
        List<Integer> result = runner.start();
        // Sorted by natural order because the test does not rely on result order; this also needs
        // a mutable list.
        result.sort(null);
        assertEquals(List.of(1, 2), result);
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
