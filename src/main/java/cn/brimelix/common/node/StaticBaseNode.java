/*
 * Node whose successor is a plain field set by the caller. It stays null until setNextNode is
 * called, which NodeUtils reads as the end of the chain.
 */
package cn.brimelix.common.node;

public abstract class StaticBaseNode<T> extends BaseNode<T> {

    private Node<T> nextNode;

    public StaticBaseNode(T content) {
        super(content);
    }

    public void setNextNode(Node<T> nextNode) {
        this.nextNode = nextNode;
    }

    @Override
    public Node<T> getNextNode() {
        return nextNode;
    }
}
