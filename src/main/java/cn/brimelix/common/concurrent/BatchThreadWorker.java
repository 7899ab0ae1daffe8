/*
 * Wraps a submitted Runnable so that BlockBatchRunner can tell when it has ended: the runner's
 * latch is counted down in a finally block, so a task that throws still counts.
 */
package cn.brimelix.common.concurrent;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * 批量线程运行封装
 * 
 */
class BatchThreadWorker implements Runnable {

    /** 线程执行体 */
    private Runnable runnable;

    /** 线程任务瞬时计数器 */
    private CountDownLatch countDownLatch;

    BatchThreadWorker(Runnable runnable) {
        this.runnable = runnable;
    }

    void setCountDownLatch(CountDownLatch countDownLatch) {
        this.countDownLatch = countDownLatch;
    }

    /**
     * 线程启动方法
     */
    @Override
    public void run() {
        // The latch must be set before the worker is executed; without it the task never runs.
        Objects.requireNonNull(this.countDownLatch);// 确保计数器实例化
        try {
            this.runnable.run();
        } finally {
            /* 线程运行完成进行计数减少 */
            this.countDownLatch.countDown();
        }
    }

}
