/*
 * Factory contract that builds a JobRunner for a name or throws JobCreationException.
 */
package unnamed;

public interface JobCreator {
    JobRunner create(String name) throws JobCreationException;
}
