package unnamed;

public final class IdGenerator {

    public final String prefix;
    public final int initialId;
    public final int step;
    public int lastId;
    public String currentId;

    /**
     * Creates IdGenerator with a namespace, and custom initialId and step.
     *
     * @param namespace A namespace for ids.
     * @param initialId The first id to return when the generateNewId() call is made.
     * @param step The amount by which the id is bumped when generateNewId() is called.
     */
    public IdGenerator(
            int namespace,
            int initialId,
            int step) {
        // Integer.MIN_VALUE means no namespace, so ids get no prefix. Namespace 3 gives ids like
        // "3/10".
        this.prefix = namespace != Integer.MIN_VALUE ? namespace + "/" : "";
        this.initialId = initialId;
        this.step = step;

        // MIN_VALUE marks that no id has been generated yet.
        lastId = Integer.MIN_VALUE;
        currentId = "";
    }

    /**
     * Creates IdGenerator with custom initialId and step.
     *
     * @param initialId The first id to return when the generateNewId() call is made.
     * @param step The amount by which the id is bumped when generateNewId() is called.
     */
    public IdGenerator(int initialId, int step) {
        this(Integer.MIN_VALUE, initialId, step);
    }

    /** Changes id to the increased one. */
    public final void generateNewId() {
        // With initialId 10 and step 5 the ids are 10, 15, 20, and so on. Java int addition wraps
        // on overflow.
        lastId = (lastId == Integer.MIN_VALUE) ? initialId : lastId + step;
        currentId = prefix + lastId;
    }

    /**
     * Call this before reading currentId. It fails through Assert.FALSE until generateNewId has
     * run once.
     */
    public final void checkIdGenerated() {
        if (lastId == Integer.MIN_VALUE) {
            Assert.FALSE("generateNewId() must be called before retrieving ids.");
        }
    }
}
