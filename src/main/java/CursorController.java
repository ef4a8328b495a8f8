/*
 * Keeps a stack of nested TextBox menus: resetCursor starts it with one root box, activate pushes
 * the selected item's handler as a new box, and closeTop pops back toward the root. moveNext and
 * movePrevious act only on the box that current returns, the stack top, by moving its selected
 * index and its topOffset row. paint draws every box on the stack.
 */
import javax.microedition.lcdui.Graphics;

public final class CursorController {

    /**
     * push opens a box on top, pop closes it, peek returns the top box.
     */
    public ObjectStack stack;

    public CursorController() {
        stack = new ObjectStack();
    }

    public final void resetCursor(TextBox head) {
        resetAll();
        stack.push(head);
        head.selected = 0;
        head.topOffset = 0;
    }

    /**
     * Returns false and leaves the stack unchanged when the selected slot is empty or its item has
     * no handler.
     */
    public final boolean activate() {
        TextBox current = current();
        if (current.items[current.selected] != null && current.items[current.selected].hasHandler()) {
            stack.push(current.items[current.selected].handler);
            return true;
        } else {
            return false;
        }
    }

    public final boolean closeTop() {
        // The root box is never popped, so current keeps a box after resetCursor.
        if (stack.size == 1) {
            return false;
        } else {
            TextBox current = current();
            // The box being closed is rewound first, so it opens at its first item next time.
            current.selected = 0;
            current.topOffset = 0;
            if (stack.pop() == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final void resetAll() {
        Object[] boxes = stack.toArray();
        if (boxes == null) {
            return;
        }
        for (int i = 0; i < boxes.length; i++) {
            ((TextBox) boxes[i]).selected = 0;
            ((TextBox) boxes[i]).topOffset = 0;
        }
        stack.clear();
    }

    public final TextBox current() {
        return ((TextBox) stack.peek());
    }

    public final void moveNext() {
        TextBox current = current();
        if (current.selected < current.size - 1) {
            current.selected++;
            // topOffset stops at maxLines - 1: with size 5 and maxLines 3, selected 3 and offset 2
            // become selected 4 and offset 2, and one more step wraps both to 0.
            if (current.topOffset < current.maxLines - 1) {
                current.topOffset++;
            }
        } else if (current.selected == current.size - 1) {
            current.selected = 0;
            current.topOffset = 0;
        }
    }

    public final void movePrevious() {
        TextBox current = current();
        if (0 == current.selected) {
            current.selected = current.size - 1;
            // Wrapping to the last item puts the cursor on the last visible row: size 5 with
            // maxLines 3 gives offset 2, and size 2 gives offset 1.
            if (current.size < current.maxLines) {
                current.topOffset = current.size - 1;
            } else {
                current.topOffset = current.maxLines - 1;
            }
        } else if (current.selected > 0) {
            current.selected--;
            if (current.topOffset > 0) {
                current.topOffset--;
            }
        }
    }

    public final void paint(Graphics g) {
        Object[] boxes = stack.toArray();
        if (boxes == null) {
            return;
        }
        for (int i = 0; i < boxes.length; i++) {
            ((TextBox) boxes[i]).paint(g);
        }
    }
}
