/*
 * Tests that NodeUtils.isLooped finds a cycle in a chain of caller-defined nodes and reports none
 * for an open chain or a null head.
 */
package cn.brimelix.common.node;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NodeUtilsTest {

    /** 调用方自己的节点类 */
    static class LinkNode extends StaticBaseNode<Integer> {
        LinkNode(Integer content) {
            super(content);
        }

        /**
         * Identity comparison, so the cycle check sees a revisited node only when it is the very
         * same object.
         */
        @Override
        public boolean isSameNode(Node<Integer> node) {
            return this == node;
        }
    }

    @Test
    void detectsCycleOnlyInLoopedChain() {
        LinkNode first = new LinkNode(1);
        LinkNode second = new LinkNode(2);
        LinkNode third = new LinkNode(3);
        first.setNextNode(second);
        second.setNextNode(third);
        assertFalse(NodeUtils.isLooped(first, null));
        assertFalse(NodeUtils.isLooped(null, null));
        third.setNextNode(second);
        assertTrue(NodeUtils.isLooped(first, 10));
    }
}
