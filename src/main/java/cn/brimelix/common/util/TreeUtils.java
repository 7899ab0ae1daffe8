/*
 * Static helpers that read a TreeNode's parent links to find its sibling or which side of its
 * parent it sits on.
 */
package cn.brimelix.common.util;

import cn.brimelix.common.tree.TreeNode;

import java.util.Objects;

/**
 * 树节点工具类
 * 
 */
public class TreeUtils {

    /**
     * 获取兄弟节点，即父节点的另一个孩子节点
     * 
     * @param node
     * @return 节点或其父节点为null时返回null
     */
    public static <T> TreeNode<T> getBrotherNode(TreeNode<T> node) {
        if (Objects.isNull(node) || Objects.isNull(node.getParent())) {
            return null;
        }
        TreeNode<T> parent = node.getParent();
        // Compares by reference: if node is the left child the right one is returned, otherwise
        // the left, which may be null.
        return parent.getLeft() == node ? parent.getRight() : parent.getLeft();
    }

    /**
     * 判断节点是否为其父节点的左孩子，根节点返回false
     * 
     * @param node
     * @return
     */
    public static <T> boolean isParentLeftChild(TreeNode<T> node) {
        // node must not be null, since getParent is called on it directly.
        return Objects.nonNull(node.getParent()) && node.getParent().getLeft() == node;
    }

    /**
     * 判断节点是否为其父节点的右孩子，根节点返回false
     * 
     * @param node
     * @return
     */
    public static <T> boolean isParentRightChild(TreeNode<T> node) {
        return Objects.nonNull(node.getParent()) && node.getParent().getRight() == node;
    }
}
