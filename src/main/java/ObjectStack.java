/**
 * Keeps a last-in, first-out stack as a doubly linked list of Node objects: push appends at the
 * tail, pop and peek take from the tail, and toArray walks forward from the head to list elements
 * oldest first. head and tail are both null exactly when the stack is empty, and size counts the
 * nodes, kept in step by push, pop and clear. On an empty stack pop returns null, peek throws
 * NullPointerException, and toArray returns null. clear drops all nodes at once.
 */
public final class ObjectStack {

    private Node head = null;
    private Node tail = null;
    /**
     * Number of elements in the stack.
     */
    public int size = 0;

    public final void push(Object o) {
        Node n = new Node(o);
        if (head == null) {
            head = n;
        } else {
            tail.next = n;
        }
        // The prev links let pop remove from the tail.
        n.prev = tail;
        tail = n;
        size++;
    }

    public final void clear() {
        head = null;
        tail = null;
        size = 0;
    }

    /**
     * Removes and returns the most recently added element.
     */
    public final Object pop() {
        if (tail == null) {
            // stack is empty
            return null;
        }
        Object toReturn = tail.value;
        tail = tail.prev;
        if (tail != null) {
            tail.next = null;
        } else {
            // Removing the only node empties both ends.
            head = null;
        }
        decrementSize();
        return toReturn;
    }

    public final Object peek() {
        // Returns the element pop would return; throws NullPointerException on an empty stack.
        return tail.value;
    }

    public final Object[] toArray() {
        if (size == 0) {
            // An empty stack yields null rather than an empty array; otherwise elements come in
            // insertion order.
            return null;
        }
        Node n;
        Object[] objs = new Object[size];
        n = head;
        int i = 0;
        while (n != null) {
            objs[i++] = n.value;
            n = n.next;
        }
        return objs;
    }

    private void decrementSize() {
        size--;
    }
}
