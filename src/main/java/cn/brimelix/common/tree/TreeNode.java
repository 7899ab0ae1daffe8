/*
 * Binary tree node with a fixed index and content and mutable left, right and parent links; each
 * instance takes its own id on creation.
 */
package cn.brimelix.common.tree;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 二叉树节点，每个节点创建时获得各自的id
 * 
 */
public class TreeNode<T> {

    /** 节点id生成器 */
    private static final AtomicLong ID_GENERATOR = new AtomicLong();

    /**
     * One static counter serves all TreeNode instances of any type, so ids start at 1 and stay
     * unique across threads.
     */
    private final long id = ID_GENERATOR.incrementAndGet();

    private final int index;

    private final T content;

    private TreeNode<T> left;

    private TreeNode<T> right;

    private TreeNode<T> parent;

    public TreeNode(int index, T content) {
        this.index = index;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public T getContent() {
        return content;
    }

    public TreeNode<T> getLeft() {
        return left;
    }

    /**
     * Sets only this link; the child's parent must be set separately.
     */
    public void setLeft(TreeNode<T> left) {
        this.left = left;
    }

    public TreeNode<T> getRight() {
        return right;
    }

    public void setRight(TreeNode<T> right) {
        this.right = right;
    }

    public TreeNode<T> getParent() {
        return parent;
    }

    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }
}
