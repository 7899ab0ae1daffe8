/*
 * Contract for a singly linked node: its content, a successor (NodeUtils treats null as the end of
 * the chain) and a sameness check defined by the subclass.
 */
package cn.brimelix.common.node;

public interface Node<T> {

    public Node<T> getNextNode();

    public boolean isSameNode(Node<T> node);

    public T getContent();
}
