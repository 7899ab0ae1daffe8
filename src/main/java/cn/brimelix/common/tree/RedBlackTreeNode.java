/*
 * Tree node that adds a colour flag to the index, content and links of TreeNode. The flag is set
 * at construction and changed by RedBlackTree during repairs.
 */
package cn.brimelix.common.tree;

public class RedBlackTreeNode<T> extends TreeNode<T> {

    private boolean red;

    public RedBlackTreeNode(int index, T content, boolean red) {
        super(index, content);
        this.red = red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public boolean isRed() {
        return red;
    }

    /**
     * Children print through their own toString, so the output nests the whole subtree below this
     * node.
     */
    @Override
    public String toString() {
        return String.format("{id=%s,index=%s,content=%s,left=%s,right=%s,red=%s}",
                getId(), getIndex(), getContent(), getLeft(), getRight(), isRed());
    }
}
