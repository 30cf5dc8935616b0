/*
 * Array-backed binary min-heap of HeapNode values ordered by compareTo, in which each node records
 * its own slot in index so it can be removed from the middle. insert appends a node and sifts it
 * up, and removeAt fills the freed slot as described inside it. The size lives in a volatile field
 * accessed through SIZE_UPDATER, and swap keeps every node's index equal to its array slot.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class MinHeap {
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(MinHeap.class, "_size$volatile");
    private volatile int _size$volatile;
    /**
     * Created with 4 slots on first insert and grown when full; slots at or beyond the size are
     * null.
     */
    public HeapNode[] heap;

    public final void swap(int indexA, int indexB) {
        HeapNode[] nodes = this.heap;
        nodes.getClass();
        HeapNode movedToA = nodes[indexB];
        movedToA.getClass();
        HeapNode movedToB = nodes[indexA];
        movedToB.getClass();
        nodes[indexA] = movedToA;
        nodes[indexB] = movedToB;
        // Indexes are updated together with the array so a node's index can be passed straight to
        // removeAt.
        movedToA.index = indexA;
        movedToB.index = indexB;
    }

    public final void siftUp(int k) {
        while (k > 0) {
            HeapNode[] nodes = this.heap;
            nodes.getClass();
            // The parent of slot k is (k - 1) / 2, e.g. slots 5 and 6 both have parent 2.
            int parent = (k - 1) / 2;
            Comparable parentNode = nodes[parent];
            parentNode.getClass();
            Comparable childNode = nodes[k];
            childNode.getClass();
            // Sifting stops once the parent is not greater, so equal keys never swap.
            if (parentNode.compareTo(childNode) <= 0) {
                break;
            }
            swap(k, parent);
            k = parent;
        }
    }

    public final void insert(HeapNode node) {
        // The node is attached to this heap before it is stored; the cast requires this object to
        // be a NodeHeap.
        node.setHeap((NodeHeap) this);
        HeapNode[] nodes = this.heap;
        AtomicIntegerFieldUpdater sizeUpdater = SIZE_UPDATER;
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.heap = nodes;
        } else if (sizeUpdater.get(this) >= nodes.length) {
            // Growth doubles the current size, e.g. a full array of 4 becomes 8.
            nodes = (HeapNode[]) Arrays.copyOf(nodes, sizeUpdater.get(this) * 2);
            this.heap = nodes;
        }
        // The new node takes the first free slot, which equals the old size, before it is sifted
        // up.
        int i = sizeUpdater.get(this);
        sizeUpdater.set(this, i + 1);
        nodes[i] = node;
        node.index = i;
        siftUp(i);
    }

    public final HeapNode removeAt(int i) {
        HeapNode[] nodes = this.heap;
        nodes.getClass();
        AtomicIntegerFieldUpdater sizeUpdater = SIZE_UPDATER;
        // The size is decremented first, so from here on it indexes the last occupied slot, which
        // is the slot detached at the end.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);
        // the last node takes the freed slot and is then moved up or down
        reorder: {
            // If i was already the last slot nothing moves; otherwise the node being removed is
            // swapped to the end.
            if (i < sizeUpdater.get(this)) {
                swap(i, sizeUpdater.get(this));
                int indexParent = (i - 1) / 2;
                // The moved node needs to go either up or down, never both: when it is smaller
                // than its parent it is swapped up and sifting continues from the parent.
                if (i > 0) {
                    HeapNode current = nodes[i];
                    current.getClass();
                    HeapNode parentNode = nodes[indexParent];
                    parentNode.getClass();
                    if (current.compareTo(parentNode) < 0) {
                        swap(i, indexParent);
                        siftUp(indexParent);
                        break reorder;
                    }
                }
                int index = i;
                while (true) {
                    // Children of a slot are 2 * index + 1 and 2 * index + 2, e.g. slot 1 has
                    // children 3 and 4.
                    int left = 2 * index + 1;
                    if (left >= sizeUpdater.get(this)) {
                        break;
                    }
                    HeapNode[] heapNodes = this.heap;
                    heapNodes.getClass();
                    int child = left + 1;
                    if (child < sizeUpdater.get(this)) {
                        HeapNode rightNode = heapNodes[child];
                        rightNode.getClass();
                        HeapNode leftNode = heapNodes[left];
                        leftNode.getClass();
                        // The right child is chosen only when it is strictly smaller; ties go to
                        // the left child.
                        if (rightNode.compareTo(leftNode) >= 0) {
                            child = left;
                        }
                    } else {
                        child = left;
                    }
                    HeapNode node = heapNodes[index];
                    node.getClass();
                    HeapNode childNode = heapNodes[child];
                    childNode.getClass();
                    // Sifting down stops when the node is no greater than its smaller child.
                    if (node.compareTo(childNode) <= 0) {
                        break;
                    }
                    swap(index, child);
                    index = child;
                }
            }
        }
        // The node at the old last slot is the removed one; it is detached from the heap, given
        // index -1, and its slot is cleared.
        HeapNode node = nodes[sizeUpdater.get(this)];
        node.getClass();
        node.setHeap(null);
        node.index = -1;
        nodes[sizeUpdater.get(this)] = null;
        return node;
    }
}
