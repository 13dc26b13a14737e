/*
 * Tracks a selection over length items while showing a window of slots. position is the selected
 * item's absolute index, cursor is its slot, values holds the absolute index shown in each slot,
 * and lastIndex is the position before the latest move. Both moves wrap at the list ends and
 * finish with refresh, which rebuilds values from position and cursor.
 */
package unnamed;

public final class SlidingWindow {

    public int length, cursor, position, lastIndex;
    public int[] values;
    private int window;

    public SlidingWindow() {
    }

    public SlidingWindow(int maxVisible, int visibleCount, int totalItems,
            int startCursor, int startPosition) {
        this.length = totalItems;
        this.cursor = startCursor;
        this.position = startPosition;
        // Integer division gives the slot count, for example 200 and 40 give 5; a visibleCount of
        // 0 throws ArithmeticException.
        this.window = maxVisible / visibleCount;
        this.values = new int[window];
        refresh();
    }

    public final void moveUp() {
        if (length > 0) {
            lastIndex = position;
            position--;

            if (position < 0) {
                position = length - 1;
            }

            // A slot showing item 0 means the move wrapped past the top: with 3 slots and 5 items,
            // moving up from position 0 sets position 4 and cursor 2, and the window shows 2, 3,
            // 4.
            if (values[cursor] == 0) {
                if (length >= window) {
                    cursor = window - 1;
                } else {
                    cursor = length - 1;
                }
            } else if (cursor == 0) {
                cursor = 0;
            } else {
                cursor--;
            }

            refresh();
        }
    }

    public final void moveDown() {
        if (length > 0) {
            lastIndex = position;
            position++;
            cursor++;

            if (position >= length) {
                position = 0;
                cursor = 0;
            }

            // Past the last slot the cursor stays at the bottom and the window scrolls: with 3
            // slots, position 3 lands in slot 2 and the window shows 1, 2, 3.
            if (cursor == values.length) {
                cursor = window - 1;
            } else if (position == 0) {
                cursor = 0;
            }

            refresh();
        }
    }

    // fills the visible slots with consecutive positions around the cursor
    private void refresh() {
        if (cursor >= window || cursor < 0 || position > length
                || position < 0) {
            cursor = 0;
            position = 0;
        }

        // When enough items lie before the cursor, the slots fill with consecutive indices
        // starting at position - cursor; otherwise the view restarts at item 0.
        if ((int) (position - cursor) >= 0) {
            values[cursor] = position;

            for (int i = 1; i < window - cursor; i++) {
                values[cursor + i] = position + i;
            }

            for (int i = 1; i <= cursor; i++) {
                values[cursor - i] = (int) (position - i);
            }
        } else {
            cursor = 0;
            position = 0;

            for (int i = 0; i < window; i++) {
                values[i] = i;
            }
        }
    }
}
