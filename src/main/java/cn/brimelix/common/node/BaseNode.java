/*
 * Holds a node's content, set once at construction, and leaves linking and sameness checks of Node
 * to subclasses.
 */
package cn.brimelix.common.node;

public abstract class BaseNode<T> implements Node<T> {

    private T content;

    public BaseNode(T content) {
        this.content = content;
    }

    @Override
    public T getContent() {
        return content;
    }

}
