/*
 * Collects Runnables and then runs them as one batch on an executor, blocking the caller until
 * each of them has finished. put queues each task wrapped in a BatchThreadWorker and is refused
 * while a batch runs. start marks the runner busy and gives every queued worker one shared
 * CountDownLatch sized to the queue. It then submits the workers, waits on the latch and marks the
 * runner idle again, leaving the queue empty for the next batch.
 */
package cn.brimelix.common.concurrent;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 堵塞批量线程运行类
 * 
 */
public class BlockBatchRunner {

    /** 默认线程池线程数 */
    private static final Integer DEFAULT_THREAD_COUNT = 10;

    /** 自建线程池空闲线程的存活秒数 */
    private static final Long KEEP_ALIVE_SECONDS = 1L;

    /** 启动状态，false：未启动 true：已启动 */
    private volatile Boolean start = false;

    /** 运行线程工作队列 */
    private BlockingQueue<BatchThreadWorker> workersQueue = new LinkedBlockingQueue<>();

    /** 线程池执行器 */
    private Executor executor;

    /**
     * 构造函数
     * 
     * @param threadCount 线程池线程数
     * @param executor 线程池执行器
     */
    private BlockBatchRunner(Integer threadCount, Executor executor) {
        // A null or non-positive count falls back to 10, so new BlockBatchRunner(0) builds a
        // 10-thread pool; the count is only used when the runner builds its own pool.
        threadCount = (Objects.nonNull(threadCount) && threadCount > 0 ? threadCount : DEFAULT_THREAD_COUNT);
        if (Objects.isNull(executor)) {
            // Core and maximum size are equal and the work queue is unbounded, so at most
            // threadCount tasks run at once and the rest wait in the queue.
            ThreadPoolExecutor threadPool = new ThreadPoolExecutor(threadCount, threadCount, KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            // 空闲线程超时退出，自建线程池不随运行类遗留，也不阻止JVM退出
            threadPool.allowCoreThreadTimeOut(true);
            executor = threadPool;
        }
        this.executor = executor;
    }

    /**
     * 构造函数
     */
    public BlockBatchRunner() {
        this(null, null);
    }

    /**
     * 构造函数
     * 
     * @param threadCount 线程池线程数
     */
    public BlockBatchRunner(Integer threadCount) {
        this(threadCount, null);
    }

    /**
     * 构造函数
     * 
     * @param executor 线程池执行器
     */
    public BlockBatchRunner(Executor executor) {
        this(null, executor);
    }

    /**
     * 对外添加堵塞批量线程运行线程队列，运行状态下不可添加
     * 
     * @param runnable
     * @throws InterruptedException
     * @throws IllegalStateException
     */
    public synchronized void put(Runnable runnable) throws InterruptedException, IllegalStateException {
        // put shares this object's lock with the draining block in start, and once that block has
        // released the lock the flag is already true, so a put during a run fails instead of
        // adding a task that no latch counts.
        if (start) {// 在运行状态不加入线程对象，因此，抛出错误
            throw new IllegalStateException("start方法调用时不可使用put方法！");
        }

        this.workersQueue.put(new BatchThreadWorker(runnable));
    }

    /**
     * 查询当前堵塞批量线程运行类的启动状态
     * 
     * @return
     */
    public boolean isStart() {
        return start;
    }

    /**
     * 开始进行所加入线程的运行
     * 
     * @throws InterruptedException
     */
    public void start() throws InterruptedException {
        CountDownLatch countDownLatch;
        // 与put互斥：置为运行状态并取空队列期间不再有线程加入
        synchronized (this) {
            this.start = true;

            // The latch is sized before draining, and since put is locked out the count equals the
            // number of workers taken; an empty queue gives a count of 0, so await returns at
            // once.
            countDownLatch = new CountDownLatch(this.workersQueue.size());
            while (!this.workersQueue.isEmpty()) {
                BatchThreadWorker batchThreadWorker = this.workersQueue.take();
                batchThreadWorker.setCountDownLatch(countDownLatch);
                this.executor.execute(batchThreadWorker);
            }
        }

        // The wait happens outside the lock, so isStart and rejected put calls are not held up by
        // the running batch.
        countDownLatch.await();

        this.start = false;
    }

}
