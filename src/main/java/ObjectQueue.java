public final class ObjectQueue {

    private Node head = null;
    private Node tail = null;
    /**
     * Number of elements in queue.
     */
    public int size = 0;

    public final void enqueue(Object o) {
        Node n = new Node(o);
        if (head == null) {
            head = n;
        } else {
            tail.next = n;
        }
        // The prev links let dequeue remove from the tail.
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
    public final Object dequeue() {
        if (tail == null) {
            // queue is empty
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
        // Returns the element dequeue would return; throws NullPointerException on an empty queue.
        return tail.value;
    }

    public final Object[] toArray() {
        if (size == 0) {
            // An empty queue yields null rather than an empty array; otherwise elements come in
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
