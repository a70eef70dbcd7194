/*
 * An open-addressing set built like RxJava's OpenHashSet, except that no constructor builds its
 * table: keys stays null and mask zero until assigned from outside. RxJava's set starts with
 * sixteen slots and a 0.75 load factor.
 */
package hashing;

/**
 * Stand-in for a reactive library's open-addressing hash set. A key's home slot is its hash times
 * -1640531527, with the high half folded onto the low, masked to the table; a taken slot passes
 * the key on to the next one.
 */
public final class ProbingHashSet {

    public int mask;
    public int size;
    public int maxSize;
    public Object[] keys;

    private static int home(Object key, int mask) {
        int hash = key.hashCode() * -1640531527;
        return (hash ^ hash >>> 16) & mask;
    }

    /**
     * Adds the key unless it is there; false when it was.
     */
    public boolean add(Object key) {
        int index = home(key, mask);
        while (keys[index] != null) {
            if (keys[index].equals(key)) {
                return false;
            }
            index = (index + 1) & mask;
        }
        keys[index] = key;
        if (++size >= maxSize) {
            grow();
        }
        return true;
    }

    // Doubles the table and places every key again.
    private void grow() {
        Object[] old = keys;
        keys = new Object[old.length * 2];
        mask = keys.length - 1;
        maxSize = (int) (0.75F * keys.length);
        for (Object key : old) {
            if (key != null) {
                int index = home(key, mask);
                while (keys[index] != null) {
                    index = (index + 1) & mask;
                }
                keys[index] = key;
            }
        }
    }

    /**
     * Empties the slot at index, and moves back each key after it that would otherwise no longer
     * be found from its home slot.
     */
    public void removeEntry(int index, int mask, Object[] keys) {
        size--;
        int hole = index;
        for (int i = (index + 1) & mask; keys[i] != null; i = (i + 1) & mask) {
            int home = home(keys[i], mask);
            // the key stays when its home lies cyclically after the hole, up to i
            boolean stays = hole <= i ? hole < home && home <= i : hole < home || home <= i;
            if (!stays) {
                keys[hole] = keys[i];
                hole = i;
            }
        }
        keys[hole] = null;
    }
}
