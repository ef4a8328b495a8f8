/**
 * One link of an ObjectStack, joined to its neighbours in both directions.
 */
public final class Node {

    public Object value;
    /**
     * next leads toward the stack's tail and prev toward its head.
     */
    public Node next;
    public Node prev;

    public Node(Object value) {
        this.value = value;
    }
}
