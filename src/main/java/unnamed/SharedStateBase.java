/*
 * An abstract BaseState subtype that adds no members.
 */
package unnamed;

public abstract class SharedStateBase extends BaseState {}
