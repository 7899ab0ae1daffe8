/*
 * Runs a batch of Suppliers in parallel and returns their non-null results as one list. Each put
 * wraps a Supplier into a Runnable for an internal BlockBatchRunner, and that Runnable appends its
 * result to a concurrent deque. start runs the batch and waits for it, then drains the deque into
 * a new list, so each batch begins with an empty deque.
 */
package cn.brimelix.common.concurrent;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * 堵塞收集并处理数据的批量线程运行类
 * 
 *
 * @param <T> 期望处理的数据类型
 */
public class BlockCollectDataBatchRunner<T> {

    /** 收集到的数据容器 */
    private ConcurrentLinkedDeque<T> deque;

    /** 批量运行线程容器 */
    private BlockBatchRunner blockBatchRunner;

    /**
     * 构造函数
     */
    public BlockCollectDataBatchRunner() {
        this.deque = new ConcurrentLinkedDeque<>();
        this.blockBatchRunner = new BlockBatchRunner();
    }

    /**
     * 构造函数
     * 
     * @param threadCount
     */
    public BlockCollectDataBatchRunner(Integer threadCount) {
        this.deque = new ConcurrentLinkedDeque<>();
        this.blockBatchRunner = new BlockBatchRunner(threadCount);
    }

    /**
     * 构造函数
     * 
     * @param executor
     */
    public BlockCollectDataBatchRunner(Executor executor) {
        this.deque = new ConcurrentLinkedDeque<>();
        this.blockBatchRunner = new BlockBatchRunner(executor);
    }

    /**
     * 对外提供处理数据入口，每个数据提供者在线程中运行并将结果收集起来
     * 
     * @param supplier
     * @throws InterruptedException
     */
    public void put(Supplier<T> supplier) throws InterruptedException {
        // A null supplier fails here, before anything is queued; a put while start is running
        // fails inside BlockBatchRunner with IllegalStateException.
        Objects.requireNonNull(supplier);

        this.blockBatchRunner.put(() -> {
            T data = supplier.get();
            // 队列不接受null，空结果直接跳过
            if (Objects.nonNull(data)) {
                // Results are appended as tasks finish, so the list follows completion order
                // rather than put order: if the third supplier finishes first, its value comes
                // first.
                this.deque.addLast(data);
            }
        });
    }

    /**
     * 开始进行所加入线程的运行
     * 
     * @return 收集到的所有生产数据
     * @throws InterruptedException
     */
    public List<T> start() throws InterruptedException {
        // If a supplier throws, its worker still counts down, so start still returns and that task
        // adds nothing to the list.
        this.blockBatchRunner.start();
        List<T> allData = new LinkedList<>();
        while (!this.deque.isEmpty()) {
            T data = this.deque.pop();
            if (Objects.nonNull(data)) {
                allData.add(data);
            }
        }
        return allData;
    }
}
