/*
 * Tells whether following getNextNode from a start node leads into a cycle. It uses a slow runner
 * that moves one node per round and a fast runner that moves two. A null on either runner proves
 * the chain ends. Runners meeting under isSameNode prove a cycle. Running out of steps throws
 * instead of looping forever.
 */
package cn.brimelix.common.node;

import cn.brimelix.common.util.ObjectUtil;

import java.util.Objects;
import java.util.Optional;

public class NodeUtils {

    private static final Integer DEFAULT_STEP_LIMIT = 100000;

    public static <T> boolean isLooped(Node<T> node, Integer stepLimit){
        if (Objects.isNull(node)) {
            return false;
        }
        Node<T> slowRunner = node;
        Node<T> quickRunner = node;
        stepLimit = ObjectUtil.defaultIfNull(stepLimit, DEFAULT_STEP_LIMIT);
        // Starting at 1 with a strict bound allows stepLimit - 1 rounds, so a limit of 3 allows
        // two rounds and a limit of 1 or less throws at once. Trace for A->B->C->B: round one
        // leaves slow at B and fast at C; round two leaves both at C, so the result is true.
        int stepCount = 1;
        while (stepCount < stepLimit){
            slowRunner = tryRunOneStep(slowRunner);
            quickRunner = tryRunTwoStep(quickRunner);

            // 走不了了，必然未成环
            if (Objects.isNull(slowRunner) || Objects.isNull(quickRunner)) {
                return false;
            }
            // 两个跑者相等了，说明成环了
            if(isSameNode(slowRunner, quickRunner)){
                return true;
            }
            stepCount++;
        }
        throw new RuntimeException("isLooped超过步长上限");
    }

    /**
     * Returns null as soon as either hop meets a missing successor.
     */
    private static <T> Node<T> tryRunTwoStep(Node<T> runner) {
        return Optional.ofNullable(runner)
                .map(Node::getNextNode)
                .map(Node::getNextNode)
                .orElse(null);
    }

    private static <T> Node<T> tryRunOneStep(Node<T> runner) {
        return Optional.ofNullable(runner)
                .map(Node::getNextNode)
                .orElse(null);
    }

    /**
     * Nulls never count as a meeting, so a finished runner cannot be mistaken for a cycle.
     */
    public static <T> boolean isSameNode(Node<T> slowRunner, Node<T> quickRunner) {
        if (Objects.isNull(slowRunner) || Objects.isNull(quickRunner)) {
            return false;
        }
        return slowRunner.isSameNode(quickRunner);
    }

}
